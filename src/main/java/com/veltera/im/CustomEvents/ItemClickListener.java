package com.veltera.im.CustomEvents;

/**
 * Clicks in a list: on a row, and on the button a row holds, each with the row's item and position.
 */
public interface ItemClickListener {

    void onItemClick(Object object, int position);

    void onButtonClick(Object object, int position);
}
