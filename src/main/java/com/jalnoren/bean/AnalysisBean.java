package com.jalnoren.bean;

/** One analysis event: its status, API tag and text fields. */
public class AnalysisBean implements Cloneable {
    public String status;
    public String apiTag;
    public String str1;
    public String str2;

    @Override
    public AnalysisBean clone() {
        try {
            return (AnalysisBean) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
