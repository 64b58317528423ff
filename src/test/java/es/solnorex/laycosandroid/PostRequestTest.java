/*
 * Tests PostRequest.post against StubBackend's replies. The backend's answer is wrapped into a
 * JSON object with a status, and an invalid URL yields an empty string. A server that accepts a
 * connection but never replies ends in an ERROR status, not a hang.
 */
package es.solnorex.laycosandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import backend.StubBackend;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PostRequestTest {

    /**
     * The backend tells people apart by idPersona and TOKEN; SESSION_ID is derived as "session-"
     * plus the id.
     */
    private static Map<String, String> person(String idPersona, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("idPersona", idPersona);
        params.put("TOKEN", token);
        params.put("SESSION_ID", "session-" + idPersona);
        return params;
    }

    @Test
    public void wrapsOkErrorAndRefusedRepliesAndAnswersEmptyForAnInvalidUrl() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubBackend backend = new StubBackend();
        String url = backend.urlBase() + "/chats_getConversacionesDePersona";
        try {
            // Person 7 with its own token gets status OK and a three-item data array.
            JSONObject ok = new JSONObject(PostRequest.post(app, url, person("7", "token-7")));
            assertEquals("OK", ok.getString("status"));
            assertEquals(3, ok.getJSONArray("data").length());

            // An unknown person comes back as ERROR, with the server's message under error.data
            // and no top-level data.
            JSONObject error = new JSONObject(PostRequest.post(app, url, person("99", "token-99")));
            assertEquals("ERROR", error.getString("status"));
            assertEquals("Persona desconocida", error.getJSONObject("error").getString("data"));
            assertFalse(error.has("data"));

            // A mismatched token is also ERROR, but its message sits directly in data.
            JSONObject refused = new JSONObject(PostRequest.post(app, url, person("7", "token-8")));
            assertEquals("ERROR", refused.getString("status"));
            assertEquals("TOKEN inválido", refused.getString("data"));

            // An unparsable URL gives "" rather than a JSON object.
            assertEquals("", PostRequest.post(app, "no es una url", person("7", "token-7")));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void aServerThatNeverRepliesEndsInAnError() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Nothing ever calls accept, so a connection can queue in the backlog of 1 but never
        // receives a reply.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            String url = "http://" + silent.getInetAddress().getHostAddress() + ":" + silent.getLocalPort() + "/chats_getConversacionesDePersona";
            // Run on another thread so reply.get can cap the wait at 30 s; a post that blocked
            // forever would fail the test with a timeout.
            Future<String> reply = Executors.newSingleThreadExecutor().submit(() -> PostRequest.post(app, url, person("7", "token-7")));

            assertEquals("ERROR", new JSONObject(reply.get(30, TimeUnit.SECONDS)).getString("status"));
        }
    }
}
