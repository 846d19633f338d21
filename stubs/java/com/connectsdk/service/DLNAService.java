package com.connectsdk.service;

// Stand-in for Connect SDK's DLNAService (com.connectsdk, not served): a name to register.

public class DLNAService extends DeviceService { }
