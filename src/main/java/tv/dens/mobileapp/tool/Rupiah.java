/*
 * Formats numeric strings for display: convert turns a whole-rupiah amount into currency text with
 * an "Rp " symbol and dots between thousands, and convertDenom does the same without a symbol.
 * separate16by4digits splits a character string into dash-joined groups of four. Both formatting
 * methods write their output to the static field hasil before returning it.
 */
package tv.dens.mobileapp.tool;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

public class Rupiah {
    /**
     * Shared by convert and convertDenom; each call overwrites it, so it only ever holds the
     * latest result.
     */
    private static String hasil;
    public static String convert(String nilai){

        NumberFormat rupiahFormat;
        rupiahFormat = NumberFormat.getCurrencyInstance();

        DecimalFormatSymbols formatRp = new DecimalFormatSymbols();

        formatRp.setCurrencySymbol("Rp ");
        formatRp.setGroupingSeparator('.');
        formatRp.setMonetaryDecimalSeparator('.');

        rupiahFormat.setMaximumFractionDigits(0);

        if (!(nilai == null)){

            //Khusus Desimal
            if (nilai.contains(".")){
                // Anything after the first dot is dropped, not rounded: "1500000.75" becomes
                // "1500000", which parses as a long and is grouped as 1.500.000 after the symbol.
                String txt = String.valueOf(nilai);
                String delims="\\.";
                String[] tok =txt.split(delims);
                String nilaiBaru = tok[0];
                System.out.println("Nilai hasil convert : "+nilaiBaru);
                nilai = nilaiBaru;
            }


            ((DecimalFormat)rupiahFormat).setDecimalFormatSymbols (formatRp);
            hasil = rupiahFormat.format(Long.parseLong(nilai));
        }else{
            return "-";
        }

        return hasil;
    }

    public static String convertDenom(String nilai){
        NumberFormat rupiahFormat = NumberFormat.getCurrencyInstance();
        DecimalFormatSymbols formatRp = new DecimalFormatSymbols();

        formatRp.setCurrencySymbol("");
        formatRp.setGroupingSeparator('.');
        formatRp.setMonetaryDecimalSeparator('.');

        rupiahFormat.setMaximumFractionDigits(0);

        ((DecimalFormat)rupiahFormat).setDecimalFormatSymbols (formatRp);
        // There is no null check or decimal stripping here, so input must be a plain integer
        // within int range, or parseInt throws NumberFormatException.
        hasil = rupiahFormat.format(Integer.parseInt(nilai));

        return hasil;
    }

    /**
     * A '-' follows every fourth character except the last one. At the 20th character the result is
     * returned without a dash, so anything longer is cut off. Empty input gives "".
     */
    public static String separate16by4digits(String _data){
        String editData;
        String outputData = "";
        char[] inpunt = _data.toCharArray();
        // Example: "1234567812345678" gives "1234-5678-1234-5678", and "123456" gives "1234-56".
        for (int i = 1; i <= inpunt.length; i++) {
            if (i%4 == 0){
                if (i == 1){
                    editData = inpunt[i - 1] + "";
                }else{
                    editData = inpunt[i - 1] + "";
                    if (i == 20 || i == inpunt.length){
                        return outputData = outputData + editData;
                    }else{
                        outputData = outputData + editData + "-";
                    }
                }
            }else{
                editData = inpunt[i - 1] + "";
                outputData = outputData + editData;
            }
        }
        return outputData;
    }
}
