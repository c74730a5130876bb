// Stand-in for the maker's download library (com.ralbetec.jalnoren.download): fetches a URL into a
// file on a thread of its own, then tells the listener on the main thread. An HTTP status other
// than 200 fails with that status as error code; an I/O error fails with -1.
package com.ralbetec.jalnoren.download.template;

import android.os.Handler;
import android.os.Looper;

import com.ralbetec.jalnoren.download.core.DownloadInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BaseDownloadTask {
    private final DownloadInfo info = new DownloadInfo();

    public BaseDownloadTask(String url, String path) {
        info.url = url;
        info.path = path;
    }

    public void start(final DownloadListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread("download") {
            @Override
            public void run() {
                int code = -1;
                String message;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(info.url).openConnection();
                    code = connection.getResponseCode();
                    message = connection.getResponseMessage();
                    if (code == HttpURLConnection.HTTP_OK) {
                        File file = new File(info.path);
                        file.getParentFile().mkdirs();
                        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                            byte[] buffer = new byte[8192];
                            for (int n; (n = in.read(buffer)) > 0; ) {
                                out.write(buffer, 0, n);
                            }
                        }
                        main.post(() -> listener.onCompleted(BaseDownloadTask.this, info));
                        return;
                    }
                } catch (IOException e) {
                    code = -1;
                    message = e.toString();
                }
                final int errorCode = code;
                final String errorMsg = message;
                main.post(() -> listener.onFailed(BaseDownloadTask.this, info, errorCode, errorMsg));
            }
        }.start();
    }
}
