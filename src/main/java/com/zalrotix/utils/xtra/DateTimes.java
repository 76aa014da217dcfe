package com.zalrotix.utils.xtra;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimes {

    /**
     * Milliseconds to a readable local date and time, e.g. "17 Dec 2026, 02:05 PM".
     */
    public static String getStringDate(long millis) {
        return new SimpleDateFormat("dd MMM yyyy, hh:mm a").format(new Date(millis));
    }
}
