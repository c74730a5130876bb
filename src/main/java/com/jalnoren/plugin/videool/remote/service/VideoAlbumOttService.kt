/*
 * Declares two POST endpoints, one for a video's detail by content code and one for the OTT video
 * list, with both replies parsed into BaseRespBean and the service created through NetworkManager.
 */
package com.jalnoren.plugin.videool.remote.service

import com.jalnoren.bean.BaseRespBean
import com.jalnoren.plugin.videool.bean.OttVideoItemBean
import com.jalnoren.plugin.videool.bean.VideoInfoBean
import com.ralbetec.jalnoren.bbnetwork.NetworkManager
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface VideoAlbumOttService {

    @FormUrlEncoded
    @POST("v4/get_app_video_detail")
    suspend fun getAppVideoDetail(
        @Field("contentCode") contentCode: String,
    ): BaseRespBean<VideoInfoBean>

    /**
     * The leading slash makes this path resolve from the host root instead of the base URL's path,
     * and the caller must build the whole request body.
     */
    @POST("/v4/get_ott_videolist")
    suspend fun getOttVideoList(
        @Body requestBody: RequestBody
    ): BaseRespBean<List<OttVideoItemBean>>

    object VideoAlbumOttServiceHolder {

        // JvmStatic lets Java callers call getService on the holder class without going through
        // INSTANCE.
        @JvmStatic
        fun getService(): VideoAlbumOttService {
            return NetworkManager.create(VideoAlbumOttService::class.java)
        }

    }
}
