/*
 * Opens the app's private "denstv" SharedPreferences file and gathers the key strings the rest of
 * the app uses for stored values. The constructor opens the file once and keeps one Editor. The
 * only value read and written here is the first-launch flag: each set commits it synchronously,
 * and each read defaults to true when nothing was stored yet. Most constants are plain key names,
 * and several of them hold the same string, so on one file they address a single stored entry.
 */
package tv.dens.mobileapp.tool;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every instance opens the same "denstv" file, so a flag committed through one instance is read
 * back by any other.
 */
public class PrefManager {
    /**
     * Set once in the constructor and never replaced; isFirstTimeLaunch reads it directly.
     */
    SharedPreferences pref;
    /**
     * One Editor is taken at construction and reused by every write. An Editor batches puts until
     * commit, so any uncommitted change made through this package-private field is written by the
     * next commit in setFirstTimeLaunch.
     */
    SharedPreferences.Editor editor;

    // Shared preferences file name
    private static final String PREF_NAME = "denstv";

    /**
     * Private key of the one value this class stores itself; outside code reaches it only through
     * setFirstTimeLaunch and isFirstTimeLaunch.
     */
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";

    /**
     * This and the public constants below are key strings that this class never reads or writes;
     * what each entry holds, and its type, is decided by the code that stores it.
     */
    public static final String CATEGORYARTIKEL = "CATEGORYARTIKEL";
    public static final String IDARTIKEL = "IDARTIKEL";
    public static final String PHONEKASPRO = "PHONEKASPRO";

    //servicemode
    public static final String SERVICE_TYPE = "services_type";
    /**
     * SERVICE_TYPE stores under "services_type" and APP_TYPE under "app_type", lowercase with
     * underscores, unlike the constant names.
     */
    public static final String APP_TYPE = "app_type";

    /**
     * Keys are case-sensitive strings equal here to their constant names, so TvIdLocal and
     * tvidchannels are different entries.
     */
    public static final String TvIdLocal = "TvIdLocal";
    public static final String TvNameLocal = "TvNameLocal";
    public static final String TvLogoLocal = "TvLogoLocal";
    public static final String BasimageTvLogoLocal = "BasimageTvLogoLocal";
    public static final String TvGenreNoLocal = "TvGenreNoLocal";
    public static final String TvURLLocal = "TvURLLocal";
    public static final String TvDrmRightLocal = "TvDrmRightLocal";
    public static final String IsFavLocal = "IsFavLocal";
    public static final String Dens_public_IP = "Dens_public_IP";
    public static final String Dens_login_token = "Dens_login_token";
    public static final String Dens_heart = "Dens_heart";

    /**
     * These five keys store under strings that differ from the constant names. For example,
     * Dens_channel_cat is "channel_category" and Dens_channel_premium is "premium", so lookups
     * must use the constant, not the name.
     */
    public static final String Dens_channel_cat ="channel_category";
    public static final String Dens_channel_stat ="channel_stat";
    public static final String Dens_channel_premium ="premium";
    public static final String Dens_channel_international ="international";
    public static final String Dens_channel_local ="local";

    /**
     * Each URL-prefixed key stores under the same text as its name; these constants name stored
     * entries, and no URL values are held in this class.
     */
    public static final String URLOAuthReg = "URLOAuthReg";
    public static final String URLOAuthdvcReg = "URLOAuthdvcReg";
    public static final String URLOAuthdvcBind = "URLOAuthdvcBind";
    public static final String URLOAuthdvcGetAccess = "URLOAuthdvcGetAccess";
    public static final String URLServer = "URLServer";
    public static final String URLAdvertising = "URLAdvertising";
    public static final String URLCheckUpdates = "URLCheckUpdates";
    public static final String URLAccountService = "URLAccountService";

    public static final String URLWebPagePackage = "URLWebPagePackage";

    public static final String URLWebPageProfile = "URLWebPageProfile";
    public static final String URLUserProfile = "URLUserProfile";

    public static final String URLEditPassword = "URLEditPassword";
    public static final String URLEditPIN = "URLEditPIN";
    public static final String URLTVFavorite = "URLTVFavorite";
    public static final String URLWebPageTransaction = "URLWebPageTransaction";

