package com.sysato.misc;

/**
 * Posts the library's events on greenrobot's default EventBus.
 */
public class EventBus {

    public static void raise(final EventBase event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
