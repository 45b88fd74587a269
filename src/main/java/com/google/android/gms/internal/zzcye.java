package com.google.android.gms.internal;

import com.google.android.gms.common.internal.zzbo;

import java.util.List;

/**
 * Removes and returns the first element, moving the rest down by one.
 */
public final class zzcye extends zzcxq {
    public zzcye() {
    }

    @Override
    protected final dp<?> zza(final zzcwa executionContext, final dp<?>... values) {
        zzbo.zzu(values);
        zzbo.zzaf(values.length == 1);
        zzbo.zzaf(values[0] instanceof dw);
        dp<?> result = dv.zzbLu;
        final List<dp<?>> elements = ((dw) values[0]).zzDs();
        // An empty list is left as is and yields dv.zzbLu.
        if (!elements.isEmpty()) {
            result = elements.remove(0);
        }
        return (dp<?>) result;
    }
}
