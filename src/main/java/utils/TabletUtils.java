package utils;

import android.content.Context;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TabletUtils {
    public static boolean getAppFlavor(Context a0) { return false; }
    public static Document parseXml(String a0) { return null; }
    public static String getNodeValue(Element a0, String a1) { return null; }
    public static String encode(String a0) { return null; }
    public static Object toInt(String a0) { return null; }
}
