package com.google.android.gms.internal;

/**
 * Base of every value, holding what the value stands for.
 */
public abstract class dp<T> {
    private final T value;

    protected dp(final T value) {
        this.value = value;
    }

    public T zzDo() {
        return this.value;
    }
}
