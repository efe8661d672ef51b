/*
 * Holds string constants that other code can reference instead of repeating literals, and none of
 * them computes anything. Most values match their field names, but several do not. TRAILER_MOVIE
 * is "ahai", detail_produk is "default", and color1 and color2 are "color_back1" and
 * "color_back2". Changing a value changes the string at every site that references the constant.
 */
package tv.dens.mobileapp.tool;

public class Constant {

    /**
     * The value is lower case, unlike the field name.
     */
    public static final String IDPACKAGE = "idpackage";
    public static final String idpaketinclude = "idpaketinclude";
    public static final String POPUP = "popup";
    public static final String BANNER = "banner";
    public static final String SORT = "sort";
    public static final String TITLE = "title";
    public static final String LIST_COLUMN = "list";
    /**
     * Each of these Local, Premium and Inter groups of three holds a value identical to its field
     * name, for example TvURLInter is "TvURLInter".
     */
    public static final String IsFavLocal = "IsFavLocal";
    public static final String IsFavPremium = "IsFavPremium";
    public static final String IsFavInter = "IsFavInter";

    public static final String TvLogoLocal = "TvLogoLocal";
    public static final String TvLogoPremium = "TvLogoPremium";
    public static final String TvLogoInter = "TvLogoInter";

    public static final String BasimageTvLogoLocal = "BasimageTvLogoLocal";
    public static final String BasimageTvLogoPremium = "BasimageTvLogoPremium";
    public static final String BasimageTvLogoInter = "BasimageTvLogoInter";

    public static final String TvIdLocal = "TvIdLocal";
    public static final String TvIdPremium = "TvIdPremium";
    public static final String TvIdInter = "TvIdInter";

    public static final String TvNameLocal = "TvNameLocal";
    public static final String TvNamePremium = "TvNamePremium";
    public static final String TvNameInter = "TvNameInter";

    public static final String TvURLLocal = "TvURLLocal";
    public static final String TvURLPremium = "TvURLPremium";
    public static final String TvURLInter = "TvURLInter";

    public static final String TvDrmRightLocal = "TvDrmRightLocal";
    public static final String TvDrmRightPremium = "TvDrmRightPremium";
    public static final String TvDrmRightInter = "TvDrmRightInter";

    public static final String TvGenreNoLocal = "TvGenreNoLocal";
    public static final String TvGenreNoPremium = "TvGenreNoPremium";
    public static final String TvGenreNoInter = "TvGenreNoInter";

    /**
     * The value is "posterpotrait", with the same spelling as the field name.
     */
    public static final String POSTER_POTRAIT = "posterpotrait";
    public static final String MOVIE_DURASI = "MOVIE_DURASI";
    public static final String MOVIE_GENRE = "MOVIE_GENRE";
    public static final String MOVIE_KEYWORD = "MOVIE_KEYWORD";
    public static final String MOVIE_KEYWORD_BANNER = "MOVIE_KEYWORD_BANNER";
    public static final String MOVIE_PARENT_ID = "MOVIE_PARENT_ID";
    public static final String MOVIE_PARENT_TYPE = "MOVIE_PARENT_TYPE";

    /**
     * These values differ from their field names: color1 holds "color_back1" and color2 holds
     * "color_back2".
     */
    public static final String color1 = "color_back1";
    public static final String color2 = "color_back2";

    public static final String BAGI = "bagi";
    public static final String KALI = "kali";

    public static final String FIRST_COLUMN = "First";
    public static final String SECOND_COLUMN = "Second";
    public static final String THIRD_COLUMN = "Third";
    public static final String FOURTH_COLUMN = "Fourth";
    /**
     * FOU_COLUMN and FOURTH_COLUMN share the value "Fourth", so nothing can tell the two apart by
     * their string.
     */
    public static final String FOU_COLUMN = "Fourth";
    public static final String FIFTH_COLUMN = "Fifth";
    public static final String SIXTH_COLUMN = "Sixth";
    public static final String SEVENTH_COLUMN = "Seventh";
    public static final String EIGHT_COLUMN = "Eight";
    public static final String NINTH_COLUMN = "Ninth";
    public static final String TENTH_COLUMN = "Tenth";
    /**
     * From here the values are lower case and spelled differently from the fields. ELEVENTH_COLUMN
     * is "eleven", THIRDTENTH_COLUMN is "thirdtenth" and FIFTEENTH_COLUMN is "fiftenth".
     */
    public static final String ELEVENTH_COLUMN = "eleven";
    public static final String TWELVTH_COLUMN = "twelvth";
    public static final String THIRDTENTH_COLUMN = "thirdtenth";
    public static final String FOURTEENTH_COLUMN = "fourtenth";
    public static final String FIFTEENTH_COLUMN = "fiftenth";
    public static final String SIXTENTH_COLUMN = "sixtenth";

    public static final String PRICE1 = "price1";
    public static final String PRICE2 = "price2";

    /**
     * The value "ahai" has no link to the field name, so search for uses by the constant rather
     * than its string.
     */
    public static final String TRAILER_MOVIE = "ahai";
    public static final String DOWNLOAD_MOVIE = "download_movie";

    /**
     * Each of these constants holds its own field name as its value.
     */
    public static final String sevententh = "sevententh";
    public static final String eightenth = "eightenth";
    public static final String nintenth = "nintenth";
    public static final String tujuhbelas = "tujuhbelas";
    public static final String delapanbelas = "delapanbelas";
    public static final String sembilanbelas = "sembilanbelas";
    public static final String twenty = "twenty";
    public static final String twentyone = "twentyone";
    public static final String twentytwo = "twentytwo";
    public static final String twentythree = "twentythree";
    public static final String twentyfour = "twentyfour";
    public static final String twentyfive = "twentyfive";
    public static final String duapuluhsatu = "duapuluhsatu";
    public static final String duapuluh = "duapuluh";
    public static final String satu = "satu";
    public static final String dua = "dua";
    public static final String tiga = "tiga";
    public static final String empat = "empat";
    public static final String lima = "lima";
    public static final String enam = "enam";
    /**
     * The value is "default", not the field name.
     */
    public static final String detail_produk = "default";
    public static final String keyword_name = "keyword_name";
    public static final String keyword_id = "keyword_id";
    /**
     * Unlike the other column constants, this value is mixed case: "IsCatchup".
     */
    public static final String ISCATCHUP_COLUMN = "IsCatchup";
    public static final String one = "one";

}
