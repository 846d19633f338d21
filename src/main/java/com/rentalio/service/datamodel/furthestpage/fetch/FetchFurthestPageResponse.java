/*
 * Holds the furthest-page record that the fetch call returns. Gson fills it from the JSON keys
 * named in each @SerializedName, and each field has a getter and a setter. Beside the page
 * location fields it carries the server's responseCode and responseMsg. The IServiceResponse
 * methods return fixed values: a null error, the FETCH_FURTHEST_PAGE_DATA tag and false for
 * isSuccess.
 */
package com.rentalio.service.datamodel.furthestpage.fetch;

import com.google.gson.annotations.SerializedName;
import com.rentalio.service.Interface.IServiceResponse;
import com.rentalio.service.exception.ServiceException;
import com.rentalio.service.networkcall.SERVICETYPES;

public class FetchFurthestPageResponse implements IServiceResponse {

	/**
	 * Gson leaves any field whose key is absent at its Java default, so a missing int reads 0 and
	 * a missing String reads null.
	 */
	@SerializedName("pageIndex")
	private int pageIndex;

	@SerializedName("locationStr")
	private String locationStr;

	@SerializedName("pageId")
	private String pageId;

	@SerializedName("chapterCfiIndex")
	private int chapterCfiIndex;

	@SerializedName("responseCode")
	private int responseCode;

	@SerializedName("responseMsg")
	private String responseMsg;

	/**
	 * Kept as the raw string from the JSON; it is not parsed into a time here.
	 */
	@SerializedName("timestamp")
	private String timestamp;

	@SerializedName("bookId")
	private int bookId;

	public int getBookId(){
		return bookId;
	}

	public int getChapterCfiIndex(){
		return chapterCfiIndex;
	}

	public String getLocationStr(){
		return locationStr;
	}

	public String getPageId(){
		return pageId;
	}

	public int getPageIndex(){
		return pageIndex;
	}

	public int getResponseCode(){
		return responseCode;
	}

	public String getResponseMsg(){
		return responseMsg;
	}

	public String getTimestamp(){
		return timestamp;
	}

	public void setBookId(int bookId){
		this.bookId = bookId;
	}

	public void setChapterCfiIndex(int chapterCfiIndex){
		this.chapterCfiIndex = chapterCfiIndex;
	}

	public void setLocationStr(String locationStr){
		this.locationStr = locationStr;
	}

	public void setPageId(String pageId){
		this.pageId = pageId;
	}

	public void setPageIndex(int pageIndex){
		this.pageIndex = pageIndex;
	}

	public void setResponseCode(int responseCode){
		this.responseCode = responseCode;
	}

	public void setResponseMsg(String responseMsg){
		this.responseMsg = responseMsg;
	}

	public void setTimestamp(String timestamp){
		this.timestamp = timestamp;
	}

	@Override
	public String toString(){
		// Builds a log-style dump with every value in single quotes, ints included; a null String
		// prints as null inside the quotes.
		return
				"FetchFurhestPageResponse{" +
						"pageIndex = '" + pageIndex + '\'' +
						",locationStr = '" + locationStr + '\'' +
						",pageId = '" + pageId + '\'' +
						",chapterCfiIndex = '" + chapterCfiIndex + '\'' +
						",responseCode = '" + responseCode + '\'' +
						",responseMsg = '" + responseMsg + '\'' +
						",timestamp = '" + timestamp + '\'' +
						",bookId = '" + bookId + '\'' +
						"}";
	}

	@Override
	public ServiceException getErrorMessage() {
		return null;
	}

	@Override
	public SERVICETYPES getResponseRequestType() {
		return SERVICETYPES.FETCH_FURTHEST_PAGE_DATA;
	}

	@Override
	public boolean isSuccess() {
		// Returns false whatever responseCode holds, so this flag does not reflect the response
		// body.
		return false;
	}
}
