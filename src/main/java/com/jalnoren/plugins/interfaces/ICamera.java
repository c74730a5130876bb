/*
 * openCamera and switchCamera take a position and camarePosition returns one; hasCameraPermission
 * and requestCameraPermission let callers check for and ask for the camera permission.
 */
package com.jalnoren.plugins.interfaces;

/** The camera plug-in ("Camera"); a position is a camera facing (0 back, 1 front). */
public interface ICamera {

    boolean canSwitchCamera();

    void closeCamera();

    int camarePosition();

    boolean hasCamera();

    boolean hasCameraPermission();

    boolean isCameraOpen();

    void openCamera(int position);

    void requestCameraPermission();

    void switchCamera(int position);

    void takePickture();
}
