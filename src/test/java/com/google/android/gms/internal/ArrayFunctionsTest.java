/*
 * Exercises the array operations, each a zzcxq called through zzb with the execution context, then
 * the array, then its own arguments. Arrays are built from comma-separated text by arr, where an
 * empty item gives a hole, and are read back with text, so most expectations compare strings.
 * Callbacks are lambdas wrapped by fn; they receive the element, its index and the array. The
 * tests check both the answered value and whether the source array was changed, and they check
 * which errors wrong arguments raise.
 */
package com.google.android.gms.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class ArrayFunctionsTest {
    private static final zzcwa CONTEXT = new zzcwa();
    /**
     * Puts the accumulator's digits before the next element (acc * 10 + element), so the result
     * shows the visiting order: 1,2,3 folds to 123 from the front and to 321 from the back.
     */
    private static final du APPEND = fn(a -> new dt(num(a[0]) * 10 + num(a[1])));

    @Test
    public void everyStopsAtFirstFailureSkippingHoles() {
        final int[] calls = {0};
        // ++calls[0] > 0 is always true, so this part only counts the calls; the result depends on
        // the element being under 3.
        final du lessThan3 = fn(a -> new ds(++calls[0] > 0 && num(a[0]) < 3));
        assertFalse(bool(call(new zzcxs(), arr("5,1"), lessThan3)));
        // Only the 5 was tested, because every stops at the first false result.
        assertEquals(1, calls[0]);
        // Holes are skipped, so 1,,2 passes with both 1 and 2 under 3.
        assertTrue(bool(call(new zzcxs(), arr("1,,2"), lessThan3)));
        assertTrue(bool(call(new zzcxs(), arr(""), lessThan3)));
    }

    @Test
    public void filterKeepsElementsWithTruthyResultsLeavingSource() {
        final dw source = arr("1,,2,3");
        // Subtracting 1 turns 1 into 0, which counts as false, while 2 and 3 give the truthy
        // values 1 and 2; the hole is dropped.
        assertEquals("2,3", text(call(new zzcxt(), source, fn(a -> new dt(num(a[0]) - 1)))));
        // The source keeps its values and its hole, because filter builds a new array.
        assertEquals("1,,2,3", text(source));
    }

    @Test
    public void forEachVisitsPresentIndexesOfStartingSize() {
        final dw array = arr("1,,3");
        final StringBuilder visited = new StringBuilder();
        assertSame(dv.zzbLu, call(new zzcxu(), array, fn(a -> {
            visited.append(text(a[1])).append(';');
            ((dw) a[2]).zzDs().add(a[0]);
            return new ds(true);
        })));
        // Only indexes 0 and 2 are visited: the hole at 1 is skipped, and the two elements pushed
        // during the loop lie beyond the starting size of 3.
        assertEquals("0;2;", visited.toString());
        assertEquals("1,,3,1,3", text(array));
    }

    @Test
    public void indexOfSearchesForwardFromStart() {
        final dw array = arr("1,2,1,2,1");
        // With no start, the search begins at 0 and finds the first 2 at index 1.
        assertEquals(1, num(call(new zzcxv(), array, new dt(2))), 0);
        // A negative start counts from the end: 5 - 2 = 3, and index 3 holds a 2.
        assertEquals(3, num(call(new zzcxv(), array, new dt(2), new dt(-2))), 0);
        // A start of -9 gives 5 - 9, which is below 0, so the search starts at 0 and finds the 1
        // there.
        assertEquals(0, num(call(new zzcxv(), array, new dt(1), new dt(-9))), 0);
        // A start of 5 on a size-5 array is past the last index, so nothing is found and the
        // answer is -1.
        assertEquals(-1, num(call(new zzcxv(), array, new dt(1), new dt(5))), 0);
        final dw withUndefined = arr("1,,");
        withUndefined.zzDs().set(2, dv.zzbLu);
        // Called with no search value, indexOf matches the dv.zzbLu stored at index 2 and not the
        // hole at index 1.
        assertEquals(2, num(call(new zzcxv(), withUndefined)), 0);
    }

    @Test
    public void joinUsesSeparatorAndEmptyTextForSpecialValues() {
        final dw array = arr("1,2,3");
        array.zzDs().set(1, dv.zzbLt);
        // The dv.zzbLt at index 1 is written as empty text, so the default comma separator gives
        // 1,,3.
        assertEquals("1,,3", text(call(new zzcxw(), array)));
        // The separator is used exactly as given, spaces included, so the empty middle item leaves
        // two spaces between the dashes.
        assertEquals("1 -  - 3", text(call(new zzcxw(), array, new eb(" - "))));
        assertEquals("", text(call(new zzcxw(), arr(""))));
    }

    @Test
    public void lastIndexOfSearchesBackwardFromStart() {
        final dw array = arr("1,2,1,2,1");
        // With no start, the backward search begins at the last index, 4.
        assertEquals(4, num(call(new zzcxx(), array, new dt(1))), 0);
        // A start of 10, past the end, acts as the last index.
        assertEquals(4, num(call(new zzcxx(), array, new dt(1), new dt(10))), 0);
        // Starting at index 2 and going back, the nearest 2 is at index 1.
        assertEquals(1, num(call(new zzcxx(), array, new dt(2), new dt(2))), 0);
        // -2 counts from the end: 5 - 2 = 3, and index 3 holds a 2.
        assertEquals(3, num(call(new zzcxx(), array, new dt(2), new dt(-2))), 0);
        // 5 - 7 = -2 lies before the first index, so there is nothing to search.
        assertEquals(-1, num(call(new zzcxx(), array, new dt(1), new dt(-7))), 0);
    }

    @Test
    public void mapKeepsPositionsAndRejectsNullResults() {
        // The hole stays at the same index, while 1 and 3 double to 2 and 6.
        assertEquals("2,,6", text(call(new zzcxy(), arr("1,,3"), fn(a -> new dt(2 * num(a[0]))))));
        assertThrows(IllegalStateException.class, () -> call(new zzcxy(), arr("1"), fn(a -> null)));
    }

    @Test
    public void popRemovesLast() {
        final dw array = arr("1,2");
        // pop answers the removed last element; on an empty array it answers dv.zzbLu.
        assertEquals(2, num(call(new zzcxz(), array)), 0);
        assertEquals("1", text(array));
        assertSame(dv.zzbLu, call(new zzcxz(), arr("")));
    }

    @Test
    public void pushAppendsAndAnswersNewSize() {
        final dw array = arr("1,2");
        // The three values are appended in argument order, and the answer is the new size, 2 + 3 =
        // 5.
        assertEquals(5, num(call(new zzcya(), array, new dt(3), new dt(4), new dt(5))), 0);
        assertEquals("1,2,3,4,5", text(array));
    }

    @Test
    public void reduceFoldsFromFront() {
        // Without a start value, the first element is the accumulator: (1 * 10 + 2) * 10 + 3 =
        // 123.
        assertEquals(123, num(call(new zzcyb(), arr("1,2,3"), APPEND)), 0);
        // The start value 9 comes first: ((9 * 10 + 1) * 10 + 2) * 10 + 3 = 9123.
        assertEquals(9123, num(call(new zzcyb(), arr("1,2,3"), APPEND, new dt(9))), 0);
        // Holes are skipped, including a leading one, so the first present element 1 is the
        // accumulator, and 1 * 10 + 2 = 12.
        assertEquals(12, num(call(new zzcyb(), arr(",1,,2"), APPEND)), 0);
        // A lone element with no start value comes back as it is.
        assertEquals(7, num(call(new zzcyb(), arr("7"), APPEND)), 0);
    }

    @Test
    public void reduceRightFoldsFromBack() {
        // From the back, the last element starts the fold: (3 * 10 + 2) * 10 + 1 = 321.
        assertEquals(321, num(call(new zzcyc(), arr("1,2,3"), APPEND)), 0);
        assertEquals(9321, num(call(new zzcyc(), arr("1,2,3"), APPEND, new dt(9))), 0);
        // The trailing hole and the middle hole are both skipped: 2 * 10 + 1 = 21.
        assertEquals(21, num(call(new zzcyc(), arr("1,,2,"), APPEND)), 0);
        assertEquals(7, num(call(new zzcyc(), arr("7"), APPEND)), 0);
    }

    @Test
    public void reverseChangesSameArray() {
        final dw array = arr("1,2,3");
        assertSame(array, call(new zzcyd(), array));
        assertEquals("3,2,1", text(array));
    }

    @Test
    public void shiftRemovesFirst() {
        final dw array = arr("1,2,3");
        // shift answers the removed first element; on an empty array it answers dv.zzbLu.
        assertEquals(1, num(call(new zzcye(), array)), 0);
        assertEquals("2,3", text(array));
        assertSame(dv.zzbLu, call(new zzcye(), arr("")));
    }

    @Test
    public void sliceCopiesClampedRange() {
        final dw array = arr("1,2,3,4,5");
        // With one negative argument the slice starts at 5 - 2 = 3 and runs to the end.
        assertEquals("4,5", text(call(new zzcyf(), array, new dt(-2))));
        // An end of -2 means 5 - 2 = 3, and the end is exclusive, so only indexes 1 and 2 are
        // copied.
        assertEquals("2,3", text(call(new zzcyf(), array, new dt(1), new dt(-2))));
        // An end before the start gives an empty array.
        assertEquals("", text(call(new zzcyf(), array, new dt(3), new dt(1))));
        ((dw) call(new zzcyf(), array, new dt(-9), new dt(9))).zzDs().clear();
        // Clearing the full-range slice (with -9 and 9 limited to the array) leaves the source
        // unchanged, so the slice is a separate list.
        assertEquals("1,2,3,4,5", text(array));
    }

    @Test
    public void someStopsAtFirstMatch() {
        final int[] calls = {0};
        final du over3 = fn(a -> new ds(++calls[0] > 0 && num(a[0]) > 3));
        assertTrue(bool(call(new zzcyg(), arr("1,5,9"), over3)));
        // The search stops at 5, the second call, and 9 is never tested.
        assertEquals(2, calls[0]);
        // The hole is skipped, and 1 is not over 3.
        assertFalse(bool(call(new zzcyg(), arr(",1"), over3)));
        assertFalse(bool(call(new zzcyg(), arr(""), over3)));
    }

    @Test
    public void sortOrdersInPlaceByTextOrByCallback() {
        final dw array = arr("10,,9,1,");
        array.zzDs().set(1, dv.zzbLu);
        // Without a callback the elements are compared as text, so 10 sorts before 9; the dv.zzbLu
        // value goes after the numbers, and the hole goes last.
        assertSame(array, call(new zzcyh(), array));
        assertEquals("1,10,9,,", text(array));
        // Index 3 holds the dv.zzbLu value itself, and index 4 holds the hole, read as null.
        assertSame(dv.zzbLu, array.zzbG(3));
        assertNull(array.zzbG(4));
        // A callback answering a - b orders the elements by number.
        assertEquals("1,9,10", text(call(new zzcyh(), arr("10,9,1"), fn(a -> new dt(num(a[0]) - num(a[1]))))));
        // Results are truncated, so 10, 9 and 1 (differences under 10) count as equal and keep order.
        assertEquals("10,9,1,30", text(call(new zzcyh(), arr("10,9,1,30"), fn(a -> new dt((num(a[0]) - num(a[1])) / 10)))));
        // A callback answering new ds(true) instead of a dt makes sort throw
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> call(new zzcyh(), arr("1,2"), fn(a -> new ds(true))));
    }

    @Test
    public void spliceReplacesClampedRange() {
        final dw array = arr("1,2,3,4,5");
        // A start of -2 is index 3. The delete count of 4 is cut to the two remaining elements, 4
        // and 5, which are answered, and 8 and 9 take their place.
        assertEquals("4,5", text(call(new zzcyl(), array, new dt(-2), new dt(4), new dt(8), new dt(9))));
        assertEquals("1,2,3,8,9", text(array));
        // A negative delete count removes nothing and answers an empty array, while 7 is inserted
        // at index 1.
        assertEquals("", text(call(new zzcyl(), array, new dt(1), new dt(-1), new dt(7))));
        assertEquals("1,7,2,3,8,9", text(array));
    }

    @Test
    public void unshiftPrependsAndAnswersNewSize() {
        final dw array = arr("1,2");
        // The values go in front in argument order, and the answer is the new size, 5.
        assertEquals(5, num(call(new zzcym(), array, new dt(3), new dt(4), new dt(5))), 0);
        assertEquals("3,4,5,1,2", text(array));
    }

    @Test
    public void wrongArgumentCountOrKindThrowsIllegalArgument() {
        final zzcxq[] callbacks = {new zzcxs(), new zzcxt(), new zzcxu(), new zzcxy(), new zzcyb(), new zzcyc(), new zzcyg(), new zzcyh()};
        final zzcxq[] others = {new zzcxv(), new zzcxw(), new zzcxx(), new zzcxz(), new zzcya(), new zzcyd(), new zzcye(), new zzcyf(), new zzcyl(), new zzcym()};
        // Three values, none of them an array, to fill the leading argument slots.
        final dp<?>[] notArrayFirst = {new eb("1"), APPEND, new dt(0)};
        for (final zzcxq f : callbacks) {
            // An eb in the callback slot is rejected.
            assertThrows(IllegalArgumentException.class, () -> call(f, arr("1"), new eb("1")));
        }
        for (final zzcxq f : concat(callbacks, others)) {
            // Up to three arguments fail on the count or on the first argument's kind.
            for (int n = 0; n <= 3; ++n) {
                // Takes the first n values: with n = 0 the call has no arguments at all, and
                // otherwise the first argument is never an array.
                final dp<?>[] values = Arrays.copyOf(notArrayFirst, n);
                assertThrows(IllegalArgumentException.class, () -> f.zzb(CONTEXT, values));
            }
            // push, splice and unshift take any number of values, so only the other operations
            // must reject four arguments.
            if (!(f instanceof zzcya || f instanceof zzcyl || f instanceof zzcym)) {
                assertThrows(IllegalArgumentException.class, () -> call(f, arr("1"), APPEND, new dt(0), new dt(0)));
            }
        }
        // splice given only the array and a start is rejected as well.
        assertThrows(IllegalArgumentException.class, () -> call(new zzcyl(), arr("1"), new dt(0)));
    }

    @Test
    public void foldWithoutStartValueNeedsPresentElement() {
        for (final zzcxq f : new zzcxq[] {new zzcyb(), new zzcyc()}) {
            // With no start value, an empty array or an array of only holes has no element to
            // start the fold from.
            assertThrows(IllegalStateException.class, () -> call(f, arr(""), APPEND));
            assertThrows(IllegalStateException.class, () -> call(f, arr(",,"), APPEND));
        }
    }

    /**
     * The body of a callback as a lambda, given the values the operation passes to it.
     */
    private interface Body {
        dp<?> run(dp<?>... values);
    }

    /**
     * Wraps the body in a zzcxq whose zza runs it with the call's values, then wraps that in du so
     * that it can be passed where a callback goes.
     */
    private static du fn(final Body body) {
        return new du(new zzcxq() {
            @Override
            protected dp<?> zza(final zzcwa executionContext, final dp<?>... values) {
                return body.run(values);
            }
        });
    }

    // "1,,3" gives 1, a hole and 3, as zzcxp.zzd writes it back.
    private static dw arr(final String numbers) {
        final ArrayList<dp<?>> list = new ArrayList<dp<?>>();
        // split with a limit of -1 keeps trailing empty items, so "1," gives 1 and a trailing
        // hole; empty text gives no items rather than one hole.
        for (final String number : numbers.isEmpty() ? new String[0] : numbers.split(",", -1)) {
            // A hole is stored as a null list entry.
            list.add(number.isEmpty() ? null : new dt(Double.parseDouble(number)));
        }
        return new dw(list);
    }

    private static zzcxq[] concat(final zzcxq[] first, final zzcxq[] second) {
        final ArrayList<zzcxq> all = new ArrayList<zzcxq>(Arrays.asList(first));
        all.addAll(Arrays.asList(second));
        return all.toArray(new zzcxq[0]);
    }

    /**
     * Passes the array first and the arguments after it, with the one shared context.
     */
    private static dp<?> call(final zzcxq function, final dp<?>... values) {
        return function.zzb(CONTEXT, values);
    }

    /**
     * The cast fails with ClassCastException when the result is of another kind, which fails the
     * test.
     */
    private static double num(final dp<?> value) {
        return ((dt) value).zzDo();
    }

    private static boolean bool(final dp<?> value) {
        return ((ds) value).zzDo();
    }

    /**
     * The same text form that arr reads, so expected arrays can be written as comma-separated
     * strings.
     */
    private static String text(final dp<?> value) {
        return zzcxp.zzd(value);
    }
}
