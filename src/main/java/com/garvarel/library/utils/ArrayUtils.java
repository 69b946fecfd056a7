/*
 * Treats a null list the same as an empty one.
 */
package com.garvarel.library.utils;

import java.util.List;

public class ArrayUtils {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
