/*
 * Folds the array from right to left. The callback gets the accumulator, the element, a dt of its
 * index and the array. A third argument gives the start value and the walk begins at the last
 * index. Otherwise the highest index that passes zzbH supplies the start value and the walk begins
 * just below it.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.internal.Preconditions;

import java.util.List;

public final class zzcyc extends zzcxq {
    public zzcyc() {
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
            Preconditions.checkState(size > 0);
            accumulator = arrayValue.zzbG(size - 1);
            int i = size - 1;
            while (true) {
                start = i - 1;
                if (i < 0) {
                    start = 0;
                    break;
                }
                if (arrayValue.zzbH(i)) {
                    accumulator = arrayValue.zzbG(i);
                    break;
                }
                i = start;
            }
            // Without a start value, an empty array, or one where no index passes zzbH, fails
            // checkState.
            Preconditions.checkState(i >= 0);
        }
        else {
            accumulator = values[2];
            start = size - 1;
        }
        int next;
        dp<?> updated;
        // The update clause copies each result into accumulator before moving to the next lower
        // index, so the value produced at index 0 is what comes back.
        for (int j = start; j >= 0; j = next, accumulator = updated) {
            updated = accumulator;
            if (arrayValue.zzbH(j)) {
                updated = function.zzDp().zzb(executionContext, accumulator, elements.get(j), new dt(j), arrayValue);
            }
            next = j - 1;
        }
        return accumulator;
    }
}
