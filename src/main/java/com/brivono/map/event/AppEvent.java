/*
 * Defines the app add and delete events carried on the library event bus, each built by a static
 * factory with its own type id.
 */
package com.brivono.map.event;

import com.garvarel.library.helper.event.BaseEvent;

public class AppEvent extends BaseEvent {


    public static final int EVENT_ID_ADD = 0x41;
    public static final int EVENT_ID_DELETE = 0x42;

    public AppEvent(int type) {
        super(type);
    }

    public static AppEvent EVENT_APP_ADD(){
        return new AppEvent(EVENT_ID_ADD);
    }
    public static AppEvent EVENT_APP_DELETE(){
        return new AppEvent(EVENT_ID_DELETE);
    }
}
