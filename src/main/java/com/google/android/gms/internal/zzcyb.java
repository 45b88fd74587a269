/*
 * Folds the array from left to right. The callback gets the accumulator, the element, a dt of its
 * index and the array, and its last result is returned. An optional third argument gives the
 * starting accumulator. Without one, the first index that passes zzbH supplies it, and the fold
 * begins just after that index.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.internal.Preconditions;

import java.util.List;

public final class zzcyb extends zzcxq {
    public zzcyb() {
    }

    @Override
    protected final dp<?> zza(final zzcwa executionContext, final dp<?>... values) {
        Preconditions.checkNotNull(values);
        Preconditions.checkArgument(values.length == 2 || values.length == 3);
        Preconditions.checkArgument(values[0] instanceof dw);
        Preconditions.checkArgument(values[1] instanceof du);
        final dw arrayValue = (dw) values[0];
        final du function = (du) values[1];
        final List<dp<?>> elements = arrayValue.zzDs();
        final int size = elements.size();
        int start;
        dp<?> accumulator;
        if (values.length != 3) {
            // Without a start value, an empty array, or one where no index passes zzbH, fails
            // checkState and throws IllegalStateException.
            Preconditions.checkState(size > 0);
            accumulator = arrayValue.zzbG(0);
            int i = 0;
            while (true) {
                start = 1;
                if (i >= size) {
                    break;
                }
                if (arrayValue.zzbH(i)) {
                    accumulator = arrayValue.zzbG(i);
                    start = i + 1;
                    break;
                }
                ++i;
            }
            Preconditions.checkState(i < size);
        }
        else {
            accumulator = values[2];
            start = 0;
        }
        int j = start;
        dp<?> updated = accumulator;
        // Indexes that fail zzbH carry the accumulator over unchanged. If nothing is left to
        // visit, the start value itself comes back, so a one-element array without a third
        // argument returns that element.
        while (j < size) {
            if (j >= arrayValue.zzDs().size()) {
                break;
            }
            updated = accumulator;
            if (arrayValue.zzbH(j)) {
                updated = function.zzDp().zzb(executionContext, accumulator, elements.get(j), new dt(j), arrayValue);
            }
            ++j;
            accumulator = updated;
        }
        return updated;
    }
}
