package com.mimedor.navdemo.eventbus;

/**
 * Sticky event for the active ABaseActivity: a toast to show; a null message hides the current one.
 */
public class ToastEvent {

    private final String message;

    /**
     * Stored without a check, so null passes through as the hide signal.
     */
    public ToastEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
