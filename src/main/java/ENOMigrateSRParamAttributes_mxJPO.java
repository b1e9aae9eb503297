/*
 * Rewrites the SyncSpec attribute on semantic relation paths so that a bare parameter attribute
 * name becomes an Ext(OtbIRPCConfiguration/XP_<type>_Ext) reference. For VPMReference and
 * VPMRepReference it reads the attribute list of the type's XP interface, loads every object of
 * that type, finds SemanticRelation paths ending at each object's physical id, and collects the
 * paths whose SyncSpec names one of those attributes. In repair mode the collected paths are
 * changed with mod path inside a transaction that is committed every 1000 processed paths and once
 * more at the end of each type. An exception aborts the open transaction and makes mxMain return
 * -1.
 */
import com.matrixone.vplm.parameterizationUtilities.MatrixUtilities;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import matrix.db.BusinessObject;
import matrix.db.BusinessObjectItr;
import matrix.db.BusinessObjectList;
import matrix.db.Context;
import matrix.db.MQLCommand;
import matrix.db.PathQuery;
import matrix.db.PathQueryIterator;
import matrix.db.PathWithSelect;
import matrix.db.Query;
import matrix.util.MatrixException;
import matrix.util.StringList;

public class ENOMigrateSRParamAttributes_mxJPO {

	// Empty Constructor
	public ENOMigrateSRParamAttributes_mxJPO() {
	}

	// Constructor
	public ENOMigrateSRParamAttributes_mxJPO(Context context, String[] args) throws Exception {
	}

	private void debug(String message) {
		System.out.println("******** ENOMigrateSRAttributes:: " + message + " ******** ");
	}

	/**
	 * Example: VPMReference gives XP_VPMReference_Ext; GetListOfParamAttributesUsingInterface
	 * builds the same name inline.
	 */
	public String getInterfaceName(String iType) {
		return "XP_" + iType + "_Ext";
	}

	// Get List of BO of type 
	private BusinessObjectList GetListOfBusOfType(Context context, String BusType) throws MatrixException {
		BusinessObjectList lstBoList = null;

		// Init of Query
		Query boQuery = new Query();
		// The query is opened before its criteria are set and closed in finally, so it is released
		// even when evaluate throws; the empty where expression filters nothing, so every name and
		// revision of the type is returned.
		boQuery.open(context);

		boQuery.setBusinessObjectName("*");
		boQuery.setBusinessObjectType(BusType);
		boQuery.setBusinessObjectRevision("*");
		boQuery.setWhereExpression("");

		try {// Execute Query
			lstBoList = boQuery.evaluate(context);
		} finally {
			boQuery.close(context);
		}
		return lstBoList;

	}// end OF GetListOfBusOfType

	// Get List of BO of type with attributes
	private BusinessObjectList GetListOfBusOfType(Context context, String BusType, String attribName,
			String attribValue) throws MatrixException {
		BusinessObjectList lstBoList = null;

		// Init of Query
		Query boQuery = new Query();
		boQuery.open(context);

		boQuery.setBusinessObjectName("*");
		boQuery.setBusinessObjectType(BusType);
		boQuery.setBusinessObjectRevision("*");
		String whereClause = "";
		if (attribName != null && attribName.length() > 0)
			whereClause = "attribute[" + attribName + "]==" + attribValue;

		if (whereClause.length() > 1)
			boQuery.setWhereExpression(whereClause);

		try {// Execute Query
			lstBoList = boQuery.evaluate(context);
		} finally {
			boQuery.close(context);
		}
		return lstBoList;

	}// end OF GetListOfBusOfType

	private String GetListOfParamAttributesUsingInterface(Context context, String sType) {
		String interfaceName = "XP_" + sType + "_Ext";
		// The dump output is the attribute list that mxMain tests by whole name; a null or empty
		// result becomes an empty string so the caller can trim it without a null check.
		String mqlCmd = "print interface $1 select attribute dump;";
		String[] args = { interfaceName };
		String results = MatrixUtilities.executeMQL(context, mqlCmd, args);
		if (results != null && !"".equals(results))
			return results;

		return "";

	}// End of Function

