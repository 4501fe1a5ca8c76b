// Stand-in for the data-transport response parser (an SDK internal): reads the JSON body's
// "nextRequestWaitMillis" (0 when absent).
package response;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;

public final class ResponseParser {
    private ResponseParser() {
    }

    public static ParsedResponse parse(Reader reader) {
        JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
        JsonElement wait = json.get("nextRequestWaitMillis");
        return new ParsedResponse(wait == null ? 0L : wait.getAsLong());
    }
}
