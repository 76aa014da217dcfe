package com.zalrotix.utils.xtra;

public class Global_Utils {

    /**
     * Short count for labels: 999 stays "999", 1500 gives "1.5K", 2340000 gives "2.3M". The
     * decimal is cut, not rounded, and a ".0" is dropped (2000 gives "2K").
     */
    public String FormatLongNumber(long n) {
        if (Math.abs(n) < 1000) {
            return String.valueOf(n);
        }
        String[] units = {"K", "M", "B"};
        long div = 1000;
        int unit = 0;
        while (unit < units.length - 1 && Math.abs(n) >= div * 1000) {
            div *= 1000;
            unit++;
        }
        long tenths = n / (div / 10);
        String out = String.valueOf(tenths / 10);
        if (tenths % 10 != 0) {
            out += "." + Math.abs(tenths % 10);
        }
        return out + units[unit];
    }
}
