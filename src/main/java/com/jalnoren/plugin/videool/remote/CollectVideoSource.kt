/*
 * Builds a video list for one category by requesting collected data from a remote service and
 * mapping each returned entry into a VideoOlItemBean. New, hot and limit-free flags are derived
 * from each entry's mark tag. The constructor passes param to bindSource, while loadVideoList
 * reads the mutable categoryId each time it runs, so changing it before a load changes the
 * requested category. Every failure path returns the same list, possibly empty, instead of
 * throwing.
 */
package com.jalnoren.plugin.videool.remote

import android.text.TextUtils
import com.jalnoren.plugin.videool.bean.VideoOlItemBean
import com.jalnoren.plugin.videool.remote.service.FunctionCollectServiceHolder
import com.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.base.proxy.AnalysisManager

/**
 * 视频综合数据源
 *
 * 功能：
 * 1. 从服务器获取综合视频数据
 * 2. 包含新视频、热门视频、限免视频等标记
 */
class CollectVideoSource(param: String, categoryId: String?) : VideoDataSource() {
    var categoryId: String? = categoryId

    init {
        bindSource(param)
    }

    /**
     * 加载综合视频列表
     *
     * @return 视频列表数据
     */
    override suspend fun loadVideoList(): List<VideoOlItemBean> {
        val list: MutableList<VideoOlItemBean> = ArrayList()
        // With no active network the method returns an empty list at once and records no analytics
        // event.
        if (!NetUtil.isNetActive()) {
            return list
        }
        return try {
            // A null, empty or non-numeric categoryId falls back to 0. For example, "12" gives 12,
            // while "abc" prints the parse error and keeps 0.
            var parsedCategoryId = 0
            if (!TextUtils.isEmpty(categoryId)) {
                try {
                    parsedCategoryId = categoryId!!.toInt()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            AnalysisManager.recordEvent("D6CA4A76A5564BBFED61845790B53F64")
            val response = FunctionCollectServiceHolder.getService()
                .getCollectData(
                    parsedCategoryId, // 分类ID
                    "COLLECT_APP_KEY_PLACEHOLDER",
                    0,
                    10000
                )

            // All three conditions must hold, so a successful response whose inner list is null or
            // empty takes the failure branch and is logged with its resultCode.
            if (response.isSuccess && response.data != null && !response.data!!.data.isNullOrEmpty()
            ) {
                for (video in response.data!!.data!!) {
                    val item = VideoOlItemBean()
                    item.id = video.id
                    item.name = video.title
                    item.coverUrl = video.picUrl
                    item.tag = video.markTag
                    // 解析标记标签
                    if (video.markTag != null) {
                        // These are substring checks, so a tag such as "新热" sets both isNew and
                        // isHot. A null tag leaves all three flags at their defaults.
                        item.isNew = video.markTag!!.contains("新")
                        item.isHot = video.markTag!!.contains("热")
                        item.isLimitFree = video.markTag!!.contains("限免")
                    }
                    list.add(item)
                }
                AnalysisManager.recordEvent("07C038067B05F32FF159F410E4C7A01B")
            } else {
                // 请求失败
                AnalysisManager.recordEvent(
                    "A26859EEA87AD3BA41B314AA2BA2E7C2",
                    "videolist response code:" + response.resultCode
                )
            }
            list
        } catch (e: Exception) {
            e.printStackTrace()
            AnalysisManager.recordEvent(
                "A26859EEA87AD3BA41B314AA2BA2E7C2",
                e.toString()
            )
            list
        }
    }

}
