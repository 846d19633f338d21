/*
 * Keeps one registered bookmark callback and forwards cancel and add actions to it, so addCallBack
 * must run before either action.
 */
package com.rentalio.bookreader.views.audiobook.controllers

object HDAudioBookMarkController {
    private lateinit var iBookMarkCallBacks: IBookMarkCallBacks

    fun initializer(){

    }

    fun addCallBack(bookMarkCallBacks: IBookMarkCallBacks){
        iBookMarkCallBacks= bookMarkCallBacks
    }

    fun cancelBookMark(){
        // Calling this before addCallBack throws UninitializedPropertyAccessException.
        iBookMarkCallBacks.didTapOnCancel()
    }

    fun addBookMark(title: String, folioId: String, chapterID: Int){
        iBookMarkCallBacks.didTapOnAdd(title,folioId,chapterID)
    }
}
