/*
 * Reverses the array's list in place with Collections.reverse. It returns the same first argument
 * rather than a copy, so holders of that value see the new order.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Collections;

public final class zzcyd extends zzcxq {
    public zzcyd() {
    }

    @Override
    protected final dp<?> zza(final zzcwa executionContext, final dp<?>... values) {
        Preconditions.checkNotNull(values);
        Preconditions.checkArgument(values.length == 1);
        Preconditions.checkArgument(values[0] instanceof dw);
        Collections.reverse(((dw) values[0]).zzDs());
        return values[0];
    }
}
