// Stand-in for the WiEngine class CallFunc (plain: no GL, no sound).
package com.wiyun.engine.actions;

import com.wiyun.engine.utils.TargetSelector;

/** Calls a method when reached. */
public class CallFunc extends InstantAction {
    private final TargetSelector selector;

    protected CallFunc(TargetSelector selector) {
        this.selector = selector;
    }

    /** Calls the public no-argument method of that name on the target. */
    public static CallFunc make(Object target, String method) {
        return new CallFunc(new TargetSelector(target, method, null));
    }

    /** Calls the selector with its arguments as given. */
    public static CallFunc make(TargetSelector selector) {
        return new CallFunc(selector);
    }

    @Override
    public CallFunc copy() {
        return new CallFunc(selector);
    }

    @Override
    protected void execute() {
        if (selector != null) {
            selector.invoke();
        }
    }
}