	public int mxMain(Context context, String[] args) throws Exception {
		debug("Start");
		boolean repair = true;
		int returnValue = 0;
		// Only a first argument exactly equal to -check turns repair off; no argument or any other
		// value keeps repair mode.
		if (args.length > 0) {
			if (args[0].equals("-check"))
				repair = false;
		}

		System.out.println("Content Configuration attributes migration for SemanticRelations. Repair mode=" + repair);

		String[] sTypes = { "VPMReference", "VPMRepReference" };
		try {
			for (int iType = 0; iType < sTypes.length; iType++) {
				// An empty attribute list skips the type, so no objects are queried for it.
				String listOfAttr = GetListOfParamAttributesUsingInterface(context, sTypes[iType]).trim();
				if (listOfAttr.length() <= 0) {
					System.out.println("No Content Configuration attributes found for type " + sTypes[iType]);
					continue;
				} else
					System.out.println("Content Configuration attributes for type " + sTypes[iType] + " is  : " + listOfAttr);
				BusinessObjectList lstParamBusList = GetListOfBusOfType(context, sTypes[iType]);
				System.out.println("Number of objects is : " + lstParamBusList.size() + " of type " + sTypes[iType]);
				BusinessObjectItr boItr = new BusinessObjectItr(lstParamBusList);
				int countAttrForCP = 0;
				int countAttrMigrated = 0;
				int countSRProcessed = 0;
				// bTransactionOn is reset for each type, and a transaction is started only when
				// the first object with paths to repair is reached.
				boolean bTransactionOn = false;
				while (boItr.next()) {
					BusinessObject bo = boItr.value();
					if (bo != null) {
						// The path query below matches path ends against this physical id; objects
						// whose id comes back null or empty are skipped.
						String mqlGetBOPhysicalid = "print bus $1 $2 $3 select physicalid dump";
						String[] args1 = { bo.getTypeName(), bo.getName(), bo.getRevision() };

						String physicalId = MatrixUtilities.executeMQL(context, mqlGetBOPhysicalid, args1);
						if (physicalId == null || "".equals(physicalId))
							continue;

						PathQuery pathQ = new PathQuery();
						pathQ.setPathType("SemanticRelation");
						pathQ.setVaultPattern("vplm");
						List<Object> listOfIds = new ArrayList<Object>();
						listOfIds.add(physicalId);
						pathQ.setCriterion(PathQuery.ENDS_WITH, listOfIds);

						// Only paths carrying the SRonAttribute interface and a non-empty SyncSpec
						// are returned, each with its id and SyncSpec selected.
						String whereExpr = "interface[SRonAttribute]==TRUE AND attribute[SyncSpec] != '' ";

						pathQ.setWhereExpression(whereExpr);
						StringList selList = new StringList();
						selList.add("id");
						selList.add("attribute[SyncSpec]");
						PathQueryIterator pIt = pathQ.getIterator(context, selList, (short) 0, null, false);
						StringList listOfSRToMigrate = new StringList();
						StringList listOfSRAttrToMigrate = new StringList();

						if (pIt.hasNext()) {
							System.out.println("Analysis of SR attributes for object : " + bo.getName());
						}
						while (pIt.hasNext()) {
							PathWithSelect pws = pIt.next();
							String strSRId = pws.getSelectData("id");
							String valueOfSyncSpec = pws.getSelectData("attribute[SyncSpec]");
							// Values that already contain the XP interface name, or do not start
							// with E_XParam, are left alone, so a rerun does not rewrite paths it
							// has already migrated.
							if (valueOfSyncSpec.contains(getInterfaceName(sTypes[iType])) || !valueOfSyncSpec.startsWith("E_XParam")) {
								System.out.println("No migration required : Attribute " + valueOfSyncSpec + " already contain interface name. OR not start with E_XParam ");
								continue;
							}

							// Whole-name test against the dumped, comma separated attribute list.
							if (("," + listOfAttr + ",").contains("," + valueOfSyncSpec + ",")) {
								countAttrForCP++;
								listOfSRToMigrate.add(strSRId);
								// Example: with attribute list A,E_XParamX on VPMReference,
								// SyncSpec E_XParamX becomes
								// Ext(OtbIRPCConfiguration/XP_VPMReference_Ext).E_XParamX, while
								// E_XParam alone fails the whole-name test; candidates are counted
								// even in check mode.
								String str = "Ext(OtbIRPCConfiguration/" + getInterfaceName(sTypes[iType])+ ")." + valueOfSyncSpec;

								System.out.println("SR attribute : " + valueOfSyncSpec + "==> migrate to : " + str);
								listOfSRAttrToMigrate.add(str);
							}
						}// end of while

						pIt.close();
						pathQ.close(context);

						// The two lists are filled in step, so advancing both iterators together
						// keeps each path id paired with its new SyncSpec value.
						Iterator<String> strIt = listOfSRToMigrate.iterator();
						Iterator<String> strAttrIt = listOfSRAttrToMigrate.iterator();
						int countAttrMigratedForBo = 0;
						// In check mode nothing is modified, so countAttrMigrated stays 0 while
						// countAttrForCP still reports the candidates.
						if (listOfSRToMigrate.size() > 0 && repair == true) {
							System.out.println("SR attribute migration start for object : " + bo.getName());
							if (bTransactionOn == false) {
								System.out.println("Transaction start ");
								context.start(true);
								bTransactionOn = true;
							}
							while (strIt.hasNext() && strAttrIt.hasNext()) {
								MQLCommand mqlRequest = new MQLCommand();
								mqlRequest.open(context);
								String str = strIt.next();
								String str2 = strAttrIt.next();
								System.out.println("SR ID : " + str + " Modified SR attribute : " + str2);
								String mqlModifyCmd = "mod path $1 $2 $3";
								String[] args2 = { str, "SyncSpec", str2 };
								// A false status is logged and not counted as migrated, but the
								// path still counts toward the commit batch.
								boolean bStatus = mqlRequest.executeCommand(context, mqlModifyCmd, args2);
								mqlRequest.close(context);
								if (bStatus == true)
									countAttrMigratedForBo++;
								else
									System.out.println("ERROR, fail to update " + str + " with " + str2);
								countSRProcessed++;
								// countSRProcessed runs across all objects of the type, not per
								// object; for example 2500 paths give commits at 1000 and 2000,
								// each followed by a new transaction, and the final commit handles
								// the last 500.
								if (countSRProcessed == 1000) {
									System.out.println("Commit transaction for type " + sTypes[iType]);
									context.commit();
									context.start(true);
									System.out.println("Transaction start ");
									bTransactionOn = true;
									countSRProcessed = 0;
								}
							}// end of while
							countAttrMigrated += countAttrMigratedForBo;
						}
					}// end of if bo is not null
				}// end of while (boItr.next)
				// Commits the remaining batch, so each type ends with no open transaction.
				if (bTransactionOn) {
					System.out.println("Final Commit transaction for type " + sTypes[iType]);
					context.commit();
					bTransactionOn = false;
				}
				System.out.println("\nNumber of SR attributes need to be migrated : " + countAttrForCP + ":: migrated " + countAttrMigrated);
			}// end of for

		} catch (Exception e2) {
			returnValue = -1;
			debug("serious issue over here");
			e2.printStackTrace();
			// Only the uncommitted batch is rolled back; batches committed earlier and completed
			// types stay in the database.
			if (context.isTransactionActive())
				context.abort();
		}
		debug("End");
		return returnValue;
	}

}
