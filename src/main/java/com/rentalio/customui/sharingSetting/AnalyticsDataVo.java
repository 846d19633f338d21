/*
 * Holds one user's reading analytics together with profile and session fields, and serves them
 * through the IUser and IAnalytics interfaces. Counts such as pages read, notes, highlights and
 * resources are kept as strings, while totalTime and avgSessionTime are ints. userColl can carry a
 * list of further instances of the same type, so one object can group entries for several users.
 * The logout, service-update and listener-delegate methods carry no behaviour here, and the start
 * date, expiry date and client user type getters return null.
 */
package com.rentalio.customui.sharingSetting;

import com.rentalio.customui.interfaces.IAnalytics;
import com.rentalio.customui.interfaces.IUser;
import com.rentalio.customui.interfaces.UserUpdatedListener;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

import org.json.JSONObject;

public class AnalyticsDataVo implements IUser, IAnalytics {

	private String pagesRead;
	private String totalPages;
	private String resourcesViewed;
	private String resourcesCreated;
	private String noteCreated;
	private String noteShared;
	private String highLightCreated;
	private String highLightShared;
	private String totalSession;
	private int totalTime;
	private String avgPageReadPerSession;
	private int avgSessionTime;
	private String bookOpened;
	private String bookAssigned;
	private String name;
	/**
	 * userName, firstName, lastName, password, clientID, eMail, displayName, color, profilePic,
	 * logoUrl and clientAuth all have getters, but nothing in this class assigns them, so they
	 * return null. userID likewise stays 0.
	 */
	private String userName;
	private String firstName;
	private String lastName;
	private String password;
	private String clientID;
	private String eMail;
	private long userID;
	private String displayName;
	private String color;
	private String profilePic;
	/**
	 * getID and setID read and write recordID, not userID.
	 */
	private String recordID;
	private String token;
	private boolean sync;
	/**
	 * The getter and setter hand over this list reference itself, so changes made through either
	 * are seen by the other side.
	 */
	private ArrayList<AnalyticsDataVo> userColl;
	private String logoUrl;
	private String clientAuth;
	/**
	 * There is no setter for this field, so isActionTaken returns false.
	 */
	private boolean actionTaken = false;

	/**
	 * This field is private and never reassigned here, so getRoleName returns "LEARNER".
	 */
	private String roleName = "LEARNER";

	public String getClientAuth() {
		return this.clientAuth;
	}

	public String getClientID() {
		return clientID;
	}

	public String getColor() {
		return color;
	}

	public String getDisplayName() {
		return this.displayName;
	}

	public String getEMail() {
		return this.eMail;
	}

	public String getFirstName() {
		return this.firstName;
	}

	public String getID() {
		return recordID;
	}

	public String getLastName() {
		return this.lastName;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public String getName() {
		return this.name;
	}

	public String getPassword() {
		return this.password;
	}

	public String getProfilePic() {
		return this.profilePic;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getToken() {
		return token;
	}

	public long getUserID() {
		return userID;
	}

	public String getUserName() {
		return this.userName;
	}

	public boolean isActionTaken() {
		return actionTaken;
	}

	public boolean isSync() {
		return sync;
	}

	public void logout() {
	}

	public void setID(String id) {
		this.recordID = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSync(boolean sync) {
		this.sync = sync;
	}

	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * Ignores both arguments, so no field changes.
	 */
	public void updateUserFromService(JSONObject jsonObj, boolean isAutoLogin) {
	}

	public ArrayList<AnalyticsDataVo> getUserColl() {
		return userColl;
	}

	public void setUserColl(ArrayList<AnalyticsDataVo> userColl) {
		this.userColl = userColl;
	}

	/**
	 * Ignores the reference and keeps no listeners, so removeUserUpdatedDelegate has nothing to
	 * remove.
	 */
	@Override
	public void addUserUpdatedDelegate(SoftReference<UserUpdatedListener> listenerReference) {

	}

	@Override
	public void removeUserUpdatedDelegate(SoftReference<UserUpdatedListener> listenerReference) {

	}

	/**
	 * Returns null, as getExpiryDate and getClientUserType do, so callers must handle null.
	 */
	@Override
	public String getStartDate() {
		return null;
	}

	@Override
	public String getExpiryDate() {
		return null;
	}

	@Override
	public String getClientUserType() {
		return null;
	}

	public int getavgSessionTime() {
		return avgSessionTime;
	}

	public void setavgSessionTime(int avgSessionTime) {
		this.avgSessionTime = avgSessionTime;
	}

	public String getavgPageReadPerSession() {
		return avgPageReadPerSession;
	}

	public void setavgPageReadPerSession(String avgPageReadPerSession) {
		this.avgPageReadPerSession = avgPageReadPerSession;
	}

	public String gettotalSession() {
		return totalSession;
	}

	public void settotalSession(String totalSession) {
		this.totalSession = totalSession;
	}

	public String getpagesRead() {
		return pagesRead;
	}

	public void setpagesRead(String pagesRead) {
		this.pagesRead = pagesRead;
	}

	public String getresourcesViewed() {
		return resourcesViewed;
	}

	public void setresourcesViewed(String resourcesViewed) {
		this.resourcesViewed = resourcesViewed;
	}

	public String gethighLightCreated() {
		return highLightCreated;
	}

	public void sethighLightCreated(String highLightCreated) {
		this.highLightCreated = highLightCreated;
	}

	public String gethighLightShared() {
		return highLightShared;
	}

	public void sethighLightShared(String highLightShared) {
		this.highLightShared = highLightShared;
	}

	@Override
	public String getbookAssigned() {
		return bookAssigned;
	}

	public void setbookAssigned(String bookAssigned) {
		this.bookAssigned = bookAssigned;
	}

	@Override
	public String getresourcesCreated() {
		return resourcesCreated;
	}

	public void setresourcesCreated(String resourcesCreated) {
		this.resourcesCreated = resourcesCreated;
	}

	@Override
	public String getbookOpened() {
		return bookOpened;
	}

	public void setbookOpened(String bookOpened) {
		this.bookOpened = bookOpened;
	}

	@Override
	public String getTotalPages() {
		return totalPages;
	}

	public void setTotalPages(String totalPages) {
		this.totalPages = totalPages;
	}

	@Override
	public int gettotalTime() {
		return totalTime;
	}

	public void settotalTime(int totalTime) {
		this.totalTime = totalTime;
	}

	@Override
	public String getnoteCreated() {
		return noteCreated;
	}

	public void setnoteCreated(String noteCreated) {
		this.noteCreated = noteCreated;
	}

	public String getnoteShared() {
		return noteShared;
	}

	public void setnoteShared(String noteShared) {
		this.noteShared = noteShared;
	}

	/**
	 * Both flags start false and change only through their setters, whose parameter is named
	 * usedAssignedBook.
	 */
	private boolean highlightSharedWithUser = false;
	private boolean  highlightRecieveWithUser= false;

	public boolean ishighlightSharedWithUser() {
		return highlightSharedWithUser;
	}

	public void sethighlightSharedWithUser(boolean usedAssignedBook) {
		this.highlightSharedWithUser = usedAssignedBook;
	}

	public boolean ishighlightRecieveWithUser() {
		return highlightRecieveWithUser;
	}

	public void sethighlightRecieveWithUser(boolean usedAssignedBook) {
		this.highlightRecieveWithUser = usedAssignedBook;
	}
}
