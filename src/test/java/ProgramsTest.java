/*
 * Drives each program the way the platform does, through its constructor and mxMain, against an
 * in-memory Context filled from OBJECT|SELECTABLE|VALUE lines. Each test then checks the return
 * code and the resulting database through get, object, names and dump. The attribute dictionary of
 * TeamAttributeCustomize and AppIntHandler.cache are static and shared by all tests, so both are
 * emptied before every test. Check and simulation modes are tested by comparing a dump taken
 * before the run with one taken after. Some execution tests run the program a second time to show
 * that a repeat run changes nothing more.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.matrixone.vplm.TeamAttributeCustomize.TeamAttributeCustomize;
import com.matrixone.vplm.applicationsIntegrationInfra.AppIntHandler;

import matrix.db.Context;

/** Each program started as the platform starts it, through mxMain, on a database built here. */
public class ProgramsTest {

	/**
	 * JUnit gives each test its own empty folder and deletes it afterwards; it serves as the
	 * upgrade install path and holds definition files.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * JUnit 4 creates a new instance for each test method, so every test starts on an empty
	 * database.
	 */
	private final Context context = new Context();

	/**
	 * The value is what follows the second bar; a line that ends at the second bar sets the
	 * selectable to empty.
	 */
	private void load(String... lines) {
		context.load(Arrays.asList(lines));
	}

	@Before
	public void clearCaches() {
		// The dictionary is static, so clearing it through any instance clears it for all; without
		// this, getAddedAttributes would return attributes that an earlier test read.
		new TeamAttributeCustomize(context).invalidateDicoCacheJPO(context);
		// initCachesSynchronizedParameters checks the exact key set, so objects cached by another
		// test would make it fail.
		AppIntHandler.cache.clear();
	}

	/**
	 * Four relations end on P1, each flagged SRonAttribute, and differ only in SyncSpec: E_XParamA
	 * is listed on XP_VPMReference_Ext, E_XParamC and Other are not, and E_XParam is only a prefix
	 * of listed names, so only S1 is expected to change.
	 */
	private void loadSemanticRelations() {
		load("bus VPMReference R1 A|physicalid|P1", "interface XP_VPMReference_Ext|attribute|E_XParamA,E_XParamB",
				"path S1|type|SemanticRelation", "path S1|element|X,P1", "path S1|interface[SRonAttribute]|TRUE", "path S1|attribute[SyncSpec]|E_XParamA",
				"path S2|type|SemanticRelation", "path S2|element|X,P1", "path S2|interface[SRonAttribute]|TRUE", "path S2|attribute[SyncSpec]|E_XParamC",
				"path S3|type|SemanticRelation", "path S3|element|X,P1", "path S3|interface[SRonAttribute]|TRUE", "path S3|attribute[SyncSpec]|Other",
				"path S4|type|SemanticRelation", "path S4|element|X,P1", "path S4|interface[SRonAttribute]|TRUE", "path S4|attribute[SyncSpec]|E_XParam");
	}

	@Test
	public void migrateSRAttributesCheckChangesNothing() throws Exception {
		loadSemanticRelations();
		List<String> before = context.dump();
		String[] args = { "-check" };
		assertEquals(0, new ENOMigrateSRParamAttributes_mxJPO(context, args).mxMain(context, args));
		// -check must return 0 and leave every object and selectable exactly as it was dumped
		// before the run.
		assertEquals(before, context.dump());
	}

	@Test
	public void migrateSRAttributesRewritesListedUnprefixedValuesOnce() throws Exception {
		loadSemanticRelations();
		String[] args = {};
		assertEquals(0, new ENOMigrateSRParamAttributes_mxJPO(context, args).mxMain(context, args));
		// The value is rewritten only because it exactly matches a name in the interface's
		// attribute list.
		assertEquals("Ext(OtbIRPCConfiguration/XP_VPMReference_Ext).E_XParamA", context.get("path S1", "attribute[SyncSpec]"));
		assertEquals("E_XParamC", context.get("path S2", "attribute[SyncSpec]"));
		assertEquals("Other", context.get("path S3", "attribute[SyncSpec]"));
		assertEquals("E_XParam", context.get("path S4", "attribute[SyncSpec]"));
		List<String> migrated = context.dump();
		// A second run must find nothing to rewrite, so the already prefixed S1 value is not
		// prefixed again.
		assertEquals(0, new ENOMigrateSRParamAttributes_mxJPO(context, args).mxMain(context, args));
		assertEquals(migrated, context.dump());
	}

