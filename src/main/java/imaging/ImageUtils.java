package imaging;

public class ImageUtils {
}
