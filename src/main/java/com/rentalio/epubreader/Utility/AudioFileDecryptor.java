package com.rentalio.epubreader.Utility;

public class AudioFileDecryptor {
    public void decrypt(String a0) { }
}
