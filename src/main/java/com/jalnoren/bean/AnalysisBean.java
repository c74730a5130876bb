/*
 * Holds one step of an analytics flow as public strings that callers fill directly.
 */
package com.jalnoren.bean;

/** One step record of an analytics flow: its status, the API tag and three values. */
public class AnalysisBean implements Cloneable {
    public String status;
    public String apiTag;
    public String str1;
    public String str2;
    public String str3;

    @Override
    public AnalysisBean clone() throws CloneNotSupportedException {
        // A shallow copy: the String fields are shared, and strings cannot change.
        return (AnalysisBean) super.clone();
    }
}
