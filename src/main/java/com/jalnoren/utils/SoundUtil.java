/*
 * One shared SoundPool plays short effects. The map from resource id to pool sound id caches
 * loads, so later plays skip loading.
 */
package com.jalnoren.utils;

import android.media.AudioAttributes;
import android.media.SoundPool;

import com.jalnoren.app.App;

import java.util.HashMap;
import java.util.Map;

/** Short sound effects from raw resources, loaded on first play. */
public class SoundUtil {

    private static final SoundUtil INSTANCE = new SoundUtil();
    private SoundPool pool;
    private final Map<Integer, Integer> sounds = new HashMap<>();

    public static SoundUtil get() {
        return INSTANCE;
    }

    public void playEffect(int resId) {
        if (pool == null) {
            pool = new SoundPool.Builder().setMaxStreams(4).setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME).build()).build();
            // Loading is asynchronous, so a resource's first request plays from this listener once
            // loading succeeds with status 0. Later requests play directly.
            pool.setOnLoadCompleteListener((p, soundId, status) -> {
                if (status == 0) {
                    p.play(soundId, 1f, 1f, 1, 0, 1f);
                }
            });
        }
        Integer soundId = sounds.get(resId);
        if (soundId == null) {
            sounds.put(resId, pool.load(App.get(), resId, 1));
        } else {
            pool.play(soundId, 1f, 1f, 1, 0, 1f);
        }
    }

    public void releaseEffect() {
        if (pool != null) {
            pool.release();
            // The map is cleared with the pool because old sound ids mean nothing to the next
            // pool, which is built on the next play.
            pool = null;
            sounds.clear();
        }
    }
}
