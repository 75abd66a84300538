// Stand-in for ActiveAndroid's Cache (the library is not served here): the one place that holds
// the open database and the serializer registry, so that Model and From reach them statically.
// com.activeandroid.app.Application fills it from the manifest's meta-data.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.activeandroid.serializer.TypeSerializer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Cache {

	private static final Map<Class<?>, TypeSerializer> sSerializers = new HashMap<Class<?>, TypeSerializer>();
	private static final List<Class<? extends Model>> sModels = new ArrayList<Class<? extends Model>>();
	private static OpenHelper sHelper;

	private Cache() {
	}

	/**
	 * Registers the serializers, then opens (creating if needed) the database with one table per
	 * model. A second call closes the database opened by the first.
	 */
	public static synchronized void initialize(Context context, String databaseName, int version,
			List<Class<? extends Model>> models, List<TypeSerializer> serializers) {
		if (sHelper != null) {
			sHelper.close();
			sHelper = null;
		}
		sSerializers.clear();
		for (TypeSerializer serializer : serializers) {
			sSerializers.put(serializer.getDeserializedType(), serializer);
		}
		sModels.clear();
		sModels.addAll(models);
		sHelper = new OpenHelper(context, databaseName, version);
		sHelper.getWritableDatabase();
	}

	/** The database the application opened. */
	public static synchronized SQLiteDatabase openDatabase() {
		return sHelper.getWritableDatabase();
	}

	/** The serializer whose deserialized type is exactly this type, or null. */
	public static synchronized TypeSerializer getSerializer(Class<?> type) {
		return sSerializers.get(type);
	}

	private static final class OpenHelper extends SQLiteOpenHelper {

		OpenHelper(Context context, String name, int version) {
			super(context, name, null, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			createTables(db);
		}

		/** Only adds the tables that are missing; existing tables are left as they are. */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			createTables(db);
		}

		private static void createTables(SQLiteDatabase db) {
			for (Class<? extends Model> model : sModels) {
				db.execSQL(ModelInfo.of(model).createTableSql());
			}
		}
	}
}
