/*
 * Searches forward for the first index whose element zzcxp.zzd(dp, dp) matches a search value, and
 * returns that index as a dt, or -1. The search value and the start index are optional. Each one
 * that is missing becomes the dv.zzbLu constant, so a bare call searches for dv.zzbLu from index
 * 0.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.internal.Preconditions;

import java.util.List;

public final class zzcxv extends zzcxq {
    public zzcxv() {
    }

    @Override
    protected final dp<?> zza(final zzcwa executionContext, final dp<?>... values) {
        Preconditions.checkNotNull(values);
        Preconditions.checkArgument(values.length > 0 && values.length <= 3);
        Preconditions.checkArgument(values[0] instanceof dw);
        final dw arrayValue = (dw) values[0];
        dp<?> searchElement;
        if (values.length < 2) {
            searchElement = dv.zzbLu;
        }
        else {
            searchElement = values[1];
        }
        dp<?> fromIndexValue;
        if (values.length < 3) {
            fromIndexValue = dv.zzbLu;
        }
        else {
            fromIndexValue = values[2];
        }
        final List<dp<?>> elements = arrayValue.zzDs();
        final int size = elements.size();
        int index = 0;
        // A negative start counts from the end: -2 on 5 elements starts at 3, and -9 gives -4,
        // which is clamped to 0. A start at or past the size returns -1 at once.
        if (fromIndexValue != dv.zzbLu) {
            final int fromIndex = (int) zzcxp.zzc(fromIndexValue);
            index = fromIndex;
            if (fromIndex < 0) {
                int start = size - Math.abs(fromIndex);
                if (start < 0) {
                    start = 0;
                }
                index = start;
            }
        }
        int result;
        while (true) {
            result = -1;
            if (index >= size) {
                break;
            }
            // Indexes that fail zzbH are skipped, never matched.
            if (arrayValue.zzbH(index) && zzcxp.zzd(searchElement, elements.get(index))) {
                result = index;
                break;
            }
            ++index;
        }
        return new dt(result);
    }
}
