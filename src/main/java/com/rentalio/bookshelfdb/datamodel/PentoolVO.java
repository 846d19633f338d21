/*
 * Holds one pen stroke drawn on a page: its points, color, width, page and folio ids, plus the
 * ids, mode and submitted/synced flags that IUgc reads. getpentoolData builds a JSON object of
 * color, width, a fixed style "0", the point list and tool data, and returns TabletUtils.encode of
 * its text. arrayToPath turns a point list into a smoothed Path by joining midpoints with
 * quadratic curves. destroy sets the point list to null, so it must come last: afterwards
 * addPointsToPointArray throws and getpentoolData returns an empty string.
 */
package com.rentalio.bookshelfdb.datamodel;

import android.graphics.Path;
import android.graphics.Point;

import com.rentalio.bookshelfdb.interfaces.IDestroyable;
import com.rentalio.bookshelfdb.interfaces.IUgc;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.TabletUtils;

public class PentoolVO  implements IDestroyable,IUgc
{
	private String pageId;
	/**
	 * Starts empty; setPointarray stores the given list itself rather than a copy, so later
	 * changes by the caller show up in the serialized stroke.
	 */
	private ArrayList<Point> pointArray= new ArrayList<Point>();
	private String color;
	private String linkColor;
	private String dateTime;
	private String folioID;
	private boolean createdByMe=true;
	private float pentoolPathArea;
	private long ugcID=0;
	 private long localID = 0;


	private String mode = "N";
	 private boolean submitted = false;


	private int thickness=0;
	private int style=0;
	private boolean isDoneClicked=false;
	private boolean mPentool = true;
	/**
	 * Public, so it can be read or written directly as well as through setSyncStatus and
	 * getSyncStatus.
	 */
	public boolean mIsSynced;
	/**
	 * Opaque text copied as is under the "toolData" key when the stroke is serialized.
	 */
	private String mToolData;

	public void setStyle(int style) {
		this.style = style;
	}
	public int getStyle() {
		return style;
	}

	public void setLinkColor(String linkColor){
		this.linkColor=linkColor;
	}
	public String getLinkColor(){

		return linkColor;
	}
	public void setIsDoneClicked(boolean isDoneClicked){
		this.isDoneClicked = isDoneClicked;
	}
	public boolean isDoneClicked() {
		return isDoneClicked;
	}
	public void setPageId(String pageid) {
		pageId =pageid;
	}

	public String getPageID() {
		return pageId;
	}
	public void setUgcID(long ugcID) {
		this.ugcID = ugcID;
	}
	@Override
	public long getUGCID() {
		return this.ugcID;
	}
	public void setPointarray(ArrayList<Point> pointarray){
		this.pointArray=pointarray;
	}
	public ArrayList<Point> getPointarray(){
		return pointArray;
	}
	public void setColor(String color){
		this.color=color;
	}
	public String getColor(){
		return color;
	}
	public void setThickness(int thickness){
		this.thickness=thickness;
	}
	public int getThickness(){
		return thickness;
	}
	@Override
	public void setDateTime(String datetime){
		this.dateTime=datetime;	
	}
	@Override
	public String getDateTime(){
		return dateTime;
	}
	public boolean isCreatedbyME() {
		return createdByMe;
	}

	public void setCreatedbyME(boolean createdByMe) {
		this.createdByMe = createdByMe;
	}
	@Override
	public void setFolioID(String folioID){
		this.folioID= folioID;

	}
	@Override
	public String getFolioID(){
		return folioID;
	}
	public float getPentoolPathArea() {
		return pentoolPathArea;
	}


	public void setPentoolPathArea(float pentoolPathArea) {
		this.pentoolPathArea = pentoolPathArea;
	}

	public void setmToolData(String mToolData) {
		this.mToolData=mToolData;
	}

	public String getmToolData() {
		return mToolData;
	}

	public  void addPointsToPointArray(Point pt){
		pointArray.add(pt);
	}

