// Stand-in for the ad SDK's API client (not served): posts a batch of session events as JSON to
// the URL it is given.
package com.vungle.warren;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonArray;
import network.ApiCall;
import network.ApiResponse;

public final class VungleApiClient {
    public final String url;

    public VungleApiClient(String url) {
        this.url = url;
    }

    public ApiCall m(JsonArray events) {
        return () -> {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(events.toString().getBytes(StandardCharsets.UTF_8));
                }
                return new ApiResponse(connection.getResponseCode());
            } finally {
                connection.disconnect();
            }
        };
    }
}
