/*
 * Connects an app update download to its outcome. UpdateDownloadListener holds the update's data
 * bean. It forwards completion to onDownloadSuccess, which starts installation from the bean's
 * apkPath, and failure to onDownloadFailure, which shows a short toast asking the user to retry
 * later.
 */
package com.jalnoren.plugin.babybusupdate.download

import com.jalnoren.bean.OpenAppBean
import com.jalnoren.plugin.babybusupdate.bean.UpdateDataBean
import com.jalnoren.utils.ApkUtil
import com.jalnoren.utils.ToastUtil
import com.ralbetec.jalnoren.download.core.DownloadInfo
import com.ralbetec.jalnoren.download.template.BaseDownloadTask
import com.ralbetec.jalnoren.download.template.DownloadListener

object UpdateDownloader {

    class UpdateDownloadListener(private val mBean: UpdateDataBean?) : DownloadListener() {
        override fun onCompleted(task: BaseDownloadTask?, info: DownloadInfo?) {
            UpdateDownloader.onDownloadSuccess(mBean)
        }

        override fun onFailed(task: BaseDownloadTask?, info: DownloadInfo?, errorCode: Int, errorMsg: String?) {
            UpdateDownloader.onDownloadFailure(mBean)
        }
    }

    /** Hands the downloaded package to the system installer. */
    fun onDownloadSuccess(bean: UpdateDataBean?) {
        val app = OpenAppBean()
        // A null bean leaves apkPath null in the OpenAppBean passed on.
        app.apkPath = bean?.apkPath
        ApkUtil.installApkWithInfo(app)
    }

    fun onDownloadFailure(bean: UpdateDataBean?) {
        ToastUtil.toastShort("下载失败，请稍后再试")
    }
}
