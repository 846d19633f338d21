package com.rentalio.commons.Constants;

import java.io.File;

public class Constants {
    public static File getROOTFOLDER() { return null; }
    public static final String ALLBOOKROOTPATH = "ALLBOOKROOTPATH";
    public static void setRootFolder(String a0) { }
    public static final String RENTALIO_ENCRYPTION_KEY_FOR_DB = "RENTALIO_ENCRYPTION_KEY_FOR_DB";
}
