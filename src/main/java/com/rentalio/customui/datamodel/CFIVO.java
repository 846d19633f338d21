package com.rentalio.customui.datamodel;

public class CFIVO {
    private int m_Index;
    private String m_IDref;
    private String m_Href;
    private String m_Node;
    private String m_CFI;
    public void setIndex(int a0) { this.m_Index = a0; }
    public void setIDref(String a0) { this.m_IDref = a0; }
    public void setHref(String a0) { this.m_Href = a0; }
    public void setNode(String a0) { this.m_Node = a0; }
    public void setCFI(String a0) { this.m_CFI = a0; }
}
