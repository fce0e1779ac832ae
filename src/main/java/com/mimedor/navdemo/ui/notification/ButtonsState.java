/*
 * Lists three states for a pair of buttons: none shown, left shown, right shown.
 */
package com.mimedor.navdemo.ui.notification;

enum ButtonsState {
    GONE,
    LEFT_VISIBLE,
    RIGHT_VISIBLE
}
