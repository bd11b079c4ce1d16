/*
 * Static helpers that format money strings with thousands grouping, convert server timestamps into
 * display patterns, and check the shape of day/month/year text. The three date converters share
 * one flow. They replace null with a fixed fallback timestamp and parse it with a millisecond
 * pattern. If parsing fails they use the current time instead, and then format the result.
 */
package vn.tellenix.distributionsales.helps;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FormatUtil {
    public static final String FORMAT_MONNEY = "#,###";
    public static SimpleDateFormat MMddyyyyFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

    /**
     * Double.valueOf throws for null or non-numeric text. DecimalFormat rounds half-even to whole
     * units, so "1234567.5" gives 1,234,568 under a locale that groups with commas.
     */
    public static String formatMonney(String originValue){
        DecimalFormat formatter = new DecimalFormat(FORMAT_MONNEY);
        double value = Double.valueOf(originValue);
        return formatter.format(value);
    }

    public static String parseDate(String responseDate){
        if (responseDate == null)
            responseDate = "2001-9-11T15:30:00.000";
        Date date = null;
        try {
            // The parser is lenient by default and accepts single-digit month or day fields. Text
            // that does not fit the pattern, for example text without milliseconds, raises
            // ParseException.
            SimpleDateFormat apiFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
            date = apiFormat.parse(responseDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A failed parse leaves date null, so the result shows the current date rather than
        // signalling an error.
        if (date == null)
            date = Calendar.getInstance().getTime();
        SimpleDateFormat displayFormat = new SimpleDateFormat("dd/MM/yyyy");

        return displayFormat.format(date);
    }

    /**
     * Works like the two-argument parseDate but formats with the caller's pattern. That pattern
     * must be valid for SimpleDateFormat, or the constructor throws IllegalArgumentException.
     */
    public static String parseDate(String responseDate, String patern) {
        if (responseDate == null)
            responseDate = "2020-05-30T15:30:00.000";
        Date date = null;
        try {
            SimpleDateFormat apiFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
            date = apiFormat.parse(responseDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (date == null)
            date = Calendar.getInstance().getTime();
        SimpleDateFormat displayFormat = new SimpleDateFormat(patern);

        return displayFormat.format(date);
    }

    public static String parseDateSaveServer(String responseDate){
        // Text containing a slash is treated as already in display form and returned unchanged.
        if (responseDate != null && responseDate.contains("/"))
            return responseDate;
        if (responseDate == null)
            responseDate = "2001-9-11T15:30:00.000";
        Date date = null;
        try {
            SimpleDateFormat apiFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
            date = apiFormat.parse(responseDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (date == null)
            date = Calendar.getInstance().getTime();
        SimpleDateFormat displayFormat = new SimpleDateFormat("dd/MM/yyyy");

        return displayFormat.format(date);
    }

    /**
     * Returns true when the input has three slash-separated parts of at most 2, 2 and 4 digits,
     * with values no greater than 31, 12 and 9999. For example, "1/13/5" fails on the month. A
     * non-numeric or empty part makes Integer.parseInt throw NumberFormatException, which is not
     * caught here.
     */
    public static boolean checkDateInvalid(String input) {
        String[] sArray = input.split("/");
        if (sArray.length != 3)
            return false;
        if (sArray[0].length() > 2)
            return false;
        if (Integer.parseInt(sArray[0]) > 31)
            return false;
        if (sArray[1].length() > 2)
            return false;
        if (Integer.parseInt(sArray[1]) > 12)
            return false;
        if (sArray[2].length() > 4)
            return false;
        if (Integer.parseInt(sArray[2]) > 9999)
            return false;
        return true;
    }
}
