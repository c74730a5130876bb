/*
 * Supplies the account host to subclasses, checking a system property first and the manifest
 * second.
 */
package com.ralbetec.android.account.base.mvp;

import android.content.pm.PackageManager;

import com.jalnoren.app.App;

/**
 * Base of the account models. The account server's address (ending in "/") comes from the system
 * property "account.host", else from the manifest's meta-data ACCOUNT_HOST.
 */
public class BaseModel {

    public String getHost() {
        String host = System.getProperty("account.host");
        if (host != null) {
            // Any non-null property value, even an empty one, overrides the manifest.
            return host;
        }
        try {
            return App.get().getPackageManager().getApplicationInfo(App.get().getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("ACCOUNT_HOST");
        } catch (PackageManager.NameNotFoundException e) {
            // The app cannot go on without its own package info, so the exception is rethrown
            // unchecked instead of returning a host.
            throw new IllegalStateException(e);
        }
    }
}