    public static final String URLWebPageRedeem = "URLWebPageRedeem";
    public static final String URLRequestSocialtv = "URLRequestSocialtv";
    public static final String URLRequestMessage = "URLRequestMessage";
    public static final String URLTimestamp = "URLTimestamp";

    public static final String URLRequestRadio = "URLRequestRadio";
    public static final String URLRequestMyPackage = "URLRequestMyPackage";
    public static final String URLPurchases = "URLPurchases";
    public static final String URLRequestGenre = "URLRequestGenre";
    public static final String URLRequestKeyword = "URLRequestKeyword";
    public static final String ShareCaptionText = "ShareCaptionText";
    public static final String URLSuggestion = "URLSuggestion";

    public static final String URLSearchContent = "URLSearchContent";
    public static final String URLOAuthGetAccessV1 = "URLOAuthGetAccessV1";
    public static final String URLRequestTvchannel = "URLRequestTvchannel";

    public static final String URLRequestTrendTvProgram = "URLRequestTrendTvProgram";
    public static final String URLRequestVod = "URLRequestVod";
    public static final String URLRequestMovies = "URLRequestMovies";
    public static final String URLRequestCatcUpSchedule = "URLRequestCatcUpSchedule";
    public static final String URLRequestCatcUpChannnel = "URLRequestCatcUpChannnel";
    public static final String URLRequestContinueWatching = "URLRequestContinueWatching";

    public static final String URLNotificationMessage = "URLNotificationMessage";

    public static final String URLReadMessage = "URLReadMessage";
    public static final String URLShareLiveTVSocialMedia = "URLShareLiveTVSocialMedia";
    public static final String baseTVImg = "baseTVImg";
    public static final String URLForgotPass = "URLForgotPass";
    public static final String URLSendMailForgotPass = "URLSendMailForgotPass";
    public static final String getSUBCATEGORI = "getSUBCATEGORI";
    public static final String STATUSWALLET = "STATUSWALLET";
    public static final String baseVODImg = "baseVODImg";
    public static final String URLHighlight = "URLHighlight";
    public static final String baseHighlight = "baseHighlight";
    public static final String baseHighlightlandscape = "baseHighlightlandscape";
    public static final String URLBannerMobile = "URLBannerMobile";
    public static final String baseCatchImg = "baseCatchImg";
    public static final String baseSocialImg = "baseSocialImg";
    public static final String baseSocialImg2 = "baseSocialImg2";
    public static final String baseRadioImg = "baseRadioImg";
    public static final String baseRadioImg2 = "baseRadioImg2";
    /**
     * Stores under lowercase "accesstoken"; SharedPreferences keys are case-sensitive, so
     * "ACCESSTOKEN" would be a different, unset entry.
     */
    public static final String ACCESSTOKEN = "accesstoken";
    public static final String LOGO = "logo";
    public static final String URLRequestMoviesOne = "URLRequestMoviesOne";
    /**
     * Several keys begin with get but are plain key strings, not methods; getWHATSON_IMAGE_POTRAIT
     * stores under exactly that text.
     */
    public static final String getWHATSON_IMAGE_POTRAIT = "getWHATSON_IMAGE_POTRAIT";
    public static final String getWHATSON_TITLE = "getWHATSON_TITLE";
    public static final String getWHATSON_DESCRIPTION = "getWHATSON_DESCRIPTION";
    public static final String getCHANNEL_WHATSON_NAME = "getCHANNEL_WHATSON_NAME";
    public static final String getCONTENTID = "getCONTENTID";
    public static final String getCONTENTURLIMAGE = "getCONTENTURLIMAGE";
    public static final String GET_CATEGORY = "GET_CATEGORY";
    public static final String SELECTED = "SELECTED";

