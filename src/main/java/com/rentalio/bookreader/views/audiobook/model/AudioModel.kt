/*
 * Immutable value that holds the name, path and album strings of one audio item.
 */
package com.rentalio.bookreader.views.audiobook.model

data class AudioModel(val audioName: String,
                 val audioPath: String,
                 val audioAlbum: String)
