/*
 * Converts calendar dates to and from integer keys of the form year*10000 + month*100 + day, and
 * formats them, compares them with now and counts days or minutes. Most helpers split a key into
 * year, month and day by character position, rebuild a dot-separated text in the shared
 * dateTimeFormat pattern, parse it and compare millisecond values. Months are 1-based in keys and
 * dot texts but 0-based in getMonthName. Parse failures are printed and become 0 or false instead
 * of an exception.
 */
package com.GarbeDor.sowingcalendar.Common;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {
    /**
     * Month 3 and day 5 add 305 to year*10000; month and day each keep their own two decimal
     * digits only while they stay below 100.
     */
    public static int toDateKey(int year, int month, int day) {
        return year * 10000 + month * 100 + day;
    }

    /**
     * Month 3 of a year gives year*100 + 3, a six-digit key for a four-digit year.
     */
    public static int toMonthKey(int year, int month) {
        return year * 100 + month;
    }

    /**
     * Each getter reads fixed character positions of the decimal key, so it expects eight digits
     * with a four-digit year; a shorter key shifts the fields or throws.
     */
    public static int getYear(int dateKey) {
        return Integer.parseInt(String.valueOf(dateKey).substring(0, 4));
    }

    public static int getDayOfMonth(int dateKey) {
        return Integer.parseInt(String.valueOf(dateKey).substring(6));
    }

    public static int getMonth(int dateKey) {
        return Integer.parseInt(String.valueOf(dateKey).substring(4, 6));
    }

    /**
     * Calendar.MONTH is 0-based, which is the index getMonthName expects, so no adjustment is
     * needed.
     */
    public static String getCurrentMonthName(int style) {
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH);
        return getMonthName(month, style);
    }

    // Style 3 gives the abbreviated month name, any other style the full one.
    public static String getMonthName(int month, int style) {
        // month is a 0-based index; a value outside 0 to 11 throws ArrayIndexOutOfBoundsException.
        String[] commonMonthsShort = {"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};
        String[] commonMonthsLong = {"January","February","March","April","May","June","July","August","September","October","November","December"};
        if (style == 3) {
            return commonMonthsShort[month];
        }
        return commonMonthsLong[month];
    }

    /**
     * Turns digits without a colon into HH:MM: one or two digits are minutes only, three or more
     * are split by parseHours and parseMinutes. Example: "930" gives hour 9 and minute 30, printed
     * as "09:30"; "7" gives "00:07". An empty string passes parseHours as 0 and then throws in
     * parseMinutes' substring.
     */
    public static String formatTime(String hhmm) {
        int hours;
        int minutes;
        switch(hhmm.length()) {
            case 1: return "00:0".concat(hhmm);
            case 2: return "00:" + hhmm;
            default:
                hours = parseHours(hhmm);
                minutes = parseMinutes(hhmm);
                return String.format(Locale.UK, "%02d:%02d", hours, minutes);
        }
    }
    public static int parseHours(String hhmm) {
        // Fewer than three digits hold only minutes, so the hour is 0; three digits get a leading
        // zero so the hour is always the first two characters, as "815" becomes "0815" and hour 8.
        if (hhmm.length() < 3) return 0;
        String hh;
        if (hhmm.length() == 3) hh = "0" + hhmm.trim();
        else hh = hhmm;
        String hourText = hh.substring(0, 2);
        return Integer.parseInt(hourText);
    }
    public static int parseMinutes(String hhmm) {
        String mm;
        // Left-pads to four characters so the minutes always sit at positions 2 and 3; "5" becomes
        // "0005" and yields 5, and a longer text is read at the same positions.
        switch(hhmm.length()) {
            case 1: mm = "000".concat(hhmm.trim()); break;
            case 2: mm = "00" + hhmm.trim(); break;
            case 3: mm = "0" + hhmm.trim(); break;
            default: mm = hhmm;
        }
        return Integer.parseInt(mm.substring(2, 4));
    }

    /**
     * Pattern shared by every parse and format here; because dots separate the fields, parsing
     * also accepts unpadded parts such as a single-digit month or hour.
     */
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss", Locale.UK);
    public static String[] shortMonthNames = {"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};
    public static boolean isBeforeNow(int year, int month, int day, int hour, int minute) {
        // Now is formatted and parsed back so it carries whole seconds only, matching the target
        // built with seconds 00; month here is 1 to 12. If parsing fails the error is printed and
        // false is returned.
        Timestamp timeStamp = new Timestamp(System.currentTimeMillis());
        String timeString = dateTimeFormat.format(timeStamp);
        String futureDateString = year + "." + month + "." + day + "." + hour + "." + minute + ".00";
        boolean isBefore = false;
        try {
            Date nowDate = dateTimeFormat.parse(timeString);
            Date futureDate = dateTimeFormat.parse(futureDateString);
            isBefore = futureDate.before(nowDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isBefore;
    }

    /**
     * Rebuilds the key as local midnight and lets Calendar carry day overflow into month and year:
     * month 4, day 30 plus 3 days gives month 5, day 3. Negative days move backwards; a parse
     * failure returns 0.
     */
    public static int addDaysToKey(int key, int days) {
        String dateString = String.valueOf(key);
        int y = Integer.parseInt(dateString.substring(0, 4));
        int m = Integer.parseInt(dateString.substring(4, 6));
        int d = Integer.parseInt(dateString.substring(6));
        String uniDatePattern = "{year}.{month}.{day}.00.00.00";
        String dateTimeString = uniDatePattern.replace("{year}", String.valueOf(y))
                                            .replace("{month}", String.valueOf(m))
                                            .replace("{day}", String.valueOf(d));
        int out = 0;
        try {
            Date dateTmp = dateTimeFormat.parse(dateTimeString);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateTmp);
            calendar.add(Calendar.DAY_OF_MONTH, days);
            out = DateUtils.toDateKey(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out;
    }
    public static int getTodayKey() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH) + 1;
        int d = calendar.get(Calendar.DAY_OF_MONTH);
        return DateUtils.toDateKey(y, m, d);
    }

    /**
     * Returns whole minutes from now to the target, counting leftover seconds as one more minute,
     * or 0 when the target is past or cannot be parsed.
     */
    public static int minutesUntil(int year, int month, int day, int hour, int minute) {
        Timestamp timeStamp = new Timestamp(System.currentTimeMillis());
        String timeString = dateTimeFormat.format(timeStamp);
        String futureDateString = year + "." + month + "." + day + "." + hour + "." + minute + ".00";
        int out = 0;
        try {
            Date nowDate = dateTimeFormat.parse(timeString);
            Date futureDate = dateTimeFormat.parse(futureDateString);
            if (futureDate.before(nowDate))
                return 0;
            else {
                long diff = futureDate.getTime() - nowDate.getTime();
                // The difference is split into days, hours, minutes and seconds, then recombined
                // in minutes: 1 hour, 30 minutes and 20 seconds gives 60 + 30 + 1 = 91.
                long seconds = (diff / 1000) % 60;
                long minutes = (diff / (60*1000)) % 60;
                long hours = (diff / (60*60*1000)) % 24;
                long days = diff / (24*60*60*1000);
                if (days > 0) out += ((days*24) * 60);
                if (hours > 0) out += (hours*60);
                if (minutes > 0) out += minutes;
                if (seconds > 0) out += 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out;
    }
    /**
     * Counts days between today's midnight and the key's midnight: with future true, from today
     * forward to the key; with false, from the key forward to today. A negative span returns 0, so
     * a key three days ahead gives 3 with true and 0 with false.
     */
    public static int daysFromToday(int date, boolean future) {
        String dx = String.valueOf(date);
        int y = Integer.parseInt(dx.substring(0, 4));
        int m = Integer.parseInt(dx.substring(4, 6));
        int d = Integer.parseInt(dx.substring(6));
        Timestamp timeStamp = new Timestamp(System.currentTimeMillis());
        String timeString = dateTimeFormat.format(timeStamp);
        // Keeps only the yyyy.MM.dd prefix of now so both sides are compared at midnight.
        timeString = timeString.substring(0, 10) + ".00.00.00";
        int out = 0;
        String futureDateString = y + "." + m + "." + d + ".00.00.00";
        try {
            Date nowDate;
            Date futureDate;
            if (future) {
                nowDate = dateTimeFormat.parse(timeString);
                futureDate = dateTimeFormat.parse(futureDateString);
            } else {
                futureDate = dateTimeFormat.parse(timeString);
                nowDate = dateTimeFormat.parse(futureDateString);
            }
            if (futureDate.before(nowDate))
                return 0;
            else {
                long diff = futureDate.getTime() - nowDate.getTime();
                // Rounding to whole days absorbs a daylight-saving hour.
                out = (int) Math.round(diff / (24*60*60*1000.0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out;
    }
    /**
     * Days from startKey to endKey, both taken as local midnight; f holds the start and s the end.
     * An end before the start returns 0, and month 2, day 28 to month 3, day 1 of a non-leap year
     * gives 1.
     */
    public static int daysBetweenKeys(int startKey, int endKey) {
        String dx = String.valueOf(startKey);
        int y = Integer.parseInt(dx.substring(0, 4));
        int m = Integer.parseInt(dx.substring(4, 6));
        int d = Integer.parseInt(dx.substring(6));
        String uniDatePattern = "{year}.{month}.{day}.00.00.00";
        String start = uniDatePattern.replace("{year}", String.valueOf(y))
                                    .replace("{month}", String.valueOf(m))
                                    .replace("{day}", String.valueOf(d));
        dx = String.valueOf(endKey);
        y = Integer.parseInt(dx.substring(0, 4));
        m = Integer.parseInt(dx.substring(4, 6));
        d = Integer.parseInt(dx.substring(6));
        String end = uniDatePattern.replace("{year}", String.valueOf(y))
                                    .replace("{month}", String.valueOf(m))
                                    .replace("{day}", String.valueOf(d));
        int out = 0;
        try {
            Date f = dateTimeFormat.parse(start);
            Date s = dateTimeFormat.parse(end);
            if (s.before(f))
                return 0;
            else {
                long diff = s.getTime() - f.getTime();
                out = (int) Math.round(diff / (24*60*60*1000.0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out;
    }

    // Style 0: day month year, 1: month day year, 2: year month day.
    public static String formatDateSpaced(int key, int style) {
        // Day and month keep their two-digit text from the key, and style 0 passed to getMonthName
        // picks the full name, so month 03, day 05 in style 0 gives "05 March" and then the year.
        // Any other style returns an empty string.
        String k = String.valueOf(key);
        String y = k.substring(0, 4);
        String m = k.substring(4, 6);
        String d = k.substring(6);
        String monthName = getMonthName(Integer.parseInt(m)-1, 0);
        switch(style) {
            case 0: return d + " " + monthName + " " + y;
            case 1: return monthName + " " + d + " " + y;
            case 2: return y + " " + monthName + " " + d;
        }
        return "";
    }
    // Style 0: day/month/year, 1: month/day/year, 2: year/month/day.
    public static String formatDateSlashed(int key, int style) {
        // Parts are cut from the key as text, so zero padding is kept, as in "05/03/" followed by
        // the year for style 0; unknown styles return an empty string.
        String k = String.valueOf(key);
        String y = k.substring(0, 4);
        String m = k.substring(4, 6);
        String d = k.substring(6);
        switch(style) {
            case 0: return d + "/" + m + "/" + y;
            case 1: return m + "/" + d + "/" + y;
            case 2: return y + "/" + m + "/" + d;
        }
        return "";
    }

    /**
     * Compares today's year, month and day from the default calendar with the key's parts, which
     * gives the same answer as comparing the key with getTodayKey().
     */
    public static boolean isToday(int date) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH) + 1;
        int d = calendar.get(Calendar.DAY_OF_MONTH);
        String dx = String.valueOf(date);
        int ey = Integer.parseInt(dx.substring(0, 4));
        int em = Integer.parseInt(dx.substring(4, 6));
        int ed = Integer.parseInt(dx.substring(6));
        return (y == ey) && (m == em) && (d == ed);
    }

}
