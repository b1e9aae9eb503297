// Stand-in for the platform's "execute program NAME ARGS":
//   java -cp target/classes ExecuteProgram DATABASE-FILE NAME [ARGS...]
// loads the database file (lines OBJECT|SELECTABLE|VALUE) into a new Context, creates NAME_mxJPO
// with (Context, String[]), calls mxMain, prints "NAME returned N" and writes the database back.
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import matrix.db.Context;

public class ExecuteProgram {

	public static void main(String[] args) throws Exception {
		Path database = Paths.get(args[0]);
		Context context = new Context();
		context.load(Files.readAllLines(database));
		String[] programArgs = Arrays.copyOfRange(args, 2, args.length);
		Class<?> program = Class.forName(args[1] + "_mxJPO");
		Object instance = program.getConstructor(Context.class, String[].class).newInstance(context, programArgs);
		Object code = program.getMethod("mxMain", Context.class, String[].class).invoke(instance, context, programArgs);
		System.out.println(args[1] + " returned " + code);
		Files.write(database, context.dump());
	}
}
