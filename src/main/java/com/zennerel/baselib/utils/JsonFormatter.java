/*
 * Pretty-prints text that parses as JSON and returns any other text unchanged.
 */
package com.zennerel.baselib.utils;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

public class JsonFormatter {

    /**
     * JSON文本缩进排版，其它文本原样返回
     */
    public static String format(String text) {
        String trimmed = text.trim();
        // Only text starting with an object or array bracket is parsed. For example, 42 or abc
        // comes back exactly as passed, untrimmed. A null text throws at trim.
        if (!trimmed.startsWith("{") && !trimmed.startsWith("[")) return text;
        try {
            return new GsonBuilder().setPrettyPrinting().create().toJson(JsonParser.parseString(trimmed));
        } catch (JsonParseException e) {
            return text;
        }
    }
}
