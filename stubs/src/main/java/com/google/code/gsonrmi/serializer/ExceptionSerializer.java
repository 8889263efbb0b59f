package com.google.code.gsonrmi.serializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Stand-in for gson-rmi (no registry serves it): writes an exception as {class, message}; reads it back as that
 * class when it has a (String) constructor, else as an Exception.
 */
public class ExceptionSerializer implements JsonSerializer<Exception>, JsonDeserializer<Exception> {
	@Override
	public JsonElement serialize(Exception src, Type typeOfSrc, JsonSerializationContext context) {
		JsonObject o = new JsonObject();
		o.addProperty("class", src.getClass().getName());
		o.addProperty("message", src.getMessage());
		return o;
	}

	@Override
	public Exception deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		JsonObject o = json.getAsJsonObject();
		String name = o.get("class").getAsString();
		String message = o.get("message").isJsonNull() ? null : o.get("message").getAsString();
		try {
			return (Exception) Class.forName(name).getConstructor(String.class).newInstance(message);
		} catch (ReflectiveOperationException | ClassCastException e) {
			return new Exception(name + ": " + message);
		}
	}
}
