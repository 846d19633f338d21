package utils;

public class TabletUtils {
}
