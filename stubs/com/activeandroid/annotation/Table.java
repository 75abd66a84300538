// Stand-in for ActiveAndroid's Table annotation (the library is not served here): names the
// SQLite table of a Model subclass and its primary key column.
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {

	/** The table name. */
	String name();

	/** The primary key column (INTEGER PRIMARY KEY AUTOINCREMENT). */
	String id() default "_id";
}
