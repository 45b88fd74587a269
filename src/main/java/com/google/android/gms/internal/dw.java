/*
 * Treats a caller's mutable list as an array value; every method works on that list directly, so
 * it must support set, add and subList clearing.
 */
package com.google.android.gms.internal;

import java.util.List;

/**
 * An array value over a live list, where a null entry is a hole.
 */
public final class dw extends dp<List<dp<?>>> {
    public dw(final List<dp<?>> elements) {
        super(elements);
    }

    public List<dp<?>> zzDs() {
        return zzDo();
    }

    public boolean zzbH(final int index) {
        return index >= 0 && index < zzDs().size() && zzDs().get(index) != null;
    }

    public dp<?> zzbG(final int index) {
        return zzDs().get(index);
    }

    public void setSize(final int size) {
        final List<dp<?>> elements = zzDs();
        while (elements.size() < size) {
            elements.add(null);
        }
        // Example: size 5 on two entries adds three nulls; size 1 clears the entries from index 1
        // on.
        elements.subList(Math.min(size, elements.size()), elements.size()).clear();
    }

    public void zza(final int index, final dp<?> value) {
        zzDs().set(index, value);
    }
}
