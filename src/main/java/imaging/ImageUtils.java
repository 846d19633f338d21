package imaging;

public class ImageUtils {
    public static Object decodeScaledBitmap(byte[] a0, int a1, int a2) { return null; }
}
