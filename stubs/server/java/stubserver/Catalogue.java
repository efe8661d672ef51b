// Backend stand-in: the catalogue part of the stand-in server (VOD, home, search); TV and the rest are in CatalogueTv/CatalogueMore.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

public final class Catalogue {
    static final String MOVIES = "/index.php/v1090/as002_movieseries_v4/mobile_adr";
    final Store store;
    final JsonObject cat;

    private Catalogue(Store store) {
        this.store = store;
        this.cat = store.catalogue;
    }

    /** Movies, series and episodes (each episode with its parent) by id, from the current data. */
    Map<String, JsonObject> movies() {
        Map<String, JsonObject> movies = new LinkedHashMap<>();
        for (JsonObject m : list(cat, "movies")) {
            movies.put(s(m, "id"), m);
            for (JsonObject e : list(m, "eps")) {
                e.addProperty("parent", s(m, "id"));
                movies.put(s(e, "id"), e);
            }
        }
        return movies;
    }

    /** The stream of a playlist item's content (a channel's or a title's), or null when no content has that id. */
    static String stream(Store store, Request r, String type, String id) {
        Catalogue c = new Catalogue(store);
        if (type.equals("CHN")) return CatalogueTv.channel(c, id) == null ? null : hls(r, "live_" + id);
        JsonObject m = c.movies().get(id);
        return m == null ? null : c.play(r, m);
    }

    public static void register(Map<String, Endpoint> routes, Store store) {
        Catalogue c = new Catalogue(store);
        routes.put(MOVIES, c::movieseries);
        routes.put("/api/URLRequestKeyword", r -> okr(o("keyword", c.map(list(c.cat, "keywords"),
                k -> o("keyword_id", s(k, "id"), "keyword_name", s(k, "name"), "keyword_sub", "0", "keyword_type", "1")))));
        routes.put("/api/genrevideos", r -> ok(o("contents", c.genres())));
        routes.put("/api/genremovie", r -> ok(o("contents", c.genres())));
        routes.put("/api/subgenres", c::subgenres);
        routes.put("/api/content_genremovie", r -> c.movieList(r, c.tops(m -> c.inGroup(m, r.get("genre")))));
        routes.put("/api/contentsubgenrrs", r -> c.movieList(r, c.tops(m -> c.inGroup(m, r.get("genre")))));
        routes.put("/api/densorigin", r -> c.movieList(r, c.byIds(c.strings(list(c.cat, "origin"), "id"))));
        routes.put("/api/shortmovie", r -> c.movieList(r, c.byIds(c.strings(c.cat, "shortmovies"))));
        routes.put("/api/popularmovies", c::popular);
        routes.put("/api/getDensorigin", r -> c.tiles(r, "origin"));
        routes.put("/api/getVideohome", r -> c.tiles(r, "video"));
        routes.put("/api/searchVOD", c::search);
        routes.put("/api/URLVodSingle", c::vodSingle);
        routes.put("/api/upcoming", r -> ok(o("contents", c.map(page(r, list(c.cat, "upcoming")), u -> c.upcoming(r, u)))));
        routes.put("/api/URLTrailerSingle", r -> ok(o("contents", c.map(c.find("upcoming", r.get("id")), u -> c.upcoming(r, u)))));
        routes.put("/api/homeapi", c::home);
        routes.put("/api/addhome", r -> ok(o("banners", c.map(c.strings(c.cat, "ads"), a -> o("image_url", img(r, a))))));
        CatalogueTv.register(routes, c);
        CatalogueMore.register(routes, c);
    }

