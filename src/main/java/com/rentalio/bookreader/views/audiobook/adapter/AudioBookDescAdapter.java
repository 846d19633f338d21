/*
 * Supplies the title, text, large icon and tap action that ExoPlayer's PlayerNotificationManager
 * shows in the audiobook's playback notification. getCurrentContentTitle matches the player
 * position against the chapter start times in the table of contents and saves the matched
 * one-based index in playingChapterPosition. getCurrentContentText reads that saved index, so it
 * reflects whichever chapter the latest title lookup found.
 */
package com.rentalio.bookreader.views.audiobook.adapter;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.rentalio.bookreader.views.audiobook.model.HDAudioBookModel;
import com.rentalio.bookreader.views.audiobook.model.TocItem;
import com.rentalio.epubreader.R;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;

public class AudioBookDescAdapter implements PlayerNotificationManager.MediaDescriptionAdapter {
    private Context mContext;
    private Bitmap image;
    private HDAudioBookModel audioBookModel;
    /**
     * One-based index of the matched chapter; zero means no chapter has matched yet, and the
     * content text then shows the book title.
     */
    private int playingChapterPosition=0;

    /**
     * Playback position in whole seconds plus one, overwritten on each title lookup.
     */
    long currentPosition=0l;


    public AudioBookDescAdapter(Context mContext, Bitmap image, HDAudioBookModel audioBookModel) {
        this.mContext = mContext;
        this.image = image;
        this.audioBookModel = audioBookModel;
    }

    @Override
    public PendingIntent createCurrentContentIntent(Player player) {
        //open media
        Intent intent = new Intent();
        // CLEAR_TOP with SINGLE_TOP brings an existing instance of the activity forward instead of
        // stacking a new one on top of it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setComponent(new ComponentName(mContext.getApplicationContext().getPackageName(),
                "com.rentalio.kitabooreader.AudioBookActivity"));
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its
        // extras on each call.
        return PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public String getCurrentContentText(Player player) {
        // Example: with chapter 3 matched and 10 entries in the table of contents, this formats
        // chapter_of with 3 and 10.
        return playingChapterPosition == 0?audioBookModel.getTitle():mContext.getString(R.string.chapter_of, playingChapterPosition,audioBookModel.getToc().size());
    }

    //falls back to the placeholder drawable when no cover image is set
    @Override
    public Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback) {
        return image!=null?image:
               ((BitmapDrawable) mContext.getResources().getDrawable(R.drawable.placeholder)).getBitmap();
    }

    @Override
    public String getCurrentSubText(Player player) {
        return audioBookModel.getTitle();
    }

    @Override
    public String getCurrentContentTitle(Player player)
    {
        //Title of the chapter that contains the current playback position
        String content="";
        long nextUrl = 0;
        // Example: 59,500 ms becomes 59 + 1 = 60 seconds.
        currentPosition = player.getCurrentPosition()/1000+1;
        if(this.audioBookModel!=null){
            // The loop stops before the last entry, so reading entry i + 1 is always in range; the
            // last entry is matched by the second branch below. With one entry or fewer, the loop
            // does not run and the result is empty.
            for(int i=0;i<this.audioBookModel.getToc().size()-1;i++) {
                // A URL with no "=" throws ArrayIndexOutOfBoundsException, and a non-numeric value
                // throws NumberFormatException.
                long url = Long.parseLong(this.audioBookModel.getToc().get(i).getUrl().split("=")[1]); //chapter start, in seconds
                if(i!=this.audioBookModel.getToc().size()-1) {
                    String[] secondHalf = this.audioBookModel.getToc().get(i + 1).getUrl().split("=");
                    nextUrl = Long.parseLong(secondHalf[1]);
                } else {
                    nextUrl = 0;
                }


                // Example with starts 0, 120 and 300 s: at 130 s, entry 0 fails because 130 > 120,
                // and entry 1 matches because 120 ≤ 130 ≤ 300, giving chapter 2. Both bounds are
                // inclusive, so exactly 120 s matches entry 0.
                if ((currentPosition >= url) && (nextUrl == 0 || currentPosition <= nextUrl)) {
                    content = this.audioBookModel.getToc().get(i).getName(); //current position lies between this chapter and the next one
                    playingChapterPosition = i+1;
                    return content;
                }else if (i == this.audioBookModel.getToc().size() - 2 && (nextUrl == 0 || currentPosition >= nextUrl)) {
                    content = this.audioBookModel.getToc().get(i + 1).getName(); //current position lies in the last chapter
                    playingChapterPosition = i+2;
                    return content;
                    }else if(currentPosition==player.getDuration()/1000){
                    content = this.audioBookModel.getToc().get(this.audioBookModel.getToc().size() - 1).getName();
                    playingChapterPosition = this.audioBookModel.getToc().size();
                }
            }
        }

        // Empty when the model is null or no entry matched.
        return content;
    }

}
