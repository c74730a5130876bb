/*
 * Playback states; only PlayError carries a message, which may be null.
 */
package com.jalnoren.plugin.videool.autohide

sealed class PlayState {

   class Unspecified : PlayState()

   class Unknown : PlayState()

   /**
    * 自定义提示消息
    */
   data class PlayError(var error: String?) : PlayState()
}
