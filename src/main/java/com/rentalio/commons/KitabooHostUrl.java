package com.rentalio.commons;

/** The SDK server the model points at. */
public enum KitabooHostUrl {
    /**
     * Only names are declared here, with no URL strings attached.
     */
    SDK_PROD_URL, SDK_QC_URL, SDK_UNITQC_URL
}
