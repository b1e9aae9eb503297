// Stand-in for the platform's BusinessObjectList: a list of business objects.
package matrix.db;

import java.util.ArrayList;

public class BusinessObjectList extends ArrayList<BusinessObject> {
}
