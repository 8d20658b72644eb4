/*
 * Gson adapter that writes a string field verbatim as raw JSON rather than as a quoted string, and
 * reads a plain string token back.
 */
package ru.zalrora.lib.base.util.gson;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Кастомный адаптер для строкового json. 
 */
public class GsonJsonOutAdapter extends com.google.gson.TypeAdapter<String>
{   

	@Override
	public String read(JsonReader reader) throws IOException {
		return reader.nextString();
	}
  
	@Override
	public void write(JsonWriter writer, String value) throws IOException {
		writer.jsonValue(value);
	}
}
