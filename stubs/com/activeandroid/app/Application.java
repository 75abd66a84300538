// Stand-in for ActiveAndroid's Application (the library is not served here): the manifest's
// application class. onCreate reads the <application> meta-data AA_DB_NAME, AA_DB_VERSION,
// AA_MODELS and AA_SERIALIZERS (class names split by commas) and opens the database through
// com.activeandroid.Cache.
package com.activeandroid.app;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.activeandroid.Cache;
import com.activeandroid.Model;
import com.activeandroid.serializer.TypeSerializer;

import java.util.ArrayList;
import java.util.List;

public class Application extends android.app.Application {

	@Override
	public void onCreate() {
		super.onCreate();
		try {
			Bundle metaData = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			List<Class<? extends Model>> models = new ArrayList<Class<? extends Model>>();
			for (String name : metaData.getString("AA_MODELS").split(",")) {
				models.add(Class.forName(name.trim()).asSubclass(Model.class));
			}
			List<TypeSerializer> serializers = new ArrayList<TypeSerializer>();
			for (String name : metaData.getString("AA_SERIALIZERS").split(",")) {
				serializers.add(Class.forName(name.trim()).asSubclass(TypeSerializer.class)
						.getDeclaredConstructor().newInstance());
			}
			Cache.initialize(this, metaData.getString("AA_DB_NAME"),
					metaData.getInt("AA_DB_VERSION", 1), models, serializers);
		} catch (Exception e) {
			throw new IllegalStateException("Cannot open the database named in the manifest", e);
		}
	}
}
