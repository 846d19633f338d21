/*
 * Wraps the list of PageListItem entries sent when saving furthest pages, with Gson naming the
 * list pageList.
 */
package com.rentalio.service.datamodel.furthestpage.save;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SaveFurthestPageRequestModel{

	@SerializedName("pageList")
	private List<PageListItem> pageList;

	public List<PageListItem> getPageList(){
		return pageList;
	}

	public void setPageList(List<PageListItem> pageList){
		this.pageList = pageList;
	}

	@Override
 	public String toString(){
		// Relies on the list's toString, which for standard lists joins each PageListItem.toString
		// inside brackets with commas, giving {"pageList": [{...}, {...}]}; a null list prints
		// null.
		return 
			"{"+
			"\"pageList\": " + pageList +
			"}";
		}
}