    public static final String URLShareMovieSocialMedia = "URLShareMovieSocialMedia";
    public static final String URLMoviesPlaylist = "URLMoviesPlaylist";
    public static final String URLLiveEvent = "URLLiveEvent";
    public static final String URLLiveEventComment = "URLLiveEventComment";
    public static final String URLWhatson = "URLWhatson";
    public static final String DISLIKES_NEW = "DISLIKES_NEW";
    public static final String WHATSON = "WHATSON";
    public static final String WHATSON_LIKES = "WHATSON_LIKES";
    public static final String WHATSON_BANNER = "WHATSON_BANNER";

    public static final String URLFavorites = "URLFavorites";
    public static final String URLRemote = "URLRemote";
    public static final String URLFAQ = "URLFAQ";
    public static final String URLDeleteMessage = "URLDeleteMessage";

    /**
     * LOGGEDINDATA_SHARED_PREF ("loggedindata"), LOGGEDIN_SHARED_PREF ("loggedin") and LOGINDATA
     * ("LoginData") are three different strings, so none of them shares an entry with another.
     */
    public static final String LOGGEDINDATA_SHARED_PREF = "loggedindata";

    public static final String GET_WHATSON_REMIND_ME = "GET_WHATSON_REMIND_ME";
    public static final String ADD_REMIND_ME = "ADD_REMIND_ME";
    public static final String EDIT_REMIND_ME = "EDIT_REMIND_ME";
    public static final String REMIND_ME_BY_EMAIL = "REMIND_ME_BY_EMAIL";
    public static final String TEST_PUSH = "TEST_PUSH";
    public static final String DENS_FIRST_TV_IMAGE = "DENS_FIRST_TV_IMAGE";
    public static final String DENS_FIRST_TV_ID = "DENS_FIRST_TV_ID";
    public static final String DENS_FIRST_TV_ID_VAL = "DENS_FIRST_TV_ID_VAL";

    // Background images
    public static final String BackgroundBannerHome = "BackgroundBannerHome";
    public static final String BackgroundContinueWatching = "BackgroundContinueWatching";
    public static final String BackgroundMovieLandscape = "BackgroundMovieLandscape";
    public static final String BackgroundMoviePortrait = "BackgroundMoviePortrait";
    public static final String BackgroundTVLogo = "BackgroundTVLogo";
    public static final String DefaultProfileImage = "DefaultProfileImage";

    //sharedPref
    public static final String CODE_SHARED_PREF = "code";
    /**
     * EMAIL ("email") and LOGIN_EMAIL ("login_email") are separate entries, as is profil_email
     * below.
     */
    public static final String EMAIL = "email";
    public static final String LOGIN_EMAIL = "login_email";
    public static final String DOB = "dob";
    public static final String OAUTH_MODE = "oauth_mode";
    /**
     * Names a second file, "denstvapp", while the constructor opens PREF_NAME ("denstv"). A key
     * written through this class is therefore not visible to code reading "denstvapp", even when
     * the key string is the same.
     */
    public static final String SHARED_PREF_NAME = "denstvapp";
    //Google SharedPref
    public static final String GOOGLE_ID_SHARED_PREF="g_id";
    /**
     * The g_ and fb_ prefixes keep the same field from the two sign-in sources apart, for example
     * g_email and fb_email are two entries.
     */
    public static final String GOOGLE_EMAIL_SHARED_PREF="g_email";
    public static final String GOOGLE_NAME_SHARED_PREF="g_name";
    public static final String GOOGLE_GENRE_SHARED_PREF="g_genre";
    public static final String GOOGLE_BIRTHDAY_SHARED_PREF="g_birthday";
    //FB SharedPref
    public static final String FACEBOOK_ID_SHARED_PREF="fb_id";
    public static final String FACEBOOK_EMAIL_SHARED_PREF="fb_email";
    public static final String FACEBOOK_GENRE_SHARED_PREF="fb_genre";
    public static final String FACEBOOK_FIRST_NAME_SHARED_PREF="fb_first_name";
    public static final String FACEBOOK_LAST_NAME_SHARED_PREF="fb_last_name";
    public static final String FACEBOOK_BIRTHDAY_SHARED_PREF="fb_birthday";
    public static final String LOGGEDIN_SHARED_PREF="loggedin";
    //Profile Local Variable
    public static final String NAME = "name";
    public static final String author = "author";
    /**
     * PROFIL_ID stores under "profile_id", while the profil_* keys below store under their own
     * names; they are unrelated entries.
     */
    public static final String PROFIL_ID = "profile_id";
    public static final String PACKAGE_ID = "package_id";
    public static final String category = "category";
    public static final String aff = "aff";
    /**
     * Stores under "gender1", so it shares no entry with "gender", profil_gender, logindatagender
     * or GOOGLE_GENRE_SHARED_PREF.
     */
    public static final String GENDER = "gender1";
    public static final String EXP = "exp";

