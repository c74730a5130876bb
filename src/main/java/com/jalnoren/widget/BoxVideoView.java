/*
 * A SurfaceView that plays one video, from a URI or an assets file, through a MediaPlayer it owns.
 * When the surface is created, the holder is stored and reloadSource runs. Once both a source and
 * a surface exist, reloadSource schedules preparePlayer on a background task, which builds a fresh
 * player bound to the surface and calls prepareAsync. The internal prepared, error and completion
 * listeners move the state field and forward to the caller's listeners. Destroying the surface
 * releases the player, so each new surface prepares from scratch. start() resumes at the position
 * saved on focus loss, while play() and pause() act directly.
 */
package com.jalnoren.widget;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.jalnoren.app.App;
import com.jalnoren.interfaces.IBoxVideoStateListener;
import com.jalnoren.managers.BBThreadManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.base.thread.TaskDisposable;

import java.io.FileDescriptor;

/**
 * @描述: 自定义 VideoView
 */
public class BoxVideoView extends SurfaceView {

    /**
     * Patch redirect checked by each PatchProxy guard below; when a guard reports isSupported, the
     * patched body has already run and the method returns without doing its own work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 状态常量
     */
    private static final int STATE_ERROR = -1;
    /**
     * Life cycle: IDLE while there is no player, PREPARING after prepareAsync, PREPARED from the
     * prepared callback, PLAYING or PAUSED through play, pause and resumePlayback, COMPLETED at
     * the end of playback, and ERROR from any error; canStart rejects ERROR, IDLE and PREPARING.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_COMPLETED = 5;

    /**
     * 保存的播放位置
     */
    private int savedPosition = 0;

    /**
     * SurfaceHolder 视频渲染负责器
     */
    private SurfaceHolder surfaceHolder = null;

    /**
     * MediaPlayer 播放器
     */
    private MediaPlayer mediaPlayer = null;

    /**
     * 当前播放状态（默认空闲）
     */
    private int state = STATE_IDLE;

    /**
     * 视频的地址
     */
    private Uri videoUri;

    /**
     * assets 中的视频路径
     */
    private String assetsPath;

    /**
     * 错误监听器
     */
    private OnErrorListener errorListener;

    /**
     * 播放完成监听器
     */
    private OnCompletionListener completionListener;

    /**
     * 调用方的准备就绪监听器
     */
    private OnPreparedListener onPreparedListener;

