package ru.zalrora.lib.base.util.gson;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Кастомный адаптер для JSON.
 */
public class TypeAdapter<T> implements JsonSerializer<T>, JsonDeserializer<T> {
	/**
	 * Наименование поля типа.
	 */
	private static final String TYPE_MEMBER = "type";
	/**
	 * Наименование поля данных объекта.
     */
	private static final String DATA_MEMBER = "data";

	/**
	 * Конструктор адаптера.
	 */
	public TypeAdapter() {
		super();
	}

	/**
	 * Извлекает поле объекта Json.
	 * @param member - имя поля
	 * @return возвращает элемент поля или null
	 */
	private JsonElement getMember(JsonObject jsonObject, String member) {
		return jsonObject.get(member);
	}

	/**
	 * Находит класс по имени из jsonElement
	 * @param typeMember - имя класса
	 * @return возвращает класс с указанным именем
	 */
	private Type resolveType(JsonElement typeMember) {
		try {
			// initialize=false loads the class without running its static initializers, so nothing
			// runs before the subtype check.
			return Class.forName(typeMember.getAsString(), false, TypeAdapter.class.getClassLoader());
		} catch (ClassNotFoundException e) {
			throw new JsonParseException(e);
		}
	}

	/**
	 * Wire shape is {"type": "<class name>", "data": ...}. Renaming or moving a class breaks
	 * reading JSON written earlier.
	 */
	@Override
	public final T deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) {
		// A non-object element fails this cast with ClassCastException.
		JsonObject jsonObject = (JsonObject) jsonElement;
		JsonElement typeMember = getMember(jsonObject, TYPE_MEMBER);
		JsonElement dataMember = getMember(jsonObject, DATA_MEMBER);

		// Input lacking either member is read as plain JSON of the declared type, by a Gson without
		// this adapter, since the context would hand it back here.
		if(typeMember == null || dataMember == null) {
			return new Gson().fromJson(jsonElement, type);
		}

		Type resolvedType = resolveType(typeMember);
		Class<?> expectedType = TypeToken.get(type).getRawType();
		// Only classes assignable to the declared type are accepted, so the type member cannot
		// select an unrelated class.
		if (!(resolvedType instanceof Class) || !expectedType.isAssignableFrom((Class<?>) resolvedType)) {
			throw new JsonParseException("Type " + typeMember.getAsString() + " is not a subtype of " + expectedType.getName());
		}
		T t = (T) context.deserialize(dataMember, resolvedType);
		return t;
	}

	@Override
	public final JsonElement serialize (T t, Type type, JsonSerializationContext context) {
		JsonObject jsonObject = new JsonObject();
		jsonObject.addProperty(TYPE_MEMBER, t.getClass().getName());
		// context.serialize(t) uses the runtime class of t for the data member.
		jsonObject.add(DATA_MEMBER, context.serialize(t));
		return jsonObject;
	}
}
