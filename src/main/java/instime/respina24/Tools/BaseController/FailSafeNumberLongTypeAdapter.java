/*
 * Gson adapter that reads a Long only from a JSON number token. Anything else, including a quoted
 * "123" or null, is skipped and yields null instead of an error. Writing throws.
 */
package instime.respina24.Tools.BaseController;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class FailSafeNumberLongTypeAdapter extends TypeAdapter<Long> {
    public void write(JsonWriter out, Long value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Long read(JsonReader in) throws IOException {

        if (in.peek() != JsonToken.NUMBER) {
            in.skipValue();
            return null;
        }

        return in.nextLong();
    }
}
