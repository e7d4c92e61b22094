/*
 * Gson adapter for room-info lists that does not fail on a wrong shape. A value that is not a JSON
 * array, such as a string or object, is skipped and read as null. Writing is unsupported and
 * throws.
 */
package instime.respina24.Tools.BaseController;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import instime.respina24.Services.ServiceSearch.ServiceHotel.International.Model.RoomInfo;

import java.io.IOException;
import java.util.ArrayList;

public class FailSafeListTypeAdapter extends TypeAdapter<ArrayList<RoomInfo>> {
    public void write(JsonWriter out, ArrayList<RoomInfo> value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ArrayList<RoomInfo> read(JsonReader in) throws IOException {

        if (in.peek() != JsonToken.BEGIN_ARRAY) {
            in.skipValue();
            return null;
        }

        return null;
    }
}
