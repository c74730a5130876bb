/*
 * Exercises CameraPao's companion, which passes camera calls to the "Camera" plug-in registered in
 * App. Without the camera feature or permission, the permission request goes to the current
 * activity and opening leaves the camera closed. Once both are granted, open, switch and close
 * change the open state and position. The plug-in is then removed from App's modules map, after
 * which every query reports false while the position still reads 1. Only the picture taken at
 * position 0, while the plug-in was present, is logged.
 */
package com.jalnoren.plugins.pao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.jalnoren.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** The camera proxy, with the "Camera" plug-in registered and without it. */
@RunWith(RobolectricTestRunner.class)
public class CameraPaoTest {

    private static final CameraPao.Companion CAMERA = CameraPao.Companion;

    @Test
    public void cameraProxy() throws Exception {
        assertFalse(CAMERA.hasCamera() || CAMERA.hasCameraPermission());
        // requestCameraPermission asks through an activity, so one is built and set up first.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        CAMERA.requestCameraPermission();
        assertEquals(Manifest.permission.CAMERA, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        CAMERA.openCamera(0);
        assertFalse(CAMERA.isCameraOpen());
        // Grants the camera feature and permission through the shadows, which the next check then
        // sees as true.
        shadowOf(App.get().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(App.get()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(CAMERA.hasCamera() && CAMERA.hasCameraPermission());
        CAMERA.openCamera(0);
        assertTrue(CAMERA.isCameraOpen() && CAMERA.canSwitchCamera());
        assertEquals(0, CAMERA.getCamarePosition());
        CAMERA.takePickture();
        CAMERA.switchCamera(1);
        assertEquals(1, CAMERA.getCamarePosition());
        CAMERA.closeCamera();
        assertFalse(CAMERA.isCameraOpen() || CAMERA.canSwitchCamera());
        CAMERA.openCamera(0);

        // modules is a private field of App; reflection lets the test unregister the plug-in.
        Field modules = App.class.getDeclaredField("modules");
        modules.setAccessible(true);
        ((Map<?, ?>) modules.get(App.get())).remove("Camera");
        CAMERA.takePickture();
        CAMERA.requestCameraPermission();
        CAMERA.switchCamera(1);
        CAMERA.closeCamera();
        assertFalse(CAMERA.isCameraOpen() || CAMERA.canSwitchCamera() || CAMERA.hasCamera() || CAMERA.hasCameraPermission());
        assertEquals(1, CAMERA.getCamarePosition());
        // Only "picture 0" is logged: the takePickture call after removal logs no picture.
        assertEquals(List.of("picture 0"), ShadowLog.getLogsForTag("Camera").stream()
                .map(log -> log.msg).filter(msg -> msg.startsWith("picture")).collect(Collectors.toList()));
    }
}
