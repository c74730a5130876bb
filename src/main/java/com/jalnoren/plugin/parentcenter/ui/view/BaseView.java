/*
 * The calls a presenter makes on its page: show a loading state, or show a failure message.
 */
package com.jalnoren.plugin.parentcenter.ui.view;

/** A parent-center page as its presenter sees it. */
public interface BaseView {

    void showLoading();

    void showResultFail(String msg);
}
