/*
 * Forwards the call only when the plug-in named "MagicView" implements IMagicView; otherwise
 * nothing happens and nothing is reported.
 */
package com.jalnoren.plugins.pao;

import com.jalnoren.plugins.interfaces.IMagicView;

/** Proxy of the magic view plug-in ("MagicView"). */
public class MagicViewPao extends BasePao {

    public static void gotoLittleFriendsAnimation(int type, String animation) {
        Object plugin = getPlugin("MagicView");
        if (plugin instanceof IMagicView) {
            ((IMagicView) plugin).gotoLittleFriendsAnimation(type, animation);
        }
    }
}
