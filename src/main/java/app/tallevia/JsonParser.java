/*
 * Downloads a URL's body over HttpURLConnection, parses it as one JSON object and returns it, or
 * null when the request or the parse fails.
 */
package app.tallevia;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {
    /**
     * Both static fields hold the outcome of the latest fetchJson call across all instances, so
     * concurrent calls overwrite each other.
     */
    public static String yourResponse = "";
    public static JSONObject jObj;

    public JSONObject fetchJson(String url) {
        StringBuilder builder = new StringBuilder();
        HttpURLConnection httpClient = null;
        try {
            httpClient = (HttpURLConnection) new URL(url).openConnection();
            BufferedInputStream inputStream = new BufferedInputStream(httpClient.getInputStream());
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            while (true) {
                String line = reader.readLine();
                if (line != null) {
                    // readLine strips line endings, so lines are joined with nothing between them.
                    builder.append(line);
                } else {
                    break;
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            // Clearing the builder discards any partial body read before the error.
            builder.setLength(0);
        } finally {
            if (httpClient != null) {
                // Disconnect runs on success and failure alike.
                httpClient.disconnect();
            }
        }
        // A failed read leaves the body empty, so it fails to parse and null is returned
        yourResponse = builder.toString();
        try {
            jObj = new JSONObject(yourResponse);
        } catch (JSONException e) {
            Log.e("JsonParser.java", "Error parsing data " + e.toString());
            jObj = null;
        }
        return jObj;
    }
}