	/**
	 * E_S has no type but carries a 6W tag, E_N is neither indexed nor tagged, and Part's index
	 * type already includes bo.Other.
	 */
	private void loadAddedAttributes() {
		load("interface XP_VPMReference_Ext|attribute|E_B,E_D,E_I,E_R,E_S,E_N", "attribute E_B|type|Boolean", "attribute E_B|indexed|TRUE",
				"attribute E_D|type|Date", "attribute E_D|indexed|TRUE", "attribute E_I|type|Integer", "attribute E_I|indexed|TRUE",
				"attribute E_R|type|Real", "attribute E_R|indexed|TRUE", "attribute E_S|sixwtag|ds6w:label", "attribute E_N|type|Boolean",
				"interface XP_Part_Ext|attribute|E_P", "attribute E_P|indexed|TRUE", "index botype Part|includes|bo.Other");
	}

	@Test
	public void listAndIndexSimulationChangesNothing() throws Exception {
		loadAddedAttributes();
		List<String> before = context.dump();
		// Running with no argument, or with lowercase exe twice, must leave the database
		// unchanged; only EXE in the next test writes.
		for (String[] args : new String[][] { {}, { "exe", "exe" } })
			assertEquals(0, new ParamListAndIndexCustoAttributes_mxJPO(context, args).mxMain(context, args));
		assertEquals(before, context.dump());
	}

	@Test
	public void listAndIndexExecutionIndexesAddedAttributes() throws Exception {
		loadAddedAttributes();
		String[] args = { "EXE" };
		// The second run must not duplicate anything, so each includes list below holds the
		// interface once.
		for (int run = 0; run < 2; run++)
			assertEquals(0, new ParamListAndIndexCustoAttributes_mxJPO(context, args).mxMain(context, args));
		// VPMReference had no index type, so one is expected with only its interface; Part keeps
		// bo.Other and gets bo.XP_Part_Ext appended.
		assertEquals("bo.XP_VPMReference_Ext", context.get("index botype VPMReference", "includes"));
		assertEquals("bo.Other,bo.XP_Part_Ext", context.get("index botype Part", "includes"));
		String field = "index field bo.XP_VPMReference_Ext bo.";
		assertEquals("attribute[E_B]", context.get(field + "E_B", "select"));
		// Attribute types map to index types: Boolean to BOOLEAN, Date to DATE, Integer to NUM,
		// Real to DOUBLE, and an untyped attribute to STRING.
		assertEquals("BOOLEAN", context.get(field + "E_B", "type"));
		assertEquals("DATE", context.get(field + "E_D", "type"));
		assertEquals("NUM", context.get(field + "E_I", "type"));
		assertEquals("DOUBLE", context.get(field + "E_R", "type"));
		// E_S is not flagged indexed but is still expected as a field because of its 6W tag.
		assertEquals("STRING", context.get(field + "E_S", "type"));
		assertEquals("ds6w:label", context.get(field + "E_S", "sixw"));
		// Context.get returns empty, not null, for a selectable the field lacks, so this holds
		// whether or not the program wrote sixw.
		assertEquals("", context.get(field + "E_B", "sixw"));
		// E_N has neither an index flag nor a tag, so no field may be created for it.
		assertNull(context.object(field + "E_N"));
	}

	@Test
	public void resetDicoCacheShowsNewlyAddedAttribute() throws Exception {
		load("interface XP_VPMReference_Ext|attribute|E_A");
		TeamAttributeCustomize tac = new TeamAttributeCustomize(context);
		assertEquals(1, tac.getAddedAttributes("VPMReference").length);
		context.set("interface XP_VPMReference_Ext", "attribute", "E_A,E_B");
		// The dictionary keeps the first read, so the count stays at 1 until ParamResetDicoCache
		// clears it.
		assertEquals(1, tac.getAddedAttributes("VPMReference").length);
		String[] args = {};
		assertEquals(0, new ParamResetDicoCache_mxJPO(context, args).mxMain(context, args));
		assertEquals(2, tac.getAddedAttributes("VPMReference").length);
	}

