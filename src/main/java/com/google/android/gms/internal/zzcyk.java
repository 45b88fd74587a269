/*
 * Runs as a two-argument callback and returns a dt of -1, 0 or 1.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Default compare of sort: orders two values by their text, with dv.zzbLu last.
 */
public final class zzcyk extends zzcxq {
    public zzcyk() {
    }

    @Override
    protected final dp<?> zza(final zzcwa executionContext, final dp<?>... values) {
        Preconditions.checkNotNull(values);
        // Any other argument count throws IllegalArgumentException.
        Preconditions.checkArgument(values.length == 2);
        final dp<?> left = values[0];
        final dp<?> right = values[1];
        int order;
        if (left == dv.zzbLu) {
            // Two undefined values tie.
            order = right == dv.zzbLu ? 0 : 1;
        }
        else if (right == dv.zzbLu) {
            order = -1;
        }
        else {
            // Text order, not numeric: 10 against 9 compares "10" with "9", so 10 sorts first.
            order = Integer.signum(zzcxp.zzd(left).compareTo(zzcxp.zzd(right)));
        }
        return new dt(order);
    }
}
