package com.rentalio.bookshelfdb.datamodel;

import java.util.ArrayList;

/**
 * One node of a tree of entries. The int IDs are -1 until they are set, and the children list
 * starts empty.
 */
public class TableOfContentVO {
	private String title = null;
	private String type;
	private ArrayList<TableOfContentVO> children = new ArrayList<TableOfContentVO>();
	private int pageid = -1;
	private int tocId = -1;
	private int parentId = -1;
	private String baseUrl = "";

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @return the children
	 */
	public ArrayList<TableOfContentVO> getChildren() {
		return children;
	}

	/**
	 * @param children
	 *            the children to set
	 */
	public void setChildren(ArrayList<TableOfContentVO> children) {
		this.children = children;
	}

	/**
	 * @return the pageid
	 */
	public int getPageid() {
		return pageid;
	}

	/**
	 * @param pageid
	 *            the pageid to set
	 */
	public void setPageid(int pageid) {
		this.pageid = pageid;
	}

	/**
	 * @return the tocId
	 */
	public int getTocId() {
		return tocId;
	}

	/**
	 * @param tocId
	 *            the tocId to set
	 */
	public void setTocId(int tocId) {
		this.tocId = tocId;
	}

	/**
	 * @return the parentId
	 */
	public int getParentId() {
		return parentId;
	}

	/**
	 * @param parentId
	 *            the parentId to set
	 */
	public void setParentId(int parentId) {
		this.parentId = parentId;
	}
	
	/**
	 * Returns the same value as getParentId.
	 */
	public int getParentKey() {
		return this.getParentId();
	}

	public void setmBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public String getmBaseUrl() {
		return this.baseUrl;
	}
}
