package com.connectsdk.service;

// Stand-in for Connect SDK's DIALService (com.connectsdk, not served): a name to register.

public class DIALService extends DeviceService { }
