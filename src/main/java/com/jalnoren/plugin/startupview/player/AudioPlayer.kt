/*
 * Plays one audio source at a time through a single MediaPlayer that is created on first use and
 * shared by every method. The three public play methods all go through play(), which stops and
 * resets the player, sets the source for the given type, prepares it synchronously and starts it.
 * pause() and resume() share the pendingResume flag, so resume() only restarts playback that
 * pause() actually interrupted. The listener is told when rendering starts and when playback
 * completes.
 */
package com.jalnoren.plugin.startupview.player

import android.media.MediaPlayer
import android.text.TextUtils
import com.jalnoren.app.App

/**
 * @desx：音频播放
 */
class AudioPlayer {

    /**
     * @desx：媒体播放状态监听
     */
    interface PlaybackListener {
        // 渲染开始
        fun onRenderStart()

        // 播放结束
        fun onFinish()
    }

    /**
     * @desx：媒体数据源类型
     */
    enum class DataSourceType {
        // 网络媒体
        HTTP,

        // assets 文件夹下的媒体
        ASSET,

        // 文件目录下的媒体
        FILE,
    }

    /**
     * Set only when pause() stopped a player that was really playing. For example, resume() with
     * no earlier pause() does nothing, and a second resume() after one pause() also does nothing
     * because the first one cleared the flag.
     */
    private var pendingResume: Boolean = false
    var listener: PlaybackListener? = null
    /**
     * The player is built on the first getPlayer() call, so even release(), isPlaying() or
     * setLooping() creates it if nothing has been played yet.
     */
    private val playerLazy: Lazy<MediaPlayer?> = lazy {
        MediaPlayer().apply {
            isLooping = false
            setOnCompletionListener {
                it.stop()
                it.reset()
            }
            setOnPreparedListener {
            }
            // Returning true marks every info event as handled, and only the rendering-start event
            // is passed on.
            setOnInfoListener { _, what, _ ->
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    listener?.onRenderStart()
                }
                true
            }
            // 会替换上面设置的完成监听
            setOnCompletionListener {
                // The listener field is read when completion fires, so a listener assigned after
                // the player was created still gets the callback.
                listener?.onFinish()
            }
        }
    }

    private fun getPlayer(): MediaPlayer? {
        return playerLazy.value
    }

    /**
     * 描述：释放播放器
     */
    fun release() {
        // The outer catch also covers creating the player and the final release() call.
        try {
            val player: MediaPlayer? = getPlayer()
            if (player != null) {
                // stop() throws when the player was never prepared or is in error; release()
                // still runs then.
                try {
                    player.stop()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
                player.release()
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * 描述：暂停播放
     */
    fun pause() {
        val player: MediaPlayer? = getPlayer()
        if (player != null) {
            try {
                if (player.isPlaying) {
                    player.pause()
                    pendingResume = true
                }
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 描述：继续播放
     */
    fun resume() {
        val player: MediaPlayer? = getPlayer()
        if (player != null) {
            try {
                if (pendingResume) {
                    player.start()
                    pendingResume = false
                }
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 描述：获得播放状态
     */
    fun isPlaying(): Boolean {
        return getPlayer()?.isPlaying!!
    }

    /**
     * 描述：播放 assets 文件夹下的媒体
     *
     * @param dataSource 媒体名称
     */
    fun playAsset(dataSource: String) {
        play(DataSourceType.ASSET, dataSource)
    }

    /**
     * 描述：播放网络媒体
     *
     * @param dataSource 网络媒体地址
     */
    fun playHttp(dataSource: String) {
        play(DataSourceType.HTTP, dataSource)
    }

    /**
     * 描述：播放手机文件目录下的媒体
     *
     * @param dataSource 音频路径
     */
    fun playFile(dataSource: String) {
        play(DataSourceType.FILE, dataSource)
    }

    /**
     * 描述：播放媒体
     *
     * @param type 媒体数据源类型
     * @param dataSource 媒体地址
     */
    private fun play(type: DataSourceType, dataSource: String) {
        // An empty path is ignored, and whatever is already playing keeps playing.
        if (!TextUtils.isEmpty(dataSource)) {
            try {
                val player: MediaPlayer? = getPlayer()
                if (player != null) {
                    if (player.isPlaying()) {
                        player.stop()
                    }
                    // reset() returns the player to the idle state, so setDataSource() is allowed
                    // even after an earlier play or completion.
                    player.reset()
                    when (type) {
                        DataSourceType.ASSET -> {
                            // An asset may sit inside the packaged app file, so it is passed as a
                            // descriptor with an offset and a length. The descriptor is closed
                            // once setDataSource() has returned.
                            val afd = App.get().assets.openFd(dataSource)
                            player.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                            afd.close()
                        }
                        DataSourceType.HTTP -> player.setDataSource(dataSource)
                        DataSourceType.FILE -> player.setDataSource(dataSource)
                    }
                    // prepare() blocks until the source is ready, which includes network buffering
                    // for HTTP. Any failure here or in setDataSource() is caught below, and
                    // nothing is played.
                    player.prepare()
                    player.start()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 描述：设置是否循环播放
     *
     * @param isLoop 是否循环
     */
    fun setLooping(isLoop: Boolean) {
        val player: MediaPlayer? = getPlayer()
        player?.isLooping = isLoop
    }
}
