/*
 * Sends a map of string parameters as a JSON POST body and returns a JSON string of the form
 * {status, data} or {status, error}. post builds the body and hands the URL and body to
 * PostAsyncTask, then waits for the task's result. The task does the HTTP exchange on a background
 * thread and folds each response line into one result object that starts as an error. Network or
 * HTTP failures come back as a result with status "ERROR" rather than as an exception, while an
 * invalid URL makes post return an empty string.
 */
package es.solnorex.laycosandroid;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class PostRequest {
    static final String TAG = "ARTENARA PostRequest";

    /**
     * Each map entry becomes one top-level string field, so {"user":"a"} is sent as {"user":"a"};
     * the context argument is not used.
     */
    public static String post(final Context contexto, final String url, Map<String, String> params)
    {
        JSONObject json = new JSONObject();

        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
        // The try wraps the whole loop, so if one put throws, that entry and every later entry are
        // left out of the body.
        try {
            while (it.hasNext()) {
                Map.Entry<String, String> parameter = it.next();
                json.put(parameter.getKey(), parameter.getValue());
            }
        } catch (Exception e){
            Log.d(TAG + " ERROR", e.toString());
        }
        String data = json.toString();
        String output = "";

        try {
            // get() blocks the calling thread until doInBackground finishes; if it throws (for
            // example the IllegalArgumentException for a bad URL, wrapped by get), output stays
            // "".
            output = new PostAsyncTask().execute(url,data).get();
        }
        catch (Exception e) {
            Log.d(TAG + " ERROR", e.toString());
        }
        return output;
    }

    private static class PostAsyncTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            // Callers must pass exactly the URL first and the JSON body second.
            String url = params[0];
            String data = params[1];

            // The result is pessimistic by default, so any path that never reaches a successful
            // parse still reports "ERROR".
            JSONObject resultJSON= new JSONObject();
            try {
                // {status: ERROR, data: } or {status: OK, data: }
                resultJSON.put("status", "ERROR");
            }
            catch (Exception e){}

            URL apiUrl = null;
            try {
                apiUrl = new URL(url);
            } catch (MalformedURLException e) {
                throw new IllegalArgumentException("invalid url: " + url);
            }
            byte[] dataToSend = data.getBytes();
            HttpURLConnection conn = null;   // Setup connection
            try {
                conn = (HttpURLConnection) apiUrl.openConnection();
                conn.setDoOutput(true);
                conn.setUseCaches(false);
                // Connect timeout is 3000 ms; a reply that stalls for 10000 ms ends the read.
                conn.setConnectTimeout(3000);
                conn.setReadTimeout(10000);

                // Use this when you know how much data you will send. And this slightly improves memory performance
                conn.setFixedLengthStreamingMode(dataToSend.length);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json");

                // The body has to be written and the stream closed before getInputStream, which is
                // what sends the request and waits for the reply.
                OutputStream out = new BufferedOutputStream(conn.getOutputStream());
                out.write(dataToSend);
                out.flush();
                out.close();

                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream())); // Get response
                String line;
                // Each line is parsed as its own JSON object; lines that fail to parse are
                // skipped, and a later valid line overwrites keys set by an earlier one.
                while ((line = reader.readLine()) != null) {
                    try {
                        JSONObject jsonResponse = new JSONObject(line);
                        // A server status containing "ERROR" keeps our status "ERROR" and nests
                        // the whole server object under "error"; e.g. {"status":"OK","data":[1,2]}
                        // yields {"status":"OK","data":[1,2]}.
                        if (jsonResponse.getString("status").contains("ERROR")) {
                            resultJSON.put("error", jsonResponse);
                        } else {
                            resultJSON.put("status", "OK");
                            JSONObject dataObject = jsonResponse.optJSONObject("data");
                            if (dataObject != null) {
                                resultJSON.put("data", dataObject);
                            } else {
                                // If "data" is neither object nor array, this throws and is
                                // swallowed, leaving status "OK" with no data.
                                resultJSON.put("data", jsonResponse.getJSONArray("data"));
                            }
                        }
                    } catch(Exception e){}
                }
                reader.close();

                // Only exactly 200 returns the parsed result here; other codes throw so the catch
                // below marks the result as an error.
                int responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    return resultJSON.toString();
                } else {
                    String message = "Post failed with error code " + responseCode;

                    resultJSON.put("status", "ERROR");
                    resultJSON.put("data", message);
                    Log.e(TAG + " ERROR",  message);
                    throw new IOException(message);
                }
            } catch (Exception exception){
                try {
                    // When the error body has a line with the invalid-token marker, that marker
                    // text replaces "data", letting callers tell it apart from a generic failure.
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(conn.getErrorStream()));
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        if(line.contains("TOKEN inválido")) {
                            resultJSON.put("data", "TOKEN inválido");
                        }
                    }
                    resultJSON.put("status", "ERROR");
                } catch (Exception e) {}

                Log.d(TAG + " ERROR", exception.toString());
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return resultJSON.toString();
        }
    }
}
