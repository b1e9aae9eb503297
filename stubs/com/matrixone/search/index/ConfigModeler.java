// Stand-in for the platform's search index ConfigModeler: the index configuration, kept in the
// database as "index botype TYPE", "index botypefield NAME" and "index field FIELDS FIELD". Every
// change is made on a copy that reaches the database only on commit. The first argument of each
// method names the configuration, which is the same everywhere.
package com.matrixone.search.index;

import java.util.Map;

import matrix.db.Context;

public class ConfigModeler {

	private final Context copy = new Context();

	public ConfigModeler(Context context) {
		copyIndex(context, copy);
	}

	public void addBOTypeField(String config, String name, String description) {
		copy.set("index botypefield " + name, "name", name);
	}

	/** False when the type was already there. */
	public boolean addBOType(String config, String type, String fields, String includes) {
		if (copy.object("index botype " + type) != null)
			return false;
		copy.set("index botype " + type, "fields", fields);
		copy.set("index botype " + type, "includes", includes);
		return true;
	}

	/** Null when the type isn't there. */
	public String getBOTYPEAttribute(String config, String type, String attribute) {
		return copy.get("index botype " + type, attribute);
	}

	public void setBOTYPEAttribute(String config, String type, String attribute, String value) {
		copy.set("index botype " + type, attribute, value);
	}

	public void addField(String config, String fields, String field, String select, String type, boolean searchable) {
		copy.set("index field " + fields + " " + field, "select", select);
		copy.set("index field " + fields + " " + field, "type", type);
	}

	public void setFieldAttribute(String config, String fields, String field, String attribute, String value) {
		copy.set("index field " + fields + " " + field, attribute, value);
	}

	public void commit(Context context) {
		copyIndex(copy, context);
	}

	/** Replaces the index entries of one database with those of the other. */
	private static void copyIndex(Context from, Context to) {
		for (String object : to.names("index "))
			to.remove(object);
		for (String object : from.names("index "))
			for (Map.Entry<String, String> selectable : from.object(object).entrySet())
				to.set(object, selectable.getKey(), selectable.getValue());
	}
}
