/*
 * Converts between the app's timestamp strings and display strings, always formatting with the US
 * locale so month and day names stay in English. Each method builds new SimpleDateFormat objects
 * on every call, so no formatter state is shared between callers. A parse failure gives null or
 * the unchanged input rather than an exception.
 */
package com.mimedor.navdemo.utils;

import androidx.annotation.NonNull;

import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    /**
     * Same layout as the scan format but with a literal T between date and time; Z renders the
     * zone offset as a signed four-digit value.
     */
    public static final String FORMAT_API_TIME = "yyyy-MM-dd'T'HH:mm:ssZZ";
    public static final String FORMAT_SCAN_TIME = "yyyy-MM-dd HH:mm:ssZZ";
    public static final String FORMAT_SCAN_LIST_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_OFFLINE_TIME = "HH:mm";
    public static final String FORMAT_OFFLINE_DATE = "MMM. dd";
    public static final String FORMAT_DATE = "yyyy-MM-dd";
    public static final String FORMAT_DAY_NAME = "EEEE";

    public static String getCurrentApiTime() {
        return new SimpleDateFormat(FORMAT_API_TIME, Locale.US).format(new Date());
    }

    public static String getCurrentScanTime() {
        return new SimpleDateFormat(FORMAT_SCAN_TIME, Locale.US).format(new Date());
    }

    /**
     * The offset in the input fixes the instant, which is then re-rendered without an offset in
     * the device's default zone; null when the string doesn't match FORMAT_SCAN_TIME.
     */
    public static String getScanListDisplayTime(String apiTime) {
        try {
            SimpleDateFormat apiDateFormat = new SimpleDateFormat(FORMAT_SCAN_TIME, Locale.US);
            Date date = apiDateFormat.parse(apiTime);
            SimpleDateFormat scanListDateFormat = new SimpleDateFormat(FORMAT_SCAN_LIST_TIME, Locale.US);
            scanListDateFormat.setTimeZone(TimeZone.getDefault());
            String scanListDate = scanListDateFormat.format(date);

            return scanListDate;
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 125 gives 2 minutes and 5 seconds, shown as 2:05; minutes are not capped at 59, so 3725
     * shows as 62:05.
     */
    public static String getAudioRecordingTime(int totalSeconds) {
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds - (minutes * 60);

        return String.format(Locale.US, "%1$d:%2$02d", minutes, seconds);
    }

    /**
     * Returns the input untouched if it doesn't parse as FORMAT_API_TIME.
     */
    public static String getOfflineWorkTime(String date) {
        String result = date;
        try {
            SimpleDateFormat apiDateFormat = new SimpleDateFormat(FORMAT_API_TIME, Locale.US);
            Date dateObj = apiDateFormat.parse(date);

            String currentDate = new SimpleDateFormat(FORMAT_DATE, Locale.US).format(new Date());
            String workDate = new SimpleDateFormat(FORMAT_DATE, Locale.US).format(dateObj);
            // Days are compared as yyyy-MM-dd strings in the default zone, so a time of 23:59 and
            // one of 00:01 on the next date count as different days.
            if (currentDate.equals(workDate)) {
                // Work has same day
                result = new SimpleDateFormat(FORMAT_OFFLINE_TIME, Locale.US).format(dateObj);
            } else {
                // Check if date is yesterday
                Calendar yesterday = Calendar.getInstance(Locale.US);
                yesterday.add(Calendar.DATE, -1);
                yesterday.getTime();
                // Yesterday is the current moment minus one calendar day, so any time on the
                // previous date matches and shows the localized yesterday text.
                String yesterdayDate = new SimpleDateFormat(FORMAT_DATE, Locale.US).format(yesterday.getTime());
                if (yesterdayDate.equals(workDate)) {
                    result = App.getInstance().getString(R.string.desc_offline_work_yesterday);
                } else {
                    result = new SimpleDateFormat(FORMAT_OFFLINE_DATE, Locale.US).format(dateObj);
                }
            }
        } catch (ParseException e) {
            // Ignore
        }
        return result;
    }

    public static String getDayName(@NonNull Calendar calendar){
        return new SimpleDateFormat(FORMAT_DAY_NAME, Locale.US).format(calendar.getTime());
    }
}
