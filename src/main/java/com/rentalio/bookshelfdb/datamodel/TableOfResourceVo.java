/*
 * Describes one resource linked from a book: ids, title, name, link type, url, icon, folio,
 * chapter and the page id used for ordering. compareTo sorts by page id first and then by resource
 * name ignoring case, so a sorted list groups resources page by page. destroy clears the ids,
 * names, url and type but leaves page id, folio, chapter, properties and icon url as they were.
 */
package com.rentalio.bookshelfdb.datamodel;

import com.rentalio.bookshelfdb.interfaces.IDestroyable;

public class TableOfResourceVo implements IDestroyable, Comparable<TableOfResourceVo>
{
private String parentid;
private String properties;
private long resourceID;
private String resourceTitle;
private String iconUrl;
public String getParentid() {
	return parentid;
}

public String getProperties() {
	return properties;
}

public long getResourceID() {
	return resourceID;
}

public String getResourceTitle() {
	return resourceTitle;
}

public LinkVO.LinkType getType() {
	return type;
}

public String getUrl() {
	return url;
}

public void setParentid(String parentid) {
	this.parentid = parentid;
}

public void setProperties(String properties) {
	this.properties = properties;
}

public void setResourceID(long resourceID) {
	this.resourceID = resourceID;
}

/**
 * The only setter for resourceTitle, spelled seResourceTitle.
 */
public void seResourceTitle(String resourceTitle) {
	this.resourceTitle = resourceTitle;
}

public void setType(LinkVO.LinkType type) {
	this.type = type;
}

public void setUrl(String url) {
	this.url = url;
}
/**
 * Declared below the accessors that use them, which Java allows.
 */
private LinkVO.LinkType type;
private String url;
private String resourceName;
private int pageID;
private String folioNo;
private String chapterName;

public void setFolioNo(String folioNo){
	this.folioNo= folioNo;
}
public String getFolioNo(){
	return folioNo;
}
public void setPageID(int pageID){
	this.pageID = pageID;
}
public int getPageID(){
	return pageID;
}

/**
 * The value stored here is the tie-breaker compareTo uses within a page.
 */
public void setResourceName(String 	fileName){
	this.resourceName=fileName;
}
public String getResourceName(){
	return resourceName;
}
@Override
public void destroy() {
	parentid = null;
	resourceName = null;

	resourceID = 0;
	url = null;
	resourceTitle  = null;
	type = null;
}

@Override
public int compareTo(TableOfResourceVo another) {
	int pageIdA = this.getPageID();
	int pageIdB = another.getPageID();
	// The int page ids are widened to double and compared, e.g. page 3 against page 7 gives -1;
	// equal pages give 0 and fall through to the name.
	int dif = Double.compare(pageIdA, pageIdB);
	// same page: order by resource name
	return (dif != 0) ? 
	   dif :  
	   this.getResourceName().compareToIgnoreCase(another.getResourceName());
}

public String getChaptername() {
	return chapterName;
}

public void setChaptername(String chapterName) {
	this.chapterName = chapterName;
}
public void setIconUrl(String iconURL) {
	this.iconUrl = iconURL;
}

public String getIconUrl() {
	return iconUrl;
}


}
