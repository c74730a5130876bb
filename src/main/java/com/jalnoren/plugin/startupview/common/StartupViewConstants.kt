/*
 * Holds the startup view log tag and a helper that logs at debug level under it. Two
 * source-retained annotation classes carry the integer play-mode and status constants in their
 * companions.
 */
package com.jalnoren.plugin.startupview.common

import com.jalnoren.utils.BBLogUtil

class StartupViewConstants {

    companion object {
        const val TAG = "PluginStartupView_TAG"

        fun log(msg: String) {
            BBLogUtil.d(TAG, msg)
        }
    }

    /**
     * SOURCE retention keeps the annotation out of compiled output; only the companion constants
     * are usable at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class AdPlayMode {
        companion object {
            const val MODE_ONE = 1
            const val MODE_TWO = 2
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class AdStatus {
        companion object {
            const val STATUS_ZERO = 0
            const val STATUS_ONE = 1
            const val STATUS_TWO = 2
            const val STATUS_THREE = 3
            const val STATUS_FOUR = 4
        }
    }

}
