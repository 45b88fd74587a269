/*
 * Orders two values by passing the context and both values to a du, then truncating the numeric
 * value of the returned dt to an int. A result of 0.7 therefore counts as equal.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Comparator;

final class zzcyj implements Comparator {
    private du function;
    private zzcwa context;

    zzcyj(final zzcyh sort, final du function, final zzcwa context) {
        this.function = function;
        this.context = context;
    }

    @Override
    public final int compare(final Object o1, final Object o2) {
        final dp left = (dp) o1;
        final dp right = (dp) o2;
        // Nulls sort after every non-null value and compare equal to each other, so the callback
        // is never handed a null.
        if (left == null) {
            if (right == null) {
                return 0;
            }
            return 1;
        }
        else {
            if (right == null) {
                return -1;
            }
            final dp<?> result = this.function.zzDp().zzb(this.context, left, right);
            Preconditions.checkState(result instanceof dt);
            return (int) ((dt) result).zzDo().doubleValue();
        }
    }
}
