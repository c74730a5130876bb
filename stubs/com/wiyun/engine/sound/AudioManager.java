// Stand-in for the WiEngine class AudioManager (plain: no GL, no sound; nothing is played).
package com.wiyun.engine.sound;

/**
 * Plays nothing. It only remembers, for tests, the last effect asked for, the background music
 * currently "playing" (0 when none) and the background volume.
 */
public final class AudioManager {
    private static volatile int lastEffect;
    private static volatile int backgroundMusic;
    private static volatile float backgroundVolume = 1f;

    private AudioManager() {
    }

    public static void playEffect(int resId) {
        lastEffect = resId;
    }

    /**
     * This body is empty in this stub, whereas WiEngine loads the effect here so that its first
     * play need not wait.
     */
    public static void preloadEffect(int resId) {
    }

    public static void preloadEffect(int resId, int type) {
    }

    public static void playBackgroundMusic(int resId) {
        backgroundMusic = resId;
    }

    public static void playBackgroundMusic(int resId, int type, int loopCount) {
        backgroundMusic = resId;
    }

    public static void stopBackgroundMusic() {
        backgroundMusic = 0;
    }

    public static void setBackgroundVolume(float volume) {
        backgroundVolume = volume;
    }

    /** Resource id of the last playEffect call, 0 before any. */
    public static int getLastEffect() {
        return lastEffect;
    }

    /** Resource id of the background music last started, 0 when none or stopped. */
    public static int getBackgroundMusic() {
        return backgroundMusic;
    }

    public static float getBackgroundVolume() {
        return backgroundVolume;
    }
}
