// Stand-in for the WiEngine class InstantAction (plain: no GL, no sound).
package com.wiyun.engine.actions;

/** An action done in one step, when it is reached. */
public abstract class InstantAction extends Action {

    protected InstantAction() {
    }

    @Override
    protected float advance(float dt) {
        execute();
        return dt;
    }

    protected abstract void execute();
}
