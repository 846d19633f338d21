/*
 * Reports whether a preview completed or failed, passing the UserBookVO concerned.
 */
package preview;

import com.rentalio.bookshelfdb.datamodel.UserBookVO;

public interface PreviewStateListener {
    void onPreviewCompleted(UserBookVO userBook);
    void onPreviewError(UserBookVO userBook);
}
