/*
 * Part of the ActiveAndroid stand-in (the library is not served on any registry reachable here):
 * the SQLite read behind From.execute().
 */
package com.activeandroid;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public final class Queries {
    private Queries() {
    }

    public static <T extends Model> List<T> select(Class<T> type, String where, String[] args, String orderBy, String limit) {
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = ActiveAndroid.getDatabase(type).query(Model.tableName(type), null, where, args, null, null, orderBy, limit)) {
            while (cursor.moveToNext()) rows.add(Model.load(type, cursor));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return rows;
    }
}
