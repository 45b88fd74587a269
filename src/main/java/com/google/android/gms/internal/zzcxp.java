package com.google.android.gms.internal;

import java.util.List;

/**
 * Conversions of values to truth, number and text, and strict equality.
 */
public final class zzcxp {
    // False for false, 0, NaN, "", dv.zzbLu and dv.zzbLt; true otherwise.
    public static boolean zza(final dp<?> value) {
        if (value instanceof ds) {
            return ((ds) value).zzDo();
        }
        if (value instanceof dt) {
            final double number = ((dt) value).zzDo();
            return number != 0 && !Double.isNaN(number);
        }
        if (value instanceof eb) {
            return !((eb) value).zzDo().isEmpty();
        }
        return !(value instanceof dv);
    }

    // True is 1 and false 0; a string gives its number ("" gives 0, other text NaN); dv.zzbLt
    // gives 0 and anything else NaN.
    public static double zzc(final dp<?> value) {
        if (value instanceof dt) {
            return ((dt) value).zzDo();
        }
        if (value instanceof ds) {
            return ((ds) value).zzDo() ? 1 : 0;
        }
        if (value instanceof eb) {
            final String text = ((eb) value).zzDo().trim();
            if (text.isEmpty()) {
                return 0;
            }
            try {
                return Double.parseDouble(text);
            }
            catch (final NumberFormatException e) {
                return Double.NaN;
            }
        }
        return value == dv.zzbLt ? 0 : Double.NaN;
    }

    // An integral number has no ".0"; an array joins its elements' text with ",", holes and the
    // two special values giving empty text.
    public static String zzd(final dp<?> value) {
        if (value instanceof dt) {
            final double number = ((dt) value).zzDo();
            if (number == Math.rint(number) && !Double.isInfinite(number)) {
                return Long.toString((long) number);
            }
            return Double.toString(number);
        }
        if (value instanceof dw) {
            final List<dp<?>> elements = ((dw) value).zzDs();
            final StringBuilder text = new StringBuilder();
            for (int i = 0; i < elements.size(); ++i) {
                if (i > 0) {
                    text.append(',');
                }
                if (elements.get(i) != null && !(elements.get(i) instanceof dv)) {
                    text.append(zzd(elements.get(i)));
                }
            }
            return text.toString();
        }
        return String.valueOf(value.zzDo());
    }

    // Strict equality: numbers by value (NaN equals nothing), booleans and strings by value,
    // everything else by identity.
    public static boolean zzd(final dp<?> left, final dp<?> right) {
        if (left instanceof dt && right instanceof dt) {
            return ((dt) left).zzDo().doubleValue() == ((dt) right).zzDo().doubleValue();
        }
        if ((left instanceof ds && right instanceof ds) || (left instanceof eb && right instanceof eb)) {
            return left.zzDo().equals(right.zzDo());
        }
        return left == right;
    }
}
