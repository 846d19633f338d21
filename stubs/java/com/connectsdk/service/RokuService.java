package com.connectsdk.service;

// Stand-in for Connect SDK's RokuService (com.connectsdk, not served): a name to register.

public class RokuService extends DeviceService { }
