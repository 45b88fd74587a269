/*
 * Splices an array in place. It removes up to a count of elements from a start index, inserts
 * every argument from the fourth on at that index, and returns the removed elements as a new dw.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;

public final class zzcyl extends zzcxq {
    public zzcyl() {
    }

    @Override
    protected final dp<?> zza(final zzcwa executionContext, final dp<?>... values) {
        Preconditions.checkNotNull(values);
        Preconditions.checkArgument(values.length >= 3);
        Preconditions.checkArgument(values[0] instanceof dw);
        final dw arrayValue = (dw) values[0];
        final int startArgument = (int) zzcxp.zzc(values[1]);
        int start;
        // A negative start counts from the end and is clamped to 0. A start past the end is
        // clamped to the size.
        if (startArgument < 0) {
            start = Math.max(arrayValue.zzDs().size() + startArgument, 0);
        }
        else {
            start = Math.min(startArgument, arrayValue.zzDs().size());
        }
        final int deleteCount = Math.max((int) zzcxp.zzc(values[2]), 0);
        // The deletion count is clamped to the range 0 to remaining: start 3 and count 10 on 5
        // elements removes 2. The copy is taken before clear() because subList is a view of the
        // same list.
        final int removeCount = Math.min(deleteCount, arrayValue.zzDs().size() - start);
        final ArrayList<dp<?>> removed = new ArrayList<dp<?>>(arrayValue.zzDs().subList(start, start + removeCount));
        arrayValue.zzDs().subList(start, start + removeCount).clear();
        final ArrayList<dp<?>> inserted = new ArrayList<dp<?>>();
        for (int i = 3; i < values.length; ++i) {
            inserted.add(values[i]);
        }
        arrayValue.zzDs().addAll(start, inserted);
        return new dw(removed);
    }
}
