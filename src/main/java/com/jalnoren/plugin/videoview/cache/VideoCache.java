/*
 * Keeps the splash video's timestamps and files in order: per-video "ctbm" and "wtbm" times and a
 * box-play time are stored as strings in KeyChainUtil, and the Chinese and English update times
 * are read from the manifest. A missing or non-numeric value always reads back as 0. getStartVideo
 * picks a bundled asset by UI language. isBoxExpired allows one true result per hour.
 * migrateMovieFile renames mov2.mp4 to mov.mp4 and, only when the rename succeeds, copies the wtbm
 * time into the ctbm time.
 */
package com.jalnoren.plugin.videoview.cache;

import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.plugin.videoview.bean.VideoSource;
import com.jalnoren.utils.AssetsUtil;
import com.jalnoren.utils.KeyChainUtil;
import com.jalnoren.utils.ManifestUtil;
import com.jalnoren.utils.SDCardUtil;
import com.jalnoren.utils.UIUtil;

import java.io.File;

/**
 * Describe:视频缓存工具类
 */
public class VideoCache {

    //开机视频更新的标记
    private static final String ctbmKeySuffix = "pvvctbm_t";
    /**
     * Both suffixes are appended to the video id, so each vid has its own pair of keys; vid "42"
     * gives "42pvvwtbm_t".
     */
    private static final String wtbmKeySuffix = "pvvwtbm_t";
    /**
     * A single fixed key, not per video, holding the millisecond time of the last true result from
     * isBoxExpired.
     */
    private static final String boxPlayKey = "cbbpv_p_box";

    /**
     * Describe:设置开机视频资源文件更新时间
     */
    public static void setCtbmTime(String vid, String time) {
        // A null time becomes the string "null", which readKeyChainTime parses as 0.
        KeyChainUtil.get().setKeyChain(vid + ctbmKeySuffix, time + "");
    }

    /**
     * Describe:获取国际版开机视频资源文件更新时间
     */
    public static long getEnUpdateTime() {
        return readManifestTime("VIDEO_EN_UPDATE_TIME");
    }

    /**
     * Describe:设置开机视频资源文件更新时间
     */
    public static void setWtbmTime(String vid, String time) {
        KeyChainUtil.get().setKeyChain(vid + wtbmKeySuffix, time + "");
    }

    /**
     * Describe:获取开机视频资源文件更新时间
     */
    public static long getWtbmTime(String vid) {
        return readKeyChainTime(vid + wtbmKeySuffix);
    }

    /**
     * Describe:首页开机视频资源
     */
    public static VideoSource getStartVideo() {
        // Both sources are built first, so both manifest times are read even when the matching
        // asset is absent.
        VideoSource videoSourceZh = new VideoSource("res/mov/jalnoren_start_zh.mp4", getZhUpdateTime());
        VideoSource videoSourceEn = new VideoSource("res/mov/jalnoren_start_en.mp4", getEnUpdateTime());
        // "zh" tries Chinese then English; any other language tries English then Chinese.
        if (TextUtils.equals(UIUtil.getLanguage(), "zh")) {
            if (AssetsUtil.checkFileExist(App.get(), videoSourceZh.path)) {
                return videoSourceZh;
            }

            if (AssetsUtil.checkFileExist(App.get(), videoSourceEn.path)) {
                return videoSourceEn;
            }
        } else {
            if (AssetsUtil.checkFileExist(App.get(), videoSourceEn.path)) {
                return videoSourceEn;
            }

            if (AssetsUtil.checkFileExist(App.get(), videoSourceZh.path)) {
                return videoSourceZh;
            }
        }

        // Null means neither asset is bundled, and callers must handle it.
        return null;
    }

    /**
     * 处理合体版本的逻辑
     * 一小时内多次调用，只有首次返回true并记录当前时间
     */
    public static boolean isBoxExpired() {
        long now = System.currentTimeMillis();
        // The comparison is strict: stored 10:00 and now 11:00 gives exactly 3,600,000, which is
        // false. A never-stored time reads as 0, so the first call is true.
        boolean isExpired = now - getBoxTime() > 3600 * 1000;
        if (isExpired) {
            // The time is written only on a true result, so the hour counts from the last true
            // return, not from the last call.
            KeyChainUtil.get().setKeyChain(boxPlayKey, now + "");
        }
        return isExpired;
    }

    /**
     * Describe:读取keyChain中的时间
     */
    private static long readKeyChainTime(String key) {
        String value = KeyChainUtil.get().getKeyChain(key);
        long time = 0;
        try {
            // A missing key gives null, and Long.parseLong(null) throws NumberFormatException, so
            // the result stays 0.
            time = Long.parseLong(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Describe:读取manifest中的时间
     */
    private static long readManifestTime(String key) {
        String value = ManifestUtil.getValueWithSubString(key);
        long time = 0;
        try {
            time = Long.parseLong(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Describe:返回中文版开机视频的更新时间
     */
    public static long getZhUpdateTime() {
        return readManifestTime("VIDEO_ZH_UPDATE_TIME");
    }

    /**
     * Describe:获取开机视频资源文件更新时间
     */
    public static long getCtbmTime(String vid) {
        return readKeyChainTime(vid + ctbmKeySuffix);
    }

    /**
     * Describe:获取合体版开机视频打开时间
     */
    private static long getBoxTime() {
        return readKeyChainTime(boxPlayKey);
    }

    /**
     * Describe:迁移视频文件（从mov2到mov）
     */
    public static void migrateMovieFile(String vid) {
        String fileMovPath = SDCardUtil.getSDPATH() +
                "com.ralbetec.jalnoren/mov/" + vid + "/" + "mov.mp4";
        String fileMov2Path = SDCardUtil.getSDPATH() +
                "com.ralbetec.jalnoren/mov/" + vid + "/" + "mov2.mp4";
        String fileMov2TempPath = SDCardUtil.getSDPATH() +
                "com.ralbetec.jalnoren/mov/" + vid + "/" + "mov2.tmp";
        // The .tmp file is deleted whether or not mov2.mp4 exists.
        if (SDCardUtil.checkFileExist(fileMov2TempPath)) {
            SDCardUtil.deleteFile4SDCard(fileMov2TempPath);
        }

        //资源文件重命名，mov2.mp4->mov.mp4
        if (SDCardUtil.checkFileExist(fileMov2Path)) {
            // File.renameTo may fail if the target already exists, so the old mov.mp4 is removed
            // first.
            if (SDCardUtil.checkFileExist(fileMovPath)) {
                //老视频文件存在，删除老文件
                SDCardUtil.deleteFile4SDCard(fileMovPath);
            }

            File file = new File(fileMov2Path);
            // If wtbm was never set, getWtbmTime returns 0 and ctbm is stored as "0".
            if (file.renameTo(new File(fileMovPath))) {
                //开机视频资源已更新完毕，将wtbm时间记录为ctbm时间
                setCtbmTime(vid, getWtbmTime(vid) + "");
            }
        }
    }


}
