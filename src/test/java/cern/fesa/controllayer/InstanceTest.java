package cern.fesa.controllayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cern.fesa.model.FesaClass;
import cern.fesa.model.FesaDeployUnit;
import cern.fesa.model.FesaInstantiationClass;
import cern.fesa.model.FesaXSDSchema;

import java.io.File;
import java.net.URL;

import org.apache.xpath.XPathAPI;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * FEC structures and instances of a deploy unit, through the test context.
 */
public class InstanceTest {

	private static FesaConfigurator configurator;

	private static IFesaInstantiationManagement instantiationManagement;

	private FesaDeployUnit deployUnit;

	private File duDir;

	@BeforeClass
	public static void setUpClass() throws Exception {
		configurator = new ClassPathXmlApplicationContext("classpath*:testApplicationContext.xml").getBean(
				"configurator", FesaConfigurator.class);
		configurator.initialize();
		instantiationManagement = configurator.getInstantiationManagement();
	}

	@Before
	public void setUp() throws Exception {
		deployUnit = configurator.getDeployUnitManagement().createDeployment("3.0.0");
		duDir = DeployUnitTest.newProject(deployUnit, "mixed", "_M");
	}

	private static FesaInstantiationClass load(File instanceFile) throws Exception {
		FesaInstantiationClass instance = new FesaInstantiationClass();
		assertEquals("[]", instance.setXmlContent(FesaUtils.extractDOM(instanceFile)).toString());
		return instance;
	}

	/** J17: the FEC folder, its schema and its instance, which validates against the schema. */
	@Test
	public void createsAFecStructure() throws Exception {
		File instanceFile = instantiationManagement.createFecStructure("FEC2", new File(duDir, "src/test"), deployUnit);

		assertEquals(new File(duDir, "src/test/FEC2/DeviceData_DeployUnit_0.1.0.instance").getCanonicalFile(),
				instanceFile.getCanonicalFile());
		assertTrue(new File(duDir, "generated/xml/FEC2-InstantiationSchemaFEC.xsd").isFile());
		FesaInstantiationClass instance = load(instanceFile);
		assertEquals("FEC2", instance.getFecName());
		assertEquals("FEC2", instance.getXmlContent().getDocumentElement().getAttribute("fec-name"));
		assertEquals("Basic", instance.getClasses().get(0).getName());
		assertEquals("DeployUnit_M", XPathAPI.eval(instance.getXmlContent(), "//server-name").str());
	}

	/** J18 */
	@Test
	public void updatesTheInstantiationSchemas() throws Exception {
		IFesaClassManagement classManagement = configurator.getClassManagement();
		FesaClass fesaClass = classManagement.createNewClassModel(classManagement.getFESAClassTemplates("3.0.0")[0],
				"3.0.0", "Basic", 0, 1, 0);
		File xml = new File(duDir, "generated/xml");

		FesaXSDSchema classSchema = instantiationManagement.updateInstantiationClassSchema(fesaClass, xml);
		Document classXsd = FesaUtils.extractDOM(new URL(classSchema.getSchemaLocation()).openStream());
		assertTrue(new File(xml, "BasicInstantiationSchemaClass.xsd").isFile());
		assertEquals("Basic", XPathAPI.eval(classXsd, "/*/*[local-name()='element']/@name").str());
		assertNotNull(XPathAPI.selectSingleNode(classXsd, "//*[local-name()='element'][@name='current']"));

		FesaXSDSchema duSchema = instantiationManagement.updateInstantiationDeployUnitSchema(deployUnit, xml);
		Document duXsd = FesaUtils.extractDOM(new URL(duSchema.getSchemaLocation()).openStream());
		assertTrue(new File(xml, "DeployUnit-InstantiationSchemaDU.xsd").isFile());
		assertNotNull(XPathAPI.selectSingleNode(duXsd, "//*[local-name()='element'][@name='Basic']"));
	}

	/** J19: a value set in the old instance survives the promotion to a new deploy unit version. */
	@Test
	public void promotesAnInstance() throws Exception {
		File fec = new File(duDir, "src/test/FEC1");
		FesaInstantiationClass old = load(instantiationManagement.createFecStructure("FEC1", new File(duDir,
				"src/test"), deployUnit));
		((Element) XPathAPI.selectSingleNode(old.getXmlContent(), "//device-instance/configuration/description"))
				.setAttribute("value", "kept by the user");

		deployUnit.setVersion(0, 2, 0);
		FesaInstantiationClass promoted = instantiationManagement.promoteInstance(deployUnit, old, fec);

		String value = "//device-instance[@name='BasicDevice1']/configuration/description/@value";
		assertEquals("kept by the user", XPathAPI.eval(promoted.getXmlContent(), value).str());
		File updated = new File(fec, "DeviceData_DeployUnit_0.2.0.instance_updated");
		assertEquals("kept by the user", XPathAPI.eval(FesaUtils.extractDOM(updated), value).str());
		assertTrue(promoted.validate(FesaConstants.ALL_LEVEL).isEmpty());
	}

	/** J20 */
	@Test
	public void exportsAnInstance() throws Exception {
		FesaInstantiationClass instance = load(instantiationManagement.createFecStructure("FEC3", new File(duDir,
				"src/test"), deployUnit));
		File repository = new File(configurator.getRepositoryConfigurator().getRepositoryFolder(), "instances/FEC3");
		int exports = repository.exists() ? repository.list().length : 0;

		instantiationManagement.exportFesaInstantiation(instance, "alice");

		assertTrue(new File(repository, (exports + 1) + "/DeviceData_DeployUnit_0.1.0.instance").isFile());
	}
}
