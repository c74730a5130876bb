/*
 * Extends the Cocos2d-x activity so the GL surface pauses when the screen turns off or a call
 * starts ringing, and resumes when the user unlocks the device. Two broadcast receivers are
 * registered in onCreate and unregistered in both finish and onDestroy; each unregister nulls its
 * field, so whichever of the pair runs second does nothing. init builds a full-screen FrameLayout
 * around the GL view returned by onCreateView and attaches a new Cocos2dxRenderer. The screen and
 * call hooks are protected so subclasses can override them, and the empty ones leave rendering as
 * it is.
 */
package com.jalnoren.cocos2dx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalnoren.utils.LogUtil;

import org.cocos2dx.lib.BBMediaPlayerUtil;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxRenderer;

public class BBCocos2dxActivity extends Cocos2dxActivity {
    /**
     * A single receiver instance handles screen on, screen off and unlock, and is registered once
     * per action in registerPowerBtnReceiver.
     */
    private BroadcastReceiver receiverPowerBtn = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String receiveAction = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(receiveAction)) {
                onActionScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(receiveAction)) {
                onActionScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(receiveAction)) {
                // Rendering resumes only if this activity's window has focus, so an unlock that
                // lands on another window leaves the surface paused.
                if (hasWindowFocus()) {
                    onActionUserPresent();
                }
            }
        }

    };

    /**
     * The call state is read from TelephonyManager at delivery time rather than from intent
     * extras, then sent to one hook per state; other actions and unknown states are ignored.
     */
    private BroadcastReceiver receiverPhone = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            doReceivePhone(context, intent);
        }

        public void doReceivePhone(Context context, Intent intent) {
            String action = intent.getAction();
            if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                switch (tm.getCallState()) {
                    case TelephonyManager.CALL_STATE_IDLE:
                        onCallStateIdle();
                        break;
                    case TelephonyManager.CALL_STATE_RINGING:
                        onCallStateRinging();
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        onCallStateOffHook();
                        break;
                }
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerPowerBtnReceiver();
        registerPhoneReceiver();
        BBMediaPlayerUtil.get().onInit(this);
        LogUtil.e("---BBCocos2dxActivity onCreate");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.e("---BBCocos2dxActivity onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.e("---BBCocos2dxActivity onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.e("---BBCocos2dxActivity onStop");
    }

    @Override
    protected void onDestroy() {
        // Unregistering here as well as in finish covers an activity destroyed without finish();
        // the null check in each unregister method skips the second call.
        unregisterPowerBtnReceiver();
        unregisterPhoneReceiver();
        super.onDestroy();
        LogUtil.e("---BBCocos2dxActivity onDestroy");
    }

    @Override
    public void finish() {
        unregisterPowerBtnReceiver();
        unregisterPhoneReceiver();
        super.finish();
    }

    protected void onActionScreenOn() {

    }

    protected void onActionScreenOff() {
        // Screen-on is not the trigger for resuming; only the unlock event is, so the surface
        // stays paused on the lock screen.
        mGLSurfaceView.onPause();
    }

    protected void onActionUserPresent() {
        mGLSurfaceView.onResume();
    }

    protected void onCallStateIdle() {

    }

    protected void onCallStateOffHook() {

    }

    protected void onCallStateRinging() {
        // onCallStateIdle is empty here, so resuming after a call is left to onActionUserPresent
        // or to a subclass override.
        mGLSurfaceView.onPause();
    }

    @Override
    public void init() {
        // The frame fills its parent and has the GL view as its only child, so the game view
        // covers the whole window.
        ViewGroup.LayoutParams framelayout_params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout framelayout = new FrameLayout(this);
        framelayout.setLayoutParams(framelayout_params);
        mGLSurfaceView = onCreateView();
        framelayout.addView(mGLSurfaceView);
        // on emulators, request an explicit RGBA8888 config with a 16-bit depth buffer
        if (isAndroidEmulator()) {
            mGLSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        }
        mGLSurfaceView.setCocos2dxRenderer(new Cocos2dxRenderer());
        setContentView(framelayout);
    }

    private void registerPowerBtnReceiver() {
        IntentFilter filterActionScreenOn = new IntentFilter(Intent.ACTION_SCREEN_ON);
        // Each action has its own filter and priority, and the same receiver is registered three
        // times; a single unregisterReceiver call later removes all three registrations.
        filterActionScreenOn.setPriority(65520);
        IntentFilter filterActionScreenOff = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filterActionScreenOff.setPriority(65521);
        IntentFilter filterActionUserPresent = new IntentFilter(Intent.ACTION_USER_PRESENT);
        filterActionUserPresent.setPriority(65522);

        registerReceiver(receiverPowerBtn, filterActionScreenOn);
        registerReceiver(receiverPowerBtn, filterActionScreenOff);
        registerReceiver(receiverPowerBtn, filterActionUserPresent);
    }

    private void unregisterPowerBtnReceiver() {
        if (receiverPowerBtn != null) {
            unregisterReceiver(receiverPowerBtn);
            receiverPowerBtn = null;
        }
    }

    private void registerPhoneReceiver() {
        // Once unregisterPhoneReceiver has nulled the field, a later call here registers nothing.
        if (receiverPhone != null) {
            IntentFilter filterPhone = new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
            registerReceiver(receiverPhone, filterPhone);
        }
    }

    private void unregisterPhoneReceiver() {
        if (receiverPhone != null) {
            unregisterReceiver(receiverPhone);
            receiverPhone = null;
        }
    }
}
