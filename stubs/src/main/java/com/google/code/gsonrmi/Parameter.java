package com.google.code.gsonrmi;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;

/**
 * Stand-in for gson-rmi (no registry serves it): an argument or result of a call. A value sent keeps its object;
 * one received keeps its JSON until the receiving method's parameter type is known.
 */
public class Parameter {
	private final Object value;
	private final JsonElement json;

	public Parameter(Object value) {
		this.value = value;
		this.json = null;
	}

	public Parameter(JsonElement json) {
		this.value = null;
		this.json = json;
	}

	public Object getValue(Type type, Gson gson) {
		return json != null ? gson.fromJson(json, type) : value;
	}

	public JsonElement toJson(JsonSerializationContext context) {
		return json != null ? json : context.serialize(value);
	}
}
