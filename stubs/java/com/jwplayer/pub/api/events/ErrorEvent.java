package com.jwplayer.pub.api.events;

// Stand-in for the JW Player SDK's ErrorEvent (not served): a message and an exception.

public class ErrorEvent {
    private final String message;
    private final Exception exception;

    public ErrorEvent(String message, Exception exception) {
        this.message = message;
        this.exception = exception;
    }

    public String getMessage() { return message; }

    public Exception getException() { return exception; }
}
