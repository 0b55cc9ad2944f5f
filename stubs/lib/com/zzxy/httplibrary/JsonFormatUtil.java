/* Stand-in for JsonFormatUtil of the http library (com.zzxy.httplibrary), which is not served here. */
package com.zzxy.httplibrary;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

public class JsonFormatUtil {
    /** The JSON text indented, one member a line. */
    public static String formatJson(String json) {
        return new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(JsonParser.parseString(json));
    }
}
