/*
 * Forwards the purchase to the plug-in named "PayView"; when it is absent the listener is never
 * called, so a caller waiting on it hears nothing.
 */
package com.jalnoren.plugins.pao;

import com.jalnoren.listeners.IVipPurchaseListener;
import com.jalnoren.plugins.interfaces.IPayView;

/** Proxy of the pay view plug-in ("PayView"). */
public class PayViewPao extends BasePao {

    public static void payVipByPackageId(String packageId, IVipPurchaseListener listener, String orderExt) {
        Object plugin = getPlugin("PayView");
        if (plugin instanceof IPayView) {
            ((IPayView) plugin).payVipByPackageId(packageId, listener, orderExt);
        }
    }
}
