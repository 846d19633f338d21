package com.connectsdk.discovery;

// Stand-in for Connect SDK's CapabilityFilter (com.connectsdk, not served): the capabilities asked of devices.

import java.util.Arrays;
import java.util.List;

public class CapabilityFilter {
    private final List<String> capabilities;

    public CapabilityFilter(String... capabilities) { this.capabilities = Arrays.asList(capabilities); }
}
