// Stand-in for the WiEngine class Show (plain: no GL, no sound).
package com.wiyun.engine.actions;

/** Makes the target visible. */
public class Show extends InstantAction {

    protected Show() {
    }

    public static Show make() {
        return new Show();
    }

    @Override
    public Show copy() {
        return new Show();
    }

    @Override
    protected void execute() {
        getTarget().setVisible(true);
    }
}
