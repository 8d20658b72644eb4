package ru.zalrora.lib.base.util.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Обёртка для класса GsonBuilder.
 */
public class GsonHelper {

	/**
	 * builder для создания gson.
	 */
	private static final GsonBuilder builder = new GsonBuilder();;

	/**
	 * Преобразование json строки в объект указанного класса. При ошибке возвращает null.
	 * @param text строка json
	 * @param klass класс в который будет преобразован
	 * @return объект
	 */
	public static <T> T fromJson(String text, Class<T> klass) {
		try {
			// Any exception, including malformed JSON, is printed and becomes null, the same
			// result as the JSON literal null.
			return createGson().fromJson(text, klass);
		} catch(Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Создание нового gson объекта.
	 * @return возвращает gson объект.
	 */
	public static Gson createGson() {
		// поддержка для json в ключах для map
		return builder.enableComplexMapKeySerialization().create();
	}	
}
