/*
 * Plays a startup video on a SurfaceView through a MediaPlayer that is rebuilt for each source. A
 * source given by setPath or setAssetPath is stored first and is only loaded once a surface
 * exists; SurfaceCallback then runs prepareSource again with the stored path and type. Loading
 * releases the old player, builds a new one wired to the four listener objects, sets the data
 * source and calls prepareAsync. The prepared listener attaches the display, starts playback and
 * seeks to any position saved by pause. Player events are passed on to the PlaybackListener held
 * in callback.
 */
package com.jalnoren.plugin.startupview.widget

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View

import com.jalnoren.plugin.startupview.contract.video.PlaybackListener
import com.jalnoren.plugin.startupview.contract.video.VideoControl

/**
 * 启动视频播放控件
 */
class StartupADVideoView : SurfaceView, VideoControl {

    /**
     * Source kinds that decide how prepareSource hands the path to setDataSource; TYPE_URI and
     * TYPE_FILE both pass the string unchanged, and TYPE_NONE matches no branch of the when.
     */
    companion object {
        const val TYPE_NONE = -1
        const val TYPE_URI = 1
        const val TYPE_ASSET = 2
        const val TYPE_FILE = 3
    }

    var callback: PlaybackListener? = null
    @JvmField
    var viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * initMediaPlayer replaces this whenever prepareSource gets past its checks, so listeners are
     * attached only to those rebuilt players and not to this first instance.
     */
    private var mediaPlayer: MediaPlayer = MediaPlayer()
    /**
     * Each listener object is created once and reused by every rebuilt player, and each one holds
     * a reference back to this view.
     */
    private val onCompletionListener: MediaPlayer.OnCompletionListener by lazy { CompletionListener(this) }
    private val onPreparedListener: MediaPlayer.OnPreparedListener by lazy { PreparedListener(this) }
    private val onErrorListener: MediaPlayer.OnErrorListener by lazy { ErrorListener(this) }
    private val onInfoListener: MediaPlayer.OnInfoListener by lazy { InfoListener(this) }
    private val surfaceCallback: SurfaceHolder.Callback = SurfaceCallback(this)
    private lateinit var mContext: Context
    /**
     * path and type are kept so that surfaceCreated can load a source that was requested before
     * the surface existed.
     */
    private var path: String = ""
    private var type: Int = TYPE_FILE
    private var surfaceHolder: SurfaceHolder? = null
    /**
     * Position in milliseconds saved by pause. Values of -1 or 0 mean playback starts from the
     * beginning, and PreparedListener sets it back to -1 after seeking.
     */
    private var savedPosition = -1

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mContext = context
        // The callback is registered during construction so that surfaceCreated triggers the first
        // load.
        registerSurfaceCallback()
    }

    private fun initMediaPlayer() {
        mediaPlayer = MediaPlayer().apply {
            setScreenOnWhilePlaying(true)
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            setOnCompletionListener(onCompletionListener)
            setOnErrorListener(onErrorListener)
            setOnPreparedListener(onPreparedListener)
            setOnInfoListener(onInfoListener)
        }
    }

    private fun registerSurfaceCallback() {
        holder?.addCallback(surfaceCallback)
    }

    override fun getCurrentPosition(): Int {
        return mediaPlayer.currentPosition
    }

    override fun getDuration(): Int {
        return mediaPlayer.duration
    }

    /**
     * Resets and releases the current player; prepareSource calls this before it builds a new one.
     * Any exception is printed and swallowed.
     */
    override fun release() {
        try {
            mediaPlayer?.apply {
                reset()
                release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun pause() {
        try {
            mediaPlayer?.apply {
                pause()
                // The position is saved so that the next prepare resumes here instead of at zero.
                savedPosition = currentPosition
                callback?.onPause()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 设置assets 路径
     * @param path path of asset,无需包含/android_asset/
     */
    fun setAssetPath(path: String) {
        prepareSource(path, TYPE_ASSET)
    }

    override fun isPlaying(): Boolean {
        return mediaPlayer.isPlaying
    }

    override fun setPath(path: String) {
        prepareSource(path, TYPE_FILE)
    }

    /**
     * The request is stored first, so an empty path or a missing surface returns early but still
     * leaves the values for SurfaceCallback to retry.
     */
    private fun prepareSource(path: String, type: Int) {
        this.path = path
        this.type = type
        if (TextUtils.isEmpty(path)) {
            return
        }
        if (surfaceHolder == null) {
            return
        }
        release()

        try {
            initMediaPlayer()
            mediaPlayer?.apply {
                when (type) {
                    TYPE_URI -> {
                        setDataSource(path)
                    }

                    TYPE_ASSET -> {
                        // openFd resolves the name inside the app's assets, and the descriptor's
                        // offset and length select that file within the package.
                        val assetFileDescriptor = mContext.assets.openFd(path)
                        setDataSource(
                            assetFileDescriptor.fileDescriptor,
                            assetFileDescriptor.startOffset,
                            assetFileDescriptor.length
                        )
                        // setDataSource does not take ownership of the descriptor, so it is closed
                        // here once that call returns.
                        assetFileDescriptor.close()
                    }

                    TYPE_FILE -> {
                        setDataSource(path)
                    }
                }
                // Preparation completes in PreparedListener, which is what starts playback.
                prepareAsync()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            // Any failure while setting the source is reported as MEDIA_ERROR_UNKNOWN with extra
            // 0.
            callback?.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
        }
    }

    override fun start() {
        try {
            mediaPlayer?.apply {
                start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Checks viewCache first and falls back to findViewById, caching only non-null results, so an
     * id with no view is searched for again on every call.
     */
    fun findCachedView(id: Int): View? {
        var v = viewCache[id]
        return if (v == null) {
            // 只查找id类型好吧
            findViewById<View>(id)?.also {
                viewCache[id] = it
            }
        } else {
            v
        }
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    private class CompletionListener(private val view: StartupADVideoView) :
        MediaPlayer.OnCompletionListener {
        override fun onCompletion(mp: MediaPlayer?) {
            view.callback?.onCompletion()
        }
    }

    private class PreparedListener(private val view: StartupADVideoView) :
        MediaPlayer.OnPreparedListener {
        override fun onPrepared(mp: MediaPlayer?) {

            // 给必要的参数
            mp?.setDisplay(view.surfaceHolder)

            // XXX 注意，要在设置完 DisplayHolder 之后再调 start
            if (view.savedPosition > 0) {
                mp?.start()
                mp?.seekTo(view.savedPosition)
                view.savedPosition = -1
            } else {
                mp?.start()
            }

            view.callback?.onPrepared(mp)
        }
    }

    private class ErrorListener(private val view: StartupADVideoView) :
        MediaPlayer.OnErrorListener {
        override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
            view.callback?.onError(mp, what, extra)
            // Returning false leaves the error unhandled, so MediaPlayer also calls
            // OnCompletionListener and callback receives onCompletion as well.
            return false
        }
    }

    private class InfoListener(private val view: StartupADVideoView) : MediaPlayer.OnInfoListener {
        override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
            when (what) {
                // Only the first-rendered-frame event is passed on, as onStarted; every other info
                // code returns false.
                MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                    view.callback?.onStarted(mp)
                    return true
                }

            }
            return false
        }
    }


    private class SurfaceCallback(private val view: StartupADVideoView) : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            view.surfaceHolder = holder
            // Loads whatever source was requested before the surface existed; with an empty path,
            // prepareSource returns early.
            view.prepareSource(view.path, view.type)
        }

        override fun surfaceChanged(
            holder: SurfaceHolder,
            format: Int,
            width: Int,
            height: Int
        ) {
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
        }
    }
}
