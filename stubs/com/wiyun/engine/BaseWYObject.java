// Stand-in for the WiEngine class BaseWYObject (plain: no drawing, no sound, no native object behind it).
package com.wiyun.engine;

/** Common root of engine objects. Native reference counting is not modelled. */
public class BaseWYObject {

    protected BaseWYObject() {
    }

    /** Returns this object, so calls can be chained and the result cast back to its own type. */
    public BaseWYObject autoRelease() {
        return this;
    }
}
