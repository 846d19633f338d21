/*
 * Mutable holder that pairs a sleep timer mode string with an Int value.
 */
package com.rentalio.bookreader.views.audiobook.model

data class AudioSleepTimerModel(var mode: String,
                      var value: Int)
