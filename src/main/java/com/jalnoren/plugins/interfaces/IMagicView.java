/*
 * MagicViewPao calls it through the plug-in named "MagicView", when present.
 */
package com.jalnoren.plugins.interfaces;

/** The magic view (the little friends on the main screen). */
public interface IMagicView {

    void gotoLittleFriendsAnimation(int type, String animation);
}
