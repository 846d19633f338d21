/*
 * Bookmark dialog results: add with a title, a description and the player position, or cancel.
 */
package com.rentalio.bookreader.views.audiobook.controllers;

public interface IBookMarkCallBacks {
     void didTapOnAdd(String title, String description, int curentPlayerPos);
     void didTapOnCancel();
}
