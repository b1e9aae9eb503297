/*
 * Registers team-customized attributes with the search index configuration. For each of seven
 * fixed types it reads the added attributes from TeamAttributeCustomize; when there are any, it
 * adds a bo.XP_<type>_Ext field set and the type to ConfigModeler, lists that field set in the
 * type's includes attribute, and adds an index field for each qualifying attribute. Every
 * ConfigModeler write happens only in exe mode, while the default simul mode only logs. A single
 * commit follows all types, and only if at least one attribute qualified.
 */
import com.matrixone.search.index.ConfigModeler;
import com.matrixone.vplm.TeamAttributeCustomize.AttributeProperties;
import com.matrixone.vplm.TeamAttributeCustomize.TeamAttributeCustomize;

import matrix.db.Context;

public class ParamListAndIndexCustoAttributes_mxJPO {

	// Empty Constructor
	public ParamListAndIndexCustoAttributes_mxJPO() {
	}

	// Constructor
	public ParamListAndIndexCustoAttributes_mxJPO(Context context, String[] args) throws Exception {
	}

	private void debug(String message) {
		System.out.println("******** ParamListAndIndexCustoAttributes:: " + message + " ******** ");
	}

	private String getFieldName(String attrName) {
		return "bo." + attrName;
	}

	private String getBOTypeFieldsName(String attrName) {
		return "bo." + attrName;
	}

	public String getInterfaceName(String parentName) {
		return "XP_" + parentName + "_Ext";
	}

	public int mxMain(Context context, String[] args) throws Exception {
		String mode = "simul";
		String strAttrVal = "includes";
		String boTypeFields = "";
		String botypeAttribute = "";
		String wildCard = "*";
		// Only a single argument equal to exe, ignoring case, switches to execution; no arguments,
		// several arguments or any other value keeps simulation.
		if (args != null && args.length == 1) {
			if (args[0].equalsIgnoreCase("exe"))
				mode = "exe";
		}

		if (mode.equalsIgnoreCase("exe"))
			debug("INFO :: JPO IN EXEC MODE");
		else
			debug("INFO :: JPO IN SIMUL MODE");


		String[] sTypes = { "VPMReference", "VPMRepReference", "Part", "MCADAssembly", "MCADComponent", "MCADDrawing","MCADRepresentation" };

		boolean bToCommit = false;

		try {// main Try Catch
			debug("Getting Inside");
			TeamAttributeCustomize tac = new TeamAttributeCustomize(context);
			ConfigModeler cm = new ConfigModeler(context);

			AttributeProperties[] aap;
			for (String iType : sTypes) {// Loop on Types
				debug("iType = " + iType);
				aap = tac.getAddedAttributes(iType);

				if (null != aap && aap.length > 0) {// if Attributes Are added
					debug("For " + iType + " number of added Attributes = " + aap.length);

					boolean bAddResult = false;
					// same for all attributes
					// set the botypefields: bo/interface name /a priori :: adding the current
					// interface
					boTypeFields = getBOTypeFieldsName(getInterfaceName(iType));

					if (mode.equalsIgnoreCase("exe")) {
						cm.addBOTypeField(wildCard, boTypeFields, null);
						bAddResult = cm.addBOType(wildCard, iType, boTypeFields, "");
						debug("typeadded result :: for " + iType + " ? " + bAddResult);
					} // mode exec

					// typeBOTYPE_INCLUDEFIELDS
					botypeAttribute = cm.getBOTYPEAttribute(wildCard, iType, strAttrVal);
					if (botypeAttribute == null)
						botypeAttribute = "";

					if ("".equals(botypeAttribute))// if there is no attribute at all
					{// set it ONCE for all the new added parameters
						debug("setBOTYPEAttribute :: adding " + boTypeFields);
						if (mode.equalsIgnoreCase("exe")) {
							cm.setBOTYPEAttribute(wildCard, iType, strAttrVal, boTypeFields);
						}
					} else if (botypeAttribute.indexOf(boTypeFields) == -1)// append this parameter interface to the
																			// existing list of external params
					{
						// The substring test keeps the field set from being appended twice; for
						// example an existing value bo.A becomes bo.A,bo.XP_Part_Ext.
						debug("setBOTYPEAttribute :: appending " + boTypeFields);
						if (mode.equalsIgnoreCase("exe")) {
							cm.setBOTYPEAttribute(wildCard, iType, strAttrVal, botypeAttribute + ',' + boTypeFields);
						}
					}

					// Set Index
					if (null != aap) {
						// An attribute qualifies when it is flagged as indexed or has a non-empty
						// getSixWTag value; each qualifying attribute sets bToCommit, even in
						// simul mode.
						for (AttributeProperties ap : aap) {
							// candidate for indexation?
							if ((true == ap.getIndexed()) || ("".equals(ap.getSixWTag()) == false)) {
								bToCommit = true;
								String attributeRef = "attribute[" + ap.getM1Name() + "]";
								// Attribute types other than Boolean, Date, Integer and Real,
								// including null, stay STRING; Integer maps to NUM and Real to
								// DOUBLE.
								String fieldType = "STRING";

								if ("Boolean".equals(ap.getAttributeType()))
									fieldType = "BOOLEAN";
								else if ("Date".equals(ap.getAttributeType()))
									fieldType = "DATE";
								else if ("Integer".equals(ap.getAttributeType()))
									fieldType = "NUM";
								else if ("Real".equals(ap.getAttributeType()))
									fieldType = "DOUBLE";

								// Example: M1 name Foo gives field bo.Foo, read from
								// attribute[Foo].
								String boFieldName = getFieldName(ap.getM1Name());

								debug("cm.addField (" + boTypeFields + ":" + boFieldName + ":" + attributeRef + ":" + fieldType);

								if (mode.equalsIgnoreCase("exe"))
									cm.addField(wildCard, boTypeFields, boFieldName, attributeRef, fieldType, true);

								// 6WTag?
								if ("".equals(ap.getSixWTag()) == false) {
									debug("cm.setFieldAttribute (" + boTypeFields + ":" + boFieldName + ":" + ap.getSixWTag());
									if (mode.equalsIgnoreCase("exe"))
										cm.setFieldAttribute(wildCard, boTypeFields, boFieldName, "sixw", ap.getSixWTag());
								}
							}
						}// end for
					}
				}// end of  if aap!null && aap.lenght > 0
				else {
					debug("No Attributes added on " + iType + " Skipping");
				}
			} //end of loop on Types
			// The commit waits until every type is processed and is skipped unless some attribute
			// qualified for indexing.
			if (bToCommit == true) { // be sure to be on a changed state before commit :-)
				debug("lauching commit");
				if (mode.equalsIgnoreCase("exe"))
					cm.commit(context);
			}

		} catch (Exception e2) {
			debug("serious issue over here");
			e2.printStackTrace();
			// An exception stops the remaining types and returns -1 before the commit is reached.
			return -1;
		}
		return 0;
	}
}
