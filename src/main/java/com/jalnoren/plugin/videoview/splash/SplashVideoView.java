/*
 * Shows a full-screen splash video over the main activity. A cached poster covers the video until
 * its first frame renders. On completion, on error or with an empty path, removeVideoView queues
 * teardown on the main thread. Teardown destroys the video, detaches the container, restores the
 * game surface if the app went to the background, and then launches the startup view. Two
 * SurfaceHolder callbacks work together: the static one records the game surface's format.
 * restoreGameSurface then sets padding (1,1,1,1) and RGB_888. The per-instance callback added in
 * onAppBackground sees the non-zero padding on a later surfaceChanged, clears it to 0, and
 * re-applies the recorded format.
 */
package com.jalnoren.plugin.videoview.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.jalnoren.app.App;
import com.jalnoren.interfaces.IBoxVideoStateListener;
import com.jalnoren.interfaces.IGameCallback;
import com.jalnoren.plugin.videoview.R;
import com.jalnoren.plugin.videoview.cache.PosterCache;
import com.jalnoren.plugins.pao.StartupViewPao;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.UIUtil;
import com.jalnoren.widget.BoxVideoView;

/**
 * configureVideo registers this object as the error, completion and state listener of its own
 * BoxVideoView.
 */
public class SplashVideoView implements
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener,
        IBoxVideoStateListener {

    private BoxVideoView videoView;
    private ViewGroup videoContainer;
    /**
     * Created lazily in onAppBackground and set back to null once the surface has been restored.
     */
    private SurfaceHolder.Callback surfaceCallback;
    /**
     * Runs at most once, from onCompletion only; onError never runs it.
     */
    private Runnable completionAction;
    /**
     * Set only by onAppBackground and never cleared here; without it, restoreGameSurface does
     * nothing.
     */
    private boolean backgrounded;

    /**
     * All setup happens here. If mainActivity is null, the app restarts and no video is
     * configured.
     */
    public SplashVideoView(Context context, String path, Runnable completionAction) {
        this.completionAction = completionAction;
        setupVideoView(context, path);
    }

    private static SurfaceHolder.Callback sharedSurfaceCallback;
    /**
     * Stays 0 until the shared callback sees a surfaceChanged, so registerGameSurfaceCallback must
     * run first for a real format to be restored.
     */
    private static int surfaceFormat;

    /**
     * Does nothing when mainActivity is not an IGameCallback or has no game surface. Repeated
     * calls reuse one static callback.
     */
    public static void registerGameSurfaceCallback() {
        BBLogUtil.e("surface", "onBackground onCreate");
        if (App.get().mainActivity != null && App.get().mainActivity instanceof IGameCallback) {
            IGameCallback iGameCallback = (IGameCallback) App.get().mainActivity;
            SurfaceView surfaceView = iGameCallback.getGameSurfaceView();
            if (surfaceView != null) {
                if (sharedSurfaceCallback == null) {
                    sharedSurfaceCallback = new SurfaceHolder.Callback() {
                        @Override
                        public void surfaceCreated(SurfaceHolder holder) {
                        }

                        @Override
                        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                            //记录游戏surface的格式，供恢复时使用
                            surfaceFormat = format;
                        }

                        @Override
                        public void surfaceDestroyed(SurfaceHolder holder) {
                        }
                    };
                }
                surfaceView.getHolder().addCallback(sharedSurfaceCallback);
                BBLogUtil.e("surface", "onBackground onCreate end");
            }
        }
    }

    public void removeVideoView() {
        BBLogUtil.e("surface", "removeView 1111");
        //将处理逻辑放在主线程排队执行
        UIUtil.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                // The player is destroyed before its container is detached; the null check lets a
                // second queued run skip it.
                if (videoView != null) {
                    videoView.destroy();
                    videoView = null;
                }
                if (videoContainer != null) {
                    ViewParent parent = videoContainer.getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(videoContainer);
                    }
                    // The surface is restored before the startup view is launched.
                    restoreGameSurface();
                    //开机视频移除后，启动启动页
                    StartupViewPao.INSTANCE.launchStartupView();
                    BBLogUtil.e("surface", "removeView 2222");
                }
            }
        });
    }

    /**
     * The callback is created once per instance and left in place until surfaceChanged finds
     * non-zero padding.
     */
    public void onAppBackground() {
        BBLogUtil.startupFlow("SplashVideoView.onBackground");
        backgrounded = true;
        if (App.get().mainActivity != null && App.get().mainActivity instanceof IGameCallback) {
            IGameCallback iGameCallback = (IGameCallback) App.get().mainActivity;
            SurfaceView surfaceView = iGameCallback.getGameSurfaceView();
            if (surfaceView != null) {
                BBLogUtil.startupFlow("SplashVideoView.onBackground， surfaceView不为空");
                if (surfaceCallback == null) {
                    BBLogUtil.startupFlow("SplashVideoView.onBackground， surfaceCallback为空");
                    BBLogUtil.e("surface", "onBackground surfaceCallback");
                    surfaceCallback = new SurfaceHolder.Callback() {
                        @Override
                        public void surfaceCreated(SurfaceHolder holder) {
                        }

                        @Override
                        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                            //surface变化后，若游戏仍有边距，则延迟清除边距并恢复surface格式
                            try {
                                IGameCallback iGameCallback = (IGameCallback) App.get().mainActivity;
                                BBLogUtil.e("surface", "onBackground1 " + iGameCallback.getLeftPadding());
                                // With zero padding nothing happens, and the callback stays
                                // registered for later changes.
                                if (iGameCallback.getLeftPadding() != 0) {
                                    UIUtil.postTaskDelay(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                IGameCallback iGameCallback2 = (IGameCallback) App.get().mainActivity;
                                                // Padding is checked again inside the posted task
                                                // because it can change before the task runs.
                                                if (iGameCallback2.getLeftPadding() != 0) {
                                                    iGameCallback2.setGamePadding(0, 0, 0, 0);
                                                    SurfaceView surfaceView = iGameCallback2.getGameSurfaceView();
                                                    if (surfaceView != null) {
                                                        // Restores the format recorded by the shared
                                                        // callback, replacing the RGB_888 set by
                                                        // restoreGameSurface.
                                                        surfaceView.getHolder().setFormat(surfaceFormat);
                                                        // The surface is restored, so this view's callback is done.
                                                        surfaceView.getHolder().removeCallback(surfaceCallback);
                                                        // Nulling it lets a later onAppBackground attach a
                                                        // fresh callback.
                                                        surfaceCallback = null;
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }, 1);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void surfaceDestroyed(SurfaceHolder holder) {
                        }
                    };
                }
                surfaceView.getHolder().addCallback(surfaceCallback);
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        if (completionAction != null) {
            // The action runs before removal is queued and is cleared, so a repeat completion
            // cannot run it twice.
            completionAction.run();
            completionAction = null;
        }
        BBLogUtil.e("surface", "removeView onCompletion");
        removeVideoView();
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        BBLogUtil.e("surface", "removeView onError");
        removeVideoView();
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion and completionAction is skipped.
        return true;
    }

    @Override
    public void onPrepared() {
        // The null check is needed because removal may already have cleared videoView.
        if (videoView != null) {
            videoView.start();
        }
    }

    @Override
    public void onRenderingStart() {
        if (videoView != null) {
            videoView.setBackground(null);//取消封面遮罩
        }
    }

    private void setupVideoView(final Context context, final String path) {
        if (App.get().isScreenVertical) {
            // The layout is chosen by orientation and inflated before the activity check.
            videoContainer = (ViewGroup) View.inflate(App.get(), R.layout.videoview_activity_box_video_v, null);
        } else {
            videoContainer = (ViewGroup) View.inflate(App.get(), R.layout.videoview_activity_box_video, null);
        }
        if (App.get().mainActivity == null) {
            App.get().restart();
            return;
        }
        // addContentView layers the container over the activity's existing content.
        App.get().mainActivity.addContentView(videoContainer,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        configureVideo(context, path);
    }

    /**
     * Describe:判断视频是否正在播放
     */
    public boolean isVideoPlaying() {
        if (videoView != null && videoView.isPlaying()) {
            return true;
        }
        return false;
    }

    private void configureVideo(Context context, String path) {
        videoView = (BoxVideoView) videoContainer.findViewById(R.id.videoview_vv);
        videoView.setOnErrorListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setBoxVideoStateListener(this);
        videoView.setZOrderMediaOverlay(true);//把视频置顶显示
        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
        if (App.get().isScreenVertical) {//竖屏
            //动态设置视频显示尺寸
            layoutParams.width = App.getGameConf().getWidth();
            // 16:9 height from the game width; 1080 gives 1080 / 1.77777 = 607.
            layoutParams.height = (int) ((float) layoutParams.width / 1.77777f);
        } else {//横屏
            // The phone conf height is used as the landscape width. With height 2400, the new
            // height is 1350, which covers a width of 1080, so it is kept.
            layoutParams.width = App.getPhoneConf().getHeight();
            layoutParams.height = (int) ((double) App.getPhoneConf().getHeight() / 1.777778);
            if (layoutParams.height < App.getPhoneConf().getWidth()) {
                BBLogUtil.e("surface", "计算后依旧不足");
                // Cover fit: with height 1920 and width 1200, the computed 1080 is under 1200, so
                // the size becomes 1200 x 2133 and the video overflows horizontally.
                layoutParams.height = App.getPhoneConf().getWidth();
                layoutParams.width = (int) (App.getPhoneConf().getWidth() * 1.777778f);
            }
        }
        videoView.setLayoutParams(layoutParams);
        Bitmap bitmap = PosterCache.getInstance().getBitmap();
        if (bitmap != null) {
            // Without a cached poster, no background is set.
            videoView.setBackground(new BitmapDrawable(context.getResources(), bitmap));
        }
        if (TextUtils.isEmpty(path)) {
            BBLogUtil.e("surface", "removeView TextUtils.isEmpty(path)");
            // An empty path still takes the full teardown, including launching the startup view.
            removeVideoView();
            return;
        }
        // Paths starting with "res", such as those from VideoCache.getStartVideo, are assets;
        // anything else is treated as a file path.
        if (path.startsWith("res")) {
            videoView.setAssetsPath(path);
        } else {
            videoView.setVideoPath(path);
        }
    }

    private void restoreGameSurface() {
        if (!backgrounded) {
            return;
        }
        if (App.get().mainActivity != null && App.get().mainActivity instanceof IGameCallback) {
            IGameCallback iGameCallback = (IGameCallback) App.get().mainActivity;
            // This non-zero padding is what the per-instance surfaceChanged callback later detects
            // and clears.
            iGameCallback.setGamePadding(1, 1, 1, 1);
            SurfaceView surfaceView = iGameCallback.getGameSurfaceView();
            if (surfaceView != null) {
                if (sharedSurfaceCallback != null) {
                    // The shared callback is removed before the format change, so a resulting
                    // surfaceChanged cannot overwrite surfaceFormat with RGB_888.
                    surfaceView.getHolder().removeCallback(sharedSurfaceCallback);
                    sharedSurfaceCallback = null;
                }
                // RGB_888 stays only until the per-instance callback restores surfaceFormat.
                surfaceView.getHolder().setFormat(PixelFormat.RGB_888);
                surfaceView.setZOrderMediaOverlay(true);
                BBLogUtil.e("surface", "onBackground changeGameSurfaceView");
            }
        }
    }
}
