package com.jalnoren.plugin.babybusupdate.download

import com.jalnoren.plugin.babybusupdate.bean.UpdateDataBean
import com.ralbetec.jalnoren.download.core.DownloadInfo
import com.ralbetec.jalnoren.download.template.BaseDownloadTask
import com.ralbetec.jalnoren.download.template.DownloadListener

object UpdateDownloader {

    /**
     * Forwards only success or failure together with the bean given at construction; the error
     * code and message are not passed on.
     */
    class UpdateDownloadListener(private val mBean: UpdateDataBean?) : DownloadListener() {
        override fun onCompleted(task: BaseDownloadTask?, info: DownloadInfo?) {
            UpdateDownloader.onDownloadSuccess(mBean)
        }

        override fun onFailed(task: BaseDownloadTask?, info: DownloadInfo?, errorCode: Int, errorMsg: String?) {
            UpdateDownloader.onDownloadFailure(mBean)
        }
    }
}
