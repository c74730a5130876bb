/*
 * Decides from two stored flags whether the mobile-data gate must be shown, and records a passed
 * gate.
 */
package com.jalnoren.managers;

import com.jalnoren.utils.SpUtil;

/**
 * Whether opening media over mobile data must first pass the verification gate: every time
 * (the setting IS_NEED_FLOW_VERIFY, on by default), or else until it has been passed once.
 * Java callers reach it as WeMediaFlowVerifyLogic.INSTANCE.
 */
public final class WeMediaFlowVerifyLogic {

    public static final WeMediaFlowVerifyLogic INSTANCE = new WeMediaFlowVerifyLogic();

    private WeMediaFlowVerifyLogic() {
    }

    public boolean isShowFlowVerify() {
        // While IS_NEED_FLOW_VERIFY is true this is always true; only when it is false does a
        // success recorded by flowVerifySucceed turn the gate off.
        return SpUtil.getBoolean("IS_NEED_FLOW_VERIFY", true) || !SpUtil.getBoolean("FLOW_VERIFY_SUCCEED", false);
    }

    public void flowVerifySucceed() {
        SpUtil.putBoolean("FLOW_VERIFY_SUCCEED", true);
    }
}
