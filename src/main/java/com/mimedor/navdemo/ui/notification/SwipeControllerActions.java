package com.mimedor.navdemo.ui.notification;

/**
 * What a tap on a swiped row's button does. Position is the row in its group's list and
 * groupPosition the group; both do nothing unless overridden.
 */
public abstract class SwipeControllerActions {

    /**
     * The left button is the read/unread one, uncovered by a right swipe.
     */
    public void onLeftClicked(int position, int groupPosition) {
    }

    public void onRightClicked(int position, int groupPosition) {
    }
}
