/*
 * Shows one image full screen with an optional caption and zoom gestures from ImageZoomAttacher.
 * onCreate reads the caption, image path and ISBN from the intent extras. It first resolves the
 * image through ConversionUtils, naming the file with the ISBN followed by the image file name. If
 * that step throws, the image is decoded directly from the given path. Pressing back clears the
 * global popup-visible flag before the activity finishes.
 */
package com.rentalio.bookreader.views.link;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.rentalio.bookreader.encryption.ConversionUtils;
import com.rentalio.commons.iconify.Typefaces;
import com.rentalio.commons.notifier.GlobalDataManager;
import com.rentalio.commons.utils.Utils;
import com.rentalio.epubreader.R;

import java.io.File;

import imagezoom.ImageZoomAttacher;

public class LinkImageActivity extends AppCompatActivity {

	private RelativeLayout imageLayout;
	private TextView captionView;
	private ImageView imageView;
	String caption;
	private String imagePath;
	String isbnNo = "";

	@Override
	public void onBackPressed() {
		// Clears the flag before finishing so the reader no longer treats a popup as open.
		GlobalDataManager.getInstance().setAnyPopupVisible(false);
		ActivityCompat.finishAfterTransition(this);
		super.onBackPressed();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The window feature must be requested before any content is set, so both calls come
		// before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.imagelayout);
		
		// Get data from the intent extras
		Bundle feedDataBundle = this.getIntent().getExtras();
		// Checks if the feedDataBundle has any data
		if (null != feedDataBundle) {
			// save caption in string variable
			caption = feedDataBundle.getString("imagecaption");
			// save imagePath in string variable
			imagePath = feedDataBundle.getString("imagepath");
			// read bookId (value not used)
			feedDataBundle.getLong("bookId");
			// save isbn in string variable
			isbnNo = feedDataBundle.getString("isbnNo");
		}

		imageLayout = (RelativeLayout) findViewById(R.id.imagelayout);

		captionView = (TextView) findViewById(R.id.tvcaption);
		// Hides the caption view for a null or empty caption.
		if (TextUtils.isEmpty(caption)) {
			captionView.setVisibility(View.GONE);
		} else {
			captionView.setVisibility(View.VISIBLE);
			captionView.setText(caption);
		}
		/* Load Font */

		String fontLocalPath = Utils.getFontFilePath();
		// Uses the configured font file path when one exists, otherwise the bundled font file
		// name.
		if (fontLocalPath != null && !fontLocalPath.isEmpty()) {
			Typefaces.get(this, fontLocalPath);
		} else {
			Typefaces.get(this, "kitabooread.ttf");
		}

		try {
			// Any failure in this block leaves imageView null, which selects the direct-decode
			// fallback below.
			String filePath = ((File) ConversionUtils.getAssetFromPath(this, imagePath, 4, isbnNo + new File(imagePath).getName())).getPath();

			Bitmap bitmap = BitmapFactory.decodeFile(filePath);
			imageView = new ImageView(this);
			BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
			imageView.setImageDrawable(bitmapDrawable);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The fallback loads PNG paths as a drawable and decodes others at sample size 2, so a
		// 2000 by 1000 image decodes to 1000 by 500.
		if (imageView == null) {
			// Create new image view to load the image in full screen mode
			imageView = new ImageView(this);
			// Set the image resource to image view as per image type
			if (imagePath.endsWith(".png")) {
				imageView.setImageDrawable(Drawable.createFromPath(imagePath));
			} else {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 2;
				Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
				BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
				imageView.setImageDrawable(bitmapDrawable);
			}
		}
		if (imageView != null) {
			ImageZoomAttacher imageViewAttacher = new ImageZoomAttacher(imageView);
			// The layout sizes of -1 mean MATCH_PARENT for both width and height.
			imageLayout.addView(imageView, -1, -1);
		}
	}

}
