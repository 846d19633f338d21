/*
 * Mutable holder for one record's SCO, page and book ids, device type and id, class id, activity
 * name, a cmiCore JSON object and a sync flag. The constructor sets nothing, so a new instance
 * holds zero ids, false and null references until the setm methods fill it.
 */
package com.rentalio.bookshelfdb.datamodel;

import android.content.Context;

import org.json.JSONObject;

public class ScormVO 
{
	private long scoID ;
	private String pageID ;
	private long bookID ;
	private String deviceType ; 
	private String activityName ;
	private String deviceID ;
	private String classID ;
	/**
	 * The JSONObject reference is stored and returned as is, so edits made through getmCMICORE
	 * change this object's data.
	 */
	private JSONObject cmiCore ;
	/**
	 * False until setmIsSync is called.
	 */
	private boolean isSync ;



	public ScormVO(Context context) {
		
	}

	public void setmSCO_ID(long scoID){
		this.scoID = scoID ;
	}

	public long getmSCO_ID(){
		return scoID;
	}

	public void setmPageID(String pageID){
		this.pageID = pageID ;
	}

	public String getmPageID(){
		return pageID ;
	}

	public void setmBOOK_ID(long bookID){
		this.bookID = bookID ;
	}	

	public long getmBOOK_ID(){
		return bookID ;
	}

	public void setmDEVICE_TYPE(String deviceType){
		this.deviceType = deviceType ;
	}

	public String getmDEVICE_TYPE(){
		return this.deviceType ;
	}

	public void setmActivityName(String activityName){
		this.activityName = activityName ;
	}

	public String getmActivityName(){
		return activityName ;
	}

	public void setmDEVICE_ID(String deviceID){
		this.deviceID = deviceID ;
	}

	public String getmDEVICE_ID(){
		return deviceID ;
	}

	public void setmCLASS_ID(String classID){
		this.classID = classID ;
	}

	public String getmCLASS_ID(){
		return classID ;
	}

	public void setmCMICORE(JSONObject cmiCore){
		this.cmiCore = cmiCore ;
	}

	public JSONObject getmCMICORE(){
		return cmiCore ;
	}


	public boolean ismIsSync() {
		return isSync;
	}


	public void setmIsSync(boolean isSync) {
		this.isSync = isSync;
	}
}
