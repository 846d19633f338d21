package preview;

import com.rentalio.bookshelfdb.datamodel.UserBookVO;

public interface PreviewStateListener {
    void onPreviewCompleted(UserBookVO a0);
    void onPreviewError(UserBookVO a0);
}
