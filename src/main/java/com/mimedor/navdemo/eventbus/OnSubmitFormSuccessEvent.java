package com.mimedor.navdemo.eventbus;

import androidx.annotation.StringRes;

import com.mimedor.navdemo.App;

/**
 * Sticky event posted once the server accepted a submission; the message, when there is one, is
 * read from the string resource at once so that it can be posted from any thread.
 */
public class OnSubmitFormSuccessEvent {

    private final String message;

    /**
     * No message: getMessage returns null, and receivers must allow for that.
     */
    public OnSubmitFormSuccessEvent() {
        this.message = null;
    }

    /**
     * App's instance must already exist, and the id must name a string resource.
     */
    public OnSubmitFormSuccessEvent(@StringRes int messageId) {
        this.message = App.getInstance().getString(messageId);
    }

    public String getMessage() {
        return message;
    }
}
