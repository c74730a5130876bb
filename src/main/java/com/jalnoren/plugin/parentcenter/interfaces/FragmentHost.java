/*
 * Lets a page ask its host to remove it; ParentCenterActivity's version also finishes the screen.
 */
package com.jalnoren.plugin.parentcenter.interfaces;

import android.app.Fragment;

/** An activity that shows the parent center's pages and removes them when they close. */
public interface FragmentHost {

    void removeFragment(Fragment fragment);
}
