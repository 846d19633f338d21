package filepath;

public class FilePathHelper {
}
