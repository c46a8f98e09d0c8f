package com.sysato.misc;

import android.support.v4.app.Fragment;

/**
 * Receives the events raised through EventBus while started; a subclass must declare at least one
 * Subscribe method.
 */
public abstract class FragmentBase extends Fragment {

    @Override
    public void onStart() {
        super.onStart();
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
