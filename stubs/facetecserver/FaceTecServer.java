// Stand-in for the FaceTec server (see README): answers the Processors' requests from what they send.
package facetecserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class FaceTecServer {
    // The enrolled face scans, by externalDatabaseRefID.
    private static final Map<String, String> enrolled = new ConcurrentHashMap<>();

    /** Starts a server on a free port of this machine and returns its base URL. */
    public static String start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", FaceTecServer::handle);
        server.start();
        return "http://localhost:" + server.getAddress().getPort();
    }

    // A request that is not JSON, or to an unknown path, is closed unanswered.
    private static void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        byte[] bytes;
        try {
            bytes = answer(exchange.getRequestURI().getPath(), new JSONObject(body.isEmpty() ? "{}" : body)).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static JSONObject answer(String path, JSONObject request) throws JSONException {
        String scan = request.optString(path.contains("idscan") ? "idScan" : "faceScan");
        String id = request.optString("externalDatabaseRefID");
        // Any non-empty scan counts as processed here, and a match only needs the reference ID to
        // be enrolled, whereas the FaceTec server examines the scans themselves.
        boolean processed = !scan.isEmpty();
        switch (path) {
            case "/session-token":
                return new JSONObject().put("sessionToken", UUID.randomUUID().toString());
            case "/enrollment-3d":
                processed &= !id.isEmpty();
                if (processed) {
                    enrolled.put(id, scan);
                }
                break;
            case "/match-3d-2d-idscan":
                processed &= enrolled.containsKey(id);
                break;
            case "/liveness-3d":
            case "/idscan-only":
                break;
            default:
                throw new IllegalArgumentException(path);
        }
        JSONObject answer = new JSONObject().put("success", processed).put("wasProcessed", processed);
        if (processed) {
            answer.put("scanResultBlob", "blob-" + Integer.toHexString(scan.hashCode()));
        }
        if (processed && path.contains("idscan")) {
            answer.put("documentData", new JSONObject()
                    .put("frontImageBytes", Base64.getDecoder().decode(request.optString("idScanFrontImage")).length)
                    .put("backImageBytes", Base64.getDecoder().decode(request.optString("idScanBackImage")).length).toString());
        }
        return answer;
    }
}
