// Stand-in for the reader engine's session (the open book's settings, chapter and pages):
// a plain placeholder with only the members the SDK code calls.
package session;

import java.util.ArrayList;

import model.ChapterBookmarkVO;

public class ReaderSession {

    private static final ReaderSession instance = new ReaderSession();
    private final BookSettings bookSettings = new BookSettings();
    private final Chapter currentChapter = new Chapter();
    private ArrayList<ChapterBookmarkVO> pageList;
    private com.rentalio.customui.datamodel.UserVO user = new com.rentalio.customui.datamodel.UserVO();
    private com.rentalio.epubreader.datamodel.BookVO book = new com.rentalio.epubreader.datamodel.BookVO();

    public static ReaderSession getInstance() {
        return instance;
    }

    public com.rentalio.customui.datamodel.UserVO getUser() {
        return user;
    }

    public com.rentalio.epubreader.datamodel.BookVO getBook() {
        return book;
    }

    public BookSettings getBookSettings() {
        return bookSettings;
    }

    public Chapter getCurrentChapter() {
        return currentChapter;
    }

    public ArrayList<ChapterBookmarkVO> getPageList() {
        return pageList;
    }

    public static class BookSettings {
        private boolean encrypt;

        public boolean isEncrypt() {
            return encrypt;
        }

        public void setEncrypt(boolean encrypt) {
            this.encrypt = encrypt;
        }
    }

    public static class Chapter {
        public int getChapterID() {
            return 0;
        }

        public String getBookMarkPath() {
            return "";
        }
    }
}
