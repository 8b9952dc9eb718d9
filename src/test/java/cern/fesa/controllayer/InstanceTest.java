/*
 * Tests instantiation management: FEC folders with their instance file and schema, instantiation
 * schemas of classes and of the deploy unit, promotion of an instance to a new deploy unit
 * version, and export to the repository. Before each test, setUp builds a fresh deploy unit
 * project through DeployUnitTest.newProject with a mixed executable and adds a Valve class entry.
 * It then writes one class instantiation schema per class into generated/xml. The tests create FEC
 * structures under src/test and read back the files. The configurator and instantiation management
 * are shared, while the deploy unit and its folder are per-test fields.
 */
package cern.fesa.controllayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cern.fesa.model.FesaClass;
import cern.fesa.model.FesaDeployUnit;
import cern.fesa.model.FesaDocumentError;
import cern.fesa.model.FesaInstantiationClass;
import cern.fesa.model.FesaXSDSchema;

import java.io.File;
import java.net.URL;
import java.util.List;

import org.apache.xpath.XPathAPI;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * FEC structures and instances of a deploy unit, through the test context.
 */
public class InstanceTest {

	private static FesaConfigurator configurator;

	private static IFesaInstantiationManagement instantiationManagement;

	/**
	 * Replaced by setUp before every test, so a version change made by one test stays within it.
	 */
	private FesaDeployUnit deployUnit;

	private File duDir;

	@BeforeClass
	public static void setUpClass() throws Exception {
		configurator = new ClassPathXmlApplicationContext("classpath*:testApplicationContext.xml").getBean(
				"configurator", FesaConfigurator.class);
		configurator.initialize();
		instantiationManagement = configurator.getInstantiationManagement();
	}

	/**
	 * A deploy unit of the classes Basic (fields current, pressure) and Valve (current, opening), whose
	 * class instantiation schemas are written into its generated/xml folder.
	 */
	@Before
	public void setUp() throws Exception {
		deployUnit = configurator.getDeployUnitManagement().createDeployment("3.0.0");
		// The mixed kind with _M gives the server name DeployUnit_M checked in
		// createsAFecStructure.
		duDir = DeployUnitTest.newProject(deployUnit, "mixed", "_M");
		Document doc = (Document) deployUnit.getXmlContent().cloneNode(true);
		// The Valve entry is copied from the Basic entry, then the edited document is set back
		// into the unit.
		DeployUnitTest.addClass(doc, "Valve");
		assertTrue(deployUnit.setXmlContent(doc).isEmpty());
		IFesaClassManagement classManagement = configurator.getClassManagement();
		// Each row gives a class name and an extra field; the first field of the template is
		// cloned and renamed, so Basic gains pressure and Valve gains opening.
		for (String[] fields : new String[][] {{"Basic", "pressure"}, {"Valve", "opening"}}) {
			FesaClass fesaClass = classManagement.createNewClassModel(classManagement.getFESAClassTemplates(
					"3.0.0")[0], "3.0.0", fields[0], 0, 1, 0);
			Node field = XPathAPI.selectSingleNode(fesaClass.getXmlContent(), "//field");
			((Element) field.getParentNode().appendChild(field.cloneNode(true))).setAttribute("name", fields[1]);
			// Writes <class>InstantiationSchemaClass.xsd into generated/xml, as read in
			// updatesTheInstantiationSchemas.
			instantiationManagement.updateInstantiationClassSchema(fesaClass, new File(duDir, "generated/xml"));
		}
	}

	private static FesaInstantiationClass load(File instanceFile) throws Exception {
		FesaInstantiationClass instance = new FesaInstantiationClass();
		// Comparing the error list's text to "[]" makes a failing load print its errors.
		assertEquals("[]", instance.setXmlContent(FesaUtils.extractDOM(instanceFile)).toString());
		return instance;
	}

	/**
	 * The FEC folder, its schema and its instance, which validates against the schema and holds the
	 * fields of each class.
	 */
	@Test
	public void createsAFecStructure() throws Exception {
		// The returned file is expected as src/test/FEC2/DeviceData_<unit>_<version>.instance;
		// both sides are made canonical so different path forms compare equal.
		File instanceFile = instantiationManagement.createFecStructure("FEC2", new File(duDir, "src/test"), deployUnit);

		assertEquals(new File(duDir, "src/test/FEC2/DeviceData_DeployUnit_0.1.0.instance").getCanonicalFile(),
				instanceFile.getCanonicalFile());
		assertTrue(new File(duDir, "generated/xml/FEC2-InstantiationSchemaFEC.xsd").isFile());
		FesaInstantiationClass instance = load(instanceFile);
		assertEquals("FEC2", instance.getFecName());
		assertEquals("FEC2", instance.getXmlContent().getDocumentElement().getAttribute("fec-name"));
		assertEquals("Basic", instance.getClasses().get(0).getName());
		assertEquals("DeployUnit_M", XPathAPI.eval(instance.getXmlContent(), "//server-name").str());
		Document doc = instance.getXmlContent();
		// The test expects Basic's pressure under a device instance and Valve's opening under the
		// global instance.
		assertNotNull(XPathAPI.selectSingleNode(doc, "//Basic/device-instance/configuration/pressure"));
		assertNotNull(XPathAPI.selectSingleNode(doc, "//Valve/global-instance/configuration/opening"));
	}

