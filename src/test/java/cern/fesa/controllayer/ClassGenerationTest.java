/*
 * Exercises the class management of a Spring-built configurator against class designs on disk.
 * One-time setup loads the test context, initializes the configurator and creates a temporary base
 * folder that every test writes its class projects into. Designs are created as new class projects
 * and loaded through load or related, or imported from a FESA 2.10 file. The related helper also
 * splices parent and composed classes into a design. Each test then runs one generation step and
 * reads back the XML, C++ or HTML it writes, checking names and their order through XPath or
 * substring matches.
 */
package cern.fesa.controllayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cern.fesa.controllayer.app.FesaNewClassProject;
import cern.fesa.model.FesaClass;
import cern.fesa.model.FesaClassDoc;
import cern.fesa.model.FesaException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import javax.xml.transform.dom.DOMSource;

import org.apache.xpath.XPathAPI;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Views, 2.10 import, test client and documentation of a class, through the test context.
 */
public class ClassGenerationTest {

	/**
	 * Release the designs are created for; the import test expects the imported design to carry it
	 * as its FESA version, apart from its own class version.
	 */
	private static final String VERSION = "3.0.0";

	/**
	 * Set once in setUpClass and shared by all tests; createClassProject takes it to lay out each
	 * new project.
	 */
	private static FesaConfigurator configurator;

	private static IFesaClassManagement classManagement;

	/**
	 * Temporary folder created once for the whole class, so each test uses its own project names
	 * (Motor, Valve, Heater and so on) to keep their folders apart.
	 */
	private static File base;

	@BeforeClass
	public static void setUpClass() throws Exception {
		// The bean is looked up by name and type, and initialize is called on it before the class
		// management is taken from it.
		configurator = new ClassPathXmlApplicationContext("classpath*:testApplicationContext.xml").getBean(
				"configurator", FesaConfigurator.class);
		configurator.initialize();
		classManagement = configurator.getClassManagement();
		base = Files.createTempDirectory("generation").toFile();
	}

	/**
	 * setXmlContent returns the list of document errors; comparing its text to "[]" rather than
	 * calling isEmpty makes a failing assertion print the errors.
	 */
	private static FesaClass load(File design) throws Exception {
		FesaClass fesaClass = new FesaClass();
		assertEquals("[]", fesaClass.setXmlContent(FesaUtils.extractDOM(design)).toString());
		return fesaClass;
	}

	/**
	 * Reads the whole file as UTF-8 text, so generated sources can be searched with contains.
	 */
	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	/** One of the view generations of the class management. */
	private interface View {
		/**
		 * Same shape as the generateInheritedView, generateComposedView and generateSchedulingView
		 * methods of the class management, so each fits as a method reference in one array.
		 */
		void generate(FesaClass fesaClass, File classDirectory) throws FesaException;
	}

	/** Loads a new class project's design with the given relations: {kind, class name, minor version}. */
	private static FesaClass related(String name, String[]... relations) throws Exception {
		// Each relation {kind, name, minor} becomes an element named by the kind holding a version
		// header of major 0, that minor and tiny 0; for example {"inheritance", "Motor", "1"}
		// gives an inheritance element with class-name Motor and version 0.1.0.
		Document doc = FesaUtils.extractDOM(FesaNewClassProject.createClassProject(configurator, base, name));
		Element relationship = doc.createElement("relationship");
		for (String[] relation : relations) {
			Element element = (Element) relationship.appendChild(doc.createElement(relation[0]));
			String[][] header = {{"class-name", relation[1]}, {"class-major-version", "0"},
					{"class-minor-version", relation[2]}, {"class-tiny-version", "0"}};
			for (String[] item : header) {
				element.appendChild(doc.createElement(item[0])).setTextContent(item[1]);
			}
		}
		// The relationship block goes right before the interface element, and the scheduling unit
		// is renamed to name + "Unit", so the scheduling view can show the units of parent and
		// child apart, e.g. MotorUnit and StepMotorUnit.
		doc.getDocumentElement().insertBefore(relationship, XPathAPI.selectSingleNode(doc, "//interface"));
		((Element) XPathAPI.selectSingleNode(doc, "//scheduling-unit")).setAttribute("name", name + "Unit");
		FesaClass fesaClass = new FesaClass();
		// Fails the test if the edited design gives any document error.
		assertTrue(fesaClass.setXmlContent(doc).isEmpty());
		return fesaClass;
	}

