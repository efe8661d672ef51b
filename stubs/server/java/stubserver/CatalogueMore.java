// Backend stand-in: What's On, banners, shorts, articles, podcasts and the arena/lifestyle/short-movie pages of the stand-in server (see Catalogue).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Catalogue.*;

final class CatalogueMore {
    static final String[][] KINDS = {{"vod", "7", "Movie"}, {"tv", "8", "Live TV"}, {"article", "9", "Article"}, {"link", "11", "Promo"}};

    static void register(Map<String, Endpoint> routes, Catalogue c) {
        // What's On and the home banner
        Endpoint cats = r -> o("STATUS", "SUCCESS", "DATA", c.map(list(c.cat, "whatsoncats"), k -> o("CATEGORY_WHATSON_ID", s(k, "id"),
                "CATEGORY_WHATSON_NAME", s(k, "name"), "CATEGORY_WHATSON_DESCRIPTION", s(k, "desc")))).toString();
        routes.put("/api/category_whatson_v2/", cats);
        routes.put("/api/category_whatson_v2", cats);
        routes.put("/api/whatsoncontent", r -> {
            JsonObject u = c.user(r);
            JsonArray out = new JsonArray();
            for (JsonObject w : list(c.cat, "whatson")) if (s(w, "cat").equals(r.get("CATEGORY_WHATSON_ID"))) out.add(whatson(c, r, u, w));
            return o("STATUS", out.size() > 0 ? "SUCCESS" : "FAILED", "DATA", out).toString();
        });
        routes.put("/api/banner", r -> {
            JsonObject u = c.user(r);
            JsonArray out = new JsonArray();
            for (JsonObject w : list(c.cat, "whatson")) if (w.has("banner")) out.add(whatson(c, r, u, w));
            return o("STATUS", "SUCCESS", "DATA", out).toString();
        });
        routes.put("/api/shorts", r -> ok(o("contents", c.map(page(r, list(c.cat, "shorts")), x -> o("id", s(x, "id"), "title", s(x, "title"),
                "description", s(x, "desc"), "video_url", r.base() + "/media/short_" + s(x, "id") + ".mp4", "thumbnail_url", img(r, s(x, "img")),
                "content_type", s(x, "ct"), "content_id", s(x, "cid"), "target", "_self", "location", "", "create_date", "2024-05-01 10:00:00")))));
        // banners and rows of the VOD, arena (dpl), lifestyle (dls) and short-movie (dsm) pages
        routes.put("/api/bannervideos", r -> {
            String ct = String.valueOf(r.get("content_type"));
            JsonObject h = c.cat.getAsJsonObject("highlights");
            if (ct.equals("movies"))
                return ok(c.map(list(h, "movies"), x -> o("poster_url", img(r, s(x, "img") + "_land"), "id_goto", s(x, "goto"))));
            return ok(o("highlights", c.map(list(h, ct), x -> o("poster_url", img(r, s(x, "img") + "_land"), "type_goto", s(x, "type"),
                    "type_goto_name", s(x, "name"), "id_goto", s(x, "goto"), "start_date", "2024-05-01 00:00:00",
                    "end_date", "2099-12-31 23:59:59", "poster_thumbnail", img(r, s(x, "img") + "_thumb")))));
        });
        routes.put("/api/momentsesprotarena", r -> c.movieList(r, c.byIds(c.strings(c.cat, "moments"))));
        routes.put("/api/categorivodmomentsesportrena", r -> ok(c.map(list(c.cat, "shortcats"), x -> o("ID", s(x, "id"), "TITLE", s(x, "title")))));
        routes.put("/api/listcategoriavod", r -> {
            List<String> ids = new ArrayList<>();
            for (JsonObject x : c.find("shortcats", r.get("get_by"))) ids = c.strings(x, "movies");
            return c.movieList(r, c.byIds(ids));
        });
        // articles
        routes.put("/api/categoriartikel", r -> ok(c.map(list(c.cat.getAsJsonObject("articlecats"), String.valueOf(r.get("content_type"))),
                x -> o("category_id", s(x, "id"), "category_name", s(x, "name")))));
        routes.put("/api/listcategoriartikel", r -> ok(o("contents", c.map(page(r, articles(c, x -> s(x, "cat").equals(r.get("get_by")))),
                x -> article(r, x)))));
        routes.put("/api/esportarena", r -> ok(o("contents", c.map(page(r, articles(c, x -> s(x, "ct").equals("dpl"))), x -> article(r, x)))));
        routes.put("/api/lifestyle", r -> ok(o("contents", c.map(page(r, articles(c, x -> s(x, "ct").equals("dls"))), x -> article(r, x)))));
        routes.put("/api/ohterartikel", r -> ok(o("contents", c.map(page(r, articles(c, x -> !s(x, "id").equals(r.get("id"))
                && (r.get("content_type") == null || r.get("content_type").isEmpty() || s(x, "ct").equals(r.get("content_type"))))), x -> article(r, x)))));
        routes.put("/api/detailartikel", r -> detail(c, r, false));
        routes.put("/api/detailartikelhome", r -> detail(c, r, true));
        routes.put("/api/readartikel", r -> {
            for (JsonObject x : c.find("articles", r.get("id"))) {
                x.addProperty("reads", x.has("reads") ? x.get("reads").getAsInt() + 1 : 1);
                return o("error", "0", "message", "Read", "data", o("id", s(x, "id"), "reads", s(x, "reads"))).toString();
            }
            return fail("Article not found");
        });
        routes.put("/api/rating", r -> rate(c, r));
        // podcasts
        routes.put("/api/categorylisten", r -> ok(c.map(list(c.cat, "podcastcats"), k -> o("keyword_name", s(k, "name"),
                "keyword_id", s(k, "id"), "color_background", k.get("colors")))));
        routes.put("/api/subcategorilisten", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject k : c.find("podcastcats", r.get("category")))
                for (JsonObject x : list(k, "subs")) out.add(o("keyword_name", s(x, "name"), "keyword_id", s(x, "id")));
            return ok(out);
        });
        routes.put("/api/recomendationlisten", r -> podcasts(c, r, p -> p.get("rec").getAsBoolean()));
        routes.put("/api/podcage", r -> podcasts(c, r, p -> true));
        routes.put("/api/listcontentlisten", r -> podcasts(c, r, p -> s(p, "sub").equals(r.get("get_by"))));
        routes.put("/api/listendetail", r -> {
            for (JsonObject p : c.find("podcasts", r.get("podcast_id")))
                return ok(o("image", img(r, s(p, "img")), "title", s(p, "title"), "author", s(p, "author"), "description", s(p, "desc"),
                        "episodes", c.map(page(r, eps(p)), e -> o("id", e.get(0).getAsString(), "title", e.get(1).getAsString(),
                                "description", e.get(2).getAsString(), "link", r.base() + "/media/podcast_" + e.get(0).getAsString() + ".aac", "length", e.get(3).getAsString(),
                                "image", img(r, s(p, "img") + "_" + e.get(0).getAsString())))));
            return fail("Podcast not found");
        });
    }

    /** A What's On item, with the banner keys too. */
    static JsonObject whatson(Catalogue c, Request r, JsonObject u, JsonObject w) {
        String kind = s(w, "kind"), content = s(w, "content"), sub = "", label = "", cname = "";
        for (String[] k : KINDS) if (k[0].equals(kind)) { sub = k[1]; label = k[2]; }
        for (JsonObject k : list(c.cat, "whatsoncats")) if (s(k, "id").equals(s(w, "cat"))) cname = s(k, "name");
        JsonObject ch = kind.equals("tv") ? CatalogueTv.channel(c, content) : null;
        JsonObject m = kind.equals("vod") ? c.movies().get(content) : null;
        String url = ch != null ? hls(r, "live_" + content) : m != null ? c.play(r, m)
                : kind.equals("article") ? r.base() + "/page/article_" + content + ".html" : r.base() + s(w, "link");
        String fav = ch != null ? fav(u, content, "CHN") : m != null ? fav(u, content, "VOD") : "0";
        String image = img(r, s(w, "img") + "_land"), logo = ch != null ? img(r, "logo_" + content) : "";
        return o("WHATSON_ID", s(w, "id"), "WHATSON_TYPE", kind, "WHATSON_TYPE_LABEL", label, "CATEGORY_WHATSON_ID", s(w, "cat"),
                "CATEGORY_WHATSON_NAME", cname, "SUBCATEGORY_WHATSON_ID", sub, "SUBCATEGORY_WHATSON_NAME", label,
                "CHANNEL_WHATSON_ID", ch != null ? content : "", "CHANNEL_WHATSON_NAME", ch != null ? s(ch, "title") : "",
                "CHANNEL_WHATSON_LOGO", logo, "WHATSON_TITLE", s(w, "title"), "WHATSON_DESCRIPTION", s(w, "desc"), "CONTENT_ID", content,
                "CONTENT_URL", url, "CONTENT_URL_IMAGE", image, "WHATSON_IMAGE", image, "WHATSON_IMAGE_POTRAIT", img(r, s(w, "img") + "_portrait"),
                "WHATSON_THUMBNAIL", img(r, s(w, "img") + "_thumb"), "WHATSON_THUMBNAIL_ID", content, "WHATSON_THUMBNAIL_NAME", s(w, "title"),
                "WHATSON_THUMBNAIL_LOGO", logo, "WHATSON_THUMBNAIL_VOD", m != null ? img(r, s(m, "img") + "_portrait") : "",
                "WHATSON_VIDEO", kind.equals("link") ? "" : url, "WHATSON_LIKES", "12", "WHATSON_SCHEDULE_TIME", "2024-05-01 18:00:00",
                "CREATED_DATE", "2024-05-01 10:00:00", "LINK_GOTO", kind.equals("link") ? url : "", "STATUS_PLAYLIST", fav,
                "CATEGORY_CHANNELS", ch != null ? s(ch, "cat") : "");
    }

    static List<JsonObject> articles(Catalogue c, java.util.function.Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : list(c.cat, "articles")) if (p.test(x)) out.add(x);
        return out;
    }

    static JsonObject article(Request r, JsonObject x) {
        return o("id", s(x, "id"), "title", s(x, "title"), "summary", s(x, "summary"), "duration", s(x, "dur"),
                "poster_thumbnail", img(r, s(x, "img") + "_thumb"), "poster_url", img(r, s(x, "img") + "_land"),
                "url_article", r.base() + "/page/article_" + s(x, "id") + ".html");
    }

    /** An article's page; article_rating is the asking user's own rating, "0" while they have not rated it. */
    static String detail(Catalogue c, Request r, boolean home) {
        for (JsonObject x : c.find("articles", r.get("id"))) {
            JsonObject u = c.user(r);
            JsonObject mine = x.has("ratings") ? x.getAsJsonObject("ratings") : new JsonObject();
            String rating = u != null && mine.has(s(u, "email")) ? s(mine, s(u, "email")) : "0";
            JsonArray media = new JsonArray(), tags = new JsonArray();
            int n = 0;
            for (JsonElement e : x.getAsJsonArray("media")) {
                String type = e.getAsJsonArray().get(0).getAsString(), name = e.getAsJsonArray().get(1).getAsString();
                media.add(o("content_url", type.equals("video") ? hls(r, "article_" + s(x, "id")) : img(r, name), "thumbnail_url",
                        img(r, (type.equals("video") ? s(x, "img") : name) + "_thumb"), "type", type,
                        "article_content_id", s(x, "id") + "-" + (++n), "duration", type.equals("video") ? "0:05" : ""));
            }
            for (String t : c.strings(x, "tags")) tags.add(o("tag", t));
            JsonObject d = o("article_title", s(x, "title"), "article_content1", s(x, "content1").replace("href=\"/", "href=\"" + r.base() + "/"),
                    "article_content2", s(x, "content2"), "article_rating", rating, "content", media, "tags", tags);
            return ok(home ? o("content", a(d)) : d);
        }
        return fail("Article not found");
    }

    /** Records the signed-in user's rating (0.5-5) of an article. */
    static String rate(Catalogue c, Request r) {
        JsonObject u = c.user(r);
        if (u == null || r.get("token") == null) return o("error", "1", "message", "Please sign in to rate").toString();
        float v;
        try {
            v = Float.parseFloat(String.valueOf(r.get("rating")));
        } catch (NumberFormatException e) {
            v = -1;
        }
        if (v <= 0 || v > 5) return o("error", "1", "message", "Rating must be between 0.5 and 5").toString();
        for (JsonObject x : c.find("articles", r.get("id"))) {
            if (!x.has("ratings")) x.add("ratings", new JsonObject());
            x.getAsJsonObject("ratings").addProperty(s(u, "email"), String.valueOf(v));
            return o("error", "0", "message", "Thank you for rating").toString();
        }
        return o("error", "1", "message", "Article not found").toString();
    }

    static List<JsonArray> eps(JsonObject p) {
        List<JsonArray> out = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("eps")) out.add(e.getAsJsonArray());
        return out;
    }

    static String podcasts(Catalogue c, Request r, java.util.function.Predicate<JsonObject> f) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : list(c.cat, "podcasts")) if (f.test(p)) rows.add(p);
        return ok(o("podcasts", c.map(page(r, rows), p -> o("id", s(p, "id"), "title", s(p, "title"), "description", s(p, "desc"),
                "author", s(p, "author"), "language", s(p, "lang"), "image", img(r, s(p, "img"))))));
    }
}
