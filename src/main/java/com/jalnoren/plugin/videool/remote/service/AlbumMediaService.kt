/*
 * Declares Retrofit endpoints for paging an album's videos and for fetching one media item's play
 * address. The list call returns an RxJava Observable that wraps the raw Retrofit Response, so
 * callers can check the HTTP status before reading the BBResponse body. The play-address call is a
 * suspend function, must run inside a coroutine, and yields the parsed BBResponse directly.
 */
package com.jalnoren.plugin.videool.remote.service

import com.jalnoren.plugin.videool.bean.AlbumVideoItemBean
import com.jalnoren.plugin.videool.bean.ZTVideoTagInfoBean
import com.ralbetec.jalnoren.baseservice.net.MediaDataApiManager
import com.ralbetec.jalnoren.bbnetwork.BBResponse
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 专辑媒体信息 & 播放链接
 * 用于获取专辑视频列表与取流接口
 */
interface AlbumMediaService {

    /**
     * 分页获取专辑视频列表
     */
    @GET(AlbumMediaPaths.ALBUM_MEDIA_PATH)
    fun getAlbumMediaPage(
        @Query("AlbumID") albumId: Int,
        @Query("PageIndex") pageIndex: Int,
        @Query("PageSize") pageSize: Int,
        @Query("SupportPublishTypes") supportPublishTypes: String,
    ): Observable<Response<BBResponse<AlbumVideoItemBean>>>

    /**
     * 获取视频播放地址
     */
    @GET(AlbumMediaPaths.PLAY_URL_PATH)
    suspend fun getPlayUrl(
        @Query("MediaID") mediaId: String,
        @Query("Retry") retry: Int,
        @Query("level") level: Int,
        @Query("lang") lang: String,
    ): BBResponse<ZTVideoTagInfoBean>

    /**
     * The paths are kept as constants because annotation arguments must be compile-time constants.
     */
    interface AlbumMediaPaths {

        companion object {
            /** 专辑视频列表路径 */
            const val ALBUM_MEDIA_PATH: String = "AlbumInfo/GetAlbumMediaInfoPage"

            /** 取流路径 */
            const val PLAY_URL_PATH: String = "MediaInfo/GetPlayUrl"
        }
    }

    object AlbumMediaServiceHolder {

        fun getService(): AlbumMediaService {
            // Nothing is cached here, so every call asks MediaDataApiManager to create the service
            // again.
            return MediaDataApiManager.getInstance().create(AlbumMediaService::class.java)
        }

    }

}
