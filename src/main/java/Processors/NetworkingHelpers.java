/*
 * Holds the one OkHttp client and the post helper through which the processors reach the server.
 * post turns a parameter map into a JSON body and adds a device-key header from Config and a
 * user-agent header built from the session ID. It then enqueues the call, so it returns at once.
 * The Consumer later gets either the parsed answer or null.
 */
package Processors;

import com.facetec.sdk.FaceTecSDK;

import java.io.IOException;
import java.util.Map;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkingHelpers {
    // The message of OkHttp's IOException for a cancelled call.
    public static final String OK_HTTP_RESPONSE_CANCELED = "Canceled";

    /**
     * One client for all calls, so OkHttp's connection pool and dispatcher threads are shared
     * rather than created per request.
     */
    private static final OkHttpClient apiClient = new OkHttpClient();

    public static OkHttpClient getApiClient() {
        return apiClient;
    }

    //Posts the parameters as JSON to Config.BaseURL + path. The callback gets the answer (on an OkHttp thread),
    //or null when the call failed or the answer is not JSON.
    public static void post(String path, Map<String, Object> parameters, String sessionId, final Consumer<JSONObject> callback) {
        Request request = new Request.Builder()
                .header("X-Device-Key", Config.DeviceKeyIdentifier)
                .header("X-User-Agent", FaceTecSDK.createFaceTecAPIUserAgentString(sessionId))
                .url(Config.BaseURL + path)
                .post(RequestBody.create(new JSONObject(parameters).toString(), MediaType.get("application/json")))
                .build();

        getApiClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Every IOException ends here as null, including a cancelled call whose message is
                // OK_HTTP_RESPONSE_CANCELED, so callers cannot tell a network failure from a
                // non-JSON answer.
                callback.accept(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the response and its body on both paths, which returns
                // the connection to the client's pool.
                try (Response answer = response) {
                    // The HTTP status code is not looked at; only whether the body parses as a
                    // JSON object decides between an object and null, so callers judge success by
                    // the answer's keys.
                    callback.accept(new JSONObject(answer.body().string()));
                } catch (JSONException e) {
                    callback.accept(null);
                }
            }
        });
    }
}
