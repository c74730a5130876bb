// Stand-in for Meituan Robust's hot-patch hook. A patched method first asks proxy(...); a loaded
// patch (a non-null redirect that supports the method) would answer in its place. No patch is
// ever loaded here, so with a null redirect the result says "not supported" and the body runs.
package com.meituan.robust;

public class PatchProxy {

    public static PatchProxyResult proxy(Object[] args, Object current, ChangeQuickRedirect redirect,
            boolean isStatic, String methodName, Class[] paramTypes, Class returnType) {
        PatchProxyResult result = new PatchProxyResult();
        if (redirect != null && redirect.isSupport(methodName, args)) {
            result.isSupported = true;
            result.result = redirect.accessDispatch(methodName, args);
        }
        return result;
    }
}
