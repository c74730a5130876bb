/*
 * A non-cancellable dialog holding only a progress spinner on a transparent window, made through
 * Builder.create.
 */
package com.jalnoren.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/** A spinner over the page while it loads; it can't be cancelled, the page dismisses it. */
public class LoadingDialog extends Dialog {

    private LoadingDialog(Context context) {
        super(context);
        // The title feature must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent background leaves only the spinner visible over the page.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }

    public static class Builder {

        public LoadingDialog create(Context context) {
            return new LoadingDialog(context);
        }
    }
}