    public static final String profil_cbn_id = "profil_cbn_id";
    public static final String profil_date_birth = "profil_date_birth";
    public static final String profil_email = "profil_email";
    public static final String profil_fullname = "profil_fullname";
    public static final String profil_gender = "profil_gender";
    public static final String profil_phone = "profil_phone";
    public static final String profil_username = "profil_username";

    public static final String username_facebook = "username_facebook";
    public static final String username_instagram = "username_instagram";
    public static final String username_twitter = "username_twitter";

    public static final String PASS = "pass";
    public static final String IPADDR = "ipaddr";
    //Login Local Variable
    public static final String LOGIN_PHOTO_SHARED_PREF = "login_poto";
    //Session Local Variable
    public static final String EXPIRED = "expired";
    public static final String FREE_BALANCE = "free_balance";

    public static final String oneTimePass = "onetimepass";

    public static final String sourceQUIKTIME = "sourceQUIKTIME";

    public static final String URLLogin = "URLLogin";
    public static final String PROMO_BANNER = "promo_banner";
    /**
     * dens_id and DENS_ID both hold "dens_id", so they are two names for one stored entry;
     * logindatadens_id is a separate one.
     */
    public static final String dens_id = "dens_id";
    public static final String DENS_ID = "dens_id";
    public static final String DENS_TOKEN = "dens_token";

    public static final String id_channelQUIKTIME = "id_channelQUIKTIME";
    /**
     * Holds the text "1" rather than a descriptive key, so it addresses the entry whose key is
     * "1".
     */
    public static final String channel_schedule_position = "1";
    public static final String titleQUIKTIME = "titleQUIKTIME";
    public static final String poster_urlQUIKTIME = "poster_urlQUIKTIME";
    public static final String idQUIKTIME = "idQUIKTIME";
    public static final String descriptionQUIKTIME = "descriptionQUIKTIME";
    public static final String poster_thumbnailQUIKTIME = "poster_thumbnailQUIKTIME";
    public static final String keyword_id = "keyword_id";
    public static final String keyword_name = "keyword_name";
    public static final String link = "link";
    public static final String linkurl = "link_url";

    // auth local
    public static final String logindatafullName = "logindatafullName";
    public static final String logindataemail = "logindataemail";
    public static final String logindatagender = "logindatagender";
    public static final String logindatatoken = "logindatatoken";
    public static final String logindatausername = "logindatausername";
    /**
     * Unlike its neighbours, this is a Boolean, not a key. Boolean.valueOf(String) yields true
     * only for "true" in any letter case, so this is Boolean.FALSE, and the text
     * "logindataisLogin" is not kept anywhere.
     */
    public static final Boolean logindataisLogin = Boolean.valueOf("logindataisLogin");
    public static final String logindataexpired_catchup = "logindataexpired_catchup";
    public static final String logindatalogin_date = "logindatalogin_date";
    public static final String logindatafirst_login = "logindatafirst_login";
    public static final String logindatasign_in = "logindatasign_in";
    public static final String logindatafree_repeat = "logindatafree_repeat";
    public static final String logindatasubscription = "logindatasubscription";
    public static final String logindatafree_days = "logindatafree_days";
    public static final String logindatafree_hours = "logindatafree_hours";
    public static final String logindatafree_date_end = "logindatafree_date_end";
    public static final String logindatadens_id = "logindatadens_id";
    public static final String logindatacatchup_access = "logindatacatchup_access";

