// Backend stand-in: start-up, config, sign-in, phone code, playlist, profile, voucher and subscription endpoints.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public final class Accounts {
    private final Store store;

    private Accounts(Store store) {
        this.store = store;
    }

    public static void register(Map<String, Endpoint> routes, Store store) {
        Accounts a = new Accounts(store);
        routes.put("/index.php/adr1035/a001_startup_adr_v2", a::startup);
        routes.put("/adr1035/adp_popup_v1/popupnotoken", a::popupV1);
        routes.put("/adr1035/adp_popup_v3/index", a::popupV3);
        routes.put("/api/urlgetintro", a::intro);
        routes.put("/api/urlgetConfig", a::config);
        routes.put("/api/cektoken", a::cektoken);
        routes.put("/api/guest", a::guest);
        routes.put("/api/loginmail", a::loginmail);
        routes.put("/api/loginsosmed", a::loginsosmed);
        routes.put("/api/getOTP", a::getOTP);
        routes.put("/api/loginphone", a::loginphone);
        routes.put("/api/URLSendMailForgotPass", a::forgotPass);
        routes.put("/api/playlistFetchUrl", a::playlists);
        routes.put("/api/itemplaylist", a::itemplaylist);
        routes.put("/api/addplaylist", a::addplaylist);
        routes.put("/api/removeplaylist", a::removeplaylist);
        routes.put("/api/editname", a::editname);
        routes.put("/api/validation", a::validation);
        routes.put("/api/redeem", a::redeem);
        routes.put("/api/histori", a::histori);
        routes.put("/api/mysubs", a::mysubs);
    }

    private JsonObject config() {
        return store.accounts.getAsJsonObject("config");
    }

    String startup(Request r) {
        if (blank(r.get("version")) || blank(r.get("devid"))) return obj("response", "1", "msg", "Parameter tidak lengkap").toString();
        return obj("response", "0", "msg", "OK", "data", Store.abs(store.accounts.get("startup"), r.base())).toString();
    }

    String intro(Request r) {
        if (!"30".equals(r.get("app_type"))) return err("Aplikasi tidak dikenal");
        return ok(Store.abs(config().get("intro"), r.base()));
    }

    String config(Request r) {
        if (!"30".equals(r.get("app_type"))) return err("Aplikasi tidak dikenal");
        return ok(Store.abs(config(), r.base()));
    }

    String popupV1(Request r) {
        JsonArray ads = ads(r);
        if (ads == null) return err("Lokasi iklan tidak dikenal");
        return obj("error", "0", "message", "OK", "data", Store.abs(ads, r.base())).toString();
    }

    String popupV3(Request r) {
        JsonArray ads = ads(r);
        if (ads == null) return obj("message", "NOT FOUND", "data", new JsonArray()).toString();
        return obj("message", "SUCCESS", "data", Store.abs(ads, r.base())).toString();
    }

    private JsonArray ads(Request r) {
        JsonObject all = store.accounts.getAsJsonObject("ads");
        String loc = r.get("location");
        return "android".equals(r.get("device")) && loc != null && all.has(loc) ? all.getAsJsonArray(loc) : null;
    }

    String cektoken(Request r) {
        boolean valid = store.user(r.get("email"), r.get("token")) != null;
        return obj("error", "0", "message", "OK", "data", obj("response", valid ? "0" : "1",
                "msg", valid ? "Token aktif" : "Sesi berakhir, silakan masuk kembali")).toString();
    }

    String guest(Request r) {
        String dev = r.get("dev_id");
        if (blank(dev) || !dev.startsWith("guest-")) return err("Perangkat tidak dikenal");
        JsonObject u = store.user(dev);
        if (u == null) {
            u = newUser(dev, "Tamu", "", "");
            u.addProperty("guest", true);
        } else if (!guest(u)) {
            return err("Perangkat tidak dikenal");
        }
        return login(u);
    }

    String loginmail(Request r) {
        String email = r.get("email"), pass = r.get("password");
        if (blank(email) || blank(pass)) return err("Email dan password wajib diisi");
        JsonObject u = store.user(email);
        if (u == null || guest(u) || !pass.equals(Store.str(u, "password"))) return err("Email atau password salah");
        return login(u);
    }

    String loginsosmed(Request r) {
        String mode = r.get("oauth_mode"), email = r.get("email");
        if (!"1".equals(mode) && !"3".equals(mode)) return err("Metode masuk tidak dikenal");
        if (blank(email) || blank(r.get("profile_id")) || blank(r.get("accesstoken"))) return err("Data akun tidak lengkap");
        JsonObject u = store.user(email);
        if (u != null && guest(u)) return err("Akun tidak dikenal");
        if (u == null) u = newUser(email.trim(), blank(r.get("name")) ? email.trim() : r.get("name"), "", r.get("gender"));
        return login(u);
    }

    String forgotPass(Request r) {
        JsonObject u = store.user(r.get("email"));
        if (u == null || guest(u)) return err("Email belum terdaftar");
        return obj("error", "0", "message", "Tautan atur ulang password telah dikirim ke " + Store.str(u, "email")).toString();
    }

    String getOTP(Request r) {
        String phone = phone(r.get("phone"));
        if (!phone.matches("\\+62\\d{8,13}")) return err("Nomor telepon tidak valid");
        if (userByPhone(phone) == null) return err("Nomor telepon belum terdaftar");
        store.issueOtp(phone);
        return ok(new JsonObject());
    }

    String loginphone(Request r) {
        String phone = phone(r.get("phone"));
        String code = store.otp(phone);
        if (code == null) return err("Minta kode OTP terlebih dahulu");
        if (!code.equals(r.get("code_otp"))) return err("Kode OTP salah");
        store.otps().remove(phone);
        return login(userByPhone(phone));
    }

    String playlists(Request r) {
        JsonObject u = auth(r);
        if (u == null) return obj("status_code", "401", "message", "Token tidak valid").toString();
        JsonArray out = new JsonArray();
        for (JsonElement e : page(u.getAsJsonArray("playlists"), r)) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.remove("items");
            out.add(p);
        }
        return obj("status_code", "200", "message", "OK", "data", obj("playlists", out)).toString();
    }

    String itemplaylist(Request r) {
        JsonObject u = auth(r);
        if (u == null) return err("Token tidak valid");
        for (JsonElement e : u.getAsJsonArray("playlists")) {
            JsonObject p = e.getAsJsonObject();
            if (!Store.str(p, "id_playlist").equals(r.get("playlist_id"))) continue;
            JsonArray out = new JsonArray();
            for (JsonElement i : page(p.getAsJsonArray("items"), r)) {
                JsonObject item = Store.abs(i, r.base()).getAsJsonObject();
                String stream = Catalogue.stream(store, r, Store.str(item, "item_type"), Store.str(item, "item_source_id"));
                if (stream != null) item.addProperty("item_url", stream);
                item.add("id_playlist", p.get("id_playlist"));
                item.add("playlist_type", p.get("playlist_type"));
                out.add(item);
            }
            return ok(obj("playlists", out));
        }
        return err("Playlist tidak ditemukan");
    }

    /** DensPlaylist's form: item_source_id, item_img, item_title, item_type, item_url, item_desc, playlist_type. */
    String addplaylist(Request r) {
        JsonObject u = auth(r);
        if (u == null) return err("Token tidak valid");
        String type = r.get("playlist_type"), id = r.get("item_source_id");
        if (blank(type) || blank(id)) return err("Data tidak lengkap");
        JsonObject p = Store.playlist(u, type);
        if (p == null) {
            p = obj("id_playlist", store.nextId(), "playlist_type", type, "playlist_title", type.equals("CHN") ? "Channel Favorit" : "Favorit",
                    "playlist_desc", "", "is_privacy", 0, "items", new JsonArray());
            u.getAsJsonArray("playlists").add(p);
        }
        if (Store.item(p, id) != null) return err("Sudah ada di playlist");
        JsonObject item = obj("id_item", store.nextId(), "item_title", str(r, "item_title"), "item_img", str(r, "item_img"), "item_source_id", id,
                "item_url", str(r, "item_url"), "item_type", blank(r.get("item_type")) ? type : r.get("item_type"), "item_desc", str(r, "item_desc"));
        p.getAsJsonArray("items").add(item);
        return ok(obj("id_playlist", p.get("id_playlist"), "id_item", item.get("id_item")));
    }

    String removeplaylist(Request r) {
        JsonObject u = auth(r);
        if (u == null) return err("Token tidak valid");
        JsonObject p = Store.playlist(u, r.get("item_type"));
        JsonObject item = p == null ? null : Store.item(p, r.get("item_source_id"));
        if (item == null) return err("Tidak ada di playlist");
        p.getAsJsonArray("items").remove(item);
        return ok(new JsonObject());
    }

    String editname(Request r) {
        JsonObject u = auth(r);
        if (u == null) return err("Token tidak valid");
        String name = str(r, "fullname").trim();
        if (name.isEmpty() || name.length() > 50) return err("Nama harus 1 sampai 50 huruf");
        u.addProperty("fullname", name);
        return ok(new JsonObject());
    }

    String validation(Request r) {
        JsonObject u = auth(r);
        if (u == null) return err("Token tidak valid");
        JsonObject v = voucher(r.get("promo_id"));
        String why = voucherProblem(u, v);
        if (why != null) return ok(obj("res", "1", "msg", why));
        return ok(obj("res", "0", "msg", "Voucher valid", "promo", obj("package_name", Store.str(store.pkg(Store.str(v, "package")), "name"),
                "duration_month", Store.str(v, "duration_month"))));
    }

    String redeem(Request r) {
        JsonObject u = auth(r);
        if (u == null) return err("Token tidak valid");
        JsonObject v = voucher(r.get("promo_id"));
        String why = voucherProblem(u, v);
        if (why != null) return ok(obj("res", "1", "msg", why));
        JsonObject p = store.pkg(Store.str(v, "package"));
        String name = Store.str(p, "name");
        if (!p.get("purchasable").getAsBoolean()) return ok(obj("res", "2", "msg", "Paket " + name + " belum dapat dibeli saat ini"));
        int months = v.get("duration_month").getAsInt();
        store.grant(Store.str(u, "email"), Store.str(p, "id"), months);
        v.addProperty("used", true);
        u.getAsJsonArray("transactions").add(obj("create_date", Store.now(0), "description", "Voucher " + Store.str(v, "code") + " - Paket " + name
                + " " + months + " Bulan", "totalprice", "0", "orderstatus", "02"));
        return ok(obj("res", "0", "msg", "Voucher berhasil dipakai. Paket " + name + " aktif sampai " + Store.now(months).split(" ")[0]));
    }

    String histori(Request r) {
        JsonObject u = auth(r);
        if (u == null) return err("Token tidak valid");
        return ok(obj("subcribs", obj("data", u.getAsJsonArray("transactions"))));
    }

    String mysubs(Request r) {
        JsonObject u = auth(r);
        if (u == null) return err("Token tidak valid");
        JsonArray main = new JsonArray(), addon = new JsonArray();
        for (JsonElement e : u.getAsJsonArray("packages")) {
            String expires = Store.str(e.getAsJsonObject(), "expiredate");
            JsonObject p = store.pkg(Store.str(e.getAsJsonObject(), "id"));
            if (p == null || expires.compareTo(Store.now(0)) <= 0) continue;
            if (Store.str(p, "type").equals("main")) {
                // a bought main package replaces the free one
                if (p.get("price").getAsInt() > 0) main = new JsonArray();
                else if (main.size() > 0) continue;
                main.add(obj("packageName", Store.str(p, "name"), "expiredate", expires));
            } else {
                addon.add(obj("packageName", Store.str(p, "name"), "expiredate", expires, "banner_url", r.base() + Store.str(p, "banner"),
                        "pricelist", Store.str(p, "price")));
            }
        }
        return ok(obj("main_package", obj("main", main), "addon_package", obj("addon", addon),
                "voucher", obj("voucher", Store.abs(store.accounts.get("promo"), r.base()))));
    }

    private JsonObject voucher(String code) {
        for (JsonElement e : store.accounts.getAsJsonArray("vouchers")) {
            if (code != null && Store.str(e.getAsJsonObject(), "code").equalsIgnoreCase(code.trim())) return e.getAsJsonObject();
        }
        return null;
    }

    private String voucherProblem(JsonObject u, JsonObject v) {
        if (guest(u)) return "Masuk dengan akun terdaftar untuk memakai voucher";
        if (v == null || store.pkg(Store.str(v, "package")) == null) return "Kode voucher tidak ditemukan";
        if (v.get("used").getAsBoolean()) return "Kode voucher sudah dipakai";
        return null;
    }

    private String login(JsonObject u) {
        boolean first = u.has("first_login") && u.get("first_login").getAsBoolean();
        u.addProperty("first_login", false);
        JsonObject data = obj("dens_id", Store.str(u, "dens_id"), "username", Store.str(u, "username"), "email", Store.str(u, "email"),
                "fullname", Store.str(u, "fullname"), "phone", Store.str(u, "phone"), "gender", Store.str(u, "gender"),
                "dens_token", store.issueToken(u), "first_login", first,
                "config", obj("guest", config().get("guest"), "wording", config().get("wording")));
        return obj("error", "0", "message", "Berhasil masuk", "data", data).toString();
    }

    private JsonObject newUser(String email, String name, String phone, String gender) {
        String id = String.valueOf(store.nextId());
        JsonObject u = obj("dens_id", id, "username", "user" + id, "email", email, "phone", phone, "fullname", name,
                "gender", gender == null ? "" : gender, "first_login", true, "packages", new JsonArray(), "transactions", new JsonArray(),
                "playlists", new JsonArray());
        store.accounts.getAsJsonArray("users").add(u);
        return u;
    }

    private JsonObject userByPhone(String phone) {
        for (JsonElement e : store.accounts.getAsJsonArray("users")) {
            if (Store.str(e.getAsJsonObject(), "phone").equals(phone)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The caller's user from userid (or email) and token, else null. */
    private JsonObject auth(Request r) {
        String email = r.get("userid") != null ? r.get("userid") : r.get("email");
        return store.user(email, r.get("token"));
    }

    private static boolean guest(JsonObject u) {
        return u.has("guest") && u.get("guest").getAsBoolean();
    }

    /** +62… whichever way it came: a GET query's unescaped '+' arrives as a space; a leading 0 is local. */
    static String phone(String p) {
        p = p == null ? "" : p.replaceAll("[\\s-]", "");
        if (p.startsWith("+")) p = p.substring(1);
        if (p.startsWith("0")) p = "62" + p.substring(1);
        return "+" + p;
    }

    private static JsonArray page(JsonArray all, Request r) {
        int limit = num(r.get("limit"), 10), page = Math.max(1, num(r.get("page"), 1));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) out.add(all.get(i));
        return out;
    }

    private static int num(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String str(Request r, String k) {
        return r.get(k) == null ? "" : r.get(k);
    }

    private static String ok(JsonElement data) {
        return obj("error", "0", "message", "OK", "data", data).toString();
    }

    private static String err(String message) {
        return obj("error", "1", "message", message).toString();
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v instanceof JsonElement j) o.add(k, j);
            else if (v instanceof Boolean b) o.addProperty(k, b);
            else if (v instanceof Number n) o.addProperty(k, n);
            else o.addProperty(k, (String) v);
        }
        return o;
    }
}
