// Stand-in for the platform's AttributeProperties: the properties of an attribute, read from
// "attribute NAME".
package com.matrixone.vplm.TeamAttributeCustomize;

import matrix.db.Context;

public class AttributeProperties {

	private final String name;
	private final String type;
	private final boolean indexed;
	private final String sixWTag;

	AttributeProperties(Context context, String name) {
		String object = "attribute " + name;
		String type = context.get(object, "type");
		this.name = name;
		this.type = type == null || type.isEmpty() ? "String" : type;
		this.indexed = "TRUE".equals(context.get(object, "indexed"));
		String sixWTag = context.get(object, "sixwtag");
		this.sixWTag = sixWTag == null ? "" : sixWTag;
	}

	public String getM1Name() {
		return name;
	}

	public String getAttributeType() {
		return type;
	}

	public boolean getIndexed() {
		return indexed;
	}

	public String getSixWTag() {
		return sixWTag;
	}
}
