/*
 * Tests whether a callback holds for any element. Each index that passes zzbH goes to the callback
 * with a dt of its index and the array, and a ds of the result is returned.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.internal.Preconditions;

import java.util.List;

public final class zzcyg extends zzcxq {
    public zzcyg() {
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
        boolean anyMatch = false;
        // The walk ends at the first true result, or once zzDs().size() is no longer above i. An
        // empty array gives false.
        for (int size = elements.size(), i = 0; !anyMatch && i < size; ++i) {
            if (i >= arrayValue.zzDs().size()) {
                break;
            }
            if (arrayValue.zzbH(i)) {
                anyMatch |= zzcxp.zza(function.zzDp().zzb(executionContext, elements.get(i), new dt(i), arrayValue));
            }
        }
        return new ds(anyMatch);
    }
}
