package com.jalnoren.plugin.parentcenter.ui.view;

/** A parent-center page as its presenter sees it. */
public interface BaseView {

    void showLoding();

    void showResultFail(String msg);
}
