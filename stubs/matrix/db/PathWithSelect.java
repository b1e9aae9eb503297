// Stand-in for the platform's PathWithSelect: a path found by a PathQuery with the values selected
// on it; "id" gives the path's id.
package matrix.db;

import java.util.HashMap;
import java.util.Map;

import matrix.util.StringList;

public class PathWithSelect {

	private final Map<String, String> selectData = new HashMap<String, String>();

	PathWithSelect(String id, Map<String, String> selectables, StringList selects) {
		for (String select : selects)
			selectData.put(select, "id".equals(select) ? id : selectables.getOrDefault(select, ""));
	}

	public String getSelectData(String select) {
		return selectData.get(select);
	}
}
