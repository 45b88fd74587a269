/*
 * Filters an array through a callback. An element is copied, in order, into a fresh dw only if its
 * index passes zzbH and zzcxp.zza accepts the callback's result for it. The source list is not
 * changed here.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

public final class zzcxt extends zzcxq {
    public zzcxt() {
    }

    @Override
    protected final dp<?> zza(final zzcwa executionContext, final dp<?>... values) {
        Preconditions.checkNotNull(values);
        Preconditions.checkArgument(values.length == 2);
        Preconditions.checkArgument(values[0] instanceof dw);
        Preconditions.checkArgument(values[1] instanceof du);
        final dw arrayValue = (dw) values[0];
        final du function = (du) values[1];
        final List<dp<?>> elements = arrayValue.zzDs();
        final int size = elements.size();
        final ArrayList<dp<?>> list = new ArrayList<dp<?>>();
        // The loop is bounded by both the starting size and the current zzDs().size(), so a
        // shrinking array ends the walk early.
        for (int i = 0; i < size && i < arrayValue.zzDs().size(); ++i) {
            if (arrayValue.zzbH(i) && zzcxp.zza(function.zzDp().zzb(executionContext, elements.get(i), new dt(i), arrayValue))) {
                list.add(elements.get(i));
            }
        }
        return new dw(list);
    }
}
