/*
 * Loads the video list for one album from a remote service and resolves a playable URL for a
 * chosen item. loadVideoList posts the album id with lang "zh" in a request body and maps each
 * returned entry's id, name and image into a VideoOlItemBean. resolveVideoUrl later uses that
 * item's id to fetch its details. The album id is given to bindSource at construction and read
 * again on each load. Both methods swallow exceptions: the list load returns what it has
 * collected, and URL resolution returns null.
 */
package com.jalnoren.plugin.videool.remote

import com.jalnoren.plugin.videool.bean.VideoOlInfoBean
import com.jalnoren.plugin.videool.bean.VideoOlItemBean
import com.jalnoren.plugin.videool.remote.service.VideoAlbumOttServiceHolder
import com.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.base.proxy.AnalysisManager

/**
 * OTT视频源
 *
 * 功能：
 * 1. 从服务器获取OTT平台视频数据
 * 2. 将OttVideoItemBean转换为VideoOlItemBean
 * 3. 获取视频播放地址（优先阿里云地址）
 */
class OttVideoSource(albumId: String) : VideoDataSource() {
    var albumId: String = albumId

    init {
        bindSource(albumId)
    }

    /**
     * 加载OTT视频列表
     *
     * @return OTT视频列表数据
     */
    override suspend fun loadVideoList(): List<VideoOlItemBean> {
        // The list is created before the try, so this same instance is returned on success, on a
        // failed response and on an exception.
        val videoList: MutableList<VideoOlItemBean> = ArrayList()
        try {
            AnalysisManager.recordEvent("D6CA4A76A5564BBFED61845790B53F64")
            val requestBody = NetUtil.createRequestBody()
                .addParameter("id", this.albumId)
                .addParameter("lang", "zh")
                .build()

            val response = VideoAlbumOttServiceHolder.getService()
                .getOttVideoList(requestBody)

            // A successful response with null or empty data takes the failure branch and is logged
            // with response.status.
            if (response.isSuccess && !response.data.isNullOrEmpty()) {
                for (ottVideo in response.data!!) {
                    val item = VideoOlItemBean()
                    // Only id, name and cover are copied, so tag and the new, hot and limit-free
                    // flags keep their defaults.
                    item.id = ottVideo.id
                    item.name = ottVideo.name
                    item.coverUrl = ottVideo.img
                    videoList.add(item)
                }
                AnalysisManager.recordEvent("07C038067B05F32FF159F410E4C7A01B")
            } else {
                AnalysisManager.recordEvent(
                    "A26859EEA87AD3BA41B314AA2BA2E7C2",
                    response.status
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AnalysisManager.recordEvent(
                "A26859EEA87AD3BA41B314AA2BA2E7C2",
                e.toString()
            )
        }
        return videoList
    }

    /**
     * 解析OTT视频播放地址
     *
     * 请求视频详情接口获取播放地址
     * 优先使用阿里云播放地址，如果为空则使用普通播放地址
     *
     * @param item      视频基本信息
     * @param videoInfo 视频详细信息（此方法未使用）
     * @return 解析后的视频信息，返回null表示解析失败
     */
    override suspend fun resolveVideoUrl(
        item: VideoOlItemBean,
        videoInfo: VideoOlInfoBean
    ): VideoOlInfoBean? {
        try {
            val response = VideoAlbumOttServiceHolder.getService().getAppVideoDetail(item.id)
            if (response.isSuccess && response.data != null) {
                // A fresh VideoOlInfoBean is built that holds only the url, and the videoInfo
                // argument is neither filled in nor returned.
                val info = VideoOlInfoBean()
                // 优先阿里云地址
                if (!response.data!!.aliUrl.isNullOrEmpty()) {
                    info.url = response.data!!.aliUrl
                    return info
                } else if (!response.data!!.url.isNullOrEmpty()) {
                    info.url = response.data!!.url
                    return info
                }
            }
            return null
        } catch (e: Exception) {
            // An exception from the detail request gives null, the same result as an unsuccessful
            // response, so callers can't tell the two cases apart.
            e.printStackTrace()
            return null
        }
    }
}
