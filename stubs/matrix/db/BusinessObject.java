// Stand-in for the platform's BusinessObject: a business object named by type, name and revision.
package matrix.db;

public class BusinessObject {

	private final String type;
	private final String name;
	private final String revision;

	public BusinessObject(String type, String name, String revision) {
		this.type = type;
		this.name = name;
		this.revision = revision;
	}

	public String getTypeName() {
		return type;
	}

	public String getName() {
		return name;
	}

	public String getRevision() {
		return revision;
	}
}
