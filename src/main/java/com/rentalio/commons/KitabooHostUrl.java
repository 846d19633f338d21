package com.rentalio.commons;

public class KitabooHostUrl {
    public static final String SDK_PROD_URL = "SDK_PROD_URL";
    public static final String SDK_QC_URL = "SDK_QC_URL";
    public static final String SDK_UNITQC_URL = "SDK_UNITQC_URL";
}
