/*
 * Opens the gate through the plug-in named "Verify", the name PluginVerify reports; without it no
 * screen opens and the listener hears nothing.
 */
package com.jalnoren.plugins.pao;

import com.jalnoren.listeners.VerifyListener;
import com.jalnoren.plugins.interfaces.IVerify;

/** Proxy of the verification plug-in ("Verify"). */
public class VerifyPao extends BasePao {

    public static void showVerify(int type, int requestCode, String from, VerifyListener listener) {
        Object plugin = getPlugin("Verify");
        if (plugin instanceof IVerify) {
            ((IVerify) plugin).showVerify(type, requestCode, from, listener);
        }
    }
}
