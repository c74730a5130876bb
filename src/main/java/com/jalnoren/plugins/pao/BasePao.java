/*
 * All the proxies find their plug-ins through getPlugin, which passes the name on to PluginUtil.
 */
package com.jalnoren.plugins.pao;

import com.jalnoren.utils.PluginUtil;

/** Base of the plug-in proxies: each reaches its plug-in by name, null when not in the build. */
public class BasePao {

    public static Object getPlugin(String name) {
        return PluginUtil.getPlugin(name);
    }
}
