package com.jalnoren.plugin.videocache.proxy;

public class ProxyCacheException extends Exception {

    /**
     * This suffix is appended to every message, including the cause-only constructor, so each
     * logged error carries the build version.
     */
    private static final String versionSuffix = ". Version: 9.65.60.00";

    public ProxyCacheException(String message) {
        super(message + versionSuffix);
    }

    public ProxyCacheException(String message, Throwable cause) {
        super(message + versionSuffix, cause);
    }

    public ProxyCacheException(Throwable cause) {
        super("No explanation error" + versionSuffix, cause);
    }
}
