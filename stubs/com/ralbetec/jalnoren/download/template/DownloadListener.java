// Stand-in for the maker's download library (com.ralbetec.jalnoren.download): hears how a task ended.
package com.ralbetec.jalnoren.download.template;

import com.ralbetec.jalnoren.download.core.DownloadInfo;

public class DownloadListener {

    public void onCompleted(BaseDownloadTask task, DownloadInfo info) {
    }

    public void onFailed(BaseDownloadTask task, DownloadInfo info, int errorCode, String errorMsg) {
    }
}
