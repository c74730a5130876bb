package com.jalnoren.plugins.interfaces;

import android.app.Activity;
import android.app.Dialog;

/** The parent-centre insert plug-in: the own-ad dialog and the ad plug-in's insert ad. */
public interface IParentCenterInsert {

    /** The own-ad dialog for the activity; null without own-ad data. */
    Dialog getAdMediaDialog(Activity activity);

    /** Schedules the insert ad; false when the ad plug-in may not load one. */
    boolean showParentCenterInsert();
}