    /**
     * 准备就绪监听器
     */
    private OnPreparedListener preparedListener = new OnPreparedListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // Attached as the info listener once preparation finishes. Only the first-rendered-frame
        // event is acted on, by calling onRenderingStart; true is returned for every info code.
        private boolean onInfo(MediaPlayer mp, int what, int extra) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{mp, new Integer(what), new Integer(extra)}, this, changeQuickRedirect, false, "do(MediaPlayer,int,int)", new Class[]{MediaPlayer.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                if (stateListener != null) {
                    stateListener.onRenderingStart();
                }
            }
            return true;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, "onPrepared(MediaPlayer)", new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
                return;
            }
            // PREPARED is set before any listener is told, so a listener that calls start()
            // already passes canStart.
            state = STATE_PREPARED;
            mp.setOnInfoListener(this::onInfo);
            if (stateListener != null) {
                stateListener.onPrepared();
            }
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(mp);
            }
        }
    };

    /**
     * Used only to resolve videoUri in setDataSource; assets files are opened through App.get()
     * instead.
     */
    private Context context;

    /**
     * 内部错误监听器
     */
    private OnErrorListener internalErrorListener = new OnErrorListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{mp, new Integer(what), new Integer(extra)}, this, changeQuickRedirect, false, "onError(MediaPlayer,int,int)", new Class[]{MediaPlayer.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Returning true below marks the error as handled, so MediaPlayer does not also fire
            // the completion listener. ERROR then blocks start() until a new preparation replaces
            // the player.
            state = STATE_ERROR;
            if (errorListener != null) {
                errorListener.onError(mp, what, extra);
            }
            return true;
        }
    };

    /**
     * 内部播放完成监听器
     */
    private OnCompletionListener internalCompletionListener = new OnCompletionListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onCompletion(MediaPlayer mp) {
            if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, "onCompletion(MediaPlayer)", new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
                return;
            }
            // COMPLETED still passes canStart, so start() can run resumePlayback again after
            // playback has ended.
            state = STATE_COMPLETED;
            if (completionListener != null) {
                completionListener.onCompletion(mediaPlayer);
            }
        }
    };

    /**
     * Optional hooks told when preparation finishes and when the first frame renders; destroy()
     * clears them.
     */
    private IBoxVideoStateListener stateListener;
    /**
     * Handle of the most recently scheduled preparation task; earlier handles are overwritten, and
     * only this one is cancelled on detach.
     */
    private TaskDisposable loadTask;

    /**
     * Ties the player's lifetime to the surface: a created surface prepares the current source
     * again, and a destroyed one releases the player.
     */
    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Surface 创建时的回调方法
         */
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, "surfaceCreated(SurfaceHolder)", new Class[]{SurfaceHolder.class}, Void.TYPE).isSupported) {
                return;
            }
            // The holder must be stored before reloadSource, which returns early while
            // surfaceHolder is null.
            surfaceHolder = holder;
            reloadSource();
        }

        /**
         * Surface 尺寸改变时的回调方法
         */
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        /**
         * 销毁 Surface 调用的方法
         */
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, "surfaceDestroyed(SurfaceHolder)", new Class[]{SurfaceHolder.class}, Void.TYPE).isSupported) {
                return;
            }
            // 移除 surfaceHolder 引用
            surfaceHolder = null;
            // 销毁时释放播放器
            releasePlayer();
        }
    };

    /**
     * Each constructor ends in init, which registers the surface callback; nothing is prepared
     * until that callback reports a created surface.
     */
    public BoxVideoView(Context context) {
        super(context);
        init(context);
    }

    public BoxVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BoxVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Releases the player, then clears every listener and the saved position. Any exception thrown
     * along the way is only printed.
     */
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "destroy()", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            releasePlayer();
            internalCompletionListener = null;
            internalErrorListener = null;
            preparedListener = null;
            onPreparedListener = null;
            stateListener = null;
            completionListener = null;
            errorListener = null;
            savedPosition = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reflects the state field only, which play() and pause() keep in step with the player.
     */
    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    /**
     * View 从窗口分离时调用
     */
    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "onDetachedFromWindow()", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 取消加载任务
        super.onDetachedFromWindow();
        // Only the pending preparation task is cancelled here; the player itself is released by
        // surfaceDestroyed.
        if (loadTask != null) {
            loadTask.cancel();
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasWindowFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "onWindowFocusChanged(boolean)", new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // 切换焦点时的处理
        super.onWindowFocusChanged(hasWindowFocus);
        if (mediaPlayer == null) {
            return;
        }
        // 失去焦点时保存播放位置
        if (!hasWindowFocus) {
            // Reading the position through synchronized savePosition on a worker makes it wait for
            // any preparation or release in progress rather than overlap it.
            ThreadManager.run(this::savePosition);
        }
    }

    /**
     * 暂停播放
     */
    public void pause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "pause()", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mediaPlayer == null) {
            return;
        }
        // Neither pause() nor play() checks canStart or changes threads; the state field takes the
        // new value after the call regardless of the player's state.
        mediaPlayer.pause();
        state = STATE_PAUSED;
    }

    /**
     * 播放
     */
    public void play() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "play()", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mediaPlayer == null) {
            return;
        }
        // Unlike start(), this ignores savedPosition and plays from wherever the player currently
        // is.
        mediaPlayer.start();
        state = STATE_PLAYING;
    }


    /**
     * 设置用于播放的 assets 资源路径
     */
    public void setAssetsPath(String assetsPath) {
        if (PatchProxy.proxy(new Object[]{assetsPath}, this, changeQuickRedirect, false, "setAssetsPath(String)", new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // 设置 assets 路径时移除 videoUri
        this.assetsPath = assetsPath;
        // Clearing videoUri matters because preparePlayer uses videoUri whenever it is non-null.
        // With an empty path and no URI, reloadSource does nothing.
        this.videoUri = null;
        // Loads now only if a surface already exists; otherwise surfaceCreated picks up the new
        // source later.
        reloadSource();
        requestLayout();
        invalidate();
    }

    public void setBoxVideoStateListener(IBoxVideoStateListener listener) {
        stateListener = listener;
    }

    /**
     * 设置是否需要循环播放
     */
    public void setLooping(boolean isLooping) {
        if (PatchProxy.proxy(new Object[]{new Byte(isLooping ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "setLooping(boolean)", new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The flag is not stored, so a player created by a later reload starts without looping.
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(isLooping);
        }
    }


    /**
     * 注册播放完成监听器
     */
    public void setOnCompletionListener(OnCompletionListener listener) {
        // The listener receives the view's current mediaPlayer field after the state becomes
        // COMPLETED.
        this.completionListener = listener;
    }

    /**
     * 注册错误监听器
     */
    public void setOnErrorListener(OnErrorListener listener) {
        // Called after the state becomes ERROR. Its return value is ignored, because the internal
        // listener always returns true.
        this.errorListener = listener;
    }

    /**
     * 注册准备就绪监听器
     */
    public void setOnPreparedListener(OnPreparedListener listener) {
        // Called after the internal prepared listener, which sets PREPARED and installs the
        // rendering-start hook.
        this.onPreparedListener = listener;
    }

    /**
     * 设置用于播放网络地址或本地资源的路径
     */
    public void setVideoPath(String path) {
        if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, "setVideoPath(String)", new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // 设置播放路径时需要移除 assets 路径
        this.videoUri = Uri.parse(path);
        this.assetsPath = null;
        reloadSource();
        requestLayout();
        invalidate();
    }


    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "start()", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs only when a prepared, non-failed player exists. The seek and start happen on a
        // ThreadManager worker, so isPlaying stays false until that task has run.
        if (canStart()) {
            ThreadManager.run(this::resumePlayback);
        }
    }

    /**
     * 释放播放器，释放当前的 mediaPlayer 对象
     */
    private synchronized void releasePlayer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "case()", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mediaPlayer == null) {
            return;
        }
        // Reset and then release free the native player. Nulling the field makes canStart and the
        // early-return checks see no player, and the state goes back to IDLE.
        mediaPlayer.reset();
        mediaPlayer.release();
        mediaPlayer = null;
        // 重置状态
        state = STATE_IDLE;
    }

    /**
     * 视频资源加载方法
     */
    private synchronized void preparePlayer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "for()", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs on the background task from reloadSource. Releasing first keeps at most one
        // MediaPlayer held, and the lock stops two scheduled preparations, or a surface release,
        // from overlapping.
        releasePlayer();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(internalCompletionListener);
            mediaPlayer.setOnErrorListener(internalErrorListener);
            mediaPlayer.setOnPreparedListener(preparedListener);
            // A URI takes priority over an assets path; the two setters each clear the other, so
            // normally only one of them is set.
            if (videoUri != null) {
                // 通过 Uri 设置播放路径
                mediaPlayer.setDataSource(context, videoUri);
            } else {
                // 获取 AssetFileDescriptor 对象
                AssetFileDescriptor afd = App.get().getAssets().openFd(assetsPath);
                // 通过 AssetFileDescriptor 获取文件描述符
                FileDescriptor fd = afd.getFileDescriptor();
                try {
                    // 设置播放路径，本地资源则根据读取的 fd、startOffset、length 参数设置
                    mediaPlayer.setDataSource(fd, afd.getStartOffset(), afd.getLength());
                } finally {
                    // 关闭文件
                    afd.close();
                }
            }
            // PREPARING is set before prepareAsync so canStart rejects start() until onPrepared
            // moves the state to PREPARED.
            state = STATE_PREPARING;
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Any setup failure goes through the normal error path and ends in ERROR. The failing
            // player stays in mediaPlayer until the next release. After destroy() there is no
            // listener left to tell.
            if (internalErrorListener != null) {
                internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    /**
     * 保存当前播放器的播放位置
     */
    private synchronized void savePosition() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "if()", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The player may have been released since the task was posted.
        if (mediaPlayer == null) {
            return;
        }
        // Position is in milliseconds and is kept per view.
        savedPosition = mediaPlayer.getCurrentPosition();
    }

    /**
     * Worker side of start(). It rechecks canStart under the lock, seeks to any saved position,
     * then starts.
     */
    private synchronized void resumePlayback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "new()", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The player may have been released or replaced since start() posted this task.
        if (!canStart()) {
            return;
        }
        // 如果存在播放进度，则跳转到指定进度播放资源
        if (savedPosition != 0) {
            // From API 26, SEEK_CLOSEST lands on the frame nearest, for example, 12345 ms; the
            // older seekTo(int) may land on a nearby sync frame instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mediaPlayer.seekTo(savedPosition, MediaPlayer.SEEK_CLOSEST);
            } else {
                mediaPlayer.seekTo(savedPosition);
            }
        }
        mediaPlayer.start();
        state = STATE_PLAYING;
    }

    /**
     * 加载视频资源
     */
    private void reloadSource() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "try()", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both a source and a surface are needed, so whichever of the setter or surfaceCreated
        // comes second starts the load.
        if (videoUri == null && TextUtils.isEmpty(assetsPath)) {
            return;
        }
        if (surfaceHolder == null) {
            return;
        }
        //启动任务，加载资源
        loadTask = BBThreadManager.getInstance().run(() -> preparePlayer());
    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "do(Context)", new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // The local holder below shadows the field, which stays null until surfaceCreated stores
        // it.
        this.context = context;
        // 获取 SurfaceHolder 对象
        SurfaceHolder surfaceHolder = getHolder();
        // 添加回调接口
        surfaceHolder.addCallback(surfaceCallback);
    }

    /**
     * 判断是否能启动播放器
     */
    private boolean canStart() {
        // Examples: right after prepareAsync the state is PREPARING, giving false; after
        // onPrepared it is PREPARED, giving true; PAUSED and COMPLETED give true; after an error,
        // or once released to IDLE, it gives false.
        return mediaPlayer != null && state != STATE_ERROR && state != STATE_IDLE && state != STATE_PREPARING;
    }

}
