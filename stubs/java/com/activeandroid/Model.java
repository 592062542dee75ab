/*
 * Stand-in for ActiveAndroid's Model (the library is not served on any registry reachable here).
 * A row of the subclass's @Table; fields marked @Column are read and written through SQLite.
 */
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class Model {
    private transient Long mId;

    public final Long getId() {
        return mId;
    }

    public final Long save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(getClass())) {
                String name = field.getAnnotation(Column.class).name();
                Object value = field.get(this);
                // Any value other than null, Boolean or Number is stored as its toString();
                // ActiveAndroid itself stores a Model-typed field as that model's id.
                if (value == null) values.putNull(name);
                else if (value instanceof Boolean) values.put(name, (Boolean) value ? 1 : 0);
                else if (value instanceof Number) values.put(name, ((Number) value).longValue());
                else values.put(name, value.toString());
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        if (mId == null) {
            mId = ActiveAndroid.getDatabase(getClass()).insert(tableName(getClass()), null, values);
        } else {
            ActiveAndroid.getDatabase(getClass()).update(tableName(getClass()), values, "Id=?", new String[]{"" + mId});
        }
        return mId;
    }

    public final void delete() {
        ActiveAndroid.getDatabase(getClass()).delete(tableName(getClass()), "Id=?", new String[]{"" + mId});
    }

    static String tableName(Class<?> type) {
        return type.getAnnotation(Table.class).name();
    }

    static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /** Fills a new instance of the model from the cursor's current row. */
    static <T extends Model> T load(Class<T> type, Cursor cursor) throws Exception {
        java.lang.reflect.Constructor<T> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        // Every load builds a fresh instance, whereas ActiveAndroid hands back the instance it
        // already caches for that id.
        T model = constructor.newInstance();
        ((Model) model).mId = cursor.getLong(cursor.getColumnIndex("Id"));
        for (Field field : columns(type)) {
            int i = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
            Class<?> t = field.getType();
            if (cursor.isNull(i)) continue;
            if (t == int.class || t == Integer.class) field.set(model, cursor.getInt(i));
            else if (t == long.class || t == Long.class) field.set(model, cursor.getLong(i));
            else if (t == boolean.class || t == Boolean.class) field.set(model, cursor.getInt(i) != 0);
            else if (t == double.class || t == Double.class) field.set(model, cursor.getDouble(i));
            else field.set(model, cursor.getString(i));
        }
        return model;
    }
}
