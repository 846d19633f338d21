package com.connectsdk.discovery.provider;

// Stand-in for Connect SDK's CastDiscoveryProvider (com.connectsdk, not served): a name to register; it discovers nothing.

public class CastDiscoveryProvider { }
