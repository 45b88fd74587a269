/*
 * Appends every argument after the first to the end of the array, in order, and returns the new
 * length as a dt.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.internal.Preconditions;

import java.util.List;

public final class zzcya extends zzcxq {
    public zzcya() {
    }

    @Override
    protected final dp<?> zza(final zzcwa executionContext, final dp<?>... values) {
        Preconditions.checkNotNull(values);
        Preconditions.checkArgument(values.length > 0);
        Preconditions.checkArgument(values[0] instanceof dw);
        final dw arrayValue = (dw) values[0];
        final List<dp<?>> elements = arrayValue.zzDs();
        final int size = elements.size();
        // setSize runs before zza is called with each new index. Appending two values to 3
        // elements passes indexes 3 and 4 to zza and returns 5.
        arrayValue.setSize(size + values.length - 1);
        int position = size;
        for (int i = 1; i < values.length; ++i) {
            arrayValue.zza(position, values[i]);
            ++position;
        }
        return new dt(position);
    }
}
