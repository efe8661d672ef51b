/*
 * Holds the backend endpoint URLs as constants, each built once from BASE plus a fixed path when
 * the class is first loaded.
 */
package tv.dens.mobileapp.api;

/**
 * The backend endpoints. Their host comes from the system property "dens.api"
 * (for example http://127.0.0.1:8080); a placeholder host when it is unset.
 * The constants that callers append a query to directly end in "?".
 */
public class Dentvapp {
    public static final String BASE = System.getProperty("dens.api", "https://api.dens.example");

    public static final String URLCatchupSchedule = BASE + "/api/URLCatchupSchedule";
    public static final String URLTrailerSingle = BASE + "/api/URLTrailerSingle";
    public static final String URLVodSingle = BASE + "/api/URLVodSingle";
    public static final String addhome = BASE + "/api/addhome";
    public static final String banner = BASE + "/api/banner";
    public static final String bannervideos = BASE + "/api/bannervideos";
    public static final String categoriartikel = BASE + "/api/categoriartikel";
    public static final String categorivodmomentsesportrena = BASE + "/api/categorivodmomentsesportrena";
    public static final String categorylisten = BASE + "/api/categorylisten";
    public static final String categorytvshow = BASE + "/api/categorytvshow";
    public static final String catlivetv = BASE + "/api/catlivetv";
    /**
     * Has no trailing "?", so anything appended here as a query needs its own separator.
     */
    public static final String cektoken = BASE + "/api/cektoken";
    public static final String channel = BASE + "/api/channel";
    public static final String channelsesportarena = BASE + "/api/channelsesportarena";
    public static final String content_genremovie = BASE + "/api/content_genremovie";
    /**
     * A caller appends the query without its own "?", e.g. content_tvchannels + "id=5" gives
     * ".../api/content_tvchannels?id=5"; a leading "?" would produce "??".
     */
    public static final String content_tvchannels = BASE + "/api/content_tvchannels?";
    public static final String contentsubgenrrs = BASE + "/api/contentsubgenrrs";
    public static final String contentvshow = BASE + "/api/contentvshow";
    public static final String densorigin = BASE + "/api/densorigin";
    public static final String detailartikel = BASE + "/api/detailartikel";
    public static final String detailartikelhome = BASE + "/api/detailartikelhome?";
    public static final String editname = BASE + "/api/editname";
    public static final String esportarena = BASE + "/api/esportarena";
    public static final String genremovie = BASE + "/api/genremovie";
    public static final String genrevideos = BASE + "/api/genrevideos";
    public static final String getDensorigin = BASE + "/api/getDensorigin";
    /**
     * Same rule as content_tvchannels: append the query string itself, without a "?".
     */
    public static final String getOTP = BASE + "/api/getOTP?";
    public static final String getVideohome = BASE + "/api/getVideohome";
    public static final String guest = BASE + "/api/guest";
    public static final String histori = BASE + "/api/histori";
    public static final String homeapi = BASE + "/api/homeapi";
    public static final String itemplaylist = BASE + "/api/itemplaylist";
    public static final String kategoritopchannel = BASE + "/api/kategoritopchannel";
    public static final String lifestyle = BASE + "/api/lifestyle";
    public static final String listcatchup = BASE + "/api/listcatchup?";
    public static final String listcategoriartikel = BASE + "/api/listcategoriartikel";
    public static final String listcategoriavod = BASE + "/api/listcategoriavod";
    public static final String listcontentlisten = BASE + "/api/listcontentlisten";
    public static final String listendetail = BASE + "/api/listendetail";
    public static final String listseriescatchup = BASE + "/api/listseriescatchup?";
    public static final String listtopchannel = BASE + "/api/listtopchannel";
    /**
     * Ends in "?", so a query appended here must not start with another "?".
     */
    public static final String livetv = BASE + "/api/livetv?";
    public static final String loginmail = BASE + "/api/loginmail";
    public static final String loginphone = BASE + "/api/loginphone";
    public static final String loginsosmed = BASE + "/api/loginsosmed";
    public static final String momentsesprotarena = BASE + "/api/momentsesprotarena";
    public static final String mysubs = BASE + "/api/mysubs";
    public static final String ohterartikel = BASE + "/api/ohterartikel";
    public static final String playlistFetchUrl = BASE + "/api/playlistFetchUrl";
    public static final String podcage = BASE + "/api/podcage";
    public static final String popularmovies = BASE + "/api/popularmovies";
    public static final String rating = BASE + "/api/rating";
    public static final String readartikel = BASE + "/api/readartikel";
    public static final String recomendationlisten = BASE + "/api/recomendationlisten";
    public static final String redeem = BASE + "/api/redeem";
    public static final String searchVOD = BASE + "/api/searchVOD";
    public static final String shortmovie = BASE + "/api/shortmovie";
    public static final String shorts = BASE + "/api/shorts";
    public static final String subcategorilisten = BASE + "/api/subcategorilisten";
    public static final String subgenres = BASE + "/api/subgenres";
    /**
     * Same trailing "?" as livetv and getOTP; append the query directly.
     */
    public static final String triler = BASE + "/api/triler?";
    public static final String upcoming = BASE + "/api/upcoming";
    public static final String urlgetConfig = BASE + "/api/urlgetConfig";
    public static final String urlgetintro = BASE + "/api/urlgetintro";
    public static final String validation = BASE + "/api/validation";
    public static final String whatsoncontent = BASE + "/api/whatsoncontent";
}
