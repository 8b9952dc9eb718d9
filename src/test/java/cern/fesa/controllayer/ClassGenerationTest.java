package cern.fesa.controllayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cern.fesa.controllayer.app.FesaNewClassProject;
import cern.fesa.model.FesaClass;
import cern.fesa.model.FesaClassDoc;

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

	private static final String VERSION = "3.0.0";

	private static FesaConfigurator configurator;

	private static IFesaClassManagement classManagement;

	private static File base;

	@BeforeClass
	public static void setUpClass() throws Exception {
		configurator = new ClassPathXmlApplicationContext("classpath*:testApplicationContext.xml").getBean(
				"configurator", FesaConfigurator.class);
		configurator.initialize();
		classManagement = configurator.getClassManagement();
		base = Files.createTempDirectory("generation").toFile();
	}

	private static FesaClass load(File design) throws Exception {
		FesaClass fesaClass = new FesaClass();
		assertEquals("[]", fesaClass.setXmlContent(FesaUtils.extractDOM(design)).toString());
		return fesaClass;
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	/** J7: the inherited view of a child merges the view its delivered parent left in the delivery area. */
	@Test
	public void generatesTheViewsOfAClass() throws Exception {
		FesaClass parent = load(FesaNewClassProject.createClassProject(configurator, base, "Motor"));
		classManagement.deliverFESAClass(parent, "tester", new File(base, "Motor"));

		File design = FesaNewClassProject.createClassProject(configurator, base, "StepMotor");
		Document doc = FesaUtils.extractDOM(design);
		Element relationship = doc.createElement("relationship");
		for (String kind : new String[] {"inheritance", "composition"}) {
			Element relation = (Element) relationship.appendChild(doc.createElement(kind));
			String[][] header = {{"class-name", kind.equals("inheritance") ? "Motor" : "Encoder"},
					{"class-major-version", "0"}, {"class-minor-version", "1"}, {"class-tiny-version", "0"}};
			for (String[] item : header) {
				relation.appendChild(doc.createElement(item[0])).setTextContent(item[1]);
			}
		}
		doc.getDocumentElement().insertBefore(relationship, XPathAPI.selectSingleNode(doc, "//interface"));
		FesaClass child = new FesaClass();
		assertTrue(child.setXmlContent(doc).isEmpty());
		File childDir = new File(base, "StepMotor");
		classManagement.generateInheritedView(child, childDir);
		classManagement.generateComposedView(child, childDir);
		classManagement.generateSchedulingView(child, childDir);

		File views = new File(childDir, "generated/xml");
		Document inherited = FesaUtils.extractDOM(new File(views, "StepMotorInheritedView.xml"));
		NodeList classes = XPathAPI.selectNodeList(inherited, "/inherited-view/class/@name");
		assertEquals(2, classes.getLength());
		assertEquals("Motor", classes.item(0).getNodeValue());
		assertEquals("StepMotor", classes.item(1).getNodeValue());
		assertEquals("Setting", XPathAPI.eval(inherited, "/inherited-view/class[1]//property/@name").str());
		Document composed = FesaUtils.extractDOM(new File(views, "StepMotorComposedView.xml"));
		assertEquals("Encoder", XPathAPI.eval(composed, "/composed-view/composed-class/@name").str());
		Document scheduling = FesaUtils.extractDOM(new File(views, "StepMotorSchedulingView.xml"));
		assertEquals("RTAction", XPathAPI.eval(scheduling, "/scheduling-view/scheduling-unit/@rt-action").str());
	}

	/** J9 */
	@Test
	public void importsAFesa210Design() throws Exception {
		Document legacy = FesaUtils.extractDOM(new File("src/test/xml/fesa210/Legacy.xml"));
		classManagement.import210Class(new DOMSource(legacy), VERSION, "Legacy", base.getPath());

		FesaClass imported = load(new File(base, "Legacy.design"));
		assertEquals("Legacy", imported.getName());
		assertEquals("2.0.0", imported.getVersion());
		assertEquals(VERSION, imported.getFesaVersion());
		assertEquals(Arrays.asList("Setting", "Status"), imported.getProperties());
		assertEquals(Arrays.asList("Tick"), imported.getRtActions());
	}

	/** J10 */
	@Test
	public void generatesTheTestClientOfAClass() throws Exception {
		File design = FesaNewClassProject.createClassProject(configurator, base, "Valve");
		File output = new File(base, "client");
		classManagement.generateTestClient(new File(base, "Valve"), load(design), output);

		String client = read(new File(output, "ValveTestClient.cpp"));
		assertTrue(client, client.contains("Valve::Setting_DataType Setting;"));
		assertTrue(client, client.contains("fesa::set(device, \"Setting\", Setting);"));
	}

	/** J13: the HTML documentation names the class and its properties. */
	@Test
	public void generatesTheDocumentationOfAClass() throws Exception {
		FesaNewClassProject.createClassProject(configurator, base, "Heater");
		IFesaClassDocManagement docManagement = configurator.getClassDocManagement();
		FesaClassDoc classDoc = docManagement.createClassDoc(VERSION);
		classDoc.setDesignClassName("Heater");
		assertTrue(classDoc.validate(FesaConstants.ALL_LEVEL).isEmpty());
		File docs = new File(base, "Heater/docs");
		docManagement.generateHtmlCode(classDoc, docs);

		String html = read(new File(docs, "Heater.html"));
		assertTrue(html, html.contains("<h1>Heater</h1>"));
		assertTrue(html, html.contains("<h3>Setting</h3>"));
		assertTrue(html, html.contains("current (double)"));
	}
}
