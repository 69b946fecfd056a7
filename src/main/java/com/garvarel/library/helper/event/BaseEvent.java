/*
 * An event that carries only an integer type, fixed when it is constructed.
 */
package com.garvarel.library.helper.event;

public class BaseEvent {

    private int type;

    public BaseEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
