/*
 * Removes the last element of the array's list in place and returns it. An empty list gives the
 * dv.zzbLu constant instead.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.internal.Preconditions;

import java.util.List;

public final class zzcxz extends zzcxq {
    public zzcxz() {
    }

    @Override
    protected final dp<?> zza(final zzcwa executionContext, final dp<?>... values) {
        Preconditions.checkNotNull(values);
        Preconditions.checkArgument(values.length == 1);
        Preconditions.checkArgument(values[0] instanceof dw);
        final dw arrayValue = (dw) values[0];
        final List<dp<?>> elements = arrayValue.zzDs();
        dp<?> result = dv.zzbLu;
        if (!elements.isEmpty()) {
            // remove(int) selects the index overload, so the removed element itself is returned.
            result = elements.remove(elements.size() - 1);
        }
        return result;
    }
}
