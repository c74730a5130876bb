// Stand-in for the share SDK (cn.sharesdk): the callback of a share, told whether it was done or cancelled.
package cn.sharesdk.onekeyshare;

public interface PlatformActionListener {

    /**
     * ShareSDK's listener passes the platform and action and also has onError; here neither
     * exists.
     */
    void onComplete();

    void onCancel();
}
