/*
 * Stores GregorianCalendar fields as a Long of epoch milliseconds and restores them as a new
 * GregorianCalendar with that instant, passing null through unchanged in both directions.
 */
package com.elberia.unb.data;

import com.activeandroid.serializer.TypeSerializer;

import java.util.Calendar;
import java.util.GregorianCalendar;

public final class DateSerializer extends TypeSerializer {

	@Override
    public Class<?> getDeserializedType() 
    {
        return GregorianCalendar.class;
    }
    
	@Override
    public Class<?> getSerializedType() 
    {
        return Long.class;
    }

	@Override
    public Long serialize(Object date) 
    {
        // Any Calendar is accepted here, not only GregorianCalendar.
        return date == null ? null : ((Calendar) date).getTimeInMillis();
    }

	@Override
    public GregorianCalendar deserialize(Object millis) 
    {
		GregorianCalendar cal;
		if(millis == null){
			cal = null;
		}else{
			cal = new GregorianCalendar();
			// The instant is kept; the calendar takes the default time zone and locale of new
			// GregorianCalendar().
			cal.setTimeInMillis((Long)millis);
		}
		
		return cal;
    }
}
