// Stand-in for the precondition checks of the Google Play services client library.
package com.google.android.gms.common.internal;

public final class zzbo {
    public static <T> T zzu(final T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static void zzaf(final boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void zzae(final boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
