/*
 * Base screen that shows fragments from a subclass adapter in a ViewPager and waits on location
 * permissions. After the pager is set up, onCreate either reports a grant at once, when the
 * permissions are already held, or asks for them, and the system's answer arrives in
 * onRequestPermissionsResult. Both paths go through the Internal methods, which log an Answers
 * event before calling the subclass hook.
 */
package com.sysato.android.support;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.sysato.fabric.AnswersWrapper;
import com.sysato.permissions.PermissionUtils;

public abstract class SimpleFragmentActivity extends AppCompatActivity {

    private ViewPager fragmentViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_simple);

        fragmentViewPager = findViewById(R.id.activity_fragment_simple_fragmentViewPager);
        // This runs inside the subclass's call to super.onCreate, so the subclass must be able to
        // build its adapter before its own onCreate continues.
        fragmentViewPager.setAdapter(createFragmentPagerAdapter());

        requestPermissionsOrExecuteCallback();
    }

    protected abstract FragmentPagerAdapter createFragmentPagerAdapter();

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        boolean allGranted = PermissionUtils.allGranted(requestCode, permissions, grantResults);
        if (allGranted) {
            onPermissionsGrantedInternal();
        } else {
            onPermissionsDeniedInternal();
        }
    }

    private void requestPermissionsOrExecuteCallback() {
        if (PermissionUtils.hasLocationPermissions(this)) {
            onPermissionsGrantedInternal();
        } else {
            PermissionUtils.requestPermissions(this);
        }
    }


    /**
     * Overriding this without calling super skips both the event and onPermissionsGranted.
     */
    protected void onPermissionsGrantedInternal() {
        AnswersWrapper.logCustomEvent(this, "onPermissionsGranted");
        onPermissionsGranted();
    }

    protected void onPermissionsDeniedInternal() {
        AnswersWrapper.logCustomEvent(this, "onPermissionsDenied");
        onPermissionsDenied();
    }

    protected abstract void onPermissionsGranted();

    protected abstract void onPermissionsDenied();
}
