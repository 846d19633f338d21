/*
 * Holds an idref and an href that are readable through getters only, since no setter is declared.
 */
package com.rentalio.customui.datamodel;

public class CFIItemVO {
    private String m_Idref;
    private String m_Href;
    public String getIdref() { return m_Idref; }
    public String getHref() { return m_Href; }
}
