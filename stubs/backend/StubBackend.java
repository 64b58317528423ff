package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on a free loopback
 * port answering the three POST endpoints the widgets call, from the persons in backend-data.json.
 * Each reply is one line {"status":"OK","data":…}; a TOKEN or SESSION_ID that doesn't match the
 * person answers HTTP 403 with "TOKEN inválido" (the JDK's HttpURLConnection, which the app runs on
 * here, can't read the body of a 401 sent to a streamed POST), and an unknown person
 * {"status":"ERROR",…}.
 */
public class StubBackend {
    private final HttpServer server;
    private final JSONArray personas;

    public StubBackend() throws IOException, JSONException {
        try (InputStream data = StubBackend.class.getResourceAsStream("/backend-data.json")) {
            personas = new JSONObject(new String(data.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("personas");
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/chats_getConversacionesDePersona", exchange -> answer(exchange, "chats"));
        server.createContext("/notificaciones_getNotificacionesPendientesDePersona", exchange -> answer(exchange, "notificaciones"));
        server.createContext("/widgets_getProximamente", exchange -> answer(exchange, "proximamente"));
        server.start();
    }

    /** The urlBase the app stores under dataToWidgetRequest to reach this server. */
    public String urlBase() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange, String endpoint) throws IOException {
        int code = 200;
        String reply;
        try {
            JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            JSONObject persona = find(request.getInt("idPersona"));
            if (persona == null) {
                reply = new JSONObject().put("status", "ERROR").put("data", "Persona desconocida").toString();
            } else if (!persona.getString("TOKEN").equals(request.optString("TOKEN"))
                    || !persona.getString("SESSION_ID").equals(request.optString("SESSION_ID"))) {
                code = 403;
                reply = new JSONObject().put("status", "ERROR").put("data", "TOKEN inválido").toString();
            } else {
                reply = new JSONObject().put("status", "OK").put("data", data(persona, endpoint)).toString();
            }
        } catch (JSONException e) {
            code = 400;
            reply = "{\"status\":\"ERROR\",\"data\":\"Petición no válida\"}";
        }
        byte[] body = (reply + "\n").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject find(int idPersona) throws JSONException {
        for (int i = 0; i < personas.length(); i++) {
            if (personas.getJSONObject(i).getInt("idPersona") == idPersona) {
                return personas.getJSONObject(i);
            }
        }
        return null;
    }

    private static Object data(JSONObject persona, String endpoint) throws JSONException {
        if (endpoint.equals("chats")) {
            return persona.getJSONArray("conversaciones");
        }
        if (endpoint.equals("notificaciones")) {
            JSONObject porTipo = new JSONObject();
            JSONArray notificaciones = persona.getJSONArray("notificaciones");
            for (int i = 0; i < notificaciones.length(); i++) {
                String tipo = String.valueOf(notificaciones.getJSONObject(i).getInt("tipo"));
                porTipo.put(tipo, porTipo.optInt(tipo) + 1);
            }
            return new JSONObject().put("numNotificacionesPorTipo", porTipo);
        }
        JSONObject proximamente = new JSONObject();
        for (String list : new String[] {"reuniones", "eventos", "tareas_proximas", "tareas_expirando"}) {
            proximamente.put(list, persona.getJSONArray(list));
        }
        return proximamente;
    }
}