	/**
	 * Each view of a child holds what its delivered parent's view holds, before its own; the views
	 * of a child of an undelivered parent version are refused.
	 */
	@Test
	public void generatesTheViewsOfAClass() throws Exception {
		// Motor composes Gear 0.1.0 and is delivered into base/Motor, so StepMotor below has a
		// delivered parent of the version it names.
		FesaClass parent = related("Motor", new String[] {"composition", "Gear", "1"});
		classManagement.deliverFESAClass(parent, "tester", new File(base, "Motor"));

		FesaClass child = related("StepMotor", new String[] {"inheritance", "Motor", "1"},
				new String[] {"composition", "Encoder", "1"});
		File childDir = new File(base, "StepMotor");
		// All three views of StepMotor are written under childDir/generated/xml, read back below.
		classManagement.generateInheritedView(child, childDir);
		classManagement.generateComposedView(child, childDir);
		classManagement.generateSchedulingView(child, childDir);

		File generated = new File(childDir, "generated/xml");
		Document inherited = FesaUtils.extractDOM(new File(generated, "StepMotorInheritedView.xml"));
		NodeList classes = XPathAPI.selectNodeList(inherited, "/inherited-view/class/@name");
		// The parent's class comes before the child's, and the first one holds the parent's
		// Setting property.
		assertEquals(2, classes.getLength());
		assertEquals("Motor", classes.item(0).getNodeValue());
		assertEquals("StepMotor", classes.item(1).getNodeValue());
		assertEquals("Setting", XPathAPI.eval(inherited, "/inherited-view/class[1]//property/@name").str());
		Document composed = FesaUtils.extractDOM(new File(generated, "StepMotorComposedView.xml"));
		// The parent's composed class Gear is listed before the child's own Encoder.
		assertEquals("Gear Encoder", XPathAPI.eval(composed,
				"concat(/composed-view/composed-class[1]/@name, ' ', /composed-view/composed-class[2]/@name)").str());
		Document scheduling = FesaUtils.extractDOM(new File(generated, "StepMotorSchedulingView.xml"));
		assertEquals("MotorUnit StepMotorUnit", XPathAPI.eval(scheduling,
				"concat(/scheduling-view/scheduling-unit[1]/@name, ' ', /scheduling-view/scheduling-unit[2]/@name)").str());
		assertEquals("RTAction", XPathAPI.eval(scheduling, "/scheduling-view/scheduling-unit/@rt-action").str());

		// Orphan inherits Motor 0.2.0, while only Motor 0.1.0 was delivered, so each view
		// generation is expected to throw with its own error code.
		FesaClass orphan = related("Orphan", new String[] {"inheritance", "Motor", "2"});
		View[] views = {classManagement::generateInheritedView, classManagement::generateComposedView,
				classManagement::generateSchedulingView};
		String[] codes = {FesaException.GENERATING_INHERITED_VIEW_FAILED,
				FesaException.GENERATING_COMPOSED_VIEW_FAILED, FesaException.GENERATING_SCHEDULING_VIEW_FAILED};
		// views[i] is paired with codes[i]; fail throws an AssertionError that the catch of
		// FesaException does not take, so a view that is accepted fails the test.
		for (int i = 0; i < views.length; i++) {
			try {
				views[i].generate(orphan, new File(base, "Orphan"));
				fail("accepted, expected " + codes[i]);
			} catch (FesaException e) {
				assertEquals(codes[i], e.getErrorCode());
			}
		}
	}

	@Test
	public void importsAFesa210Design() throws Exception {
		Document legacy = FesaUtils.extractDOM(new File("src/test/xml/fesa210/Legacy.xml"));
		// Converts the 2.10 DOM into a design named Legacy for VERSION, written under base as
		// Legacy.design, the file loaded next.
		classManagement.import210Class(new DOMSource(legacy), VERSION, "Legacy", base.getPath());

		FesaClass imported = load(new File(base, "Legacy.design"));
		assertEquals("Legacy", imported.getName());
		assertEquals("2.0.0", imported.getVersion());
		assertEquals(VERSION, imported.getFesaVersion());
		// Properties and RT actions are compared as ordered lists, so their document order
		// matters.
		assertEquals(Arrays.asList("Setting", "Status"), imported.getProperties());
		assertEquals(Arrays.asList("Tick"), imported.getRtActions());
	}

	@Test
	public void generatesTheTestClientOfAClass() throws Exception {
		// Returns the design file of the new project, whose folder is base/Valve.
		File design = FesaNewClassProject.createClassProject(configurator, base, "Valve");
		File output = new File(base, "client");
		// Takes the project folder, the loaded model and an output folder; the client source is
		// expected as output/ValveTestClient.cpp.
		classManagement.generateTestClient(new File(base, "Valve"), load(design), output);

		String client = read(new File(output, "ValveTestClient.cpp"));
		// The generated text is the assertion message, so a failure shows the whole file.
		assertTrue(client, client.contains("Valve::Setting_DataType Setting;"));
		assertTrue(client, client.contains("fesa::set(device, \"Setting\", Setting);"));
	}

	/** The HTML documentation names the class and its properties. */
	@Test
	public void generatesTheDocumentationOfAClass() throws Exception {
		FesaNewClassProject.createClassProject(configurator, base, "Heater");
		IFesaClassDocManagement docManagement = configurator.getClassDocManagement();
		// The class doc for VERSION is pointed at the Heater design by name and must validate with
		// no errors before its HTML is generated into base/Heater/docs.
		FesaClassDoc classDoc = docManagement.createClassDoc(VERSION);
		classDoc.setDesignClassName("Heater");
		assertTrue(classDoc.validate(FesaConstants.ALL_LEVEL).isEmpty());
		File docs = new File(base, "Heater/docs");
		docManagement.generateHtmlCode(classDoc, docs);

		String html = read(new File(docs, "Heater.html"));
		assertTrue(html, html.contains("<h1>Heater</h1>"));
		assertTrue(html, html.contains("<h3>Setting</h3>"));
		// Expects a field listed as its name followed by its type in parentheses.
		assertTrue(html, html.contains("current (double)"));
	}
}