    // ---- JSON helpers

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            j.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : new JsonPrimitive(v == null ? "" : String.valueOf(v)));
        }
        return j;
    }

    static JsonArray a(Object... items) {
        JsonArray j = new JsonArray();
        for (Object v : items) j.add(v instanceof JsonElement ? (JsonElement) v : new JsonPrimitive(String.valueOf(v)));
        return j;
    }

    static String s(JsonObject j, String k) {
        JsonElement e = j == null ? null : j.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static List<JsonObject> list(JsonObject j, String k) {
        List<JsonObject> out = new ArrayList<>();
        if (j != null && j.has(k) && j.get(k).isJsonArray())
            for (JsonElement e : j.getAsJsonArray(k)) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    List<String> strings(JsonObject j, String k) {
        List<String> out = new ArrayList<>();
        if (j != null && j.has(k) && j.get(k).isJsonArray()) for (JsonElement e : j.getAsJsonArray(k)) out.add(e.getAsString());
        return out;
    }

    List<String> strings(List<JsonObject> rows, String k) {
        List<String> out = new ArrayList<>();
        for (JsonObject row : rows) if (row.has(k)) out.add(s(row, k));
        return out;
    }

    <T> JsonArray map(List<T> rows, java.util.function.Function<T, JsonElement> f) {
        JsonArray out = new JsonArray();
        for (T row : rows) out.add(f.apply(row));
        return out;
    }

    /** Rows of catalogue list k whose "id" is id (0 or 1 rows). */
    List<JsonObject> find(String k, String id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : list(cat, k)) if (s(row, "id").equals(id)) out.add(row);
        return out;
    }

    static String ok(JsonElement data) {
        return o("error", "0", "message", "Success", "data", data).toString();
    }

    static String fail(String msg) {
        return o("error", "1", "message", msg, "data", new JsonArray()).toString();
    }

    static String okr(JsonElement data) {
        return o("response", "0", "msg", "Success", "data", data).toString();
    }

    static int num(String v, int dflt) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    /** The page of rows asked for with limit and page (or position); all rows without a limit. */
    static <T> List<T> page(Request r, List<T> rows) {
        int limit = num(r.get("limit"), 0);
        if (limit <= 0) return rows;
        int p = Math.max(1, num(r.get("page") != null ? r.get("page") : r.get("position"), 1));
        int from = Math.min(rows.size(), (p - 1) * limit);
        return rows.subList(from, Math.min(rows.size(), from + limit));
    }

    static String img(Request r, String name) {
        return r.base() + "/media/img/" + name + ".png";
    }

    static String hls(Request r, String name) {
        return r.base() + "/media/hls/" + name + ".m3u8";
    }

    static String slug(String title) {
        return title.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("(^-|-$)", "");
    }

    // ---- users: who is asking, what they may play, what is in their playlist

    /** The user the request names (userid/user_id/USER_ID/email), with a token issued to them when one is sent. */
    JsonObject user(Request r) {
        String email = first(r, "userid", "user_id", "USER_ID", "email"), token = first(r, "token", "TOKEN");
        return token == null ? store.user(email) : store.user(email, token);
    }

    static String first(Request r, String... keys) {
        for (String k : keys) if (r.get(k) != null) return r.get(k);
        return null;
    }

    /** "1" when the item is free or the user holds its package unexpired, else "0" (the app's drm_right). */
    static String drm(JsonObject u, String pkg) {
        if (pkg.isEmpty()) return "1";
        for (JsonObject p : list(u, "packages"))
            if (pkg.equals(s(p, "id")) && s(p, "expiredate").compareTo(Store.now(0)) > 0) return "1";
        return "0";
    }

    /** "1" when the user's playlist of that type ("VOD"/"CHN") holds the content id. */
    static String fav(JsonObject u, String id, String type) {
        JsonObject p = Store.playlist(u, type);
        return p != null && Store.item(p, id) != null ? "1" : "0";
    }

    // ---- movies

    JsonObject top(JsonObject m) {
        return m.has("parent") ? movies().get(s(m, "parent")) : m;
    }

    List<JsonObject> tops(Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : list(cat, "movies")) if (p.test(m)) out.add(m);
        return out;
    }

    List<JsonObject> byIds(List<String> ids) {
        List<JsonObject> out = new ArrayList<>();
        Map<String, JsonObject> movies = movies();
        for (String id : ids) if (movies.containsKey(id)) out.add(movies.get(id));
        return out;
    }

    /** A genre, sub-genre or keyword id the movie belongs to. */
    boolean inGroup(JsonObject m, String g) {
        return g != null && (g.equals(s(m, "genre")) || g.equals(s(m, "sub")) || strings(m, "kw").contains(g));
    }

    String play(Request r, JsonObject m) {
        return "SERIES".equals(s(m, "type")) ? "" : hls(r, "vod_" + s(m, "id"));
    }

    String pic(JsonObject m) {
        return m.has("parent") ? s(top(m), "img") + "_s" + s(m, "season") + "e" + s(m, "ep") : s(m, "img");
    }

    /** One movie, series or episode with every key any caller reads. */
    JsonObject movie(Request r, JsonObject u, JsonObject m) {
        JsonObject t = top(m);
        boolean ep = m != t, series = "SERIES".equals(s(m, "type"));
        String id = s(m, "id"), pkg = s(t, "pkg"), drm = drm(u, pkg), fav = fav(u, id, "VOD"), play = play(r, m);
        String dur = series ? list(m, "eps").size() + " Episodes" : s(m, "dur");
        String trailer = s(t, "trailer").equals("none") ? "" : hls(r, "trailer_" + s(t, "id")), pic = pic(m);
        String port = img(r, pic + "_portrait"), land = img(r, pic + "_land");
        JsonArray kws = new JsonArray();
        for (String k : strings(t, "kw"))
            for (JsonObject kw : list(cat, "keywords"))
                if (k.equals(s(kw, "id"))) kws.add(o("keyword_id", k, "keyword_name", s(kw, "name"), "keyword_type", "1"));
        return o("movie_id", id, "movie_parent_id", ep ? s(t, "id") : "0", "movie_seq", ep ? s(m, "ep") : "1",
                "movie_type", series ? "SERIES" : "SINGLE", "movie_code", "DNS" + id, "title", s(m, "title"), "movie_title", s(m, "title"),
                "price", pkg.isEmpty() ? "0" : "25000", "description", s(m, "desc"), "movie_description", s(m, "desc"),
                "cast", s(t, "cast"), "actors", s(t, "cast"), "director", s(t, "director"), "year", s(t, "year"), "language", "id",
                "movie_keywords", String.join(",", strings(t, "kw")), "movie_parentype", ep ? "SER" : "STD",
                "movie_childtype", series ? "EPS" : "STD", "movie_update", "2024-05-01 10:00:00", "movie_payable", pkg.isEmpty() ? "0" : "1",
                "trailer_url", trailer, "stream_stat", "1", "stream_url", play, "keywords", kws,
                "right", o("is_fave", fav, "cond", drm, "request", "0", "drm_subs", drm, "drm_right", drm, "drm_due", "",
                        "playlist", fav, "get_reward", new JsonArray(), "code_reward", "", "payable", pkg.isEmpty() ? "0" : "1", "pkg_rel", pkg),
                "extra", o("childtype", series ? "EPS" : "STD", "stream", o("play_url", play, "octopass", "", "duration", dur, "download", "0")),
                "stream", o("play_url", play, "octopass", "", "duration", dur),
                "streams", o("play_url", play, "duration", dur),
                "url_handle", o("img_port_small", port, "img_land_medium", land, "img_port_large", port, "img_land_large", land, "trailer", trailer),
                "playlist", o("status_playlist", fav),
                "posters", a(o("poster_url", img(r, pic + "_thumb"), "poster_type", "vod_410x230"),
                        o("poster_url", port, "poster_type", "vod_183x275"), o("poster_url", land, "poster_type", "vod_1280x720")));
    }

    String movieList(Request r, List<JsonObject> rows) {
        JsonObject u = user(r);
        return ok(o("contents", map(page(r, rows), m -> movie(r, u, m))));
    }

    /** The movie/series service: getby 5 = one by id, 2 = episodes of a series, 1 = titles sharing a keyword. */
    String movieseries(Request r) {
        String by = String.valueOf(r.get("getby")), key = String.valueOf(r.get("keyid"));
        List<JsonObject> rows = new ArrayList<>();
        Map<String, JsonObject> movies = movies();
        if (by.equals("5")) {
            if (!movies.containsKey(key)) return o("response", "1", "msg", "Content not found", "data", o("movies", new JsonArray())).toString();
            rows.add(movies.get(key));
        } else if (by.equals("2")) {
            if (movies.containsKey(key)) rows.addAll(list(movies.get(key), "eps"));
        } else {
            List<String> keys = Arrays.asList(key.replace(" ", "").split(","));
            rows = tops(m -> by.equals("1") ? strings(m, "kw").stream().anyMatch(keys::contains) : true);
        }
        JsonObject u = user(r);
        return okr(o("movies", map(page(r, rows), m -> movie(r, u, m))));
    }

    JsonArray genres() {
        List<JsonObject> g = list(cat, "genres");
        JsonArray out = new JsonArray();
        for (int i = 0; i < g.size(); i++)
            out.add(o("id_genre", s(g.get(i), "id"), "title_genre", s(g.get(i), "title"), "id_genre_homepage", i + 1, "sort", i + 1));
        return out;
    }

    String subgenres(Request r) {
        List<JsonObject> subs = new ArrayList<>();
        for (JsonObject g : find("genres", r.get("genre"))) subs = list(g, "subs");
        return ok(o("totalreturn", subs.size(), "contents", map(subs, x -> o("id_sub_genre", s(x, "id"), "title_sub_genre", s(x, "title")))));
    }

    String popular(Request r) {
        JsonObject u = user(r);
        List<JsonObject> rows = page(r, byIds(strings(cat, "popular")));
        JsonArray out = new JsonArray();
        int sort = (Math.max(1, num(r.get("page"), 1)) - 1) * Math.max(0, num(r.get("limit"), 0));
        for (JsonObject m : rows) {
            JsonObject j = movie(r, u, m);
            j.addProperty("id_popular_movies", "p" + s(m, "id"));
            j.addProperty("id_movie", s(m, "id"));
            j.addProperty("sort", String.valueOf(++sort));
            out.add(j);
        }
        return ok(o("contents", out));
    }

    /** Home grids (Dens Original / Video tabs): title tiles and banner ads. */
    String tiles(Request r, String k) {
        JsonObject u = user(r);
        JsonArray out = new JsonArray();
        int no = 0;
        Map<String, JsonObject> movies = movies();
        for (JsonObject t : list(cat, k)) {
            no++;
            if (t.has("ad")) {
                out.add(o("no", no, "id", "ad" + no, "title", s(t, "title"), "slug", slug(s(t, "title")), "description", s(t, "title"),
                        "type", "banner_ads", "banner_ads_url", img(r, s(t, "ad")), "target", "_self", "location", r.base() + "/page/promo.html",
                        "category_content", s(t, "cat"), "content_id", s(t, "content")));
                continue;
            }
            JsonObject m = movies.get(s(t, "id"));
            JsonObject shown = t.has("pick") ? movies.get(s(t, "pick")) : m;
            String pic = pic(shown);
            out.add(o("no", no, "id", s(m, "id"), "title", s(m, "title"), "subtitle", shown == m ? s(m, "year") : s(shown, "title"),
                    "slug", slug(s(m, "title")), "description", s(m, "desc"), "type", "vod", "size", s(t, "size"),
                    "trailer_url", hls(r, "trailer_" + s(m, "id")), "status_playlist", fav(u, s(m, "id"), "VOD"),
                    "image_landscape", a(o("poster_url", img(r, pic + "_land"), "movie_id", s(shown, "id"))),
                    "image_potrait", a(o("poster_url", img(r, pic + "_portrait"), "movie_id", s(shown, "id")))));
        }
        return o("error", "0", "message", "Success", "data", out).toString();
    }

    String search(Request r) {
        String q = String.valueOf(r.get("params")).trim().toLowerCase(Locale.ROOT);
        JsonObject u = user(r);
        JsonArray out = new JsonArray();
        if (!q.isEmpty())
            for (JsonObject m : tops(m -> s(m, "title").toLowerCase(Locale.ROOT).contains(q))) {
                JsonObject j = movie(r, u, m);
                j.addProperty("id", s(m, "id"));
                j.addProperty("movie_actor", s(m, "cast"));
                j.addProperty("movie_director", s(m, "director"));
                j.addProperty("movie_year", s(m, "year"));
                j.addProperty("poster_url", img(r, s(m, "img") + "_portrait"));
                out.add(j);
            }
        return ok(o("movies", out));
    }

    /** One playable title; a series answers an empty data list (callers then ask the movie service). */
    String vodSingle(Request r) {
        JsonObject m = movies().get(String.valueOf(r.get("id")));
        if (m == null) return fail("Content not found");
        if ("SERIES".equals(s(m, "type"))) return ok(new JsonArray());
        return ok(o("contents", a(movie(r, user(r), m))));
    }

    JsonObject upcoming(Request r, JsonObject x) {
        String genre = "";
        for (JsonObject g : find("genres", s(x, "genre"))) genre = s(g, "title");
        return o("id_upcoming", s(x, "id"), "title", s(x, "title"), "description", s(x, "desc"), "id_genre", s(x, "genre"),
                "name_genre", genre, "year", s(x, "year"), "rated", s(x, "rated"), "director", s(x, "director"), "cast", s(x, "cast"),
                "duration", s(x, "dur"), "url_trailer", hls(r, "trailer_" + s(x, "id")), "banner_image", img(r, s(x, "img") + "_land"),
                "popup_image", img(r, s(x, "img") + "_portrait"), "create_date", "2024-05-01 10:00:00", "update_date", "2024-05-01 10:00:00");
    }

    /** Home sections; each section's content is an array of items of its type. */
    String home(Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject sec : list(cat, "home")) {
            String type = s(sec, "type");
            JsonArray items = new JsonArray();
            if (type.equals("banner_ads")) {
                JsonObject b = sec.getAsJsonObject("banner");
                items.add(o("banner_url", img(r, s(b, "img")), "category_content", s(b, "cat"), "content_id", s(b, "content"),
                        "location", r.base() + s(b, "location")));
            } else {
                int no = 0;
                for (String id : strings(sec, "items")) items.add(homeItem(r, type, id, ++no));
            }
            out.add(o("id", s(sec, "id"), "title", s(sec, "title"), "id_type", s(sec, "id"), "name_type", type,
                    "show_number", sec.has("number") ? s(sec, "number") : "N", "image_type", s(sec, "image"), "content", items));
        }
        return ok(o("contents", out));
    }

    JsonObject homeItem(Request r, String type, String id, int no) {
        String title = "", desc = "", pic = "";
        JsonObject j = o("type", type, "no", no, "id", id);
        if (type.equals("live_tv")) {
            JsonObject c = CatalogueTv.channel(this, id);
            j.addProperty("image_square", img(r, "logo_" + id));
            j.addProperty("category", s(c, "cat"));
            title = s(c, "title");
            desc = s(c, "desc");
        } else if (type.equals("vod")) {
            JsonObject m = movies().get(id);
            title = s(m, "title");
            desc = s(m, "desc");
            pic = s(m, "img");
        } else if (type.equals("catchup_schedule")) {
            for (JsonObject t : find("tvshows", id)) {
                JsonObject c = CatalogueTv.channel(this, s(t, "ch"));
                title = CatalogueTv.slot(c, t.get("slot").getAsInt()).get(1).getAsString();
                desc = s(c, "title");
                pic = "show_" + id;
            }
        } else {
            for (JsonObject x : find(type.equals("trailer") ? "upcoming" : "articles", id)) {
                title = s(x, "title");
                desc = s(x, type.equals("trailer") ? "desc" : "summary");
                pic = s(x, "img");
            }
        }
        j.addProperty("title", title);
        j.addProperty("description", desc);
        if (!pic.isEmpty()) {
            j.addProperty("image_landscape", img(r, pic + "_land"));
            j.addProperty("image_potrait", img(r, pic + "_portrait"));
        }
        return j;
    }
}
