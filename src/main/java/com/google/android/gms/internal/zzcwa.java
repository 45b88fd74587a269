package com.google.android.gms.internal;

/**
 * The execution context handed through to every callback.
 */
public final class zzcwa {
}
