/*
 * Joins an array's elements into one string and returns it as an eb. Each element becomes a
 * zzcxp.zzd string, and TextUtils.join puts the separator between neighbours.
 */
package com.google.android.gms.internal;

import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

public final class zzcxw extends zzcxq {
    public zzcxw() {
    }

    @Override
    protected final dp<?> zza(final zzcwa executionContext, final dp<?>... values) {
        Preconditions.checkNotNull(values);
        Preconditions.checkArgument(values.length == 1 || values.length == 2);
        Preconditions.checkArgument(values[0] instanceof dw);
        final List<dp<?>> elements = ((dw) values[0]).zzDs();
        dp<?> separatorValue;
        if (values.length < 2) {
            separatorValue = dv.zzbLu;
        }
        else {
            separatorValue = values[1];
        }
        String separator;
        // With no second argument, or one equal to dv.zzbLu, the separator is a comma.
        if (separatorValue == dv.zzbLu) {
            separator = ",";
        }
        else {
            separator = zzcxp.zzd(separatorValue);
        }
        final ArrayList<Object> list = new ArrayList<Object>();
        for (final dp<?> value : elements) {
            String text;
            // The dv.zzbLt and dv.zzbLu constants become empty strings, so three elements x,
            // dv.zzbLu, z join as x,,z. An empty array gives an empty string.
            if (value == dv.zzbLt || value == dv.zzbLu) {
                text = "";
            }
            else {
                text = zzcxp.zzd(value);
            }
            list.add(text);
        }
        return new eb(TextUtils.join(separator, list));
    }
}
