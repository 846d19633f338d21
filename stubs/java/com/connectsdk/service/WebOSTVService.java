package com.connectsdk.service;

// Stand-in for Connect SDK's WebOSTVService (com.connectsdk, not served): a name to register.

public class WebOSTVService extends DeviceService { }
