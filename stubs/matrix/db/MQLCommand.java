// Stand-in for the platform's MQLCommand: runs the few commands that the programs send, on the
// Context's database, $1..$n in the command standing for the arguments.
package matrix.db;

import java.util.Map;

public class MQLCommand {

	private String result = "";
	private String error = "";

	public void open(Context context) {
	}

	public boolean executeCommand(Context context, String command, String[] args) {
		String[] words = command.trim().replaceAll(";$", "").split("\\s+");
		for (int i = 0; i < words.length; i++)
			for (int arg = args.length; arg > 0; arg--)
				words[i] = words[i].replace("$" + arg, args[arg - 1]);
		result = "";
		error = "";
		String verb = words.length > 1 ? words[0] + " " + words[1] : command;
		try {
			// Only these five verbs are understood, with words at fixed positions; any other
			// command fails, unlike the platform's MQLCommand, which runs any MQL command.
			switch (verb) {
			case "list user":
			case "list policy":
				result = context.object(words[1] + " " + words[2]) == null ? "" : words[2];
				return true;
			case "print bus":
				return print(context, "bus " + words[2] + " " + words[3] + " " + words[4], words[6]);
			case "print interface":
				return print(context, "interface " + words[2], words[4]);
			case "mod path":
				return modify(context, "path " + words[2], "attribute[" + words[3] + "]", words[4]);
			case "mod policy":
				return modify(context, "policy " + words[2], "state[" + words[4] + "].user[" + words[6] + "]", words[7]);
			default:
				error = "Unknown command: " + command;
				return false;
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			error = "Incomplete command: " + command;
			return false;
		}
	}

	private boolean print(Context context, String object, String select) {
		String value = context.get(object, select);
		if (value == null)
			error = object + " does not exist";
		else
			result = value;
		return value != null;
	}

	private boolean modify(Context context, String object, String selectable, String value) {
		Map<String, String> selectables = context.object(object);
		if (selectables == null)
			error = object + " does not exist";
		else
			selectables.put(selectable, value);
		return selectables != null;
	}

	public void close(Context context) {
	}

	public String getResult() {
		return result;
	}

	public String getError() {
		return error;
	}
}
