/*
 * Receives a loaded video list through a three-argument function call. It then either starts
 * playback of the list's first entry through the view model, or records the empty result and posts
 * an error state.
 */
package com.jalnoren.plugin.videool.model

import com.jalnoren.app.App
import com.jalnoren.plugin.videool.autohide.PlayError
import com.jalnoren.plugin.videool.bean.VideoOlItemBean
import com.jalnoren.plugin.videool.record.VideoRecordManager
import com.jalnoren.utils.NetUtil
import kotlin.jvm.functions.Function3

internal class ListCallback(private val model: VideoOlFullScreenViewModel) :
    Function3<MutableList<VideoOlItemBean>, Int, Long, Unit> {


    /**
     * 列表加载结果回调：有数据则播放第一条，否则记录失败并通知错误状态
     *
     * @param list 列表数据
     * @return Unit
     */
    override fun invoke(
        list: MutableList<VideoOlItemBean>,
        currHash: Int,
        duration: Long
    ) {
        // An empty list is recorded with doFail when no network is active and with doEmpty
        // otherwise, and both cases then post the same error.
        if (list.isEmpty()) {
            if (!NetUtil.isNetActive()) {
                VideoRecordManager.getInstance().doFail(App.get())
            } else {
                VideoRecordManager.getInstance().doEmpty(App.get())
            }
            model.stateLiveData.postValue(PlayError.Message(""))
        } else {
            VideoOlFullScreenViewModel.playItemFor(
                model,
                list[0]
            )
        }

    }
}
