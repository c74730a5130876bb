/*
 * Plays an asset through AudioPlayer on Robolectric's ShadowMediaPlayer, which is told that every
 * source lasts 2,000 ms, and checks play, pause, resume, completion and release. The info provider
 * records each data source and the create listener keeps each player's shadow, so the test can see
 * how the asset was opened and the player's final state. Playback time only moves when the main
 * looper is idled.
 */
package com.jalnoren.plugin.startupview.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The audio player; Robolectric's MediaPlayer, given the media's info, stands for the decoder. */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {

    @Test
    public void playsPausesResumesReleases() {
        List<DataSource> sources = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sources.add(source);
            // 2,000 ms duration and zero preparation delay for every source.
            return new ShadowMediaPlayer.MediaInfo(2_000, 0);
        });
        List<ShadowMediaPlayer> created = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(shadow));
        List<String> heard = new ArrayList<>();
        AudioPlayer player = new AudioPlayer();
        player.setListener(new AudioPlayer.PlaybackListener() {
            @Override
            public void onRenderStart() {
                heard.add("render");
            }

            @Override
            public void onFinish() {
                heard.add("finish");
            }
        });

        player.playAsset("img/b1.png");
        assertTrue(player.isPlaying());
        // The asset is read through its descriptor, not as a path.
        assertNotEquals(DataSource.toDataSource("img/b1.png"), sources.get(0));
        player.pause();
        assertFalse(player.isPlaying());
        // Five seconds while paused bring no finish, because paused playback does not advance.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5_000));
        player.resume();
        assertTrue(player.isPlaying());
        // 2,000 ms after resume reach the end, so finish is heard exactly once and render is never
        // heard for this media.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_000));
        assertEquals(List.of("finish"), heard);
        player.release();
        // release takes the created player to the END state.
        assertEquals(ShadowMediaPlayer.State.END, created.get(0).getState());
    }
}
