/*
 * Formats numeric strings as money text with dots between thousands and no decimals. convert adds
 * an "Rp. " symbol and drops any fraction. convertDenom formats a plain integer with an empty
 * symbol. separate16by4digits hyphenates a string into groups of four.
 */
package tv.dens.mobileapp.tool;

import android.os.Build;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

public class DensRupiah {
    /**
     * Both format methods write their result here just before returning it, so it carries no
     * meaning between calls.
     */
    private static String hasil;

    public static String convert(String s) {
        // This is the default-locale currency format. The symbols set below replace its currency
        // sign and separators.
        NumberFormat rupiah = NumberFormat.getCurrencyInstance();
        DecimalFormatSymbols formatRp = new DecimalFormatSymbols();
        formatRp.setCurrencySymbol("Rp. ");
        formatRp.setGroupingSeparator('.');
        // From Android 15 a currency format groups with the monetary grouping separator.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            formatRp.setMonetaryGroupingSeparator('.');
        }
        formatRp.setMonetaryDecimalSeparator('.');
        // With no fraction digits and dot grouping, 1500000 formats as 1.500.000 next to the
        // symbol.
        rupiah.setMaximumFractionDigits(0);

        if (s != null) {
            // Only the part before the first dot is kept, so "25000.75" becomes "25000". This
            // truncates rather than rounds, and a non-numeric remainder makes Long.parseLong throw
            // NumberFormatException.
            if (s.contains(".")) {
                String[] subString = String.valueOf(s).split("\\.");
                s = subString[0];
                System.out.println("Nilai hasil convert : " + s);
            }
            ((DecimalFormat) rupiah).setDecimalFormatSymbols(formatRp);
            hasil = rupiah.format(Long.parseLong(s));
        } else
            return "-";
        return hasil;
    }

    public static String convertDenom(String s) {
        NumberFormat rupiah = NumberFormat.getCurrencyInstance();
        DecimalFormatSymbols formatRp = new DecimalFormatSymbols();
        formatRp.setCurrencySymbol("");
        formatRp.setGroupingSeparator('.');
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            formatRp.setMonetaryGroupingSeparator('.');
        }
        formatRp.setMonetaryDecimalSeparator('.');
        rupiah.setMaximumFractionDigits(0);
        ((DecimalFormat) rupiah).setDecimalFormatSymbols(formatRp);
        // Integer.parseInt limits input to the int range and throws on null, whereas convert
        // returns "-".
        hasil = rupiah.format(Integer.parseInt(s));
        return hasil;
    }

    /**
     * A hyphen follows every fourth character unless it is the last one, so "1234567890123456"
     * gives "1234-5678-9012-3456" and "123456" gives "1234-56".
     */
    public static String separate16by4digits(String s) {
        char[] ch = s.toCharArray();
        String modifiedString = "";
        for (int i = 1; i <= ch.length; i++) {
            if (i % 4 == 0) {
                if (i == 1) {
                    modifiedString += ch[i - 1];
                } else {
                    modifiedString += ch[i - 1];
                    // The loop stops at the twentieth character, so longer input is cut off, and
                    // 24 characters give five groups.
                    if (i == 20 || i == ch.length) {
                        break;
                    }
                    modifiedString += "-";
                }
            } else {
                modifiedString += ch[i - 1];
            }
        }
        return modifiedString;
    }
}
