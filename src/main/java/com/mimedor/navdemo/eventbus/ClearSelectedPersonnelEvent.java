package com.mimedor.navdemo.eventbus;

/**
 * Asks the activity-wide personnel selection to clear itself.
 */
public class ClearSelectedPersonnelEvent {
}
