/*
 * Stand-in for ActiveAndroid's Select query builder (the library is not served on any registry
 * reachable here): new Select().from(Model.class).where("col=?", args).orderBy("col").execute().
 */
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {
    public <T extends Model> From<T> from(Class<T> table) {
        return new From<>(table);
    }
}
