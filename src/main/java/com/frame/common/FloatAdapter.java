package com.frame.common;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson adapter for Float (registered by GsonUtils): a JSON null or an empty string is read as
 * 0f, and a number sent as a string is parsed. Writing sends a null value as 0f.
 */
class FloatAdapter extends TypeAdapter<Float> {

    @Override
    public void write(JsonWriter out, Float value) throws IOException {
        out.value(value == null ? 0f : value);
    }

    @Override
    public Float read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
            in.nextNull();
            return 0f;
        }
        if (token == JsonToken.STRING) {
            String text = in.nextString().trim();
            if (text.isEmpty()) {
                return 0f;
            }
            try {
                return Float.valueOf(text);
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }
        return (float) in.nextDouble();
    }
}
