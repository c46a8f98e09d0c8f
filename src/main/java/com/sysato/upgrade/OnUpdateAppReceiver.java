/*
 * Logs each received broadcast and reports the app update through the analytics wrapper, passing
 * along the receiving context.
 */
package com.sysato.upgrade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sysato.fabric.AnswersWrapper;
import com.sysato.log.Timber;

public class OnUpdateAppReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.v("onReceive()");

        // Tracks a new updated user.
        AnswersWrapper.notifyUpdate(context);
    }
}
