// Stand-in for ActiveAndroid's TypeSerializer (the library is not served here): converts a field
// type (the deserialized type) to a type SQLite can store (the serialized type) and back.
// Serializers are listed in the manifest's AA_SERIALIZERS meta-data.
package com.activeandroid.serializer;

public abstract class TypeSerializer {

	/** The field type this serializer handles. */
	public abstract Class<?> getDeserializedType();

	/** The stored type: Integer, Long, Boolean, Double, Float or String. */
	public abstract Class<?> getSerializedType();

	/** Field value to stored value. Not called for null: null is stored as SQL NULL. */
	public abstract Object serialize(Object data);

	/** Stored value (boxed as getSerializedType()) to field value. Not called for SQL NULL. */
	public abstract Object deserialize(Object data);
}
