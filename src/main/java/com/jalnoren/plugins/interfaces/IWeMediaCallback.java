/*
 * Passed by AdBasePao to the parent-centre insert load; each stage after the request, except a
 * failure, carries the ad's bean.
 */
package com.jalnoren.plugins.interfaces;

import com.jalnoren.bean.ADMediaBean;

/** What an ad plug-in reports while it requests, loads, shows and closes an ad. */
public interface IWeMediaCallback {

    void onRequest();

    void onLoad(ADMediaBean bean);

    void onFail(String msg);

    void onShow(ADMediaBean bean);

    void onClose(ADMediaBean bean);

    void onClick(ADMediaBean bean);
}
