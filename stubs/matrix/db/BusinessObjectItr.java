// Stand-in for the platform's BusinessObjectItr: walks a BusinessObjectList, next() moving to the
// following object and value() giving it.
package matrix.db;

import java.util.Iterator;

public class BusinessObjectItr {

	private final Iterator<BusinessObject> iterator;
	private BusinessObject value;

	public BusinessObjectItr(BusinessObjectList list) {
		iterator = list.iterator();
	}

	public boolean next() {
		value = iterator.hasNext() ? iterator.next() : null;
		return value != null;
	}

	public BusinessObject value() {
		return value;
	}
}
