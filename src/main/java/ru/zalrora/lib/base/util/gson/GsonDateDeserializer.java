package ru.zalrora.lib.base.util.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Кастомный десериализатор json значения в дату.
 * Использует последовательно заданый список шаблонов дат для анализа
 * и конвертации в дату. Если ни один из шаблонов не сработал - выбрасывает исключение.
 */
public class GsonDateDeserializer implements JsonDeserializer<Date> {

	/**
	 * Список форматов даты, используемых для конвертации.
	 */
	private List<String> formats;
	
	/**
	 * Конструктор десериализатора. Принимает список шаблонов даты, 
	 * используемых для конвертации. Порядок очередности у шаблонов
	 * сохраняется в порядке перечисления в конструкторе.
	 * @param formats - шаблоны
	 */
	public GsonDateDeserializer(String... formats) {
		// Formats are tried in the order given. DateFormat.parse accepts a match on a leading part
		// of the text, so longer, more specific patterns must come first.
		this.formats = Arrays.asList(formats);
	}

	/**
	 * Десериализация входящего поля JSON в дату по заданным форматам.
	 * Для пустой строки возвращает null.
	 */
	@Override
	public synchronized Date deserialize(JsonElement element, Type arg1, JsonDeserializationContext arg2) {

		for(String format: this.formats) {
			try {
				// A new parser is made for every attempt with the default locale, so textual month
				// or day names must match the device locale.
				SimpleDateFormat parser = new SimpleDateFormat(format, Locale.getDefault());
				String dateString = element.getAsString();
				
				// An empty string returns null before any pattern is applied. With no formats at
				// all the loop is skipped, and even an empty string reaches the exception below.
				if(dateString == null || dateString.isEmpty()) {
					return null;
				}

				return parser.parse(dateString);
			} catch(ParseException e) {
				// don't mind about it
			}
		}

		throw new JsonParseException("Unparseable date: \"" + element.getAsString() + "\". Supported formats: " + this.formats.toString());
	}
}
