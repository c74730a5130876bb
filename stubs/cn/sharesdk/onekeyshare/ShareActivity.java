// Stand-in for the share SDK (cn.sharesdk): its screen hands the text to the system's share sheet
// and reports the share as done when the chosen app answers RESULT_OK, otherwise as cancelled.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ShareActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, getIntent().getStringExtra(Intent.EXTRA_TEXT));
            startActivityForResult(Intent.createChooser(send, null), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        PlatformActionListener callback = OnekeyShare.pending;
        OnekeyShare.pending = null;
        finish();
        if (callback == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            callback.onComplete();
        } else {
            callback.onCancel();
        }
    }
}
