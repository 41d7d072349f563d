/*
 * Turns a Date into display text in one of seven numbered styles, using DateTimeParts to extract
 * the fields and Android string resources for unit and month labels. Both public entry points feed
 * formatDateTimeInZone and differ in the zone they pass: UTC or the device default. Styles 0, 1, 2
 * and 6 render calendar dates. Styles 3, 4 and 5 read the hour, minute and second fields as an
 * elapsed duration; in UTC, a Date holding a millisecond count splits straight into those fields.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;

import com.EVLARIX.HUDWAY.R;

import java.util.Date;
import java.util.TimeZone;

public final class DateTimeText {
    public static String formatDateTime(Context context, Date date, int dateTextStyle) {
        // Under UTC, new Date(3723000) splits into hour 1, minute 2 and second 3, with no zone
        // offset.
        String result = formatDateTimeInZone(context, date, TimeZone.getTimeZone("UTC"), dateTextStyle);
        return result;
    }

    public static String formatLocalDateTime(Context context, Date date, int dateTextStyle) {
        String result = formatDateTimeInZone(context, date, TimeZone.getDefault(), 2);
        return result;
    }

    @SuppressLint("DefaultLocale")
    private static String formatDateTimeInZone(Context context, Date date, TimeZone timeZone, int dateTextStyle) {
        // The date is split once here and every style reads the same snapshot; an unknown style
        // matches no case and leaves "".
        DateTimeParts dateTimeParts = new DateTimeParts(date, timeZone);
        String result = "";
        switch (dateTextStyle) {
            case 0:
                // Style 0 gives the year alone.
                result = String.valueOf(dateTimeParts.year);
                break;
            case 1:
                // Style 1 gives the day, the month abbreviation and the year, with the year slot
                // left empty when it equals the current year in the same zone.
                result = String.valueOf(dateTimeParts.day) +
                        " " +
                        getMonthAbbreviation(context, dateTimeParts.month) +
                        " " +
                        yearIfDifferent(dateTimeParts.year, timeZone);
                break;
            case 2:
                // day, month, year unless current, delimiter, HH:mm
                result = String.format("%d %s %s %s %02d:%02d",
                        dateTimeParts.day,
                        getMonthAbbreviation(context, dateTimeParts.month),
                        yearIfDifferent(dateTimeParts.year, timeZone),
                        context.getString(R.string.UIDateTime_day_hour_delimiter),
                        dateTimeParts.hour,
                        dateTimeParts.minute);
                break;
            case 3:
                // HH:mm:ss'tenths
                result = String.format("%02d:%02d:%02d'%01d",
                        dateTimeParts.hour,
                        dateTimeParts.minute,
                        dateTimeParts.second,
                        dateTimeParts.millisHundreds);
                break;
            case 4:
                // hours and minutes, else minutes and seconds, else seconds
                Resources resources = context.getResources();
                // Once hours are present, seconds are dropped, e.g. 1 h 5 min 30 s shows only the
                // hour and minute parts.
                if (dateTimeParts.hour > 0) {
                    result = String.valueOf(dateTimeParts.hour) +
                            " " +
                            resources.getString(R.string.UIDateTime_hours_short);
                    if (dateTimeParts.minute > 0) {
                        result += " " + String.valueOf(dateTimeParts.minute) +
                                " " +
                                resources.getString(R.string.UIDateTime_minutes_short);
                    }
                } else if (dateTimeParts.minute > 0) {
                    result = String.valueOf(dateTimeParts.minute) +
                            " " +
                            resources.getString(R.string.UIDateTime_minutes_short);
                    // Below 20 minutes, seconds carry a tenths digit when it is nonzero, e.g. 3
                    // min 7.4 s keeps "7.4"; from 20 minutes on, or when the tenths digit is zero,
                    // whole seconds are shown.
                    if (dateTimeParts.minute < 20 && dateTimeParts.millisHundreds > 0) {
                        result += " " +
                                dateTimeParts.second +
                                "." +
                                dateTimeParts.millisHundreds +
                                " " +
                                resources.getString(R.string.UIDateTime_seconds_short);
                    } else {
                        result += " " + dateTimeParts.second +
                                " " +
                                resources.getString(R.string.UIDateTime_seconds_short);
                    }
                } else if (dateTimeParts.millis > 0) {
                    result = String.valueOf(dateTimeParts.second) +
                            "." +
                            dateTimeParts.millisHundreds +
                            " " +
                            resources.getString(R.string.UIDateTime_seconds_short);

                } else {
                    result = "";
                    if (result.length() > 0) {
                        result += " ";
                    }
                    // Reached only for whole seconds under a minute, including zero, which prints
                    // "0" with the seconds label.
                    result += dateTimeParts.second +
                            " " +
                            resources.getString(R.string.UIDateTime_seconds_short);
                }
                break;
            case 5:
                // total hours (days included) and minutes
                result = "";
                resources = context.getResources();
                if (dateTimeParts.hour + (dateTimeParts.day - 1) * 24 > 0) {
                    // Each extra day adds 24 hours, e.g. 27 h elapsed is day 2, hour 3, giving 27.
                    // If both total hours and minute are 0, the result is "".
                    result = String.valueOf(dateTimeParts.hour + (dateTimeParts.day - 1) * 24) +
                            " " +
                            resources.getString(R.string.UIDateTime_hours_short);
                }
                // The space is added only when both the hour part and the minute part will be
                // present, so neither part carries a stray separator.
                if (dateTimeParts.hour + (dateTimeParts.day - 1) * 24 > 0 && dateTimeParts.minute > 0) {
                    result += " ";
                }
                if (dateTimeParts.minute > 0) {
                    result += String.valueOf(dateTimeParts.minute) +
                            " " +
                            resources.getString(R.string.UIDateTime_minutes_short);
                }
                break;
            case 6:
                // day, month, year
                result = String.format("%d %s %s",
                        dateTimeParts.day,
                        getMonthAbbreviation(context, dateTimeParts.month),
                        copyString(String.valueOf(dateTimeParts.year)));
                break;
        }
        return result;
    }

    /**
     * month must be 1 to 12, as DateTimeParts yields, because it indexes the array at month - 1;
     * all twelve strings are looked up on each call.
     */
    private static String getMonthAbbreviation(Context context, int month) {
        Resources resources = context.getResources();
        String[] monthName = {
                resources.getString(R.string.UIDateTime_month_1_short),
                resources.getString(R.string.UIDateTime_month_2_short),
                resources.getString(R.string.UIDateTime_month_3_short),
                resources.getString(R.string.UIDateTime_month_4_short),
                resources.getString(R.string.UIDateTime_month_5_short),
                resources.getString(R.string.UIDateTime_month_6_short),
                resources.getString(R.string.UIDateTime_month_7_short),
                resources.getString(R.string.UIDateTime_month_8_short),
                resources.getString(R.string.UIDateTime_month_9_short),
                resources.getString(R.string.UIDateTime_month_10_short),
                resources.getString(R.string.UIDateTime_month_11_short),
                resources.getString(R.string.UIDateTime_month_12_short),
        };
        return monthName[month - 1];
    }

    /**
     * Takes the current moment on each call and splits it in the same zone as the date being
     * formatted, so the year shows for any other calendar year, past or future.
     */
    private static String yearIfDifferent(int yearNumber, TimeZone timeZone) {
        String result = "";
        Date currentDate = new Date();
        DateTimeParts currentDateParts = new DateTimeParts(currentDate, timeZone);
        if (currentDateParts.year != yearNumber) {
            result = String.valueOf(yearNumber);
        }
        return result;
    }

    private static String copyString(String sourceString) {
        return !sourceString.equals("") ? ("" + sourceString) : sourceString;
    }
}
