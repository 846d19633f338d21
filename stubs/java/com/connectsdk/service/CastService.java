package com.connectsdk.service;

// Stand-in for Connect SDK's CastService (com.connectsdk, not served): a name to register.

public class CastService extends DeviceService { }
