/*
 * Wraps a Java boolean as a value, read back through zzDo.
 */
package com.google.android.gms.internal;

/**
 * A boolean value.
 */
public final class ds extends dp<Boolean> {
    public ds(final boolean value) {
        super(value);
    }
}
