/*
 * Implemented by whoever receives XNumberKeyboardView key presses, one call per tap.
 */
package com.lantavel;

/**
 * 数字键盘按键监听：数字键给出数字和它的文字，删除键给出 -12 和空文字
 */
public interface OnNumberKeyboardListener {

    void onNumberKey(int num, String type);
}
