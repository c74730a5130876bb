package com.jalnoren.plugins.interfaces;

/** The parent center. */
public interface IParentCenter {

    /** Records what the game sends when the app exits. */
    void exitGameEvents();

    /** Opens the parent center; the JSON says where from and what to show. */
    void showParentCenterJson(String json);
}
