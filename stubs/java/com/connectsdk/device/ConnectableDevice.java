package com.connectsdk.device;

// Stand-in for Connect SDK's ConnectableDevice (com.connectsdk, not served): a named device. The stand-in
// reaches no network, so connecting fails at once and it offers no capability.

import com.connectsdk.service.command.ServiceCommandError;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ConnectableDevice {
    private final String id = UUID.randomUUID().toString();
    private final List<ConnectableDeviceListener> listeners = new ArrayList<>();
    private String friendlyName;

    public String getId() { return id; }

    public String getFriendlyName() { return friendlyName; }

    public void setFriendlyName(String friendlyName) { this.friendlyName = friendlyName; }

    public boolean isConnected() { return false; }

    public void addListener(ConnectableDeviceListener listener) { listeners.add(listener); }

    public void connect() {
        for (ConnectableDeviceListener l : new ArrayList<>(listeners)) {
            l.onConnectionFailed(this, new ServiceCommandError("No cast service available"));
        }
    }

    public void disconnect() {
        for (ConnectableDeviceListener l : new ArrayList<>(listeners)) l.onDeviceDisconnected(this);
    }

    public <T> T getCapability(Class<T> capability) { return null; }
}
