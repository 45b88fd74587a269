/*
 * Sorts the array's list in place and returns the same first argument. A comparison du may be
 * passed in. Without one, a du wrapping a new zzcyk is used. Either way it runs inside a zzcyj
 * comparator together with the execution context.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Collections;

public final class zzcyh extends zzcxq {
    public zzcyh() {
    }

    @Override
    protected final dp<?> zza(final zzcwa executionContext, final dp<?>... values) {
        Preconditions.checkNotNull(values);
        Preconditions.checkArgument(values.length == 1 || values.length == 2);
        Preconditions.checkArgument(values[0] instanceof dw);
        final dw arrayValue = (dw) values[0];
        du function;
        if (values.length == 2) {
            Preconditions.checkArgument(values[1] instanceof du);
            function = (du) values[1];
        }
        else {
            function = new du(new zzcyk());
        }
        Collections.sort(arrayValue.zzDs(), new zzcyj(this, function, executionContext));
        return values[0];
    }
}
