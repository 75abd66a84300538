/*
 * Stores Time fields as the Integer from compactTime and rebuilds them with the Time(int)
 * constructor, passing null through unchanged in both directions.
 */
package com.elberia.unb.data;

import com.activeandroid.serializer.TypeSerializer;

public final class TimeSerializer extends TypeSerializer {

	@Override
    public Class<?> getDeserializedType() 
    {
        return Time.class;
    }
    
	@Override
    public Class<?> getSerializedType() 
    {
        return Integer.class;
    }

	@Override
    public Integer serialize(Object time) 
    {
        return time == null ? null : ((Time) time).compactTime();
    }

	@Override
    public Time deserialize(Object time) 
    {
		Time mTime;
		if(time ==  null){
			mTime = null;
		} else {			
			// The stored value is handed straight back to the Time(int) constructor, so
			// compactTime and that constructor must use the same encoding.
			mTime = new Time((Integer) time);
		}
		
		return mTime;
    }
}
