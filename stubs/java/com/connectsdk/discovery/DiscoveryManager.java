package com.connectsdk.discovery;

// Stand-in for Connect SDK's DiscoveryManager (com.connectsdk, not served): a discovery that searches no
// network, so it finds no device; it keeps the services, filters and listeners it is given.

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryManager {
    private static DiscoveryManager instance;
    private final List<DiscoveryManagerListener> listeners = new ArrayList<>();
    private CapabilityFilter capabilityFilter;

    public static synchronized void init(Context context) {
        if (instance == null) instance = new DiscoveryManager();
    }

    public static synchronized DiscoveryManager getInstance() { return instance; }

    public void registerDeviceService(Class<?> deviceService, Class<?> discoveryProvider) { }

    public void setCapabilityFilters(CapabilityFilter... filters) {
        // Only the first filter is kept; the library keeps them all.
        capabilityFilter = filters.length > 0 ? filters[0] : null;
    }

    public void addListener(DiscoveryManagerListener listener) { listeners.add(listener); }

    public void removeListener(DiscoveryManagerListener listener) { listeners.remove(listener); }

    public void start() { }

    public void stop() { }
}
