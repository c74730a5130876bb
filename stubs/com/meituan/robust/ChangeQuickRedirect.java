// Stand-in for Meituan Robust's hot-patch hook: a patch's entry point. No patch is ever loaded.
package com.meituan.robust;

public interface ChangeQuickRedirect {
    boolean isSupport(String methodName, Object[] args);

    Object accessDispatch(String methodName, Object[] args);
}
