package com.veltera.im.CustomEvents;

/**
 * A click on a list row's control, handed the row's item.
 */
public interface AdapterEvents {

    void Click(Object object);
}
