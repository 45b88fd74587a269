/*
 * Wraps a Java string as a string value, read back through zzDo.
 */
package com.google.android.gms.internal;

/**
 * A string value.
 */
public final class eb extends dp<String> {
    public eb(final String value) {
        super(value);
    }
}
