package com.mimedor.navdemo.eventbus;

import com.mimedor.navdemo.api.xmlparser.XmlResponse;

/**
 * Sticky event for the active ABaseActivity: the server answered with an error.
 */
public class ApiErrorEvent {

    private final XmlResponse error;

    /**
     * Stored as given; a null response is not rejected here.
     */
    public ApiErrorEvent(XmlResponse error) {
        this.error = error;
    }

    public XmlResponse getError() {
        return error;
    }
}
