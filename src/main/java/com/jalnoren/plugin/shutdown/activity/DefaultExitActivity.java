/*
 * Shows the default exit screen with confirm and cancel buttons and an optional mask. Confirm
 * records the choice and exits the app through the base class. Cancel and the mask dismiss the
 * shutdown and finish the screen, and only cancel records an analysis event. If setup throws, the
 * screen ends with exitWithReason.
 */
package com.jalnoren.plugin.shutdown.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnoren.plugin.shutdown.R;
import com.jalnoren.plugin.shutdown.analysis.ShutdownAnalysis;

/**
 * Describe:默认退出页面
 */
public class DefaultExitActivity extends BaseShutdownActivity {
    
    private void bindMarkClick() {
        // Looks the mask up with findViewById and skips it when absent, so a layout without
        // rl_mark still works.
        RelativeLayout rlMark = findViewById(R.id.rl_mark);
        if (rlMark != null) {
            rlMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the mask dismisses without recording a cancel event.
                    dismissShutdown(true);
                }
            });
        }
    }
    
    @Override
    public View initContentView() {
        return View.inflate(this, R.layout.activity_exit_default, null);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            bindMarkClick();
            //退出按钮
            TextView exitSureView = findView(R.id.tv_exit_sure);
            // Confirm records the choice, dismisses without finishing, then exits the whole app.
            exitSureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmExit();
                }
            });
            //取消按钮
            TextView cancelView = findView(R.id.tv_exit_cancel);
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cancel event is recorded before the screen is dismissed and finished.
                    ShutdownAnalysis.recordCancel();
                    dismissShutdown(true);
                }
            });
        } catch (Exception e) {
            // A missing button in the layout throws when its listener is set, and that ends the
            // screen here with the exception message as the reason.
            exitWithReason(e.getMessage());
            e.printStackTrace();
        }
    }
    
}
