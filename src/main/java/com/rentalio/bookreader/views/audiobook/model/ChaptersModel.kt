/*
 * Mutable holder for a chapter title and the Int chapterAudioDuration.
 */
package com.rentalio.bookreader.views.audiobook.model

data class ChaptersModel(var chapterTitle: String,
               var chapterAudioDuration: Int)
