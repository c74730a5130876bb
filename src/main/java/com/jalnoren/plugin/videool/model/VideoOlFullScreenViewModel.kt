/*
 * Holds the playback state for the full-screen player. setupVideoData takes a VideoData and sets
 * one of three things: a local play URL, a remote fallback URL or a list-backed data source.
 * loadVideo then turns that into either a URL on urlLiveData or an error on stateLiveData. When a
 * data source is used, its list is handed over with a ListCallback, which reaches playItem through
 * playItemFor, and playItem asks the source for item details and publishes them. Both remote paths
 * go through VerifyHelper first when verification is open. setupVideoData has to run before
 * loadVideo, because loadVideo reads only the fields it sets.
 */
package com.jalnoren.plugin.videool.model

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnoren.listeners.VerifyListener
import com.jalnoren.plugin.videool.autohide.PlayError
import com.jalnoren.plugin.videool.autohide.VerifyHelper
import com.jalnoren.plugin.videool.autohide.VideoCacheManager
import com.jalnoren.plugin.videool.bean.VideoOlInfoBean
import com.jalnoren.plugin.videool.bean.VideoOlItemBean
import com.jalnoren.plugin.videool.remote.UrlVideoSource
import com.jalnoren.plugin.videool.remote.VideoDataSource
import com.jalnoren.utils.NetUtil
import kotlinx.coroutines.launch
import java.io.Serializable

/**
 * Description：全屏播放 ViewModel
 */
class VideoOlFullScreenViewModel : ViewModel() {

    @Retention(AnnotationRetention.RUNTIME)
    annotation class ViewMode {
        companion object {
            const val MODE_0 = 0
            const val MODE_1 = 1
        }
    }

    /**
     * Reading this before setupVideoData has run throws UninitializedPropertyAccessException.
     */
    lateinit var videoData: VideoData

    /**
     * Stays null unless setupVideoData sees type 1 or the setter is called, and while it is null
     * loadVideo and playItem end without posting a URL.
     */
    private var dataSource: VideoDataSource? = null

    private var playUrl: String = ""

    private var fallbackUrl: String = ""

    fun getPlayUrl(): String {
        return playUrl
    }

    fun getFallbackUrl(): String {
        return fallbackUrl
    }

    fun setPlayUrl(playUrl: String) {
        this.playUrl = playUrl
    }

    fun setFallbackUrl(fallbackUrl: String) {
        this.fallbackUrl = fallbackUrl
    }

    fun getDataSource(): VideoDataSource? {
        return dataSource
    }

    fun setDataSource(dataSource: VideoDataSource?) {
        this.dataSource = dataSource
    }

    /**
     * 播放链接
     */
    val urlLiveData = MutableLiveData<String>()

    /**
     * 错误状态
     */
    val stateLiveData = MutableLiveData<PlayError>()

    /**
     * 选择数据回调
     */
    private var itemLiveData = MutableLiveData<VideoOlItemBean>()

    /**
     * 信息数据回调
     */
    private var infoLiveData = MutableLiveData<VideoOlInfoBean>()

    fun getItemLiveData(): MutableLiveData<VideoOlItemBean> {
        return itemLiveData
    }

    fun setItemLiveData(itemLiveData: MutableLiveData<VideoOlItemBean>) {
        // Observers registered on the previous instance receive no values posted after this swap.
        this.itemLiveData = itemLiveData
    }

    fun getInfoLiveData(): MutableLiveData<VideoOlInfoBean> {
        return infoLiveData
    }

    fun setInfoLiveData(infoLiveData: MutableLiveData<VideoOlInfoBean>) {
        this.infoLiveData = infoLiveData
    }

    fun setupVideoData(videoData: VideoData) {
        this.videoData = videoData
        // Type 0 reads a direct URL and type 1 builds a data source from name and cover, while any
        // other type leaves every field unchanged.
        when (videoData.type) {
            0 -> {
                val url = videoData.url
                if (url == null || TextUtils.isEmpty(url)) {
                    return
                }
                if (url.startsWith("http") || url.startsWith("https")) {
                    // Web URLs are kept aside as fallbackUrl, so that loadVideo checks the network
                    // and verification before publishing them.
                    fallbackUrl = url
                } else if (url.startsWith("assets/")) {
                    playUrl = "file:///android_asset/" + url.replaceFirst(Regex("assets/"), "")
                } else {
                    playUrl = url
                }
            }

            1 -> {
                dataSource = UrlVideoSource(videoData.name, videoData.cover)
            }
        }
    }

    private fun playItem(item: VideoOlItemBean) {
        itemLiveData.setValue(item)
        if (!VerifyHelper.isVerifyOpened()) {
            viewModelScope.launch {
                val source = (dataSource ?: return@launch)
                // The previously published info is passed along with the item, and it is null
                // before any item has loaded.
                val info = source.requestItem(item, infoLiveData.value)
                if (info != null) {
                    infoLiveData.setValue(info)
                    urlLiveData.setValue(info.url)
                } else {
                    stateLiveData.setValue(PlayError.Message(""))
                }
            }
        } else {
            // 开启了校验，需要先校验再播放
            VerifyHelper.verifyAction(
                9003,
                object : VerifyListener() {
                    override fun verifyFailure(isEmptycontent: Boolean) {
                        stateLiveData.postValue(PlayError.Message(""))
                    }

                    override fun verifySuccessful() {
                        // On successful verification the whole method runs again, so the item is
                        // set again and verification is checked a second time.
                        playItem(item)
                    }
                })
        }
    }

    fun loadVideo() {
        // A local or asset play URL is published at once, without any network or verification
        // check.
        if (!TextUtils.isEmpty(playUrl)) {
            urlLiveData.setValue(playUrl)
            return
        }
        if (!NetUtil.isNetActive()) {
            stateLiveData.postValue(PlayError.Message(""))
            return
        }
        // Unknown is posted before any remote attempt begins.
        stateLiveData.postValue(PlayError.Unknown())
        if (!TextUtils.isEmpty(fallbackUrl)) {
            if (VerifyHelper.isVerifyOpened()) {
                VerifyHelper.verifyAction(
                    9003,
                    object : VerifyListener() {
                        override fun verifyFailure(isEmptycontent: Boolean) {
                            stateLiveData.postValue(PlayError.Message(""))
                        }

                        override fun verifySuccessful() {
                            urlLiveData.setValue(fallbackUrl)
                        }
                    })
            } else {
                urlLiveData.setValue(fallbackUrl)
            }
            return
        }
        viewModelScope.launch {
            val source = (dataSource ?: return@launch)
            val list = source.requestList()
            // The list, which may be null or empty, is given to the source's handleList together
            // with a ListCallback bound to this model.
            source.handleList(list, ListCallback(this@VideoOlFullScreenViewModel))
            // Only non-empty lists are stored in the cache, keyed by the source's typeId.
            if (list != null && !list.isEmpty()) {
                VideoCacheManager.getInstance().putData(source.typeId, list)
            }
        }
    }

    class VideoData : Serializable {

        var type: Int = 0
        var url: String? = null
        var name: String? = null
        var title: String? = null
        var path: String? = null
        var live: Boolean = false
        var cover: String? = null
    }

    companion object {
        fun playItemFor(
            model: VideoOlFullScreenViewModel,
            item: VideoOlItemBean
        ) {
            // Lets ListCallback, which sits outside this class, reach the private playItem.
            model.playItem(item)
        }
    }
}