    /**
     * From here many constants reuse a small set of movie_* and img_port_* strings; for example
     * id_category, movie_img_port_small and artikeldurationn are all "img_port_small". Constants
     * with equal strings read and overwrite one shared entry, so storing through one replaces what
     * the others return.
     */
    public static final String id_category = "img_port_small";
    public static final String id_channel = "movie_title";
    public static final String denscontentid = "channeldenscontentid_stat";
    /**
     * title_channel is "movie_price" and title_category is "img_port_medl", the same strings as
     * movie_price and movie_img_port_med.
     */
    public static final String title_channel = "movie_price";
    public static final String title_category = "img_port_medl";
    public static final String id_episode = "id_episode";
    public static final String id_catchup = "id_catchup";
    /**
     * category_tvshow_title, category_tvshow_id and id_top_tvshow reuse "movie_type", "movie_seq"
     * and "movie_id".
     */
    public static final String category_tvshow_title = "movie_type";
    public static final String category_tvshow_id = "movie_seq";
    public static final String id_top_tvshow = "movie_id";
    public static final String id_channel_catchup = "id_channel_catchup";
    public static final String movie_img_port_med = "img_port_medl";
    public static final String movie_id = "movie_id";
    public static final String movie_title = "movie_title";
    public static final String movie_price = "movie_price";
    public static final String movie_cast="movie_cast";
    public static final String movie_seq="movie_seq";
    public static final String movie_type="movie_type";
    /**
     * Seven constants hold "movie_play_url": this one, drm_stat, drm_rght, playurl, banner_image,
     * stream_url and catchup_day_limit, so all seven share one entry.
     */
    public static final String movie_play_url="movie_play_url";
    public static final String movie_drm_right="movie_drm_right";
    public static final String movie_description="movie_description";
    public static final String movie_code="movie_code";
    public static final String movie_img_port_small = "img_port_small";
    public static final String movie_year="movie_year";
    public static final String channel_drm="channel_drm";
    public static final String movie_director="movie_director";
    public static final String playlist="playlist";
    public static final String drm_stat="movie_play_url";
    public static final String drm_rght="movie_play_url";
    /**
     * endtime is "movie_drm_right", title_tvshow "movie_cast" and description_tvshow "movie_code",
     * sharing entries with movie_drm_right, movie_cast and movie_code.
     */
    public static final String endtime = "movie_drm_right";
    public static final String title_tvshow = "movie_cast";
    public static final String description_tvshow = "movie_code";
    public static final String category_catchup = "category_catchup";
    public static final String title_catchup = "title_catchup";
    public static final String description_catchup = "description_catchup";
    /**
     * drm_righthome stores under "drm_right", a different entry from movie_drm_right
     * ("movie_drm_right").
     */
    public static final String drm_righthome = "drm_right";
    /**
     * starttime shares "movie_year" with movie_year, and popup_image shares "movie_director" with
     * movie_director.
     */
    public static final String starttime = "movie_year";
    public static final String playurl = "movie_play_url";
    public static final String popup_image = "movie_director";

    // Key listen
    public static final String KeywordIDlisten = "KeywordID";
    public static final String KeywordNamelisten = "KeywordName";

    public static final String player = "player";
    public static final String stream_title = "stream_title";
    /**
     * key_id_cliked stores under "keyword_clicked".
     */
    public static final String key_id_cliked = "keyword_clicked";
    public static final String firebase_id = "firebase_id";

    public static final String tvidchannels = "tvidchannels";
    public static final String imagechannels = "imagechannels";
    public static final String namachannels = "namachannels";
    /**
     * banner_image is one of the seven "movie_play_url" aliases, so a stored banner value and a
     * play URL occupy the same entry.
     */
    public static final String banner_image = "movie_play_url";

    public static final String download_movie = "download_movie";
    public static final String trailer_movie = "trailer_movie";

