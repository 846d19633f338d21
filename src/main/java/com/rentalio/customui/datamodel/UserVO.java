/*
 * Holds a user's identity, role, client, token, validity dates and display settings, together with
 * two listener lists. setUserInformationFromDB fills nearly every field in one call and, when the
 * user id is not -1, tells update listeners that the change came from login. Profile-picture
 * upload listeners are added and removed directly, and each one receives every
 * notifyProfilePicStatus call. addUserUpdatedDelegate, removeUserUpdatedDelegate, logout and
 * updateUserFromService have empty bodies, so the update-listener list changes here only through
 * clearUserUpdatedDelegate.
 */
package com.rentalio.customui.datamodel;

import com.rentalio.bookshelfdb.interfaces.ProfilePicStatus;
import com.rentalio.customui.interfaces.IUser;
import com.rentalio.customui.interfaces.UserUpdatedListener;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class UserVO implements IUser {

	private long userId;

	private String userName;

	private String password;

	private String firstName;
	private String lastName;
	private String displayName;
	private String email;
	private String roleId;
	private String roleName;
	private String roleDesc;
	private String logoUrl;
	private String profilePic = "";
	private String color;
	private String clientId;
	private long loginTime;
	/**
	 * profilePic and clientUserType start as empty strings; the other strings stay null until set.
	 */
	private String clientUserType = "";
	private String clientAuth;
	private String token;
	private String startDate;
	private String expiryDate;
	
	private boolean actionTaken = false;
	private boolean highlightSharedWithUser = false;
	private boolean highlightReceiveWithUser = false;
	/**
	 * Listeners are held through SoftReference, so the garbage collector may clear one under
	 * memory pressure; cleared references stay in the list and are skipped when notifying.
	 */
	private ArrayList<SoftReference<UserUpdatedListener>> userUpdatedDelegates=new ArrayList<SoftReference<UserUpdatedListener>>();
	private ArrayList<ProfilePicStatus> profilePicStatuses= new ArrayList<ProfilePicStatus>();
	/**
	 * Calls each live listener in list order with both flags passed unchanged. A listener that
	 * changes this list from inside its callback makes the for-each loop throw
	 * ConcurrentModificationException.
	 */
	void notifyUserUpdated(boolean isUpdateFromLogin, boolean isUpdatedFromWS) {

		for (SoftReference<UserUpdatedListener> mListenerRef : userUpdatedDelegates) {
			UserUpdatedListener mListener =mListenerRef.get();
			if (mListener != null) {
				mListener.userUpdated(isUpdateFromLogin, isUpdatedFromWS);
			}
		}

	}
	public void clearUserUpdatedDelegate(){
		userUpdatedDelegates.clear();
		
	}
	@Override
	public String getClientAuth() {
		return clientAuth;
	}
	@Override
	public String getClientID() {
		return clientId;
	}
	
	@Override
	public String getClientUserType() {
		return clientUserType;
	}
	@Override
	public String getColor() {
		return color;
	}
	@Override
	public String getDisplayName() {
		return displayName;
	}
	public String getEmail() {
		return email;
	}
	@Override
	public String getExpiryDate() {
		return expiryDate;
	}
	@Override
	public String getFirstName() {
		return firstName;
	}
	@Override
	public String getLastName() {
		return lastName;
	}

	public long getLoginTime() {
		return loginTime;
	}
	
	@Override
    public String getLogoUrl() {
		return logoUrl;
	}
	@Override
	public String getPassword() {
		return password;
	}
	@Override
	public String getProfilePic() {
		return profilePic;
	}
	public String getRoleDesc() {
		return roleDesc;
	}
	public String getRoleID() {
		return roleId;
	}
	@Override
	public String getRoleName() {
		return roleName;
	}
	@Override
	public String getStartDate() {
		return startDate;
	}
	@Override
	public String getToken() {
		return token;
	}
	@Override
	public long getUserID() {
		return userId;
	}
	@Override
	public String getUserName() {
		return userName;
	}
	@Override
	public boolean isActionTaken() {
		return actionTaken;
	}
	@Override
	public boolean ishighlightRecieveWithUser() {
		return highlightReceiveWithUser;
	}
	@Override
	public boolean ishighlightSharedWithUser() {
		return highlightSharedWithUser;
	}
	@Override
	public void sethighlightRecieveWithUser(boolean highlightReceive) {
		highlightReceiveWithUser = highlightReceive;		
	}
	@Override
	public void sethighlightSharedWithUser(boolean highlightShare) {
		highlightSharedWithUser = highlightShare;
		
	}
	@Override
	public void addUserUpdatedDelegate(
			SoftReference<UserUpdatedListener> userUpdatedDelegate) {
		
	}
	/**
	 * Returns null whatever is stored; the email set by setEMail, setEmail or
	 * setUserInformationFromDB is read through getEmail.
	 */
	@Override
	public String getEMail() {
		return null;
	}
	@Override
	public void logout() {
		
	}
	@Override
	public void removeUserUpdatedDelegate(
			SoftReference<UserUpdatedListener> userUpdatedDelegate) {
		
	}
	@Override
	public void updateUserFromService(JSONObject jsonObject, boolean isUpdateLoggedInClientLogo) {
		
	}
	
	public void setActionTaken(boolean actionTaken) {
		this.actionTaken = actionTaken;
	}
	
	public void setEMail(String emailId) {
		email = emailId;
	}
	

	public void setClientID(String refclientIDPara) {
		clientId = refclientIDPara;
	}
	public void setClientUserType(String clientUserType) {
		this.clientUserType = clientUserType;
	}
	/**
	 * Writes clientAuth, the value that getClientAuth returns.
	 */
	public void setClientAuthToken(String clientToken) {
		clientAuth = clientToken;
	}
	
	public void setColor(String color) {
		this.color = color;
	}


	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}


	public void setEmail(String email) {
		this.email = email;
	}


	public void setExpiryDate(String expDate) {
		expiryDate = expDate;
	}


	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}


	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	
	public void setLoginTime(long locaLoginTime) {
		loginTime = locaLoginTime;
	}


	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}


	public void setPassword(String password) {
		this.password = password;
	}
	public void setProfilePic(String profilePic) {
		this.profilePic = profilePic;
	}
	
	public void setRoleDesc(String roleDesc) {
		this.roleDesc = roleDesc;
	}

	public void setRoleID(String roleID) {
		this.roleId = roleID;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	public void setStartdate(String startDate) {
		this.startDate = startDate;
	}
	
	@Override
	public void setToken(String token) {
		this.token = token;
	}
	
	/**
	 * Changes the id without notifying listeners; only setUserInformationFromDB notifies.
	 */
	public void setUserID(long userID) {
		userId = userID;
	}
	public void setUserInformationFromDB(long userID, String firstName,
			String lastName, String eMail, String userName, String password,
			String roleID, String roleName, String roleDesc, String clientID,
			String  display, String color, String logoUrl,
			String profPic, long localLoginTime, String refClientUserType, String refClientAuth
			,String  startDate,String expirationDate) {
		this.userId = userID;
		this.firstName = firstName;
		this.lastName = lastName;
		email = eMail;
		this.userName = userName;
		this.password = password;
		this.roleId = roleID;
		this.roleName = roleName;
		this.roleDesc = roleDesc;
		this.clientId = clientID;
		// Built from the two names with a space between them: "First" and "Last" give "First
		// Last", and a null name appears as the text null.
		this.displayName = firstName + " " + lastName;
		this.color = color;
		this.logoUrl = logoUrl;
		profilePic = profPic;
		this.loginTime = localLoginTime;
		clientUserType = refClientUserType;
		clientAuth = refClientAuth;
		this.startDate = startDate;
		expiryDate = expirationDate;
		// -1 marks no user, so loading that id updates the fields without notifying; otherwise
		// listeners get isUpdateFromLogin true and isUpdatedFromWS false.
		if(userId != -1) {
			notifyUserUpdated(true,false);	
		}
		
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	/**
	 * Writes the same field as setPassword.
	 */
	public void setUserPassword(String userPassword) {
		this.password = userPassword;
		
	}
	public void notifyProfilePicStatus(boolean status, Map.Entry<String, Integer> entry) {
		
		// Every registered listener receives the same status and entry, in registration order.
		if(profilePicStatuses!=null)
		{
			for (ProfilePicStatus profileStatus : profilePicStatuses) {
				profileStatus.profilePicUploadStatus(status, entry);
			}
		}
	}
	public void  unRegisterProfilePicStatus(ProfilePicStatus profilePicStatus)
	{
		// Removes only the first equal entry. Because registerProfilePicStatus adds without
		// checking, a listener registered twice is notified twice and needs two unregister calls.
		if (profilePicStatuses.contains(profilePicStatus)) {
			profilePicStatuses.remove(profilePicStatus);
		}
		
	}	
	public void registerProfilePicStatus(ProfilePicStatus profilePicStatus) {
		this.profilePicStatuses.add(profilePicStatus);
	}

}
