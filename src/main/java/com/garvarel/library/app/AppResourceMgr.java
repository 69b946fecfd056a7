/*
 * Turns a color resource into a hex string and prepares text so that a keyword can be colored.
 */
package com.garvarel.library.app;

import android.content.Context;

public class AppResourceMgr {

    /**
     * 颜色资源的#RRGGBB形式
     */
    public static String getColorStr(Context context, int colorId) {
        // & 0xFFFFFF drops alpha and %06X zero-pads to six uppercase digits; for example,
        // 0xFF0000FF gives #0000FF.
        return String.format("#%06X", context.getResources().getColor(colorId) & 0xFFFFFF);
    }

    /**
     * 把text中的每处keyword换成格式占位符，用String.format填入着色后的keyword
     */
    public static String getTextColor(String text, String keyword) {
        // Every occurrence is replaced: "a-b-a" with keyword "a" gives "%1$s-b-%1$s".
        return text.replace(keyword, "%1$s");
    }
}
