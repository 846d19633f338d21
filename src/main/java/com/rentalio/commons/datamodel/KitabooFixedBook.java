package com.rentalio.commons.datamodel;

public class KitabooFixedBook {
    private String m_AllPageColl;
    public String getAllPageColl() { return m_AllPageColl; }
}
