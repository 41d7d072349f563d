/*
 * Breaks a Date into calendar fields as seen in a given time zone. It formats the date to
 * fixed-width text and reads the digits back at fixed positions. The constructor does all the
 * work. Afterwards the package-private year, month, day, hour, minute, second, millis and
 * millisHundreds fields are read directly by other classes in the package.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class DateTimeParts {

    /**
     * Every field is zero-padded and separated by one colon, which keeps the character offsets
     * below valid; the offsets hold only while the year has exactly four digits.
     */
    private String datePattern = "yyyy:MM:dd:HH:mm:ss:SSS";
    private Date date;
    private TimeZone timeZone;
    private int yearThousands;
    private int yearHundreds;
    private int yearTens;
    private int yearOnes;
    private int monthTens;
    private int monthOnes;
    private int dayTens;
    private int dayOnes;
    private int hourTens;
    private int hourOnes;
    private int minuteTens;
    private int minuteOnes;
    private int secondTens;
    private int secondOnes;
    int millisHundreds;
    private int millisTens;
    private int millisOnes;
    int year;
    int month;
    int day;
    int hour;
    int minute;
    int second;
    int millis;

    public DateTimeParts(Date dateTime, TimeZone timeZone) {
        this.timeZone = timeZone;
        this.date = dateTime;

        SimpleDateFormat dateFormatter = new SimpleDateFormat(datePattern);
        dateFormatter.setTimeZone(this.timeZone);
        String dateText = dateFormatter.format(this.date);

        // The offsets skip the colons at 4, 7, 10, 13, 16 and 19; each remaining character is a
        // decimal digit, so getNumericValue gives 0 to 9.
        yearThousands = Character.getNumericValue(dateText.charAt(0));
        yearHundreds = Character.getNumericValue(dateText.charAt(1));
        yearTens = Character.getNumericValue(dateText.charAt(2));
        yearOnes = Character.getNumericValue(dateText.charAt(3));
        monthTens = Character.getNumericValue(dateText.charAt(5));
        monthOnes = Character.getNumericValue(dateText.charAt(6));
        dayTens = Character.getNumericValue(dateText.charAt(8));
        dayOnes = Character.getNumericValue(dateText.charAt(9));
        hourTens = Character.getNumericValue(dateText.charAt(11));
        hourOnes = Character.getNumericValue(dateText.charAt(12));
        minuteTens = Character.getNumericValue(dateText.charAt(14));
        minuteOnes = Character.getNumericValue(dateText.charAt(15));
        secondTens = Character.getNumericValue(dateText.charAt(17));
        secondOnes = Character.getNumericValue(dateText.charAt(18));
        millisHundreds = Character.getNumericValue(dateText.charAt(20));
        millisTens = Character.getNumericValue(dateText.charAt(21));
        millisOnes = Character.getNumericValue(dateText.charAt(22));

        // Digits are recombined by place value, e.g. millis text 456 gives 4*100 + 5*10 + 6 = 456,
        // and millisHundreds 4 is the tenths-of-a-second digit.
        year = 1000 * yearThousands + 100 * yearHundreds + 10 * yearTens + yearOnes;
        month = monthTens * 10 + monthOnes;
        day = dayTens * 10 + dayOnes;
        hour = hourTens * 10 + hourOnes;
        minute = minuteTens * 10 + minuteOnes;
        second = secondTens * 10 + secondOnes;
        millis = 100 * millisHundreds + 10 * millisTens + millisOnes;
    }
}
