/*
 * Resolves server addresses, letting a JVM system property override the value packaged in the
 * manifest.
 */
package com.jalnoren.utils.downloadutils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.jalnoren.app.App;

/** Addresses of the servers the app talks to, from settings. */
public class ApiManager {

    /**
     * The customer-service page: the system property customer_service_url, else the manifest's
     * application meta-data of that name, else "".
     */
    public static String getCustomerServiceDomainUrl() {
        // A property set to any value, even an empty one, wins over the manifest.
        String url = System.getProperty("customer_service_url");
        if (url != null) {
            return url;
        }
        try {
            ApplicationInfo info = App.get().getPackageManager().getApplicationInfo(App.get().getPackageName(), PackageManager.GET_META_DATA);
            // A missing meta-data bundle or key both give the empty string, so this method never
            // returns null.
            return info.metaData == null ? "" : info.metaData.getString("customer_service_url", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
