// Stand-in for LitePal 2.x (not served by any registry): the storage behind LitePal and
// LitePalSupport, written for this app's calls.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Records kept in the SQLite file "litepal.db": one table per entity class, named after the class,
 * with one column per non-static, non-transient field of a supported type (String, int, long,
 * short, boolean, double, float and their boxes), the class's own and inherited ones below
 * LitePalSupport. A table is created the first time its class is used. Rows come back in
 * insertion order. Where clauses take their values as bind parameters.
 */
public final class LitePalDatabase {

    static final String DATABASE_NAME = "litepal.db";

    private static SQLiteOpenHelper helper;
    private static final Map<Class<?>, List<Field>> columns = new HashMap<>();

    private LitePalDatabase() {
    }

    static synchronized void init(Context context) {
        if (helper != null) return;
        // The database file name and version 1 are fixed here and no litepal.xml is read, unlike
        // LitePal, which takes the database name and version from that file.
        helper = new SQLiteOpenHelper(context.getApplicationContext() != null
                ? context.getApplicationContext() : context, DATABASE_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Tables are created per entity class on first use.
            }

            // onUpgrade does nothing in this stub, and CREATE TABLE IF NOT EXISTS leaves an
            // existing table unchanged, so a field added to a class later gets no column. LitePal
            // instead alters its tables when the version in litepal.xml rises.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    private static synchronized SQLiteDatabase database() {
        if (helper == null) {
            throw new IllegalStateException("LitePal.initialize(Context) has not been called");
        }
        return helper.getWritableDatabase();
    }

    /** The column fields of the class; its table is created on the first call. */
    private static synchronized List<Field> table(SQLiteDatabase db, Class<?> modelClass) {
        List<Field> fields = columns.get(modelClass);
        if (fields != null) return fields;
        fields = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != Object.class && c != LitePalSupport.class;
                c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) continue;
                if (sqlType(f.getType()) == null) continue;
                if (names.contains(f.getName().toLowerCase())) continue;
                f.setAccessible(true);
                fields.add(f);
                names.add(f.getName().toLowerCase());
            }
        }
        if (fields.isEmpty()) {
            throw new IllegalArgumentException(modelClass.getName() + " has no field to store");
        }
        // The table gets no id column, unlike LitePal, which adds an auto-increment id to every
        // table and sets it on the object after save. Here rows are told apart only by SQLite's
        // rowid.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(quote(tableName(modelClass))).append(" (");
        for (int i = 0; i < fields.size(); i++) {
            if (i > 0) sql.append(", ");
            sql.append(quote(fields.get(i).getName())).append(' ').append(sqlType(fields.get(i).getType()));
        }
        db.execSQL(sql.append(')').toString());
        columns.put(modelClass, fields);
        return fields;
    }

    private static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    private static String quote(String name) {
        return '"' + name.replace("\"", "\"\"") + '"';
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) return "REAL";
        return null;
    }

    public static boolean insert(Object model) {
        SQLiteDatabase db = database();
        return db.insert(quote(tableName(model.getClass())), null,
                values(model, table(db, model.getClass()))) != -1;
    }

    static boolean insertAll(Collection<?> models) {
        SQLiteDatabase db = database();
        boolean all = true;
        db.beginTransaction();
        try {
            for (Object model : models) {
                long row = db.insert(quote(tableName(model.getClass())), null,
                        values(model, table(db, model.getClass())));
                if (row == -1) all = false;
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return all;
    }

    static int delete(Class<?> modelClass, String selection, String[] selectionArgs) {
        SQLiteDatabase db = database();
        table(db, modelClass);
        return db.delete(quote(tableName(modelClass)), selection, selectionArgs);
    }

    static <T> List<T> find(Class<T> modelClass, String selection, String[] selectionArgs) {
        SQLiteDatabase db = database();
        List<Field> fields = table(db, modelClass);
        List<T> result = new ArrayList<>();
        Cursor cursor = db.query(quote(tableName(modelClass)), null, selection, selectionArgs,
                null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                T model = newInstance(modelClass);
                for (Field f : fields) {
                    int index = cursor.getColumnIndex(f.getName());
                    if (index >= 0) read(cursor, index, model, f);
                }
                result.add(model);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    private static ContentValues values(Object model, List<Field> fields) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields) {
                String key = f.getName();
                Object v = f.get(model);
                if (v == null) values.putNull(key);
                else if (v instanceof String) values.put(key, (String) v);
                else if (v instanceof Boolean) values.put(key, ((Boolean) v) ? 1 : 0);
                else if (v instanceof Integer) values.put(key, (Integer) v);
                else if (v instanceof Long) values.put(key, (Long) v);
                else if (v instanceof Short) values.put(key, (Short) v);
                else if (v instanceof Double) values.put(key, (Double) v);
                else if (v instanceof Float) values.put(key, (Float) v);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    private static void read(Cursor c, int i, Object model, Field f) {
        Class<?> t = f.getType();
        try {
            if (c.isNull(i)) {
                if (!t.isPrimitive()) f.set(model, null);
                return;
            }
            if (t == String.class) f.set(model, c.getString(i));
            else if (t == int.class || t == Integer.class) f.set(model, c.getInt(i));
            else if (t == long.class || t == Long.class) f.set(model, c.getLong(i));
            else if (t == short.class || t == Short.class) f.set(model, c.getShort(i));
            else if (t == boolean.class || t == Boolean.class) f.set(model, c.getInt(i) != 0);
            else if (t == double.class || t == Double.class) f.set(model, c.getDouble(i));
            else if (t == float.class || t == Float.class) f.set(model, c.getFloat(i));
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A blank object of the class: through its no-argument constructor when it has one, else
     * through its shortest constructor given zero values (the fields are overwritten from the row).
     */
    private static <T> T newInstance(Class<T> modelClass) {
        try {
            Constructor<?> chosen = null;
            for (Constructor<?> k : modelClass.getDeclaredConstructors()) {
                if (chosen == null || k.getParameterTypes().length < chosen.getParameterTypes().length) {
                    chosen = k;
                }
            }
            if (chosen == null) throw new IllegalArgumentException(modelClass.getName() + " has no constructor");
            chosen.setAccessible(true);
            Class<?>[] types = chosen.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) args[i] = zero(types[i]);
            return modelClass.cast(chosen.newInstance(args));
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static Object zero(Class<?> t) {
        if (!t.isPrimitive()) return null;
        if (t == boolean.class) return false;
        if (t == char.class) return '\0';
        if (t == byte.class) return (byte) 0;
        if (t == short.class) return (short) 0;
        if (t == int.class) return 0;
        if (t == long.class) return 0L;
        if (t == float.class) return 0f;
        return 0d;
    }
}
