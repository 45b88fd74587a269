package com.google.android.gms.internal;

/**
 * The two special values, each holding its text.
 */
public final class dv extends dp<String> {
    public static final dv zzbLu = new dv("undefined");
    public static final dv zzbLt = new dv("null");

    private dv(final String text) {
        super(text);
    }
}
