package com.dormevio.zhiyue.android.utils;

/** Null-safe string helpers. */
public class StringUtils {

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isNotBlank(String s) {
        return !isBlank(s);
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** A price as shown to the user: two decimals, trailing zeros dropped ("12.5", "3"). */
    public static String formatFloat(float value) {
        return new java.math.BigDecimal(String.format(java.util.Locale.US, "%.2f", value)).stripTrailingZeros().toPlainString();
    }
}
