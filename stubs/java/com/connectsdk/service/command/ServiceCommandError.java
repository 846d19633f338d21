package com.connectsdk.service.command;

// Stand-in for Connect SDK's ServiceCommandError (com.connectsdk, not served).

public class ServiceCommandError extends Exception {
    public ServiceCommandError(String message) { super(message); }
}
