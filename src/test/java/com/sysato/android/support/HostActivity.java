/*
 * Test host that pages through an intro page, a Fabric page and a log page. It records in calls
 * each intro button press and each permission hook, in the order they run. The intro fragment is
 * kept in a field so tests can add buttons after the pages exist.
 */
package com.sysato.android.support;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.sysato.fabric.FabricFragment;
import com.sysato.log.LogFragment;
import com.sysato.misc.IntroFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A host app's pager activity, as the README shows it: intro, Fabric and log pages.
 */
public class HostActivity extends SimpleFragmentActivity {

    /**
     * Package-private so tests in the same package can read the order of events.
     */
    final List<String> calls = new ArrayList<>();
    IntroFragment introFragment;

    @Override
    protected FragmentPagerAdapter createFragmentPagerAdapter() {
        // The "Before" button is added while the adapter is being built, before the page's view
        // exists.
        introFragment = new IntroFragment().setAppData("Host", 7).setOtherInfo("info");
        introFragment.addButton("Before", new Runnable() {
            @Override
            public void run() {
                calls.add("Before");
            }
        });
        return new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Page 0 always returns the same intro fragment; pages 1 and 2 get a new fragment
                // on each call.
                return position == 0 ? introFragment : position == 1 ? new FabricFragment() : new LogFragment();
            }

            @Override
            public int getCount() {
                return 3;
            }
        };
    }

    @Override
    protected void onPermissionsGranted() {
        calls.add("granted");
    }

    @Override
    protected void onPermissionsDenied() {
        calls.add("denied");
    }
}
