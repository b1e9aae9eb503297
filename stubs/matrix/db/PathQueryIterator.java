// Stand-in for the platform's PathQueryIterator: walks the paths found by a PathQuery.
package matrix.db;

import java.util.Iterator;
import java.util.List;

public class PathQueryIterator {

	private final Iterator<PathWithSelect> iterator;

	PathQueryIterator(List<PathWithSelect> paths) {
		iterator = paths.iterator();
	}

	public boolean hasNext() {
		return iterator.hasNext();
	}

	public PathWithSelect next() {
		return iterator.next();
	}

	public void close() {
	}
}
