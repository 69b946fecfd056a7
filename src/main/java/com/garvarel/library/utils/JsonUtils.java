/*
 * Converts between JSON and objects with one shared Gson instance, which Gson supports across
 * threads; malformed JSON makes getEntity throw.
 */
package com.garvarel.library.utils;

import com.google.gson.Gson;

public class JsonUtils {

    private static final Gson gson = new Gson();

    public static <T> T getEntity(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
