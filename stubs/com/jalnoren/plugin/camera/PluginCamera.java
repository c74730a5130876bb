// Stand-in for the camera plug-in "Camera": the camera is a device, so none is opened. It answers
// from the system (camera feature, camera permission) and keeps which camera is "open"; opening
// needs the permission. Each action is logged under "Camera".
package com.jalnoren.plugin.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.jalnoren.app.App;
import com.jalnoren.base.AppModule;
import com.jalnoren.plugins.interfaces.ICamera;

public class PluginCamera extends AppModule<ICamera> implements ICamera {

    private boolean open;
    private int position = 1;

    public PluginCamera(Context context) {
        super(context);
    }

    @Override
    public String getModuleName() {
        return "Camera";
    }

    @Override
    public String desc() {
        return "摄像头组件(stand-in)";
    }

    @Override
    public ICamera getModuleImpl() {
        return this;
    }

    @Override
    public boolean hasCamera() {
        return mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    @Override
    public boolean hasCameraPermission() {
        return mContext.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void requestCameraPermission() {
        Activity activity = App.get().getCurAct();
        if (activity != null) {
            activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 0);
        }
    }

    @Override
    public void openCamera(int position) {
        if (hasCamera() && hasCameraPermission()) {
            open = true;
            this.position = position;
            Log.i("Camera", "open " + position);
        }
    }

    @Override
    public void closeCamera() {
        open = false;
        Log.i("Camera", "close");
    }

    @Override
    public boolean isCameraOpen() {
        return open;
    }

    @Override
    public boolean canSwitchCamera() {
        return open;
    }

    @Override
    public void switchCamera(int position) {
        if (open) {
            this.position = position;
            Log.i("Camera", "switch " + position);
        }
    }

    @Override
    public int camarePosition() {
        return position;
    }

    @Override
    public void takePickture() {
        if (open) {
            Log.i("Camera", "picture " + position);
        }
    }
}
