/*
 * Exposes camera operations as class-level calls that forward to the object
 * BasePao.getPlugin("Camera") returns, cast to ICamera. The plugin is fetched anew on every call
 * through the getter, so a plugin that becomes available later is used at once. When the lookup
 * gives null, each query returns a fallback (false, or 1 for the camera position) and each action
 * does nothing.
 */
package com.jalnoren.plugins.pao

import com.jalnoren.plugins.interfaces.ICamera

/**
 * 描述：ICamera 的代理类
 */
class CameraPao : BasePao() {

    /**
     * A non-null plugin that is not an ICamera makes the cast in the getter throw.
     */
    companion object {

        /**
         * 获取插件实例
         */
        private val plugin: ICamera? get() = BasePao.getPlugin("Camera") as ICamera?

        /**
         * 是否可以切换摄像头
         *
         * @return true为可切换
         */
        fun canSwitchCamera(): Boolean = plugin?.canSwitchCamera() ?: false

        /**
         * 关闭摄像头
         */
        fun closeCamera() {
            // With no plugin, the call is dropped, not queued.
            plugin?.closeCamera()
        }

        /**
         * 获取当前摄像头方向
         *
         * @return 摄像头方向
         */
        val camarePosition: Int
            get() = plugin?.camarePosition() ?: 1

        /**
         * 判断设备是否有摄像头
         *
         * @return true为有摄像头
         */
        fun hasCamera(): Boolean = plugin?.hasCamera() ?: false

        /**
         * 判断摄像头权限
         *
         * @return true为有权限
         */
        fun hasCameraPermission(): Boolean = plugin?.hasCameraPermission() ?: false

        /**
         * 摄像头是否打开的
         *
         * @return true为摄像头打开
         */
        val isCameraOpen: Boolean
            get() = plugin?.isCameraOpen() ?: false

        /**
         * 打开指定方向的摄像头
         *
         * @param position 摄像头方向
         */
        fun openCamera(position: Int) {
            // The position is passed on unchanged.
            plugin?.openCamera(position)
        }

        /**
         * 请求摄像头权限
         */
        fun requestCameraPermission() {
            plugin?.requestCameraPermission()
        }

        /**
         * 切换摄像头
         *
         * @param position 切换到指定方向
         */
        fun switchCamera(position: Int) {
            plugin?.switchCamera(position)
        }

        /**
         * 拍照
         */
        fun takePickture() {
            plugin?.takePickture()
        }

    }

}
