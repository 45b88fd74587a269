/*
 * Tests a callback against every element: each index that passes zzbH goes to the du's zzDp().zzb
 * along with its element, a dt of the index and the array, and zza returns a ds built from the
 * combined result.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.internal.Preconditions;

import java.util.List;

public final class zzcxs extends zzcxq {
    public zzcxs() {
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
        boolean allMatch = true;
        // The loop stops at the first false result, so an empty array gives true. The second bound
        // re-reads zzDs().size() on each pass, so the walk ends early if that size drops below the
        // starting size.
        for (int size = elements.size(), i = 0; allMatch && i < size && i < arrayValue.zzDs().size(); ++i) {
            if (arrayValue.zzbH(i)) {
                allMatch &= zzcxp.zza(function.zzDp().zzb(executionContext, elements.get(i), new dt(i), arrayValue));
            }
        }
        return new ds(allMatch);
    }
}
