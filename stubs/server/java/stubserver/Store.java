// Backend stand-in: the stand-in server's data (stubs/server/data/*.json), changed in memory only.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

public final class Store {
    public final JsonObject accounts, catalogue;
    private final SecureRandom random = new SecureRandom();

    Store() {
        accounts = load("accounts.json");
        catalogue = load("catalogue.json");
    }

    private static JsonObject load(String name) {
        try (InputStream in = Store.class.getResourceAsStream("/stubserver/" + name)) {
            if (in == null) return new JsonObject();
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Back to the shipped data (each test starts from it). */
    public synchronized void reset() {
        for (JsonObject[] o : new JsonObject[][] {{accounts, load("accounts.json")}, {catalogue, load("catalogue.json")}}) {
            for (String k : new java.util.ArrayList<>(o[0].keySet())) o[0].remove(k);
            o[1].entrySet().forEach(e -> o[0].add(e.getKey(), e.getValue()));
        }
    }

    /** The user with this email (any case), or null. */
    public synchronized JsonObject user(String email) {
        if (email == null) return null;
        for (JsonElement e : accounts.getAsJsonArray("users")) {
            if (email.trim().equalsIgnoreCase(str(e.getAsJsonObject(), "email"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** The user if the token is one issued to them at a login, else null. */
    public synchronized JsonObject user(String email, String token) {
        JsonObject u = user(email);
        if (u == null || token == null || !u.has("tokens")) return null;
        return u.getAsJsonArray("tokens").contains(new JsonPrimitive(token)) ? u : null;
    }

    synchronized String issueToken(JsonObject u) {
        String t = String.format("%032x", new java.math.BigInteger(128, random));
        if (!u.has("tokens")) u.add("tokens", new JsonArray());
        u.getAsJsonArray("tokens").add(t);
        return t;
    }

    synchronized String issueOtp(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        otps().addProperty(phone, code);
        System.out.println("Stand-in server: OTP for " + phone + " is " + code);
        return code;
    }

    /** The phone code last issued for this number (+62…) and not yet used, or null. */
    public synchronized String otp(String phone) {
        return otps().has(phone) ? otps().get(phone).getAsString() : null;
    }

    synchronized JsonObject otps() {
        if (!accounts.has("otp")) accounts.add("otp", new JsonObject());
        return accounts.getAsJsonObject("otp");
    }

    synchronized int nextId() {
        int id = accounts.get("next_id").getAsInt();
        accounts.addProperty("next_id", id + 1);
        return id;
    }

    public synchronized JsonObject pkg(String id) {
        for (JsonElement e : accounts.getAsJsonArray("packages")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** True if the user holds an unexpired package that has a price. No shipped user does. */
    public synchronized boolean paid(String email) {
        JsonObject u = user(email);
        if (u == null) return false;
        for (JsonElement e : u.getAsJsonArray("packages")) {
            JsonObject p = pkg(str(e.getAsJsonObject(), "id"));
            if (p != null && p.get("price").getAsInt() > 0 && str(e.getAsJsonObject(), "expiredate").compareTo(now(0)) > 0) return true;
        }
        return false;
    }

    /** Gives a user a package for some months. Only tests call this (and redeem, for a purchasable package). */
    public synchronized void grant(String email, String packageId, int months) {
        JsonObject p = new JsonObject();
        p.addProperty("id", packageId);
        p.addProperty("expiredate", now(months));
        user(email).getAsJsonArray("packages").add(p);
    }

    /** True if the user's playlist of that type (VOD, CHN, …) holds the content id. */
    public synchronized boolean inPlaylist(String email, String type, String id) {
        JsonObject pl = playlist(user(email), type);
        return pl != null && item(pl, id) != null;
    }

    static JsonObject playlist(JsonObject u, String type) {
        if (u == null) return null;
        for (JsonElement e : u.getAsJsonArray("playlists")) {
            if (str(e.getAsJsonObject(), "playlist_type").equals(type)) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject item(JsonObject playlist, String sourceId) {
        for (JsonElement e : playlist.getAsJsonArray("items")) {
            if (str(e.getAsJsonObject(), "item_source_id").equals(sourceId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** "yyyy-MM-dd HH:mm:ss", now plus some months. */
    static String now(int months) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, months);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(c.getTime());
    }

    /** The member as a string, "" when absent or null. */
    public static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A deep copy in which every string starting with "/" is made a URL on this server. */
    public static JsonElement abs(JsonElement e, String base) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/")) {
            return new JsonPrimitive(base + e.getAsString());
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(abs(x, base));
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) o.add(m.getKey(), abs(m.getValue(), base));
            return o;
        }
        return e.deepCopy();
    }
}
