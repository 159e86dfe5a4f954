/*
 * Serves Gson as both serializer and deserializer for Timestamp. Output is always a JSON number of
 * epoch milliseconds. Input may be such a number or date-time text, and a string that cannot be
 * parsed fails the Gson parse.
 */
package com.lorvonix.store.baselib.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Gson adapter for Timestamp: written as epoch milliseconds; read from milliseconds or from
 * "yyyy-MM-dd HH:mm:ss" text.
 */
public class TimestampTypeAdapter implements JsonSerializer<Timestamp>, JsonDeserializer<Timestamp> {

    @Override
    public JsonElement serialize(Timestamp src, Type typeOfSrc, JsonSerializationContext context) {
        // Writes the same millisecond form that deserialize reads first, so a round trip keeps the
        // value.
        return new JsonPrimitive(src.getTime());
    }

    @Override
    public Timestamp deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // getAsJsonPrimitive throws IllegalStateException for objects or arrays, so only
        // primitives get past this line.
        JsonPrimitive value = json.getAsJsonPrimitive();
        if (value.isNumber()) {
            return new Timestamp(value.getAsLong());
        }
        try {
            // Text is read in the device's default time zone, and parse accepts a matching prefix
            // and ignores any characters after it.
            return new Timestamp(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(value.getAsString()).getTime());
        } catch (ParseException e) {
            // Wrapping the ParseException lets Gson report the failure as an ordinary parse error.
            throw new JsonParseException(e);
        }
    }
}
