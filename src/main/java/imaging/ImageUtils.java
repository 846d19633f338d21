package imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Image helpers of the reader database (book covers). */
public class ImageUtils {

    /** Decodes image bytes scaled to the given size; null when the bytes are no image. */
    public static Bitmap decodeScaledBitmap(byte[] data, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        // decodeByteArray returns null for bytes it cannot read; true turns on filtering while
        // scaling.
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
