/*
 * onCreate adds a CustomerServiceFragment under its TAG to the window's content view.
 * removeFragment commits the removal and then finishes, so removing any page ends the screen.
 */
package com.jalnoren.plugin.parentcenter.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import com.jalnoren.plugin.parentcenter.interfaces.FragmentHost;
import com.jalnoren.plugin.parentcenter.ui.fragment.CustomerServiceFragment;

/** The parent center's screen: shows the customer-service page and closes when it is removed. */
public class ParentCenterActivity extends Activity implements FragmentHost {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentManager().beginTransaction()
                .add(android.R.id.content, new CustomerServiceFragment(), CustomerServiceFragment.TAG).commit();
    }

    @Override
    public void removeFragment(Fragment fragment) {
        getFragmentManager().beginTransaction().remove(fragment).commit();
        // Finishing right after the removal means the screen never stays open without its page.
        finish();
    }
}
