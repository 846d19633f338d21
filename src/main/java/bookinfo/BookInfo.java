package bookinfo;

public class BookInfo {
}
