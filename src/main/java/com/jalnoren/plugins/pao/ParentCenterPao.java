/*
 * Each call looks up the plug-in named "ParentCenter" and forwards only when it implements
 * IParentCenter. Otherwise the call does nothing, so the parent center does not open.
 */
package com.jalnoren.plugins.pao;

import com.jalnoren.plugins.interfaces.IParentCenter;

/** Proxy of the parent center plug-in ("ParentCenter"). */
public class ParentCenterPao extends BasePao {

    public static void exitGameEvents() {
        Object plugin = getPlugin("ParentCenter");
        if (plugin instanceof IParentCenter) {
            ((IParentCenter) plugin).exitGameEvents();
        }
    }

    public static void showParentCenterJson(String json) {
        Object plugin = getPlugin("ParentCenter");
        if (plugin instanceof IParentCenter) {
            ((IParentCenter) plugin).showParentCenterJson(json);
        }
    }
}
