// Stand-in for the WiEngine class Hide (plain: no GL, no sound).
package com.wiyun.engine.actions;

/** Makes the target invisible. */
public class Hide extends InstantAction {

    protected Hide() {
    }

    public static Hide make() {
        return new Hide();
    }

    @Override
    public Hide copy() {
        return new Hide();
    }

    @Override
    protected void execute() {
        getTarget().setVisible(false);
    }
}
