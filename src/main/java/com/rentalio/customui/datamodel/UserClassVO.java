package com.rentalio.customui.datamodel;

public class UserClassVO implements com.rentalio.customui.interfaces.IClass {
    private String m_ID;
    private String m_RoleID;
    private String m_RoleName;
    private String m_LastPageSyncID;
    private String m_SuspendData;
    public void setID(String a0) { this.m_ID = a0; }
    public void setRoleID(String a0) { this.m_RoleID = a0; }
    public void setRoleName(String a0) { this.m_RoleName = a0; }
    public void setLastPageSyncID(String a0) { this.m_LastPageSyncID = a0; }
    public void setSuspendData(String a0) { this.m_SuspendData = a0; }
}
