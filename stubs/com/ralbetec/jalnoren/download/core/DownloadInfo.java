// Stand-in for the maker's download library (com.ralbetec.jalnoren.download): what a task fetches and how far it got.
package com.ralbetec.jalnoren.download.core;

public class DownloadInfo {
    public String url;
    public String path;
}
