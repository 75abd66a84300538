// Stand-in for ActiveAndroid's table mapping (the library is not served here): reads the @Table
// and @Column annotations of a Model subclass and converts between its fields and SQLite rows.
// Internal to the stand-in: used by Model, Cache and com.activeandroid.query.From.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.serializer.TypeSerializer;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ModelInfo {

	private static final Map<Class<?>, ModelInfo> sInfos = new HashMap<Class<?>, ModelInfo>();

	private final Class<? extends Model> mType;
	private final String mTableName;
	private final String mIdName;
	private final List<Field> mFields;

	private ModelInfo(Class<? extends Model> type) {
		Table table = type.getAnnotation(Table.class);
		mType = type;
		mTableName = table.name();
		mIdName = table.id();
		List<Field> fields = new ArrayList<Field>();
		for (Field field : type.getDeclaredFields()) {
			if (field.isAnnotationPresent(Column.class) && !Modifier.isStatic(field.getModifiers())) {
				field.setAccessible(true);
				fields.add(field);
			}
		}
		mFields = Collections.unmodifiableList(fields);
	}

	/** The mapping of a model class (only its own @Column fields, not inherited ones). */
	public static synchronized ModelInfo of(Class<? extends Model> type) {
		ModelInfo info = sInfos.get(type);
		if (info == null) {
			info = new ModelInfo(type);
			sInfos.put(type, info);
		}
		return info;
	}

	/**
	 * Rows of this table matching the where clause (null for all), with each "?" bound to the
	 * matching argument as described by toSqlArgument. orderBy and limit may be null.
	 */
	@SuppressWarnings("unchecked")
	public <T extends Model> List<T> query(String where, Object[] args, String orderBy, String limit) {
		String[] sqlArgs = null;
		if (args != null && args.length > 0) {
			sqlArgs = new String[args.length];
			for (int i = 0; i < args.length; i++) {
				sqlArgs[i] = toSqlArgument(args[i]);
			}
		}
		List<T> result = new ArrayList<T>();
		Cursor cursor = Cache.openDatabase().query(quotedTableName(), null, where, sqlArgs, null, null,
				orderBy, limit);
		try {
			while (cursor.moveToNext()) {
				result.add((T) fromCursor(cursor));
			}
		} finally {
			cursor.close();
		}
		return result;
	}

	/**
	 * A query argument as SQLite text: Boolean as 1 or 0, an enum by name(), a Model by its id, a
	 * value of a registered serializer's type serialized first, anything else by toString().
	 * SQLite's column affinity turns text compared with an INTEGER column into a number.
	 */
	private static String toSqlArgument(Object value) {
		return String.valueOf(toStoredValue(value.getClass(), value));
	}

	/** CREATE TABLE statement: the id column, then one column per @Column field. */
	String createTableSql() {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
		sql.append(quote(mTableName)).append(" (").append(quote(mIdName))
				.append(" INTEGER PRIMARY KEY AUTOINCREMENT");
		for (Field field : mFields) {
			sql.append(", ").append(quote(columnName(field))).append(' ').append(columnType(field.getType()));
		}
		return sql.append(')').toString();
	}

	/** The @Column fields of the model (the id is not among them). */
	ContentValues toContentValues(Model model) {
		ContentValues values = new ContentValues();
		for (Field field : mFields) {
			Object value;
			try {
				value = field.get(model);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
			put(values, quote(columnName(field)), toStoredValue(field.getType(), value));
		}
		return values;
	}

	String quotedTableName() {
		return quote(mTableName);
	}

	String quotedIdName() {
		return quote(mIdName);
	}

	private Model fromCursor(Cursor cursor) {
		Model model;
		try {
			Constructor<? extends Model> constructor = mType.getDeclaredConstructor();
			constructor.setAccessible(true);
			model = constructor.newInstance();
		} catch (Exception e) {
			throw new IllegalStateException(mType.getName() + " needs a no-argument constructor", e);
		}
		model.setId(cursor.getLong(cursor.getColumnIndexOrThrow(mIdName)));
		for (Field field : mFields) {
			int index = cursor.getColumnIndex(columnName(field));
			if (index < 0 || cursor.isNull(index)) {
				continue; // null stays null; a primitive keeps its default
			}
			try {
				field.set(model, readField(cursor, index, field.getType()));
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		return model;
	}

	private static String columnName(Field field) {
		return field.getAnnotation(Column.class).name();
	}

	private static String quote(String identifier) {
		return '"' + identifier.replace("\"", "\"\"") + '"';
	}

	private static Object toStoredValue(Class<?> type, Object value) {
		if (value == null) {
			return null;
		}
		TypeSerializer serializer = Cache.getSerializer(type);
		if (serializer != null) {
			return serializer.serialize(value);
		}
		if (value instanceof Boolean) {
			return ((Boolean) value) ? 1 : 0;
		}
		if (value instanceof Enum) {
			return ((Enum<?>) value).name();
		}
		if (value instanceof Model) {
			return ((Model) value).getId();
		}
		return value;
	}

	private static void put(ContentValues values, String key, Object value) {
		if (value == null) {
			values.putNull(key);
		} else if (value instanceof String) {
			values.put(key, (String) value);
		} else if (value instanceof Integer) {
			values.put(key, (Integer) value);
		} else if (value instanceof Long) {
			values.put(key, (Long) value);
		} else {
			values.put(key, value.toString());
		}
	}

	private static String columnType(Class<?> type) {
		TypeSerializer serializer = Cache.getSerializer(type);
		if (serializer != null) {
			type = serializer.getSerializedType();
		}
		if (type == int.class || type == Integer.class || type == long.class || type == Long.class
				|| type == boolean.class || type == Boolean.class || Model.class.isAssignableFrom(type)) {
			return "INTEGER";
		}
		return "TEXT";
	}

	private static Object readField(Cursor cursor, int index, Class<?> type) {
		TypeSerializer serializer = Cache.getSerializer(type);
		if (serializer != null) {
			return serializer.deserialize(read(cursor, index, serializer.getSerializedType()));
		}
		if (type.isEnum()) {
			return enumValue(type, cursor.getString(index));
		}
		if (Model.class.isAssignableFrom(type)) {
			return Model.load(type.asSubclass(Model.class), cursor.getLong(index));
		}
		return read(cursor, index, type);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Object enumValue(Class<?> type, String name) {
		return Enum.valueOf((Class) type, name);
	}

	private static Object read(Cursor cursor, int index, Class<?> type) {
		if (type == String.class) {
			return cursor.getString(index);
		} else if (type == int.class || type == Integer.class) {
			return cursor.getInt(index);
		} else if (type == long.class || type == Long.class) {
			return cursor.getLong(index);
		} else if (type == boolean.class || type == Boolean.class) {
			return cursor.getInt(index) != 0;
		}
		throw new IllegalArgumentException("Cannot read a column as " + type.getName());
	}
}
