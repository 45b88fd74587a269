/*
 * Inserts every argument after the first at the front of the array, keeping their order, and
 * returns the new length as a dt.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;

public final class zzcym extends zzcxq {
    public zzcym() {
    }

    @Override
    protected final dp<?> zza(final zzcwa executionContext, final dp<?>... values) {
        Preconditions.checkNotNull(values);
        Preconditions.checkArgument(values.length > 0);
        Preconditions.checkArgument(values[0] instanceof dw);
        final dw arrayValue = (dw) values[0];
        final ArrayList<dp<?>> list = new ArrayList<dp<?>>();
        for (int i = 1; i < values.length; ++i) {
            list.add(values[i]);
        }
        // Adding x and y to a two-element array gives x, y and then the old two, and returns 4.
        arrayValue.zzDs().addAll(0, list);
        return new dt(arrayValue.zzDs().size());
    }
}
