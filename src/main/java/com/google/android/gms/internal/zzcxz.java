package com.google.android.gms.internal;

import com.google.android.gms.common.internal.zzbo;

import java.util.List;

/**
 * Removes and returns the last element, changing the source list.
 */
public final class zzcxz extends zzcxq {
    public zzcxz() {
    }

    @Override
    protected final dp<?> zza(final zzcwa executionContext, final dp<?>... values) {
        zzbo.zzu(values);
        zzbo.zzaf(values.length == 1);
        zzbo.zzaf(values[0] instanceof dw);
        final dw arrayValue = (dw) values[0];
        final List<dp<?>> elements = arrayValue.zzDs();
        dp<?> result = dv.zzbLu;
        // An empty list is left as is and yields dv.zzbLu.
        if (!elements.isEmpty()) {
            result = elements.remove(elements.size() - 1);
        }
        return (dp<?>) result;
    }
}
