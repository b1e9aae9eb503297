// Stand-in for the platform's TeamAttributeCustomize: the attributes added to a type through its
// interface XP_TYPE_Ext, kept in a dictionary cache shared by all sessions of the process.
package com.matrixone.vplm.TeamAttributeCustomize;

import java.util.HashMap;
import java.util.Map;

import matrix.db.Context;

public class TeamAttributeCustomize {

	private static final Map<String, AttributeProperties[]> dictionary = new HashMap<String, AttributeProperties[]>();

	private final Context context;

	public TeamAttributeCustomize(Context context) {
		this.context = context;
	}

	/** The attributes of interface XP_TYPE_Ext, or null when there is no such interface. */
	public AttributeProperties[] getAddedAttributes(String type) {
		if (!dictionary.containsKey(type)) {
			String attributes = context.get("interface XP_" + type + "_Ext", "attribute");
			AttributeProperties[] properties = null;
			if (attributes != null) {
				String[] names = attributes.isEmpty() ? new String[0] : attributes.split(",");
				properties = new AttributeProperties[names.length];
				for (int i = 0; i < names.length; i++)
					properties[i] = new AttributeProperties(context, names[i].trim());
			}
			dictionary.put(type, properties);
		}
		return dictionary.get(type);
	}

	public int invalidateDicoCacheJPO(Context context) {
		dictionary.clear();
		return 0;
	}
}
