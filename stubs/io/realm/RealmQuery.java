// Stand-in for Realm's RealmQuery (io.realm): finds the stored objects of a class, optionally sorted by a field.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private final List<RealmObject> table;
    private final Class<E> clazz;
    private Field sortField = null;
    private Sort sortOrder = Sort.ASCENDING;

    RealmQuery(List<RealmObject> table, Class<E> clazz) {
        this.table = table;
        this.clazz = clazz;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        for (Class<?> c = clazz; c != RealmObject.class && sortField == null; c = c.getSuperclass()) {
            try {
                sortField = c.getDeclaredField(fieldName);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        if (sortField == null) {
            throw new IllegalArgumentException("No field '" + fieldName + "' in " + clazz.getSimpleName());
        }
        sortField.setAccessible(true);
        this.sortOrder = sortOrder;
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        // The rows are copied out when findAll runs, so objects stored or deleted later do not
        // show in these results, unlike Realm, whose RealmResults update live.
        List<E> rows = new ArrayList<>();
        synchronized (table) {
            for (RealmObject object : table) {
                rows.add((E) object);
            }
        }
        if (sortField != null) {
            Collections.sort(rows, new Comparator<E>() {
                @Override
                public int compare(E a, E b) {
                    // nulls come first in ascending order
                    int order = compareValues((Comparable<Object>) value(a), (Comparable<Object>) value(b));
                    return sortOrder == Sort.DESCENDING ? -order : order;
                }
            });
        }
        return new RealmResults<>(rows);
    }

    private Object value(E object) {
        try {
            return sortField.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int compareValues(Comparable<Object> a, Comparable<Object> b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        return a.compareTo(b);
    }

}
