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

    public static ReaderSession getInstance() {
        return instance;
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
