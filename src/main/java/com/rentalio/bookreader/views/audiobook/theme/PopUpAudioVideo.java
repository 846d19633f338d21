package com.rentalio.bookreader.views.audiobook.theme;

public class PopUpAudioVideo {
}
