/*
 * Runs five array operations in turn on one shared array of 10, 9, 1 and 25 and prints each result
 * as text. Push and sort change that same array, so after pushing 3 the text-order sort gives
 * 1,10,25,3,9. Slice -2 then prints 3,9, the join prints 1 + 10 + 25 + 3 + 9, and indexOf 9 prints
 * 4.
 */
package com.google.android.gms.internal;

import java.util.ArrayList;
import java.util.List;

public class ArrayFunctionsExample {
    public static void main(final String[] args) {
        final zzcwa context = new zzcwa();
        final List<dp<?>> list = new ArrayList<dp<?>>();
        for (final double number : new double[] {10, 9, 1, 25}) {
            list.add(new dt(number));
        }
        final dw array = new dw(list);
        System.out.println("push 3 -> size " + zzcxp.zzd(new zzcya().zzb(context, array, new dt(3))));
        System.out.println("sort -> " + zzcxp.zzd(new zzcyh().zzb(context, array)));
        System.out.println("slice -2 -> " + zzcxp.zzd(new zzcyf().zzb(context, array, new dt(-2))));
        System.out.println("join \" + \" -> " + zzcxp.zzd(new zzcxw().zzb(context, array, new eb(" + "))));
        System.out.println("indexOf 9 -> " + zzcxp.zzd(new zzcxv().zzb(context, array, new dt(9))));
    }
}
