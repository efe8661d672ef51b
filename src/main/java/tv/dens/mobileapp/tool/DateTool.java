/*
 * Gives the difference in whole days between two date strings parsed with the caller's format.
 */
package tv.dens.mobileapp.tool;

import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

public class DateTool {
    public static long getDateDiff(SimpleDateFormat format, String oldDate, String newDate) {
        try {
            // The conversion truncates, so 36 hours gives 1, and a newDate earlier than oldDate
            // gives a negative count. A parse failure returns 0, the same as a same-day result.
            return TimeUnit.DAYS.convert(
                    format.parse(newDate).getTime() - format.parse(oldDate).getTime(),
                    TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
