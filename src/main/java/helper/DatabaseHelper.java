package helper;

public class DatabaseHelper {
}
