/*
 * Wraps a zzcxq callback as a value; zzDp returns it typed.
 */
package com.google.android.gms.internal;

/**
 * A function value.
 */
public final class du extends dp<zzcxq> {
    public du(final zzcxq function) {
        super(function);
    }

    public zzcxq zzDp() {
        return zzDo();
    }
}
