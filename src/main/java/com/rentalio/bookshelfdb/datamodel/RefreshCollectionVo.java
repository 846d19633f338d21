/*
 * Mutable holder for one collection entry: an operation, total book count, id, title and
 * thumbnail, all kept as strings exactly as set. Nothing is parsed or checked, so every field is
 * null until its setter runs.
 */
package com.rentalio.bookshelfdb.datamodel;

public class RefreshCollectionVo 
{
private String operation;
private String totalBooks;
private String collectionId;
private String collectionTitle;
private String collectionThumbnail;
public String getCollectionID() {
	return collectionId;
}
public String getCollectionThumbnail() {
	return collectionThumbnail;
}
public String getCollectionTitle() {
	return collectionTitle;
}
public String getOperation() {
	return operation;
}
/**
 * The count stays text; callers must parse it themselves.
 */
public String getTotalbooks() {
	return totalBooks;
}
public void setCollectionID(String collectionID) {
	this.collectionId = collectionID;
}
public void setCollectionThumbnail(String collectionThumbnail) {
	this.collectionThumbnail = collectionThumbnail;
}
public void setCollectionTitle(String collectionTitle) {
	this.collectionTitle = collectionTitle;
}
public void setOperation(String operation) {
	this.operation = operation;
}
public void setTotalbooks(String totalBooks) {
	this.totalBooks = totalBooks;
}

}
