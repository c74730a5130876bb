/*
 * Calls showView at once and hideView 2000 ms later, on the looper of the thread that built the
 * timer; calling start again restarts the countdown.
 */
package com.jalnoren.plugin.videool.autohide

import android.os.Handler

class AutoHideTimer(
   var showView: () -> Unit,
   var hideView: () -> Unit
) {
   fun start() {
      showView.invoke()
      cancelPending()
      handler.postDelayed(hideRunnable, delayMillis)
   }

   fun cancel() {
      handler.removeCallbacks(hideRunnable)
   }

   fun cancelPending() {
      handler.removeCallbacks(hideRunnable)
   }

   private val delayMillis = 2000L
   private val handler = Handler()
   private val hideRunnable = Runnable {
      hideView.invoke()
   }
}
