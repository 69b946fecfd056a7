/*
 * Provides an emptiness check and wraps text in an HTML font tag.
 */
package com.garvarel.library.utils;

public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        // Text made only of whitespace, such as " ", does not count as empty.
        return text == null || text.length() == 0;
    }

    /**
     * 用于Html.fromHtml的着色文字
     */
    public static String fontColor(String color, String text) {
        // The color goes inside single quotes, so a value like #0000FF from getColorStr fits.
        return "<font color='" + color + "'>" + text + "</font>";
    }
}