	@Test
	public void upgradeRunsForKnownUser() throws Exception {
		load("user admin|password|secret");
		String path = folder.getRoot().getPath();
		String[] args = { path, "admin", "secret" };
		assertEquals(0, new VPLMXPMainUpgrade_mxJPO(context, args).mxMain(context, args));
		// A successful upgrade is recorded under its install path together with the login.
		assertEquals("admin", context.get("upgrade " + path, "user"));
	}

	@Test
	public void upgradeRefusesUnknownUserWrongPasswordAndNullArgs() throws Exception {
		load("user admin|password|secret");
		String path = folder.getRoot().getPath();
		// An unknown user and a wrong password both give 1, null arguments give -1, and none of
		// the three may record an upgrade.
		for (String[] args : new String[][] { { path, "nobody", "secret" }, { path, "admin", "wrong" } })
			assertEquals(1, new VPLMXPMainUpgrade_mxJPO(context, args).mxMain(context, args));
		assertEquals(-1, new VPLMXPMainUpgrade_mxJPO(context, null).mxMain(context, null));
		assertEquals(0, context.names("upgrade ").size());
	}

	@Test
	public void initCachesSynchronizedParameters() throws Exception {
		load("bus AppParam P1 A|policy|VPLMInteg-SynchParameters", "bus AppParam P2 A|policy|Other");
		String[] args = {};
		assertEquals(0, new ENOParameterizationInit_mxJPO(context, args).mxMain(context, args));
		// Only P1 is under policy VPLMInteg-SynchParameters, so it must be the only key left in
		// the cache.
		assertEquals(Arrays.asList("P1"), Arrays.asList(AppIntHandler.cache.keySet().toArray()));
	}

	@Test
	public void initUnlocksVpmCbpMappingPolicyOnlyWhenItExists() throws Exception {
		String[] args = { "VpmCbpMapping" };
		assertEquals(0, new ENOParameterizationInit_mxJPO(context, args).mxMain(context, args));
		// When the policy does not exist, the program must still return 0 and must not create it.
		assertNull(context.object("policy VPLMInteg-SynchParameters"));
		load("policy VPLMInteg-SynchParameters|description|");
		assertEquals(0, new ENOParameterizationInit_mxJPO(context, args).mxMain(context, args));
		// Once the policy exists, VPLMAdmin must be granted read, modify and show in state Exists.
		assertEquals("read,modify,show", context.get("policy VPLMInteg-SynchParameters", "state[Exists].user[VPLMAdmin]"));
	}

	@Test
	public void definitionFilesAreAddedAndRemovedAndFailuresGiveZero() throws Exception {
		// newFile creates an empty App.xml, so the path names an existing file.
		String path = folder.newFile("App.xml").getPath();
		String[] add = { path };
		assertEquals(0, new ENOAddAppParameters_mxJPO(context, add).mxMain(context, add));
		assertEquals(path, context.get("definition App.xml", "file"));
		String[] remove = { "App.xml" };
		assertEquals(0, new ENORemoveAppParameters_mxJPO(context, remove).mxMain(context, remove));
		assertNull(context.object("definition App.xml"));
		// Removing a definition that is already gone, and adding a file that does not exist, both
		// still return 0.
		assertEquals(0, new ENORemoveAppParameters_mxJPO(context, remove).mxMain(context, remove));
		String[] missing = { path + ".missing" };
		assertEquals(0, new ENOAddAppParameters_mxJPO(context, missing).mxMain(context, missing));
		assertEquals(0, context.names("definition ").size());
	}

	@Test
	public void migrateERDataGivesMigrationResultOrMinusOne() throws Exception {
		load("bus VPMReference R1 A|physicalid|P1", "interface XP_VPMReference_Ext|attribute|E_A");
		String[] args = { "VPMReference", "Part" };
		// 1 is the migration result: Part has no XP_Part_Ext interface, while R1 of VPMReference
		// is put on its interface.
		assertEquals(1, new ENOParamMigrateERData_mxJPO(context, args).mxMain(context, args));
		assertEquals("TRUE", context.get("bus VPMReference R1 A", "interface[XP_VPMReference_Ext]"));
		String[] none = {};
		// An empty type list gives -1.
		assertEquals(-1, new ENOParamMigrateERData_mxJPO(context, none).mxMain(context, none));
	}
}
