// Stand-in for the platform's Context: a session on a database held in memory, objects by name
// ("bus TYPE NAME REVISION", "path ID", "interface NAME", ...), each with its selectables.
package matrix.db;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import matrix.util.MatrixException;

public class Context {

	private final Map<String, Map<String, String>> objects = new LinkedHashMap<String, Map<String, String>>();
	private boolean transactionActive = false;
	private final Map<String, Map<String, String>> atStart = new LinkedHashMap<String, Map<String, String>>();

	/** Reads lines OBJECT|SELECTABLE|VALUE, skipping blank lines and lines starting with #. */
	public void load(List<String> lines) {
		for (String line : lines) {
			if (line.trim().isEmpty() || line.startsWith("#"))
				continue;
			String[] fields = line.split("\\|", 3);
			set(fields[0], fields[1], fields.length > 2 ? fields[2] : "");
		}
	}

	/** The database as lines OBJECT|SELECTABLE|VALUE. */
	public List<String> dump() {
		List<String> lines = new ArrayList<String>();
		for (Map.Entry<String, Map<String, String>> object : objects.entrySet())
			for (Map.Entry<String, String> selectable : object.getValue().entrySet())
				lines.add(object.getKey() + "|" + selectable.getKey() + "|" + selectable.getValue());
		return lines;
	}

	/** The selectables of an object, or null when it doesn't exist. */
	public Map<String, String> object(String name) {
		return objects.get(name);
	}

	/** The names of the objects that start with the prefix. */
	public List<String> names(String prefix) {
		List<String> names = new ArrayList<String>();
		for (String name : objects.keySet())
			if (name.startsWith(prefix))
				names.add(name);
		return names;
	}

	/** A selectable of an object: null when the object doesn't exist, empty when it has no such selectable. */
	public String get(String name, String selectable) {
		Map<String, String> object = objects.get(name);
		return object == null ? null : object.getOrDefault(selectable, "");
	}

	public void set(String name, String selectable, String value) {
		objects.computeIfAbsent(name, k -> new LinkedHashMap<String, String>()).put(selectable, value);
	}

	public Map<String, String> remove(String name) {
		return objects.remove(name);
	}

	public void start(boolean update) throws MatrixException {
		if (transactionActive)
			throw new MatrixException("Transaction already active");
		transactionActive = true;
		atStart.clear();
		for (Map.Entry<String, Map<String, String>> object : objects.entrySet())
			atStart.put(object.getKey(), new LinkedHashMap<String, String>(object.getValue()));
	}

	public void commit() throws MatrixException {
		if (!transactionActive)
			throw new MatrixException("No transaction active");
		transactionActive = false;
	}

	/** Ends the transaction, putting the database back as it was at its start. */
	public void abort() throws MatrixException {
		if (!transactionActive)
			throw new MatrixException("No transaction active");
		transactionActive = false;
		objects.clear();
		objects.putAll(atStart);
	}

	public boolean isTransactionActive() {
		return transactionActive;
	}
}
