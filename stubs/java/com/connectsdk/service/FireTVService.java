package com.connectsdk.service;

// Stand-in for Connect SDK's FireTVService (com.connectsdk, not served): a name to register.

public class FireTVService extends DeviceService { }
