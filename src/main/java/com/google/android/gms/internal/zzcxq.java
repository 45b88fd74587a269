package com.google.android.gms.internal;

/**
 * Base of every function: callers run it through zzb, subclasses implement zza.
 */
public abstract class zzcxq {
    protected abstract dp<?> zza(final zzcwa executionContext, final dp<?>... values);

    public final dp<?> zzb(final zzcwa executionContext, final dp<?>... values) {
        return zza(executionContext, values);
    }
}
