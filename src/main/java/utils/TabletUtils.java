package utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Base64;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

/** Device class (phone or tablet) and small text helpers shared by the SDK's views and value objects. */
public class TabletUtils {

    private static boolean isTablet;

    /** Reads the device class once; isTablet/isPhone answer from the context they are given. */
    public static void init(Context context) {
        isTablet = isTablet(context);
    }

    public static boolean isTablet(Context context) {
        // The size bits are ordered, so LARGE and XLARGE count as tablet, and UNDEFINED, SMALL and
        // NORMAL count as phone.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isPhone(Context context) {
        return !isTablet(context);
    }

    public static boolean isMobile(Context context) {
        // Gives the same answer as isPhone.
        return isPhone(context);
    }

    /** Build flavour of the host app; this SDK build has the default one. */
    public static String getAppFlavor(Context context) {
        return "default";
    }

    public static String encode(String text) {
        try {
            // NO_WRAP keeps the output on one line. Any failure, such as null text, gives "".
            return Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    public static int toInt(String text) {
        try {
            // Trims first, so " 42 " gives 42. Null, blank or non-numeric text, or a value outside
            // the int range, gives 0.
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static Document parseXml(String xml) {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
        } catch (Exception e) {
            // Returns null on any failure, including malformed XML or null input, so callers must
            // check the result.
            return null;
        }
    }

    /** Text of the first child element with the given name, or "" when there is none. */
    public static String getNodeValue(Element element, String name) {
        // getElementsByTagName searches all descendants in document order, not only direct
        // children.
        NodeList nodes = element.getElementsByTagName(name);
        if (nodes.getLength() == 0 || nodes.item(0).getTextContent() == null) {
            return "";
        }
        return nodes.item(0).getTextContent();
    }
}
