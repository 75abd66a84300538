// Stand-in for ActiveAndroid's From (the library is not served here): a SELECT over one model's
// table, built by Select.from. Arguments are bound as SQLite parameters, never spliced into SQL.
package com.activeandroid.query;

import com.activeandroid.Model;
import com.activeandroid.ModelInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class From {

	private final Class<? extends Model> mType;
	private final List<Object> mArgs = new ArrayList<Object>();
	private String mWhere;
	private String mOrderBy;

	From(Class<? extends Model> type) {
		mType = type;
	}

	/**
	 * Adds a condition (ANDed with earlier ones) whose "?" are bound in order to args: Boolean as
	 * 1/0, an enum by name(), a Model by its id, anything else by toString().
	 */
	public From where(String clause, Object... args) {
		mWhere = mWhere == null ? "(" + clause + ")" : mWhere + " AND (" + clause + ")";
		if (args != null) {
			mArgs.addAll(Arrays.asList(args));
		}
		return this;
	}

	/** An SQL ORDER BY term, e.g. "name ASC". */
	public From orderBy(String orderBy) {
		mOrderBy = orderBy;
		return this;
	}

	/** The matching models, in order. */
	public <T extends Model> List<T> execute() {
		return ModelInfo.of(mType).query(mWhere, mArgs.toArray(), mOrderBy, null);
	}

	/** The first matching model, or null when none matches. */
	public <T extends Model> T executeSingle() {
		List<T> models = ModelInfo.of(mType).query(mWhere, mArgs.toArray(), mOrderBy, "1");
		return models.isEmpty() ? null : models.get(0);
	}
}
