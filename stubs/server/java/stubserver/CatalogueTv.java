// Backend stand-in: live TV, schedules, catch-up and TV shows of the stand-in server (see Catalogue).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.Catalogue.*;

final class CatalogueTv {
    static final String SCHEDULE = "/index.php/adr1034/a006_tvschedule_v2/index";
    static final long DAY = 86400000L;

    static void register(Map<String, Endpoint> routes, Catalogue c) {
        routes.put("/api/catlivetv", r -> ok(c.map(list(c.cat, "tvcategories"),
                t -> o("id_category", s(t, "id"), "slug", s(t, "slug"), "title", s(t, "title"), "type", "live"))));
        routes.put("/api/livetv", r -> channels(c, r, ch -> s(ch, "cat").equals(r.get("id_category"))));
        routes.put("/api/content_tvchannels", r -> channels(c, r, ch -> s(ch, "id").equals(r.get("id_channel"))));
        routes.put("/api/channelsesportarena", r -> {
            JsonObject u = c.user(r);
            return o("response", "0", "msg", "Success", "data", c.map(page(r, pick(c, ch -> c.strings(ch, "keys").contains(r.get("key")))),
                    ch -> chan(c, r, u, ch))).toString();
        });
        Endpoint schedule = r -> schedule(c, r);
        routes.put(SCHEDULE, schedule);
        routes.put("/api/URLRequestCatcUpSchedule", schedule);
        routes.put("/api/channel", r -> tvList(c, r));
        routes.put("/api/kategoritopchannel", r -> ok(o("contents", c.map(list(c.cat, "tvcategories"),
                t -> o("id_category", s(t, "id"), "title_category", s(t, "title"), "show_number", "Y")))));
        routes.put("/api/listtopchannel", r -> topChannels(c, r));
        routes.put("/api/categorytvshow", r -> {
            JsonArray out = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject t : list(c.cat, "tvshows"))
                if (!seen.contains(s(t, "cat"))) {
                    seen.add(s(t, "cat"));
                    out.add(o("id_category", s(t, "cat"), "title_category", s(t, "catTitle"), "show_number", "Y"));
                }
            return ok(o("contents", out));
        });
        routes.put("/api/contentvshow", r -> {
            JsonObject u = c.user(r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : list(c.cat, "tvshows")) if (s(t, "cat").equals(r.get("category"))) rows.add(t);
            return ok(o("show_number", "N", "contents", c.map(page(r, rows), t -> show(c, r, u, t))));
        });
        routes.put("/api/URLCatchupSchedule", r -> {
            JsonObject u = c.user(r);
            return ok(o("contents", c.map(c.find("tvshows", r.get("id")), t -> show(c, r, u, t))));
        });
        routes.put("/api/listcatchup", r -> catchups(c, r));
        routes.put("/api/listseriescatchup", r -> {
            JsonArray eps = new JsonArray();
            for (JsonObject k : c.find("catchups", r.get("id_catchup"))) {
                JsonObject seasons = k.has("seasons") ? k.getAsJsonObject("seasons") : new JsonObject();
                String season = r.get("season");
                for (String sn : seasons.keySet())
                    if (season == null || season.isEmpty() || sn.equals(season))
                        for (com.google.gson.JsonElement e : seasons.getAsJsonArray(sn)) eps.add(part(c, r, k, e.getAsJsonArray(), sn));
            }
            return ok(o("episodes", eps));
        });
        routes.put("/api/triler", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject k : c.find("catchups", r.get("id_catchup")))
                for (com.google.gson.JsonElement e : k.has("trailers") ? k.getAsJsonArray("trailers") : new JsonArray())
                    out.add(part(c, r, k, e.getAsJsonArray(), "1"));
            return ok(o("contents", out));
        });
    }

    static JsonObject channel(Catalogue c, String id) {
        for (JsonObject ch : list(c.cat, "channels")) if (s(ch, "id").equals(id)) return ch;
        return null;
    }

    static List<JsonObject> pick(Catalogue c, java.util.function.Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ch : list(c.cat, "channels")) if (p.test(ch)) out.add(ch);
        return out;
    }

    static String channels(Catalogue c, Request r, java.util.function.Predicate<JsonObject> p) {
        List<JsonObject> rows = pick(c, p);
        if (rows.isEmpty() && r.get("id_channel") != null) return fail("Channel not found");
        JsonObject u = c.user(r);
        return ok(o("contents", c.map(page(r, rows), ch -> chan(c, r, u, ch))));
    }

    static String catTitle(Catalogue c, String id) {
        for (JsonObject t : c.find("tvcategories", id)) return s(t, "title");
        return "Catch Up";
    }

    /** One channel with the keys of every channel list (live TV, arena/lifestyle rows, the catch-up player's TV list). */
    static JsonObject chan(Catalogue c, Request r, JsonObject u, JsonObject ch) {
        String id = s(ch, "id"), drm = drm(u, s(ch, "pkg")), fav = fav(u, id, "CHN"), live = hls(r, "live_" + id), logo = img(r, "logo_" + id);
        String cat = s(ch, "cat"), catchup = ch.get("catchup").getAsBoolean() ? "Y" : "N";
        return o("id_channel", id, "title_channel", s(ch, "title"), "description_channel", s(ch, "desc"), "logo_channel", logo,
                "drm_right", drm, "url_live_tv", live, "status_playlist", fav, "id_category", cat, "title_category", catTitle(c, cat),
                "logochannel", logo, "description", s(ch, "desc"), "genre", catTitle(c, cat), "seq", id, "title", s(ch, "title"),
                "playurl", live, "TvId", id, "SortId", id, "TvGenreNo", cat, "TvGenreName", catTitle(c, cat), "TvName", s(ch, "title"),
                "TvDesc", s(ch, "desc"), "TvLogo", logo, "TvThumbnail", img(r, "thumb_" + id), "TvDrmRight", drm, "TvDrmDue", "",
                "TvDrmSubs", drm, "TvURL", live, "IsFav", fav, "CatchUp", catchup, "OctPass", "");
    }

    static JsonArray slot(JsonObject ch, int i) {
        return ch.getAsJsonArray("slots").get(i).getAsJsonArray();
    }

    static Date dayStart(Date d) {
        Calendar k = Calendar.getInstance();
        k.setTime(d);
        k.set(Calendar.HOUR_OF_DAY, 0);
        k.set(Calendar.MINUTE, 0);
        k.set(Calendar.SECOND, 0);
        k.set(Calendar.MILLISECOND, 0);
        return k.getTime();
    }

    /** Start and end (ms) of slot i of the channel's day starting at day. */
    static long[] times(JsonObject ch, Date day, int i) {
        JsonArray slots = ch.getAsJsonArray("slots");
        long start = day.getTime() + minutes(slot(ch, i).get(0).getAsString()) * 60000L;
        long end = i + 1 < slots.size() ? day.getTime() + minutes(slot(ch, i + 1).get(0).getAsString()) * 60000L : day.getTime() + DAY;
        return new long[]{start, end};
    }

    static int minutes(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    static String fmt(String pattern, long t) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(t));
    }

    /** The channel's programme for one day (yyyy-MM-dd, default today); catch-up for what ended within the last 7 days. */
    static String schedule(Catalogue c, Request r) {
        JsonObject ch = channel(c, r.get("tvid"));
        if (ch == null) return o("response", "1", "msg", "Channel not found", "data", o("countschedule", "0", "schedule", new JsonArray())).toString();
        Date day;
        try {
            day = dayStart(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(String.valueOf(r.get("date"))));
        } catch (Exception e) {
            day = dayStart(new Date());
        }
        long now = System.currentTimeMillis();
        boolean catchup = ch.get("catchup").getAsBoolean();
        JsonArray out = new JsonArray();
        for (int i = 0; i < ch.getAsJsonArray("slots").size(); i++) {
            long[] t = times(ch, day, i);
            boolean open = catchup && t[0] > now - 7 * DAY && t[0] <= now;
            String id = s(ch, "id") + fmt("yyyyMMdd", t[0]) + i;
            out.add(o("ScdId", id, "TvName", s(ch, "title"), "TvId", s(ch, "id"), "ScdTitle", slot(ch, i).get(1).getAsString(),
                    "ScdTime", fmt("HH:mm", t[0]), "ScdStart", fmt("yyyy-MM-dd HH:mm:ss", t[0]), "ScdEnd", fmt("yyyy-MM-dd HH:mm:ss", t[1]),
                    "CatchURL", open && t[1] <= now ? hls(r, "catchup_" + id) : "", "TvLogo", img(r, "logo_" + s(ch, "id")),
                    "IsCatchup", open ? "Y" : "N"));
        }
        return okr(o("countschedule", out.size(), "schedule", out));
    }

    /** Channel lists by category for the catch-up player: 1 local, 2 premium, 3 international, 4 catch-up. */
    static String tvList(Catalogue c, Request r) {
        JsonObject u = c.user(r);
        String[][] cats = {{"1", "Local"}, {"2", "Premium"}, {"3", "International"}, {"4", "Catch Up"}};
        JsonArray out = new JsonArray();
        for (String[] k : cats)
            out.add(o("category_name", k[1], "category_id", k[0], "contents", c.map(pick(c, ch -> k[0].equals("4")
                    ? ch.get("catchup").getAsBoolean() : k[0].equals(s(ch, "cat"))), ch -> chan(c, r, u, ch))));
        return okr(o("content", out));
    }

    static String topChannels(Catalogue c, Request r) {
        JsonObject u = c.user(r);
        List<JsonObject> rows = page(r, pick(c, ch -> s(ch, "cat").equals(r.get("category"))));
        JsonArray out = new JsonArray();
        for (JsonObject ch : rows) {
            JsonObject j = chan(c, r, u, ch);
            out.add(o("id_top_channel", "t" + s(ch, "id"), "id_category", s(ch, "cat"), "title_category", catTitle(c, s(ch, "cat")),
                    "id_channel", s(ch, "id"), "title_channel", s(ch, "title"), "description_channel", s(ch, "desc"),
                    "banner_image", img(r, "banner_" + s(ch, "id")), "stream_url", s(j, "url_live_tv"), "create_date", "2024-05-01 10:00:00",
                    "update_date", "2024-05-01 10:00:00", "status_playlist", s(j, "status_playlist")));
        }
        return ok(o("show_number", "Y", "data", out));
    }

    /** A TV show: one slot of its channel, aired "days" days ago; its catch-up stays for 7 days. */
    static JsonObject show(Catalogue c, Request r, JsonObject u, JsonObject t) {
        JsonObject ch = channel(c, s(t, "ch"));
        int i = t.get("slot").getAsInt();
        long[] tm = times(ch, dayStart(new Date(System.currentTimeMillis() - t.get("days").getAsLong() * DAY)), i);
        String id = s(t, "id"), drm = drm(u, s(ch, "pkg")), url = hls(r, "catchup_" + s(ch, "id") + fmt("yyyyMMdd", tm[0]) + i);
        String title = slot(ch, i).get(1).getAsString();
        return o("banner_image", img(r, "show_" + id + "_land"), "id_top_tvshow", id, "category_tvshow_id", s(t, "cat"),
                "category_tvshow_title", s(t, "catTitle"), "id_category", s(ch, "cat"), "title_category", catTitle(c, s(ch, "cat")),
                "id_channel", s(ch, "id"), "title_channel", s(ch, "title"), "logo_channel", img(r, "logo_" + s(ch, "id")),
                "title_tvshow", title, "description_tvshow", title + " on " + s(ch, "title"), "popup_image", img(r, "show_" + id + "_portrait"),
                "schedule_id", s(ch, "id") + fmt("yyyyMMdd", tm[0]) + i, "starttime", tm[0] / 1000, "endtime", tm[1] / 1000,
                "stream_url", url, "playurl", url, "catchup_day_limit", "7", "drm_stat", drm, "drm_rght", drm,
                "status_playlist", fav(u, s(ch, "id"), "CHN"));
    }

    /** A catch-up episode or trailer row [id, title, day offset from today]: "C" coming, "Y" available for 7 days, "N" expired. */
    static JsonObject part(Catalogue c, Request r, JsonObject k, JsonArray e, String season) {
        long start = dayStart(new Date()).getTime() + e.get(2).getAsLong() * DAY + 20 * 3600000L, end = start + 7 * DAY;
        long now = System.currentTimeMillis();
        String vis = start > now ? "C" : end > now ? "Y" : "N", id = e.get(0).getAsString(), title = e.get(1).getAsString();
        int no = 0;
        if (k.has("seasons") && k.getAsJsonObject("seasons").has(season))
            for (com.google.gson.JsonElement x : k.getAsJsonObject("seasons").getAsJsonArray(season)) {
                no++;
                if (x.getAsJsonArray().get(0).getAsString().equals(id)) break;
            }
        return o("id_content_catchup", id, "id_catchup", s(k, "id"), "id_channel", s(k, "ch"), "title_content_catchup", title,
                "slug", slug(title), "description_content_catchup", title + ". " + s(k, "desc"), "season", season, "episode", Math.max(no, 1),
                "subtitle_content_catchup", s(k, "title"), "thumbnail_content_catchup", img(r, "cu_" + id + "_thumb"),
                "banner_content_catchup", img(r, "cu_" + id + "_land"), "visible", vis, "start_date", fmt("yyyy-MM-dd HH:mm:ss", start),
                "end_date", fmt("yyyy-MM-dd HH:mm:ss", end), "url_content_catchup", vis.equals("Y") ? hls(r, "catchup_" + id) : "",
                "available_until", fmt("yyyy-MM-dd HH:mm:ss", end), "label", "Season " + season);
    }

    static String catchups(Catalogue c, Request r) {
        JsonObject u = c.user(r);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject k : list(c.cat, "catchups")) if (s(k, "ch").equals(r.get("id_channel"))) rows.add(k);
        JsonArray out = new JsonArray();
        for (JsonObject k : page(r, rows)) {
            JsonObject ch = channel(c, s(k, "ch"));
            JsonArray seasons = new JsonArray(), trailers = new JsonArray();
            JsonObject playing = null;
            if (k.has("seasons"))
                for (String sn : k.getAsJsonObject("seasons").keySet()) {
                    seasons.add(o("id", s(k, "cat"), "season", sn, "label", "Season " + sn));
                    for (com.google.gson.JsonElement e : k.getAsJsonObject("seasons").getAsJsonArray(sn)) {
                        JsonObject p = part(c, r, k, e.getAsJsonArray(), sn);
                        if (s(p, "visible").equals("Y")) playing = p;
                    }
                }
            if (k.has("trailers"))
                for (com.google.gson.JsonElement e : k.getAsJsonArray("trailers")) {
                    JsonObject p = part(c, r, k, e.getAsJsonArray(), "1");
                    trailers.add(p);
                    if (s(p, "visible").equals("Y")) playing = p;
                }
            JsonObject j = o("id_catchup", s(k, "id"), "id_channel", s(k, "ch"), "category_catchup", s(k, "cat"), "title_catchup", s(k, "title"),
                    "slug", slug(s(k, "title")), "description_catchup", s(k, "desc"), "subtitle", s(ch, "title"),
                    "thumbnail_catchup", img(r, "cu_" + s(k, "id") + "_thumb"), "banner_catchup", img(r, "cu_" + s(k, "id") + "_land"),
                    "url_live_tv", hls(r, "live_" + s(ch, "id")), "catchup", "Y", "catchup_day_limit", "7", "drm_right", drm(u, s(ch, "pkg")),
                    "trial_periode", "0", "status_playlist", fav(u, s(ch, "id"), "CHN"), "banner_url", img(r, "cu_" + s(k, "id") + "_land"),
                    "event", "N", "link_url", playing == null ? "" : s(playing, "url_content_catchup"), "visible", playing == null ? "N" : "Y",
                    "details", o("season", seasons, "trailer", trailers));
            if (playing != null)
                j.add("play_watching", o("id_content_catchup", s(playing, "id_content_catchup"), "title_content_catchup",
                        s(playing, "title_content_catchup"), "label", s(playing, "label"), "season", s(playing, "season"),
                        "episode", s(playing, "episode"), "start_date", s(playing, "start_date"), "end_date", s(playing, "end_date"),
                        "url_watching", s(playing, "url_content_catchup")));
            out.add(j);
        }
        return ok(o("totalrecord", rows.size(), "contents", out));
    }
}
