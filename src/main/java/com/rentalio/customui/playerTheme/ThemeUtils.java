package com.rentalio.customui.playerTheme;

import android.content.Context;
import org.json.JSONObject;

public class ThemeUtils {
    public static JSONObject getJsonString(String a0, Context a1, String a2) { return null; }
    public static boolean hasValue(JSONObject a0, String a1) { return false; }
    public static String getValueFromJsonObj(JSONObject a0, String a1) { return null; }
}
