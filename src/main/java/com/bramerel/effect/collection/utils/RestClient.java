/*
 * Fetches a URL with a blocking GET and keeps the body as text for getResponse. Each call to get
 * clears the previous response first. The call can block up to the connect and read timeouts, and
 * Android refuses network calls on the main thread, so it must run on a background thread.
 */
package com.bramerel.effect.collection.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET; after any failure (bad address, no connection, error status) the response is
 * null.
 */
public class RestClient {
    private String mUrl;
    private String mResponse;

    public RestClient(String url) {
        this.mUrl = url;
    }

    public void get(String url) {
        mResponse = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            // Timeouts are in milliseconds: up to 15 seconds to connect and 15 seconds for each
            // read wait.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);

            // For error statuses (400 and up), getInputStream throws IOException, which lands in
            // the catch below.
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line endings, so each line gets a '\n' back; a body with no final
                // newline gains one.
                builder.append(line).append('\n');
            }
            reader.close();
            mResponse = builder.toString();
        } catch (Exception e) {
            // Catching Exception covers malformed URLs, timeouts and I/O errors alike. mResponse
            // stays null from the reset at the top.
            Logger.e(RestClient.class, "GET failed: " + e);
        } finally {
            // Runs after success and failure alike and releases the connection.
            if (connection != null)
                connection.disconnect();
        }
    }

    public String getResponse() {
        return mResponse;
    }
}
