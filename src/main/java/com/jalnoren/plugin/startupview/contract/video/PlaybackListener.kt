/*
 * Callbacks a video player makes to report preparing, start, pause, completion and errors; the
 * MediaPlayer arguments may be null.
 */
package com.jalnoren.plugin.startupview.contract.video

import android.media.MediaPlayer

/**
 * 视频播放状态监听
 */
interface PlaybackListener {

    fun onPrepared(mp: MediaPlayer?)

    fun onStarted(mp: MediaPlayer?)

    fun onPause()

    fun onCompletion()

    fun onError(mp: MediaPlayer?, what: Int, extra: Int)
}
