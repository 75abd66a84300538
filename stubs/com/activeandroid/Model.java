// Stand-in for ActiveAndroid's Model (the library is not served here): base class of the stored
// classes. Its @Column fields are kept in the SQLite table named by its @Table annotation.
package com.activeandroid;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public abstract class Model {

	private Long mId;

	public Model() {
	}

	/** The row id; null until the first save(). */
	public Long getId() {
		return mId;
	}

	void setId(Long id) {
		mId = id;
	}

	/** Inserts a new row and takes its id, or updates the row of this id. */
	public void save() {
		ModelInfo info = ModelInfo.of(getClass());
		SQLiteDatabase db = Cache.openDatabase();
		ContentValues values = info.toContentValues(this);
		if (mId == null) {
			mId = db.insertOrThrow(info.quotedTableName(), null, values);
		} else {
			db.update(info.quotedTableName(), values, info.quotedIdName() + " = ?",
					new String[] { String.valueOf(mId) });
		}
	}

	/** Deletes this model's row; the model keeps its id. Does nothing before the first save(). */
	public void delete() {
		if (mId != null) {
			delete(getClass(), mId);
		}
	}

	/** Deletes the row of this id, if any. */
	public static void delete(Class<? extends Model> type, long id) {
		ModelInfo info = ModelInfo.of(type);
		Cache.openDatabase().delete(info.quotedTableName(), info.quotedIdName() + " = ?",
				new String[] { String.valueOf(id) });
	}

	/** The model of this id, or null when there is no such row. */
	public static <T extends Model> T load(Class<T> type, long id) {
		ModelInfo info = ModelInfo.of(type);
		List<T> models = info.query(info.quotedIdName() + " = ?", new Object[] { id }, null, "1");
		return models.isEmpty() ? null : models.get(0);
	}

	/** The models of this type whose foreignColumn holds this model's id (none before save()). */
	protected <T extends Model> List<T> getMany(Class<T> type, String foreignColumn) {
		if (mId == null) {
			return new ArrayList<T>();
		}
		ModelInfo info = ModelInfo.of(type);
		return info.query(foreignColumn + " = ?", new Object[] { mId }, info.quotedIdName() + " ASC", null);
	}

	/**
	 * Equal when of the same class with the same id, so separately loaded copies of a row are
	 * equal. An unsaved model equals only itself (and its hash code changes at its first save).
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (other == null || other.getClass() != getClass() || mId == null) {
			return false;
		}
		return mId.equals(((Model) other).mId);
	}

	@Override
	public int hashCode() {
		if (mId == null) {
			return System.identityHashCode(this);
		}
		return 31 * getClass().getName().hashCode() + mId.hashCode();
	}
}
