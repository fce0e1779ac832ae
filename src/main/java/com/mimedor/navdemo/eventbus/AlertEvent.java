package com.mimedor.navdemo.eventbus;

/**
 * Sticky event for the active ABaseActivity: an alert to show; a null message clears the current one.
 */
public class AlertEvent {

    private final String message;

    /**
     * Stored without a check, so null passes through as the clear signal.
     */
    public AlertEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
