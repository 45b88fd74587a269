/*
 * Maps an array through a callback into a new dw with one entry per index walked. Each index that
 * passes zzbH gets the callback's result, and every other index gets null, so positions line up
 * with the source.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

public final class zzcxy extends zzcxq {
    public zzcxy() {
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
        for (int i = 0; i < size && i < arrayValue.zzDs().size(); ++i) {
            dp<?> mapped = null;
            if (arrayValue.zzbH(i)) {
                mapped = function.zzDp().zzb(executionContext, elements.get(i), new dt(i), arrayValue);
                // A result that ed.zzm accepts fails checkState, which throws
                // IllegalStateException and abandons the whole map.
                Preconditions.checkState(!ed.zzm(mapped));
            }
            list.add(mapped);
        }
        return new dw(list);
    }
}
