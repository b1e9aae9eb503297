// Stand-in for the platform's Query: finds the business objects ("bus TYPE NAME REVISION") whose
// type, name and revision match the patterns (* for any text) and that satisfy the where expression.
package matrix.db;

import java.util.Map;

import matrix.util.MatrixException;

public class Query {

	private String type = "*";
	private String name = "*";
	private String revision = "*";
	private String where = "";

	public void open(Context context) throws MatrixException {
	}

	public void setBusinessObjectType(String type) {
		this.type = type;
	}

	public void setBusinessObjectName(String name) {
		this.name = name;
	}

	public void setBusinessObjectRevision(String revision) {
		this.revision = revision;
	}

	public void setWhereExpression(String where) {
		this.where = where;
	}

	public BusinessObjectList evaluate(Context context) throws MatrixException {
		BusinessObjectList list = new BusinessObjectList();
		for (String object : context.names("bus ")) {
			String[] parts = object.split(" ");
			if (matches(type, parts[1]) && matches(name, parts[2]) && matches(revision, parts[3]) && satisfies(context.object(object), where))
				list.add(new BusinessObject(parts[1], parts[2], parts[3]));
		}
		return list;
	}

	public void close(Context context) {
	}

	private static boolean matches(String pattern, String value) {
		return value.matches(("\\Q" + pattern + "\\E").replace("*", "\\E.*\\Q"));
	}

	/**
	 * Whether the selectables satisfy the where expression: terms SELECTABLE==VALUE or
	 * SELECTABLE != 'VALUE' joined by AND, a missing selectable reading as empty.
	 */
	static boolean satisfies(Map<String, String> selectables, String where) {
		if (where == null || where.trim().isEmpty())
			return true;
		for (String term : where.split(" AND ")) {
			boolean equal = !term.contains("!=");
			String[] sides = term.split(equal ? "==" : "!=", 2);
			String value = sides[1].trim().replaceAll("^'(.*)'$", "$1");
			if (value.equals(selectables.getOrDefault(sides[0].trim(), "")) != equal)
				return false;
		}
		return true;
	}
}
