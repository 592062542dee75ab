/*
 * Stand-in for ActiveAndroid's From clause (the library is not served on any registry reachable
 * here). Runs the built query on the model's SQLite table and returns the rows as models.
 */
package com.activeandroid.query;

import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

public final class From<T extends Model> {
    private final Class<T> mTable;
    private String mWhere;
    private final List<String> mArgs = new ArrayList<>();
    private String mOrderBy;

    From(Class<T> table) {
        mTable = table;
    }

    public From<T> where(String clause, Object... args) {
        mWhere = mWhere == null ? clause : "(" + mWhere + ") AND (" + clause + ")";
        for (Object arg : args) mArgs.add(String.valueOf(arg));
        return this;
    }

    public From<T> orderBy(String orderBy) {
        mOrderBy = orderBy;
        return this;
    }

    /**
     * Each call builds new model objects, unlike ActiveAndroid, which returns the cached instance
     * for a row it has already loaded.
     */
    public List<T> execute() {
        return com.activeandroid.Queries.select(mTable, mWhere, mArgs.toArray(new String[0]), mOrderBy, null);
    }

    public T executeSingle() {
        List<T> rows = com.activeandroid.Queries.select(mTable, mWhere, mArgs.toArray(new String[0]), mOrderBy, "1");
        return rows.isEmpty() ? null : rows.get(0);
    }
}
