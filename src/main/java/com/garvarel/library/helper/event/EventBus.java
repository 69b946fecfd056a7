/*
 * Eagerly creates one bus of its own; getDefault here hides the parent's static method, so it
 * returns a different instance from org.greenrobot.eventbus.EventBus.getDefault().
 */
package com.garvarel.library.helper.event;

/**
 * 应用内共用的greenrobot EventBus
 */
public class EventBus extends org.greenrobot.eventbus.EventBus {

    private static final EventBus defaultInstance = new EventBus();

    public static EventBus getDefault() {
        return defaultInstance;
    }
}
