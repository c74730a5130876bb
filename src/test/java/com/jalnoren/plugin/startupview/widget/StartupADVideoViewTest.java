/*
 * Checks the splash video view's callbacks, playing state and position, with Robolectric's shadow
 * MediaPlayer playing a 3000 ms clip. The media info provider records every data source the view
 * sets, so the last one shows how an asset was handed over. Callbacks are collected in a set, so
 * the checks ignore order and repeats and only see which events occurred. A file path plays first,
 * then an asset replaces it in the same view.
 */
package com.jalnoren.plugin.startupview.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.jalnoren.plugin.startupview.contract.video.PlaybackListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** The splash video view; Robolectric's MediaPlayer, given the media's info, stands for the decoder. */
@RunWith(RobolectricTestRunner.class)
public class StartupADVideoViewTest {

    @Test
    public void playsFileAndAsset() {
        // A 3000 ms clip that prepares with no delay and reports rendering start 100 ms into
        // playback.
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(3_000, 0);
        info.scheduleInfoAtOffset(100, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        List<DataSource> sources = new ArrayList<>();
        // Called for each data source set on a shadow player; the list lets the last check see how
        // the asset was opened.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sources.add(source);
            return info;
        });
        // The shadow may report one info event twice: each callback counts once.
        Set<String> heard = new LinkedHashSet<>();
        StartupADVideoView video = new StartupADVideoView(Robolectric.buildActivity(Activity.class).setup().get());
        video.setCallback(new PlaybackListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                heard.add("prepared");
            }

            @Override
            public void onStarted(MediaPlayer mp) {
                heard.add("started");
            }

            @Override
            public void onPause() {
                heard.add("pause");
            }

            @Override
            public void onCompletion() {
                heard.add("completion");
            }

            @Override
            public void onError(MediaPlayer mp, int what, int extra) {
                heard.add("error");
            }
        });

        video.setPath("target/splash.mp4");
        // Setting a path alone fires nothing; playback waits for a surface.
        assertTrue(heard.isEmpty());
        // The fake holder's callbacks stand in for the surface being made; surfaceCreated is what
        // lets playback begin.
        for (SurfaceHolder.Callback callback : shadowOf(video).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(video.getHolder());
        }
        // Runs what is due now: preparing takes 0 ms, so only prepared has fired.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Set.of("prepared"), heard);
        // At 100 ms the rendering-start info arrives and is reported as started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Set.of("prepared", "started"), heard);
        assertTrue(video.isPlaying());
        // 100 + 2900 = 3000 ms, the clip's length, so completion fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_900));
        assertEquals(Set.of("prepared", "started", "completion"), heard);

        heard.clear();
        // Switching to an asset starts the cycle again: prepared and started fire again within
        // 1000 ms.
        video.setAssetPath("img/b1.png");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_000));
        video.pause();
        assertFalse(video.isPlaying());
        assertEquals(Set.of("prepared", "started", "pause"), heard);
        // After 1000 ms of playback the paused position reads 1000.
        assertEquals(1_000, video.getCurrentPosition());
        // The asset is read through its descriptor, not as a path.
        assertNotEquals(DataSource.toDataSource("img/b1.png"), sources.get(sources.size() - 1));
    }
}
