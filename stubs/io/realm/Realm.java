// Stand-in for the Realm database (io.realm.Realm): an in-memory object store that lasts as long as the app's process.
package io.realm;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class Realm {

    // The default database: the stored objects of each class, in the order they were stored
    private static Map<Class<?>, List<RealmObject>> defaultTables = null;
    private static Context initContext = null;
    // One write transaction at a time, held by the thread that began it
    static final ReentrantLock writeLock = new ReentrantLock();

    private final Map<Class<?>, List<RealmObject>> tables;
    private boolean closed = false;

    private Realm(Map<Class<?>, List<RealmObject>> tables) {
        this.tables = tables;
    }

    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        if (app == null) app = context;
        if (app != initContext) {
            // A new application (on a device, a new process) starts with an empty database
            initContext = app;
            defaultTables = new HashMap<>();
        }
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultTables == null) {
            throw new IllegalStateException("Call Realm.init(Context) before using the database");
        }
        return new Realm(defaultTables);
    }

    public void refresh() {
        checkOpen();
        // Every instance reads the same in-memory tables, so there is nothing newer to load
    }

    public void beginTransaction() {
        checkOpen();
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("A transaction is already open on this thread");
        }
        writeLock.lock();
    }

    public void commitTransaction() {
        checkOpen();
        checkInTransaction();
        writeLock.unlock();
    }

    public void close() {
        closed = true;
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        checkOpen();
        checkInTransaction();
        E copy = copy(object);
        List<RealmObject> table = table(object.getClass());
        synchronized (table) {
            table.add(copy);
        }
        copy.table = table;
        return copy;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(table(clazz), clazz);
    }

    static void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changes need a transaction (beginTransaction)");
        }
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance is closed");
        }
    }

    private List<RealmObject> table(Class<?> clazz) {
        synchronized (tables) {
            List<RealmObject> table = tables.get(clazz);
            if (table == null) {
                table = new ArrayList<>();
                tables.put(clazz, table);
            }
            return table;
        }
    }

    // A new object of the same class with each declared field copied (the object's own fields, not RealmObject's)
    @SuppressWarnings("unchecked")
    private static <E extends RealmObject> E copy(E object) {
        try {
            Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            E copy = (E) constructor.newInstance();
            for (Class<?> c = object.getClass(); c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) continue;
                    field.setAccessible(true);
                    Object value = field.get(object);
                    field.set(copy, value instanceof Date ? new Date(((Date) value).getTime()) : value);
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot store " + object.getClass().getName(), e);
        }
    }

}
