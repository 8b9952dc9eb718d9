/*
 * Drives the deploy unit management of the test context through creating a deploy unit from
 * release 3.0.0, generating its code into a project folder, and delivering it. newProject and
 * addClass are package-level helpers that the instance tests also call. newProject rewrites the
 * unit's executable kind and lays out a temporary DeployUnit project with its .deploy file and one
 * FEC timing file, while addClass clones a class entry. Generation reads the project's src folder
 * but writes under the project root, so the tests check files in both. One test points the lab
 * resources at a modified copy of the release and restores them in a finally block.
 */
package cern.fesa.controllayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cern.fesa.controllayer.utils.FolderStructureBuilderUtils;
import cern.fesa.model.FesaClass;
import cern.fesa.model.FesaDeployUnit;
import cern.fesa.model.FesaException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.stream.Stream;

import org.apache.xpath.XPathAPI;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Deploy units: creation, code generation and delivery, through the test context.
 */
public class DeployUnitTest {

	private static FesaConfigurator configurator;

	private static IFesaDeployUnitManagement deployUnitManagement;

	@BeforeClass
	public static void setUpClass() throws Exception {
		configurator = new ClassPathXmlApplicationContext("classpath*:testApplicationContext.xml").getBean(
				"configurator", FesaConfigurator.class);
		configurator.initialize();
		deployUnitManagement = configurator.getDeployUnitManagement();
	}

	/**
	 * A deploy unit project &lt;base&gt;/DeployUnit whose executable is of the given kind, with the timing
	 * file of a FEC.
	 */
	static File newProject(FesaDeployUnit deployUnit, String kind, String extension) throws Exception {
		// The unit's document is edited on a clone and set back, so the unit takes it through
		// setXmlContent like any other edit.
		Document doc = (Document) deployUnit.getXmlContent().cloneNode(true);
		Node executable = XPathAPI.selectSingleNode(doc, "/deploy-unit/executable");
		// Only the first child element of executable is removed; for example kind "server" with
		// extension "_S" leaves a single server element with extension="_S".
		executable.removeChild(XPathAPI.selectSingleNode(executable, "*"));
		((Element) executable.appendChild(doc.createElement(kind))).setAttribute("extension", extension);
		assertTrue(deployUnit.setXmlContent(doc).isEmpty());

		File base = Files.createTempDirectory("du").toFile();
		FolderStructureBuilderUtils folders = new FolderStructureBuilderUtils();
		folders.createBaseDeployUnitStructure(base, "DeployUnit");
		folders.createDeployUnitStructure(base, "DeployUnit");
		File duDir = new File(base, "DeployUnit");
		// Writes the edited document as src/DeployUnit.deploy; Files.copy without options throws
		// if the file already exists, which cannot happen in a fresh temporary folder.
		Files.copy(FesaUtils.getInputStream(doc), new File(duDir, "src/DeployUnit.deploy").toPath());
		File fec = new File(duDir, "src/test/FEC1");
		assertTrue(fec.mkdirs());
		// One event, Tick, every 100 ms; the generation tests expect it in generated/xml/FEC1.fec.
		Files.write(new File(fec, "FEC1Timing.xml").toPath(),
				"<timing><event name=\"Tick\" period-ms=\"100\"/></timing>".getBytes(StandardCharsets.UTF_8));
		return duDir;
	}

