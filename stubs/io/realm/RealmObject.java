// Stand-in for Realm's RealmObject (io.realm): the base class of objects kept in the in-memory database.
package io.realm;

import java.util.Iterator;
import java.util.List;

public abstract class RealmObject {

    // The table this object is stored in; null while it is a plain object
    List<RealmObject> table = null;

    public final void deleteFromRealm() {
        if (table == null) {
            throw new IllegalStateException("This object is not stored in the database");
        }
        Realm.checkInTransaction();
        synchronized (table) {
            for (Iterator<RealmObject> it = table.iterator(); it.hasNext(); ) {
                if (it.next() == this) it.remove();
            }
        }
        table = null;
    }

}
