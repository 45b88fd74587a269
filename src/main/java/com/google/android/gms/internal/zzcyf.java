package com.google.android.gms.internal;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies a range into a new list without changing the source.
 */
public final class zzcyf extends zzcxq {
    public zzcyf() {
    }

    @Override
    protected final dp<?> zza(final zzcwa executionContext, final dp<?>... values) {
        Preconditions.checkNotNull(values);
        Preconditions.checkArgument(values.length == 2 || values.length == 3);
        Preconditions.checkArgument(values[0] instanceof dw);
        final dw arrayValue = (dw) values[0];
        final int begin = (int) zzcxp.zzc(values[1]);
        int start;
        // Negative bounds count from the end and every bound is clamped to the list: with 5
        // elements, -2 gives start 3 and end 5, so two elements.
        if (begin < 0) {
            start = Math.max(arrayValue.zzDs().size() + begin, 0);
        }
        else {
            start = Math.min(begin, arrayValue.zzDs().size());
        }
        int end;
        if (values.length == 3) {
            final int endArgument = (int) zzcxp.zzc(values[2]);
            final List<dp<?>> elements = arrayValue.zzDs();
            if (endArgument < 0) {
                end = Math.max(elements.size() + endArgument, 0);
            }
            else {
                end = Math.min(endArgument, elements.size());
            }
        }
        else {
            end = arrayValue.zzDs().size();
        }
        // An end before the start gives an empty list: start 3 and end 1 take the range 3 to 3.
        // The copy keeps the result from being a view over the source list.
        return new dw(new ArrayList<dp<?>>(arrayValue.zzDs().subList(start, Math.max(start, end))));
    }
}
