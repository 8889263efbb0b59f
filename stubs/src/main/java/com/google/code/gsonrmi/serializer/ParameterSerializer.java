package com.google.code.gsonrmi.serializer;

import com.google.code.gsonrmi.Parameter;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/** Stand-in for gson-rmi (no registry serves it): writes a Parameter as its value; reads it as raw JSON. */
public class ParameterSerializer implements JsonSerializer<Parameter>, JsonDeserializer<Parameter> {
	@Override
	public JsonElement serialize(Parameter src, Type typeOfSrc, JsonSerializationContext context) {
		return src.toJson(context);
	}

	@Override
	public Parameter deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		return new Parameter(json);
	}
}
