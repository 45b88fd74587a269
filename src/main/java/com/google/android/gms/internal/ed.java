package com.google.android.gms.internal;

/**
 * Checks on values.
 */
public final class ed {
    // A null reference is the one value that may not stand as a callback's result.
    public static boolean zzm(final dp<?> value) {
        return value == null;
    }
}
