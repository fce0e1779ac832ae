package com.mimedor.navdemo.eventbus;

/**
 * Sticky event for the active ABaseActivity: an API call failed with an exception.
 */
public class ApiExceptionEvent {

    private final Exception exception;

    /**
     * Stored as given, unchecked; receivers get this same Exception instance.
     */
    public ApiExceptionEvent(Exception exception) {
        this.exception = exception;
    }

    public Exception getException() {
        return exception;
    }
}
