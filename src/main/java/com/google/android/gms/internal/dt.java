/*
 * Wraps a double as a number value, read back through zzDo.
 */
package com.google.android.gms.internal;

/**
 * A number value.
 */
public final class dt extends dp<Double> {
    public dt(final double value) {
        super(value);
    }
}