    public static final String idplaylistPOD = "idplaylistPOD";
    public static final String idplaylistCHN = "idplaylistCHN";
    public static final String idplaylistART = "idplaylistART";
    public static final String idplaylistVOD = "idplaylistVOD";
    public static final String podcast_id = "podcast_id";
    public static final String stream_start = "stream_start";
    public static final String stream_end = "stream_end";
    public static final String status_playlist = "status_playlist";
    /**
     * status_playlist and statust_playlist_tv are different keys; top_channel_status_playlist
     * below is a third.
     */
    public static final String statust_playlist_tv = "statust_playlist_tv";


    public static final String top_channel_id_top_channel = "top_channel_id_top_channel";
    public static final String top_channel_id_category = "top_channel_id_category";
    public static final String top_channel_title_category = "top_channel_title_category";

    public static final String top_channel_title_channel = "top_channel_title_channel";
    public static final String top_channel_id_channel = "top_channel_id_channel";
    public static final String top_channel_description_channel = "top_channel_description_channel";
    public static final String top_channel_banner_image = "top_channel_banner_image";
    public static final String top_channel_stream_url = "top_channel_stream_url";
    public static final String top_channel_update_date = "top_channel_update_date";
    public static final String top_channel_create_date = "top_channel_create_date";
    public static final String top_channel_status_playlist = "top_channel_status_playlist";

    // Key Selected
    public static final String movieid = "movieid";
    public static final String movietitle = "movietitle";
    public static final String movietype = "movietype";
    public static final String movieplayurl = "movieplayurl";
    public static final String drmlivetv = "drmlivetv";
    public static final String drmcatchup = "drmcatchup";
    public static final String movieseq = "movieseq";
    public static final String movieimgportsmall = "movieimgportsmall";
    public static final String tvidcatchup = "tvidcatchup";
    public static final String imagecatchup = "imagecatchup";

    //TVshow
    public static final String title = "title";
    public static final String description = "description";
    public static final String image = "image";
    public static final String subtitle = "subtitle";
    public static final String slug = "slug";
    /**
     * stream_url is another "movie_play_url" alias; season below stores under "seasons", not
     * "season".
     */
    public static final String stream_url = "movie_play_url";

    public static final String episode = "episode";
    public static final String season = "seasons";
    public static final String seasonplay = "seasonplay";

    public static final String pindah = "pindah";
    /**
     * The artikel* keys reuse movie strings: artikelidd is "movie_id", artikeltitlee "movie_seq",
     * artikelsummaryy "movie_type", artikelposter_thumbnaill "img_port_medl", artikelposter_urll
     * "movie_title" and artikeldurationn "img_port_small".
     */
    public static final String artikelidd = "movie_id";
    public static final String artikeltitlee = "movie_seq";
    public static final String artikelsummaryy = "movie_type";
    public static final String artikelposter_thumbnaill = "img_port_medl";
    public static final String artikelposter_urll = "movie_title";
    public static final String artikeldurationn = "img_port_small";

    public static final String tv_stream = "tv_stream";
    public static final String arrayName = "arrayName";

    public static final String LOGINDATA = "LoginData";
    /**
     * logo_channel shares "movie_description" with movie_description, and catchup_day_limit is the
     * last "movie_play_url" alias.
     */
    public static final String logo_channel = "movie_description";
    public static final String package_name = "package_name";
    public static final String  catchup_day_limit = "movie_play_url";

    /**
     * Field initializers run before this body whatever their position in the class, so
     * PRIVATE_MODE is already 0 here, the value of Context.MODE_PRIVATE. The file is opened once,
     * so every later read and write goes through the same pref and editor.
     */
    public PrefManager(Context context) {
        this._context = context;
        pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    /**
     * commit writes to disk synchronously on the calling thread and returns whether it succeeded;
     * that result is dropped here. Any other uncommitted puts on the shared editor are written in
     * the same commit.
     */
    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        editor.commit();
    }

    /**
     * Returns true when the key was never stored, as on a fresh install or after app data is
     * cleared, and otherwise the last committed value. The app therefore counts as on its first
     * launch until setFirstTimeLaunch(false) is committed.
     */
    public boolean isFirstTimeLaunch() {
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }

    Context _context;
    /**
     * Passed as the mode to getSharedPreferences; declared after the constructor but initialized
     * before its body runs.
     */
    int PRIVATE_MODE = 0;
}
