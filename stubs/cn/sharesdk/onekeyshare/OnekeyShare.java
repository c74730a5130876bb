// Stand-in for the share SDK (cn.sharesdk): a share goes to the system's share sheet through ShareActivity.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** One share of a text; show() opens the share sheet and the callback hears how it ended. */
public class OnekeyShare {

    /** The callback of the share on screen, handed to ShareActivity. */
    static PlatformActionListener pending;

    private String text;
    private PlatformActionListener callback;

    public void setText(String text) {
        this.text = text;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /**
     * ShareSDK's show opens its own platform panel; here it starts ShareActivity for the system
     * share sheet.
     */
    public void show(Context context) {
        pending = callback;
        Intent intent = new Intent(context, ShareActivity.class).putExtra(Intent.EXTRA_TEXT, text);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
