/*
 * Collects an index, idref, href, node and CFI string through setters only. Each setter overwrites
 * its field without checks, and each field starts as 0 or null.
 */
package com.rentalio.customui.datamodel;

public class CFIVO {
    private int m_Index;
    private String m_IDref;
    private String m_Href;
    private String m_Node;
    private String m_CFI;
    public void setIndex(int value) { this.m_Index = value; }
    public void setIDref(String value) { this.m_IDref = value; }
    public void setHref(String value) { this.m_Href = value; }
    public void setNode(String value) { this.m_Node = value; }
    public void setCFI(String value) { this.m_CFI = value; }
}
