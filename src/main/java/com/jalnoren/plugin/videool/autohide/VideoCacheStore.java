/*
 * Single shared store that persists three Gson-encoded maps under SpUtil string keys: the video
 * list for each channel, the last played video id and position for each channel, and the
 * downloaded items by video id with the time each was recorded. Each map is read on first access,
 * becomes an empty map when storage is blank or the JSON does not parse, and then stays in memory;
 * each save changes that map and rewrites its whole JSON. A cached file is found by hashing the
 * last path segment of a video URL and checking that the file exists. clearAllCache deletes those
 * files and resets storage and memory.
 */
package com.jalnoren.plugin.videool.autohide;

import android.text.TextUtils;
import android.util.Pair;

import com.jalnoren.plugin.downloadmanager.helper.VideoDownloadHelper;
import com.jalnoren.plugin.videool.bean.VideoItemBean;
import com.jalnoren.utils.MD5;
import com.jalnoren.utils.SdUtil;
import com.jalnoren.utils.SpUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VideoCacheStore {

    public static final String CACHE_KEY = "VIDEO_CACHE";

    public static final String FILE_CACHE_KEY = "VIDEO_FILE_CACHE";

    /**
     * The key is used exactly as spelled, so renaming it would lose positions already stored under
     * it.
     */
    public static final String LAST_POSITION_KEY = "VIDOE_LAST_POSITION";

    /**
     * Null means not yet loaded, or reset by clearAllCache, so the next getListCache reads storage
     * again.
     */
    private Map<String, List<VideoItemBean>> listCache = null;

    /**
     * Channel to (video id, playback position).
     */
    private Map<String, Pair<String, Long>> lastPositions = null;

    /**
     * Video id to (System.currentTimeMillis() when put, item).
     */
    private Map<String, Pair<Long, VideoItemBean>> fileCache = null;

    private static VideoCacheStore instance;

    private VideoCacheStore() {

    }

    /**
     * The instance's own lock is also what putFileCache and clearAllCache synchronize on.
     */
    public static VideoCacheStore getInstance() {
        if (instance == null) {
            synchronized (VideoCacheStore.class) {
                if (instance == null) {
                    instance = new VideoCacheStore();
                }
            }
        }
        return instance;
    }

    /**
     * A video id that is already present replaces the older item and timestamp.
     */
    public synchronized void putFileCache(VideoItemBean videoItemBean) {
        Map<String, Pair<Long, VideoItemBean>> fileCache = getFileCache();
        fileCache.put(videoItemBean.getVideoId(), new Pair<>(System.currentTimeMillis(), videoItemBean));
        SpUtil.putString(FILE_CACHE_KEY, new Gson().toJson(fileCache));
    }

    public Map<String, Pair<Long, VideoItemBean>> getFileCache() {
        if (fileCache == null) {
            String string = SpUtil.getString(FILE_CACHE_KEY, "");
            if (!TextUtils.isEmpty(string)) {
                try {
                    fileCache = new Gson().fromJson(string, new TypeToken<Map<String, Pair<Long, VideoItemBean>>>() {
                    }.getType());
                } catch (Exception e) {
                    // JSON that cannot be parsed is blanked so later loads skip it, and the map
                    // starts empty.
                    SpUtil.putString(FILE_CACHE_KEY, "");
                }

            }
        }

        // Covers both a blank stored string and a failed parse, so callers never get null.
        if (fileCache == null) {
            fileCache = new HashMap<>();
        }
        return fileCache;
    }

    /**
     * Only storage is written; the loaded fileCache map is not replaced, so getFileCache keeps
     * returning it until clearAllCache resets the field. A null map blanks the stored entry.
     */
    public void saveFileCache(Map<String, Pair<Long, VideoItemBean>> map) {
        if (map == null) {
            SpUtil.putString(FILE_CACHE_KEY, "");
        } else {
            SpUtil.putString(FILE_CACHE_KEY, new Gson().toJson(map));
        }
    }

    /**
     * [上次播放位置, 上次播放进度]
     */
    public Pair<String, Long> getLastPosition(String channel) {
        // Null when nothing is saved for the channel.
        return getLastPositions().get(channel);
    }

    public Map<String, Pair<String, Long>> getLastPositions() {
        if (lastPositions == null) {
            String string = SpUtil.getString(LAST_POSITION_KEY, "");
            if (!TextUtils.isEmpty(string)) {
                try {
                    lastPositions = new Gson().fromJson(string, new TypeToken<Map<String, Pair<String, Long>>>() {
                    }.getType());
                } catch (Exception e) {
                    SpUtil.putString(LAST_POSITION_KEY, "");
                }

            }
        }

        if (lastPositions == null) {
            lastPositions = new HashMap<>();
        }
        return lastPositions;
    }


    public List<VideoItemBean> getVideoList(String key) {
        // Null when no list has been saved under the key.
        return getListCache().get(key);
    }

    public Map<String, List<VideoItemBean>> getListCache() {


        if (listCache == null) {
            String string = SpUtil.getString(CACHE_KEY, "");
            if (!TextUtils.isEmpty(string)) {
                try {
                    listCache = new Gson().fromJson(string, new TypeToken<Map<String, List<VideoItemBean>>>() {
                    }.getType());
                } catch (Exception e) {
                    SpUtil.putString(CACHE_KEY, "");
                }

            }
        }

        if (listCache == null) {
            listCache = new HashMap<>();
        }

        return listCache;
    }

    public void saveVideoList(String channel, List<VideoItemBean> list) {
        Map<String, List<VideoItemBean>> listCache = getListCache();
        listCache.put(channel, list);
        SpUtil.putString(CACHE_KEY, new Gson().toJson(listCache));
    }


    public void saveLastPosition(String channel, String videoId, Long position) {
        Map<String, Pair<String, Long>> lastPositions = getLastPositions();
        // One entry per channel, so a new video id overwrites the previous one.
        lastPositions.put(channel, new Pair<>(videoId, position));
        SpUtil.putString(LAST_POSITION_KEY, new Gson().toJson(lastPositions));
    }

    public void removeLastPosition(String channel) {
        Map<String, Pair<String, Long>> lastPositions = getLastPositions();
        lastPositions.remove(channel);
        SpUtil.putString(LAST_POSITION_KEY, new Gson().toJson(lastPositions));
    }

    public boolean hasCache(VideoItemBean changeItem) {
        // True only when a file exists on disk for the item's aliUrl or url.
        return !TextUtils.isEmpty(getLocalPath(changeItem));
    }

    public String getLocalPath(VideoItemBean changeItem) {

        if (changeItem == null) {
            return null;
        }
        // aliUrl is checked first, and url only when no file exists for it. A URL that is null or
        // has no slash gives a null name, which skips that lookup.
        String localPath = getExistingFilePath(getUrlMd5Name(changeItem.getAliUrl()));
        if (!TextUtils.isEmpty(localPath)) {
            return localPath;
        }
        String urlLocalPath = getExistingFilePath(getUrlMd5Name(changeItem.getUrl()));
        if (!TextUtils.isEmpty(urlLocalPath)) {
            return urlLocalPath;
        }
        return null;
    }

    // MD5 of the last path segment of the url, used as the cached file name
    public String getUrlMd5Name(String url) {
        if (TextUtils.isEmpty(url) || !url.contains("/")) {
            return null;
        }
        // For "a/b/clip.mp4" only "clip.mp4" is hashed, so URLs that differ only before the last
        // slash map to the same file.
        return MD5.md5For32BitLowercase(url.substring(url.lastIndexOf("/") + 1));
    }

    public String getExistingFilePath(String urlMd5Name) {
        if (TextUtils.isEmpty(urlMd5Name)) {
            return null;
        }
        String savePath = VideoDownloadHelper.getFilePath(null, urlMd5Name);
        // A path is returned only if the file already exists, so a computed but not yet downloaded
        // path counts as not cached.
        if (TextUtils.isEmpty(savePath) || !new File(savePath).exists()) {
            return null;
        }
        return savePath;
    }

    // Deletes the cached video files and clears all stored cache entries on a background thread
    public static void clearAllCache() {
        // Runs on a new thread, so the caller returns before files are deleted. The stored
        // strings are blanked and the maps already loaded in the instance are dropped.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Map<String, Pair<Long, VideoItemBean>> fileCache;
                    // A copy, so that entries put meanwhile don't break the loop below.
                    synchronized (VideoCacheStore.getInstance()) {
                        fileCache = new HashMap<>(VideoCacheStore.getInstance().getFileCache());
                    }
                    if (fileCache != null && !fileCache.isEmpty()) {
                        Set<String> ids = fileCache.keySet();
                        for (String id : ids) {
                            Pair<Long, VideoItemBean> videoItemBeanPair = fileCache.get(id);
                            if (videoItemBeanPair != null) {
                                // The path is worked out again from the item's URLs, so an item
                                // whose file is already gone passes a null path.
                                String localPath = VideoCacheStore.getInstance().getLocalPath(videoItemBeanPair.second);
                                SdUtil.deleteFolderFile(localPath, true);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This runs even if deletion threw. It holds the instance lock so putFileCache
                // cannot write in between, and it nulls the fields so the next getters reload from
                // the blank strings as empty maps.
                synchronized (VideoCacheStore.getInstance()) {
                    SpUtil.putString(FILE_CACHE_KEY, "");
                    SpUtil.putString(CACHE_KEY, "");
                    SpUtil.putString(LAST_POSITION_KEY, "");
                    VideoCacheStore.getInstance().fileCache = null;
                    VideoCacheStore.getInstance().listCache = null;
                    VideoCacheStore.getInstance().lastPositions = null;
                }
            }
        }.start();
    }

}
