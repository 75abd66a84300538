// Stand-in for ActiveAndroid's Select (the library is not served here): starts a query,
// e.g. new Select().from(Course.class).where("name = ?", name).orderBy("name ASC").execute().
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {

	public Select() {
	}

	/** All rows of the model's table, narrowed and ordered by the returned From. */
	public From from(Class<? extends Model> type) {
		return new From(type);
	}
}
