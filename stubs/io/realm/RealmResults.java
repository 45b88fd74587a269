// Stand-in for Realm's RealmResults (io.realm): the read-only list of objects a query found.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final List<E> rows;

    RealmResults(List<E> rows) {
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

}
