package com.connectsdk.service.capability.listeners;

// Stand-in for Connect SDK's ResponseListener (com.connectsdk, not served): a command's answer.

import com.connectsdk.service.command.ServiceCommandError;

public interface ResponseListener<T> {
    void onSuccess(T object);

    void onError(ServiceCommandError error);
}
