/*
 * Splits each string into alternating runs of digits and non-digits and compares the runs in
 * pairs. Digit runs compare by numeric value and other runs ignoring case, and the first
 * difference decides the order.
 */
package com.rentalio.commons.utils;

import java.util.Comparator;

/**
 * Orders strings so that runs of digits compare by value ("Book 2" before "Book 10").
 * Subclasses map their objects to strings and call {@link #compare(String, String)}.
 */
@SuppressWarnings("rawtypes")
public class AlphanumComparator implements Comparator {

    private static String chunk(String s, int start) {
        int i = start;
        // The caller must pass start below the length, or charAt throws.
        boolean digit = Character.isDigit(s.charAt(i));
        while (i < s.length() && Character.isDigit(s.charAt(i)) == digit) {
            i++;
        }
        return s.substring(start, i);
    }

    public int compare(String s1, String s2) {
        if (s1 == null || s2 == null) {
            // Null sorts before any string, and two nulls are equal.
            return s1 == null ? (s2 == null ? 0 : -1) : 1;
        }
        int i1 = 0, i2 = 0;
        while (i1 < s1.length() && i2 < s2.length()) {
            String c1 = chunk(s1, i1);
            String c2 = chunk(s2, i2);
            i1 += c1.length();
            i2 += c2.length();
            int result;
            if (Character.isDigit(c1.charAt(0)) && Character.isDigit(c2.charAt(0))) {
                // Long.parseLong throws on a digit run too large for a long, such as a run of 20
                // nines.
                result = Long.compare(Long.parseLong(c1), Long.parseLong(c2));
            } else {
                result = c1.compareToIgnoreCase(c2);
            }
            if (result != 0) {
                return result;
            }
        }
        // When every compared run matches, the shorter string comes first: "a1" and "a01" match by
        // value, so "a1" sorts before "a01".
        return s1.length() - s2.length();
    }

    @Override
    public int compare(Object o1, Object o2) {
        // String.valueOf turns null into "null", so the String overload never receives null from
        // here.
        return compare(String.valueOf(o1), String.valueOf(o2));
    }
}
