/*
 * Commands a video player takes: set a path, start, pause, read position, duration and playing
 * state, and release.
 */
package com.jalnoren.plugin.startupview.contract.video

/**
 * 视频播放控制
 */
interface VideoControl {

    fun getCurrentPosition(): Int

    fun getDuration(): Int

    fun release()

    fun pause()

    fun isPlaying(): Boolean

    fun setPath(path: String)

    fun start()
}
