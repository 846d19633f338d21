/*
 * Holds one CFI string that is read through a getter only; no setter is declared, and the field
 * starts null.
 */
package com.rentalio.customui.datamodel;

public class CFIContentVO {
    private String m_CFI;
    public String getCFI() { return m_CFI; }
}