	/** The deploy unit's schema joins the class schemas, so a field of another class is refused. */
	@Test
	public void updatesTheInstantiationSchemas() throws Exception {
		File xml = new File(duDir, "generated/xml");
		Document classXsd = FesaUtils.extractDOM(new File(xml, "BasicInstantiationSchemaClass.xsd"));
		// The root element declared in a class schema is named after the class.
		assertEquals("Basic", XPathAPI.eval(classXsd, "/*/*[local-name()='element']/@name").str());
		assertNotNull(XPathAPI.selectSingleNode(classXsd, "//*[local-name()='element'][@name='pressure']"));

		// The schema location is a URL string, so it is opened as a stream.
		FesaXSDSchema duSchema = instantiationManagement.updateInstantiationDeployUnitSchema(deployUnit, xml);
		Document duXsd = FesaUtils.extractDOM(new URL(duSchema.getSchemaLocation()).openStream());
		assertTrue(new File(xml, "DeployUnit-InstantiationSchemaDU.xsd").isFile());
		assertNotNull(XPathAPI.selectSingleNode(duXsd, "//*[local-name()='element'][@ref='Valve']"));

		// Adding Valve's opening field to a Basic device must give exactly one error, located at
		// the opening element.
		FesaInstantiationClass instance = load(instantiationManagement.createFecStructure("FEC4", new File(duDir,
				"src/test"), deployUnit));
		Document doc = instance.getXmlContent();
		Element opening = doc.createElement("opening");
		opening.setAttribute("value", "1");
		XPathAPI.selectSingleNode(doc, "//Basic/device-instance/configuration").appendChild(opening);
		List<FesaDocumentError> errors = instance.validate(FesaConstants.ALL_LEVEL);
		assertEquals(errors.toString(), 1, errors.size());
		assertEquals("opening", XPathAPI.selectSingleNode(doc, errors.get(0).getXpath()).getNodeName());
	}

	/** A field value set in the old instance survives the promotion to a new deploy unit version. */
	@Test
	public void promotesAnInstance() throws Exception {
		File fec = new File(duDir, "src/test/FEC1");
		FesaInstantiationClass old = load(instantiationManagement.createFecStructure("FEC1", new File(duDir,
				"src/test"), deployUnit));
		// Sets the pressure of BasicDevice1 to 7 in the old instance.
		String value = "//Basic/device-instance[@name='BasicDevice1']/configuration/pressure/@value";
		((Attr) XPathAPI.selectSingleNode(old.getXmlContent(), value)).setValue("7");
		// a field of the old version named like an element of the instance's root
		XPathAPI.selectSingleNode(old.getXmlContent(), "//Basic/device-instance/configuration").appendChild(old
				.getXmlContent().createElement("information"));

		// The unit moves to 0.2.0 before promotion; the promoted instance is written into the FEC
		// folder as DeviceData_DeployUnit_0.2.0.instance_updated.
		deployUnit.setVersion(0, 2, 0);
		FesaInstantiationClass promoted = instantiationManagement.promoteInstance(deployUnit, old, fec);

		assertEquals("7", XPathAPI.eval(promoted.getXmlContent(), value).str());
		// The extra information element inside the configuration must not be taken for the root's
		// own information element, so exactly one stays directly under the root.
		assertEquals(1, XPathAPI.selectNodeList(promoted.getXmlContent(), "/*/information").getLength());
		File updated = new File(fec, "DeviceData_DeployUnit_0.2.0.instance_updated");
		assertEquals("7", XPathAPI.eval(FesaUtils.extractDOM(updated), value).str());
		assertTrue(promoted.validate(FesaConstants.ALL_LEVEL).isEmpty());
	}

	/** An instance and its promotion are exported under the names of their files. */
	@Test
	public void exportsAnInstance() throws Exception {
		FesaInstantiationClass instance = load(instantiationManagement.createFecStructure("FEC3", new File(duDir,
				"src/test"), deployUnit));
		File repository = new File(configurator.getRepositoryConfigurator().getRepositoryFolder(), "instances/FEC3");
		// The repository is not cleared, so new exports are numbered from the count of existing
		// ones.
		int exports = repository.exists() ? repository.list().length : 0;

		instantiationManagement.exportFesaInstantiation(instance, "alice");

		// Export number exports + 1 keeps the instance under its own file name.
		assertTrue(new File(repository, (exports + 1) + "/DeviceData_DeployUnit_0.1.0.instance").isFile());

		deployUnit.setVersion(0, 2, 0);
		FesaInstantiationClass promoted = instantiationManagement.promoteInstance(deployUnit, instance, new File(
				duDir, "src/test/FEC3"));
		instantiationManagement.exportFesaInstantiation(promoted, "alice");
		// The promoted instance is the next export, number exports + 2, under its _updated file
		// name.
		assertTrue(new File(repository, (exports + 2) + "/DeviceData_DeployUnit_0.2.0.instance_updated").isFile());
	}
}
