/*
 * Watches window insets on the activity's content view. Setting a new listener replaces any
 * listener already there, and unregister clears it, so each activity has at most one watcher.
 */
package com.jalnoren.plugin.parentcenter.utils

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowInsets

/** Reports the soft keyboard's height, in pixels, whenever it changes (0 when it hides). */
object KeyboardHelper {

    fun register(activity: Activity?, onHeight: (Int) -> Unit) {
        // With no activity or no content view, nothing is registered.
        val content = activity?.findViewById<View>(android.R.id.content) ?: return
        var last = 0
        content.setOnApplyWindowInsetsListener { view, insets ->
            val height = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) insets.getInsets(WindowInsets.Type.ime()).bottom
            else insets.systemWindowInsetBottom
            // last starts at 0 for each registration, so only changes are reported: showing at 800
            // reports 800, another 800 reports nothing, and hiding reports 0.
            if (height != last) {
                last = height
                onHeight(height)
            }
            // Passes the insets on to the view's default handling so the listener does not consume
            // them.
            view.onApplyWindowInsets(insets)
        }
    }

    fun unregister(activity: Activity?) {
        activity?.findViewById<View>(android.R.id.content)?.setOnApplyWindowInsetsListener(null)
    }
}
