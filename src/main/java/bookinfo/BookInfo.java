package bookinfo;

/** Title and id every book record carries. */
public interface BookInfo {
    /**
     * The title has no stated rule on null or empty.
     */
    String getBookTitle();

    /**
     * The id is a long, the same type IBook.getBookID returns.
     */
    long getBookID();
}
