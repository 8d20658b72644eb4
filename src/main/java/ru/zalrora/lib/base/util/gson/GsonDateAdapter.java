package ru.zalrora.lib.base.util.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

/**
 * Адаптер для парсинга и сериализации значения даты/времени. Парсинг производится
 * по основному формату, а при неудаче - по запасному. Для сериализации используется
 * отдельный формат.
 */
public class GsonDateAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {
	
	/**
	 * Основной формат даты и времени для парсинга.
	 */
	private DateFormat primaryParseFormat;

	/**
	 * Запасной формат даты и времени для парсинга.
	 */	
	private DateFormat fallbackParseFormat;
	
	/**
	 * Формат даты и времени для сериализации.
	 */	
	private DateFormat outputFormat;
   
	/**
	 * Synchronized because DateFormat instances keep internal state and are not thread-safe. Both
	 * directions share this adapter's formats.
	 */
	@Override
	public synchronized Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
 
		try {
			return primaryParseFormat.parse(json.getAsString());
		} catch (ParseException wasNotPrimary) {
			// Only a ParseException moves on to the fallback format.
			try {
				return fallbackParseFormat.parse(json.getAsString());
			} catch (ParseException wasNotFallback) {
				wasNotFallback.printStackTrace();
				// The thrown exception wraps the primary format's failure. The fallback's failure
				// is only printed.
				throw new JsonParseException(wasNotPrimary);
			}
		} 
	}
 
	@Override
	public synchronized JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) { 
		return new JsonPrimitive(outputFormat.format(src));
	}
}