	/** Adds an entry of the named class, a copy of the first class entry, right after that entry. */
	static Node addClass(Document doc, String name) throws Exception {
		Node first = XPathAPI.selectSingleNode(doc, "/deploy-unit/class");
		// When the first entry is the last child, getNextSibling is null and insertBefore appends
		// the copy at the end.
		Node entry = first.getParentNode().insertBefore(first.cloneNode(true), first.getNextSibling());
		// Only class-name is changed; every other child of the copy stays as in the first entry.
		XPathAPI.selectSingleNode(entry, "class-name").setTextContent(name);
		return entry;
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void createsADeployUnit() throws Exception {
		FesaDeployUnit deployUnit = deployUnitManagement.createDeployment("3.0.0");
		assertEquals("DeployUnit", deployUnit.getDeployUnitName());
		assertEquals("0.1.0", deployUnit.getDeployUnitVersion());
		assertEquals("3.0.0", deployUnit.getFesaVersion());
		assertEquals(Collections.singletonMap("mixed", "_M"), deployUnit.getExecutables());
		assertEquals("Basic", deployUnit.getClasses().get(0).getName());
		assertTrue(deployUnit.validate(FesaConstants.ALL_LEVEL).isEmpty());
	}

	/** Each executable kind writes its parts, its deploy mode, and the FEC file of the timing file. */
	@Test
	public void generatesTheCodeOfADeployUnit() throws Exception {
		// Each row holds the kind, its extension and the parts expected to get a main file; for
		// example mixed with _M expects both RealTime/main_M.cpp and Server/main_M.cpp.
		for (String[] kind : new String[][] {{"realtime", "_R", "RealTime"}, {"server", "_S", "Server"},
				{"mixed", "_M", "RealTime,Server"}}) {
			FesaDeployUnit deployUnit = deployUnitManagement.createDeployment("3.0.0");
			File duDir = newProject(deployUnit, kind[0], kind[1]);
			deployUnitManagement.generateDeploymentCode(deployUnit, new File(duDir, "src"));

			for (String part : new String[] {"RealTime", "Server"}) {
				File main = new File(duDir, "src/DeployUnit/" + part + "/main" + kind[1] + ".cpp");
				// Compares whether a part is expected with whether its file exists, so a realtime
				// unit also fails if Server/main_R.cpp is written.
				assertEquals(kind[0] + " " + part, Arrays.asList(kind[2].split(",")).contains(part), main.isFile());
			}
			String code = "generated/cpp/DeployUnit/GeneratedCode/";
			assertTrue(read(new File(duDir, code + "DeployMode/DeployUnit" + kind[1] + ".mode")).contains("mode="
					+ kind[0]));
			assertTrue(read(new File(duDir, code + "DeployUnitClasses.cpp")).contains("\"Basic\""));
			assertTrue(read(new File(duDir, "Makefile")).contains("CLASSES = Basic"));
			assertTrue(read(new File(duDir, "generated/xml/FEC1.fec")).contains("name=\"Tick\""));
		}

		// A release without the generated templates of real-time executables: the other parts are written.
		FesaLabConfigurator lab = configurator.getLabConfigurator();
		String[] resources = lab.getFesaResources();
		// Copies release 3.0.0 of the first resource folder into a new folder as release 3.0.1.
		Path from = Paths.get(resources[0], "3.0.0");
		Path release = Files.createTempDirectory("release");
		try (Stream<Path> files = Files.walk(from)) {
			// Files.walk lists a directory before its contents, the root first (relativized to an
			// empty path), so each folder is created before files are copied into it.
			for (Path path : (Iterable<Path>) files::iterator) {
				Files.copy(path, release.resolve("3.0.1").resolve(from.relativize(path).toString()));
			}
		}
		Path config = release.resolve("3.0.1/fesa-codegen/xml/codeGenerationConfig.xml");
		// Removing this element from the code generation config makes a release that lacks the
		// real-time generated templates.
		Files.write(config, read(config.toFile()).replace("<deploy-unit-realtime-generated/>", "").getBytes(
				StandardCharsets.UTF_8));
		lab.setFesaResources(new String[] {release.toString()});
		try {
			FesaDeployUnit deployUnit = deployUnitManagement.createDeployment("3.0.1");
			File duDir = newProject(deployUnit, "realtime", "_R");
			deployUnitManagement.generateDeploymentCode(deployUnit, new File(duDir, "src"));
			// The real-time main file is still written without those templates.
			assertTrue(new File(duDir, "src/DeployUnit/RealTime/main_R.cpp").isFile());
		} finally {
			lab.setFesaResources(resources);
		}
	}

	@Test
	public void deliversADeployUnit() throws Exception {
		FesaDeployUnit deployUnit = deployUnitManagement.createDeployment("3.0.0");
		File duDir = newProject(deployUnit, "server", "_S");
		deployUnitManagement.generateDeploymentCode(deployUnit, new File(duDir, "src"));
		File repository = new File(configurator.getRepositoryConfigurator().getRepositoryFolder(),
				"deploy-units/DeployUnit");
		// The repository is not cleared here, so the export number of this delivery is the count
		// of existing exports plus one.
		int exports = repository.exists() ? repository.list().length : 0;

		deployUnitManagement.deliverFESADeployUnit(deployUnit, "alice", duDir);

		// Delivery goes under the lab's deploy unit path, by name and then version.
		File delivery = new File(configurator.getLabConfigurator().getDeployUnitPath(), "DeployUnit/0.1.0");
		assertTrue(new File(delivery, "DeployUnit.deploy").isFile());
		assertTrue(new File(delivery, "generated/xml/FEC1.fec").isFile());
		assertEquals(exports + 1, repository.list().length);
		assertTrue(new File(repository, (exports + 1) + "/DeployUnit.deploy").isFile());
		// The export's comment file is expected to hold text.
		assertFalse(read(new File(repository, (exports + 1) + "/comment.txt")).isEmpty());
	}

	/**
	 * The creator is recorded, classes that are all operational share one state (a class's own
	 * state is read from its design), a copy has a document of its own, and a deploy unit with errors is
	 * refused before anything is exported.
	 */
	@Test
	public void recordsCopiesChecksAndRefusesDeployUnits() throws Exception {
		FesaDeployUnit deployUnit = deployUnitManagement.createDeployment("3.0.0");
		assertEquals(configurator.getUserLogin(), XPathAPI.eval(deployUnit.getXmlContent(), "//creator/@login").str());
		Document doc = (Document) deployUnit.getXmlContent().cloneNode(true);
		Node basic = XPathAPI.selectSingleNode(doc, "/deploy-unit/class");
		// Both Basic and the added Valve get a state element as their last child, which
		// getLastChild changes below.
		for (Node entry : new Node[] {basic, addClass(doc, "Valve")}) {
			entry.appendChild(doc.createElement("state")).setTextContent("operational");
		}
		// Edits made to doc after this call change the results of checkClassStateConsistency, so
		// the unit works on this very document.
		assertTrue(deployUnit.setXmlContent(doc).isEmpty());
		assertTrue(deployUnit.checkClassStateConsistency());
		basic.getLastChild().setTextContent("development");
		// Mixed states, development and operational, are inconsistent.
		assertFalse(deployUnit.checkClassStateConsistency());
		basic.getParentNode().removeChild(basic);
		// With Basic removed only Valve remains, all operational again.
		assertTrue(deployUnit.checkClassStateConsistency());
		IFesaClassManagement classManagement = configurator.getClassManagement();
		FesaClass fesaClass = classManagement.createNewClassModel(classManagement.getFESAClassTemplates("3.0.0")[0],
				"3.0.0", "Pump", 0, 1, 0);
		Document design = (Document) fesaClass.getXmlContent().cloneNode(true);
		// A class design's own state is set in information/state and read back by isOperational.
		XPathAPI.selectSingleNode(design, "//information/state").setTextContent("operational");
		assertTrue(fesaClass.setXmlContent(design).isEmpty());
		assertTrue(fesaClass.isOperational());

		FesaDeployUnit copy = deployUnit.copy("Bad-Name", 0, 2, 0);
		// The original document still has name DeployUnit and minor version 1, so the copy's new
		// name and version went into a document of its own.
		assertEquals("DeployUnit 1", XPathAPI.eval(doc, "concat(//deploy-unit-name, ' ', //deploy-unit-minor-version)")
				.str());
		try {
			// Delivery of a unit whose document holds errors is refused with
			// FESA_DOCUMENT_CONTAIN_ERRORS, and no Bad-Name repository folder may appear.
			deployUnitManagement.deliverFESADeployUnit(copy, "alice", Files.createTempDirectory("du").toFile());
			fail("delivered a deploy unit with errors");
		} catch (FesaException e) {
			assertEquals(FesaException.FESA_DOCUMENT_CONTAIN_ERRORS, e.getErrorCode());
		}
		assertFalse(new File(configurator.getRepositoryConfigurator().getRepositoryFolder(), "deploy-units/Bad-Name")
				.exists());
	}
}
