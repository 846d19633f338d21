/*
 * Stores a class's id, role id, role name, last-page-sync id and suspend data as strings that
 * setters fill. As an IClass it exposes only the last page sync and the suspend data.
 * getLastPageSync returns the field that setLastPageSyncID writes.
 */
package com.rentalio.customui.datamodel;

/** A class (course group) the user belongs to for a book. */
public class UserClassVO implements com.rentalio.customui.interfaces.IClass {
    private String m_ID;
    private String m_RoleID;
    private String m_RoleName;
    private String m_LastPageSyncID;
    private String m_SuspendData;
    public void setID(String value) { this.m_ID = value; }
    public void setRoleID(String value) { this.m_RoleID = value; }
    public void setRoleName(String value) { this.m_RoleName = value; }
    public void setLastPageSyncID(String value) { this.m_LastPageSyncID = value; }
    public void setSuspendData(String value) { this.m_SuspendData = value; }
    public String getLastPageSync() { return m_LastPageSyncID; }
    public String getSuspendData() { return m_SuspendData; }
}
