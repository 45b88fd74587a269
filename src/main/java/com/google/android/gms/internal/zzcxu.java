/*
 * Calls a callback once for each index that passes zzbH, in ascending order, with the element, a
 * dt of the index and the array. The results are discarded, and zza returns the dv.zzbLu constant.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.internal.Preconditions;

import java.util.List;

public final class zzcxu extends zzcxq {
    public zzcxu() {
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
        // The walk stops early if zzDs().size() drops below the size taken at the start, and an
        // empty array makes no calls.
        for (int size = elements.size(), i = 0; i < size && i < arrayValue.zzDs().size(); ++i) {
            if (arrayValue.zzbH(i)) {
                function.zzDp().zzb(executionContext, elements.get(i), new dt(i), arrayValue);
            }
        }
        return dv.zzbLu;
    }
}