	/* (non-Javadoc)
	 * @see com.rentalio.bookshelfdb.interfaces.IUgc#setLocalID(long)
	 */
	@Override
	public void setLocalID(long id) {
		localID = id;
	}
	/* (non-Javadoc)
	 * @see com.rentalio.bookshelfdb.interfaces.IUgc#getLocalID()
	 */
	@Override
	public long getLocalID() {
		return localID;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	/* (non-Javadoc)
	 * @see com.rentalio.bookshelfdb.interfaces.IUgc#getMode()
	 */
	@Override
	public String getMode() {
		return mode;
	}

	public void setIsSubmitted(boolean isSubmitted) {
		this.submitted = isSubmitted;
	}

	public boolean isSubmitted() {
		return submitted;
	}
	public String getpentoolData(){
		return buildJsonData();
	}
	/**
	 * Because Exception is caught here, callers get "" instead of an error on any failure, so an
	 * empty result is the only failure signal.
	 */
	private String buildJsonData() {

		try{
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("LineColor", getColor());
			jsonObject.put("LineWidth", getThickness());
			// LineStyle is written as the string "0" whatever the style field holds, while
			// LineWidth is the int thickness.
			jsonObject.put("LineStyle", "0");
			ArrayList<Point> pointArray = getPointarray();
			JSONArray pointsArray = new JSONArray();
			// Each point becomes its own object in list order, e.g. Point(10,20) is written as
			// {"x":10,"y":20}.
			for (int index = 0; index < pointArray.size(); index++) 
			{
				JSONObject point  = new JSONObject();
				point.put("x", pointArray.get(index).x);
				point.put("y",pointArray.get(index).y);
				pointsArray.put(point);
			}
			jsonObject.put("PathPoints", pointsArray);
			jsonObject.put("toolData", getmToolData());
			String b64Data =TabletUtils.encode(jsonObject.toString());
			return b64Data;
		}catch(Exception e){

			return "";
		}
	}

	public Path arrayToPath(ArrayList<Point> pointsArray) {
		Path path = new Path();
		// Copying into fresh Point objects keeps the caller's list untouched by the loop below.
		ArrayList<Point> points = new ArrayList<Point>();
		for (int i = 0; i < pointsArray.size(); i++) {
			points.add(new Point(pointsArray.get(i).x, pointsArray.get(i).y));
		}
		int lastPointX = 0;
		int lastPointY = 0;
		for (int index = 0; index < points.size(); index++) {
			Point currentPoint = points.get(index);
			currentPoint.x = points.get(index).x;
			currentPoint.y = points.get(index).y;

			// The first point only starts the path and becomes the anchor for distance checks.
			if (index == 0) {
				path.moveTo(currentPoint.x, currentPoint.y);
				lastPointX = currentPoint.x;
				lastPointY = currentPoint.y;
			} else {
				float distanceMovedX = Math.abs(currentPoint.x - lastPointX);
				float distanceMovedY = Math.abs(currentPoint.y - lastPointY);
				// skip points that moved less than 4 units on both axes
				if ((distanceMovedX >= 4) || (distanceMovedY >= 4)) {

					// The sum is halved with integer division before widening to float, e.g.
					// anchor (0,0) and point (5,7) give a midpoint of (2,3).
					float cX = (currentPoint.x + lastPointX) / 2;
					float cY = (currentPoint.y + lastPointY) / 2;

					// The anchor is the control point and the midpoint the end, so consecutive
					// segments join smoothly; the path ends at the midpoint before the last kept
					// point.
					path.quadTo(lastPointX, lastPointY, cX, cY);
					// The anchor moves only on kept points, so the 4-unit test is against the last
					// kept point: for (0,0), (2,0), (4,0) the middle point is dropped and (4,0) is
					// kept.
					lastPointX = currentPoint.x;
					lastPointY = currentPoint.y;

				}
			}
		}
		// An empty list yields an empty Path and a single point yields only a moveTo.
		return path;
	}
@Override
public void destroy() {
	int i;
	if(pointArray != null) 
	{
		for(i =0;i< pointArray.size();i++) 
		{
			pointArray.set(i,null);
		}
		pointArray.clear();
		pointArray = null;
	}
	thickness = 0;
	color = "";
}

	@Override
	public void setSyncStatus(boolean isSynced) {
		mIsSynced = isSynced;

	}
	@Override
	public boolean getSyncStatus() {
		return mIsSynced;
	}

	public boolean ismPentool() {
		return mPentool;
	}



	public void setmPentool(boolean mPentool) {
		this.mPentool = mPentool;
	}

}
