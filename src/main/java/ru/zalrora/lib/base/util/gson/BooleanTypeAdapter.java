/*
 * Gson deserializer that turns JSON booleans, the numbers 0 and 1, and strings into Boolean, and
 * yields null for arrays, objects and JSON null.
 */
package ru.zalrora.lib.base.util.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

/**
 * Adapter для десериализации Boolean значений.
 */
public class BooleanTypeAdapter implements JsonDeserializer<Boolean> {
	
	/**
	 * Функция конвертации - проверяет значение на допустимые и конвертирует в Boolean. 
	 */
	 @Override
	public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		if(json.isJsonPrimitive()) {
			JsonPrimitive jsonPrimitive = json.getAsJsonPrimitive();
			if(jsonPrimitive.isBoolean()) {
				return jsonPrimitive.getAsBoolean();
			} else if(jsonPrimitive.isNumber()) {
				int val = jsonPrimitive.getAsInt();
				// Only 0 and 1 map to a value; any other number, such as 2, gives null.
				return (val == 0) ? Boolean.FALSE : ((val == 1) ? Boolean.TRUE : null);
			} else if(jsonPrimitive.isString()) {
				// parseBoolean ignores case, so "TRUE" gives true, while "1" or "yes" gives false,
				// never null.
				return Boolean.parseBoolean(jsonPrimitive.getAsString());				
			}
		}		
		
		return null;
	}
}
