/*
 * Stand-in for ActiveAndroid's @Column (the library is not served on any registry reachable here).
 * Marks a Model field that is stored as a column of the same name.
 */
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    /**
     * Required here; ActiveAndroid defaults it to the field name.
     */
    String name();
}
