/*
 * Searches backward for the last index whose element zzcxp.zzd(dp, dp) matches a search value, and
 * returns that index as a dt, or -1. A missing search value is the dv.zzbLu constant.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.internal.Preconditions;

import java.util.List;

public final class zzcxx extends zzcxq {
    public zzcxx() {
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
        final List<dp<?>> elements = arrayValue.zzDs();
        final int size = elements.size();
        int result = -1;
        int i = size - 1;
        // Without a third argument the search starts at the last index. A start past the end is
        // clamped to the last index, and a negative start counts from the end: -2 on 5 elements
        // starts at 3, while -9 gives -4 and returns -1.
        if (values.length == 3) {
            final int fromIndex = (int) zzcxp.zzc(values[2]);
            if (fromIndex < 0) {
                i = size - Math.abs(fromIndex);
            }
            else {
                i = Math.min(fromIndex, i);
            }
        }
        while (true) {
            if (i < 0) {
                break;
            }
            if (arrayValue.zzbH(i) && zzcxp.zzd(searchElement, elements.get(i))) {
                result = i;
                break;
            }
            --i;
        }
        return new dt(result);
    }
}
