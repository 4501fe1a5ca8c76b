// Stand-in for the data-transport backend (an SDK internal): its read timeout and request body
// encoder (JSON through Gson), and the request and response that MultiTaskHandler's upload uses.
package cct;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.EncodingException;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;

import java.io.IOException;
import java.io.Writer;
import java.net.URL;

public final class CctBackend {
    public final int readTimeout;
    public final DataEncoder encoder = new DataEncoder() {
        private final Gson gson = new Gson();

        @Override
        public void encode(Object o, Writer writer) throws IOException {
            try {
                gson.toJson(o, writer);
            } catch (JsonIOException e) {
                throw new EncodingException("Couldn't encode " + o.getClass().getName(), e);
            }
            writer.flush();
        }

        @Override
        public String encode(Object o) {
            return gson.toJson(o);
        }
    };

    public CctBackend(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public static final class Request {
        public final URL url;
        public final String apiKey;
        public final Object body;

        public Request(URL url, Object body, String apiKey) {
            this.url = url;
            this.body = body;
            this.apiKey = apiKey;
        }
    }

    public static final class Response {
        public final int code;
        public final URL redirect;
        public final long waitMillis;

        public Response(int code, URL redirect, long waitMillis) {
            this.code = code;
            this.redirect = redirect;
            this.waitMillis = waitMillis;
        }
    }
}
