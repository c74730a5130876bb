// Stand-in for Meituan Robust's hot-patch hook: what PatchProxy.proxy reports.
package com.meituan.robust;

public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}
