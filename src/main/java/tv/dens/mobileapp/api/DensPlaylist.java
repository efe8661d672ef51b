/*
 * Posts playlist add and remove requests to the backend, signed with the login stored in the
 * "LoginData" preferences. addPlaylist and removePlaylist each start a parameter map from auth,
 * add their item fields and hand it to post. post routes the JSON answer to one of three listener
 * methods. Transport errors reach the listener wrapped as a JSONException rather than as the
 * library's ANError.
 */
package tv.dens.mobileapp.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

// Adds items to and removes them from the signed-in user's playlist; every call ends in exactly one callback.
public class DensPlaylist {

    /**
     * Callbacks for addPlaylist; onNetworkFailure receives a JSONException built from the
     * transport error's message, not a parsing error.
     */
    public interface AddPlaylistListener {
        void onAddSuccess(JSONObject response);
        void onAddFailure(JSONObject response);
        void onNetworkFailure(JSONException e);
    }

    /**
     * Same three outcomes as AddPlaylistListener, for removePlaylist.
     */
    public interface RemovePlaylistListener {
        void onRemoveSuccess(JSONObject response);
        void onRemoveFailure(JSONObject response);
        void onNetworkFailure(JSONException e);
    }

    /**
     * Sends every argument under the server's item_ field names, with type2 sent as playlist_type;
     * null arguments go out as empty strings because post replaces them.
     */
    public static void addPlaylist(Context context, String id, String image, String title, String type, String url, String desc, String type2, final AddPlaylistListener listener) {
        Map<String, String> params = auth(context);
        params.put("item_source_id", id);
        params.put("item_img", image);
        params.put("item_title", title);
        params.put("item_type", type);
        params.put("item_url", url);
        params.put("item_desc", desc);
        params.put("playlist_type", type2);
        post("/api/addplaylist", params, listener::onAddSuccess, listener::onAddFailure, listener::onNetworkFailure);
    }

    /**
     * Identifies the item only by source id and item type, the same pair addPlaylist sends as
     * item_source_id and item_type.
     */
    public static void removePlaylist(Context context, String id, String type, final RemovePlaylistListener listener) {
        Map<String, String> params = auth(context);
        params.put("item_source_id", id);
        params.put("item_type", type);
        post("/api/removeplaylist", params, listener::onRemoveSuccess, listener::onRemoveFailure, listener::onNetworkFailure);
    }

    // Exactly one of the three runs on every path: "error" "0" is success, any other answer a failure.
    private static void post(String path, Map<String, String> params, Consumer<JSONObject> success,
                             Consumer<JSONObject> failure, Consumer<JSONException> network) {
        // Turns every null into "" so each key is still sent; for example, a null desc is sent as
        // item_desc="".
        params.replaceAll((k, v) -> v == null ? "" : v);
        AndroidNetworking.post(Dentvapp.BASE + path)
                .setPriority(Priority.HIGH)
                .addBodyParameter(params)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // optString gives "" when "error" is absent, so a reply without that key
                        // counts as failure; a numeric 0 also matches, since optString renders it
                        // as "0".
                        if ("0".equals(response.optString("error"))) {
                            success.accept(response);
                        } else {
                            failure.accept(response);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        anError.printStackTrace();
                        // The network callback takes a JSONException, so the ANError is rewrapped
                        // and only its message is kept.
                        network.accept(new JSONException("Network error: " + anError.getMessage()));
                    }
                });
    }

    /**
     * Starts each request map with the stored email as userid and the stored token; both fall back
     * to "" when nothing is stored, and the request is still sent.
     */
    private static Map<String, String> auth(Context context) {
        SharedPreferences pref = context.getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        Map<String, String> params = new HashMap<>();
        params.put("userid", pref.getString("email", ""));
        params.put("token", pref.getString("token", ""));
        params.put("app_type", "30");
        return params;
    }
}
