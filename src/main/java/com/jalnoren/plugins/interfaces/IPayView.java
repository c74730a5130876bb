package com.jalnoren.plugins.interfaces;

import com.jalnoren.listeners.IVipPurchaseListener;

/** The pay view: the pay-method screens. */
public interface IPayView {

    /** Pays for the VIP package through the member pay-method screen. */
    void payVipByPackageId(String packageId, IVipPurchaseListener listener, String orderExt);
}
