/*
 * Mutable holder for one activity record: SCORM, book, class and device ids, device type, a sync
 * flag and a cmicore payload. Fields get values only through the set_ methods, so a new item holds
 * zero ids, false and null references until those setters are called.
 */
package com.rentalio.bookshelfdb.datamodel;

import org.json.JSONObject;

public class ScormActivityResponceItem {
	private long scormID;
	private String deviceType;
	private String classID;
	private String deviceID;
	private boolean isSynced;
	private long bookID;
	/**
	 * Typed as Object, so get_cmicore returns whatever set_cmicore received and callers must cast
	 * it.
	 */
	private Object cmicore;
	public ScormActivityResponceItem(long _localID, String _ccnID, long idUI, String _pageID, String _resourceID, boolean _synched,JSONObject cmicore) {
		
	}
	public void set_bookID(long _bookID) {
		this.bookID = _bookID;
	}
	public void set_cmicore(Object cmicore2) {
		this.cmicore = cmicore2;
		
	}
	public void set_deviceType(String device_type) {
		this.deviceType = device_type;
		
	}
	public void set_classID(String _classID) {
		this.classID = _classID;
		
	}
	public void set_deviceID(String _deviceID) {
		this.deviceID = _deviceID;
		
	}
	public void set_scormID(long _scormID) {
		this.scormID = _scormID;
		
	}
	/**
	 * Whatever boolean is passed becomes the isSynced flag read by is_isSynced.
	 */
	public void set_isSynced(boolean _activityType) {
		this.isSynced = _activityType;
		
	}
	public long get_bookID() {
		return bookID;
	}
	public Object get_cmicore() {
		return cmicore;
	}
	public String get_deviceType() {
		return deviceType;
	}
	public String get_classID() {
		return classID;
	}
	public String get_deviceID() {
		return deviceID;
	}
	public long get_scormID() {
		return scormID;
	}
	public boolean is_isSynced() {
		return isSynced;
	}

}
