/*
 * Mutable holder that pairs a speed text with a Float speedInfo value.
 */
package com.rentalio.bookreader.views.audiobook.model

data class AudioNarrationSpeedModel(var speed: String,
                          var speedInfo: Float)
