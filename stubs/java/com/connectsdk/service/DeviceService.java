package com.connectsdk.service;

// Stand-in for Connect SDK's DeviceService (com.connectsdk, not served): the base of the device services.

public class DeviceService {
    public enum PairingType { NONE, FIRST_SCREEN, PIN_CODE }
}
