/*
 * Removes the first element of the array's list and returns it, which shifts the rest down one
 * index. An empty list is left alone and the dv.zzbLu constant is returned.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.internal.Preconditions;

import java.util.List;

public final class zzcye extends zzcxq {
    public zzcye() {
    }

    @Override
    protected final dp<?> zza(final zzcwa executionContext, final dp<?>... values) {
        Preconditions.checkNotNull(values);
        Preconditions.checkArgument(values.length == 1);
        Preconditions.checkArgument(values[0] instanceof dw);
        dp<?> result = dv.zzbLu;
        final List<dp<?>> elements = ((dw) values[0]).zzDs();
        if (!elements.isEmpty()) {
            result = elements.remove(0);
        }
        return result;
    }
}
