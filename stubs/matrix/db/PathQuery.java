// Stand-in for the platform's PathQuery: finds the paths ("path ID") of a type whose last element
// (the physical ids in "element", comma separated) is one of the given ids and that satisfy the
// where expression. There is one vault.
package matrix.db;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import matrix.util.StringList;

public class PathQuery {

	public static final short ENDS_WITH = 1;

	private String pathType = "";
	private List<Object> endIds = new ArrayList<Object>();
	private String where = "";

	public void setPathType(String pathType) {
		this.pathType = pathType;
	}

	public void setVaultPattern(String vaultPattern) {
	}

	public void setCriterion(short criterion, List<Object> ids) {
		endIds = ids;
	}

	public void setWhereExpression(String where) {
		this.where = where;
	}

	public PathQueryIterator getIterator(Context context, StringList selects, short pageSize, StringList orderBy, boolean unique) {
		List<PathWithSelect> paths = new ArrayList<PathWithSelect>();
		for (String path : context.names("path ")) {
			Map<String, String> selectables = context.object(path);
			String[] elements = selectables.getOrDefault("element", "").split(",");
			if (pathType.equals(selectables.get("type")) && endIds.contains(elements[elements.length - 1]) && Query.satisfies(selectables, where))
				paths.add(new PathWithSelect(path.substring("path ".length()), selectables, selects));
		}
		return new PathQueryIterator(paths);
	}

	public void close(Context context) {
	}
}
