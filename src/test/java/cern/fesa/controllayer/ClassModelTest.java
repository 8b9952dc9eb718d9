/*
 * Checks the class model side of the class management: listing the design templates of a release,
 * creating a class from a template with a name and three version numbers, and what
 * FesaClass.setXmlContent accepts or refuses once a model holds a design. A class management
 * shared by all tests is built once from the test context, and newClass and template both go
 * through it with the first template of VERSION. Edits are made on deep copies of a model's
 * document with copy and set, then handed back to setXmlContent. It either returns a list of
 * document errors or throws a rollback exception carrying an error code.
 */
package cern.fesa.controllayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cern.fesa.model.FesaClass;
import cern.fesa.model.FesaClassTemplate;
import cern.fesa.model.FesaDocumentError;
import cern.fesa.model.FesaException;
import cern.fesa.model.FesaRollBackException;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.apache.xpath.XPathAPI;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Class templates, new class models, validation of a design and the edits a loaded model refuses,
 * through the configurator of the test context.
 */
public class ClassModelTest {

	/**
	 * Release whose template folder holds exactly one template, Basic, as the first test asserts.
	 */
	private static final String VERSION = "3.0.0";

	private static IFesaClassManagement classManagement;

	@BeforeClass
	public static void setUpClass() throws FesaException {
		FesaConfigurator configurator = new ClassPathXmlApplicationContext("classpath*:testApplicationContext.xml")
				.getBean("configurator", FesaConfigurator.class);
		configurator.initialize();
		classManagement = configurator.getClassManagement();
	}

	private static FesaClass newClass(String name) throws FesaException {
		// Major 1, minor 2 and tiny 3 give the version "1.2.3" checked in
		// createsAClassFromATemplate.
		return classManagement.createNewClassModel(template(), VERSION, name, 1, 2, 3);
	}

	private static FesaClassTemplate template() throws FesaException {
		// Takes the first entry; with Basic the only template of VERSION, this is always Basic.
		return classManagement.getFESAClassTemplates(VERSION)[0];
	}

	@Test
	public void listsTheClassTemplatesOfAVersion() throws Exception {
		FesaClassTemplate[] templates = classManagement.getFESAClassTemplates(VERSION);
		assertEquals(1, templates.length);
		assertEquals("Basic", templates[0].getTemplateName());
		assertEquals("Basic.design", templates[0].getFileName());
		// An unknown release yields an empty array rather than an exception.
		assertEquals(0, classManagement.getFESAClassTemplates("9.9.9").length);

		// a template folder that holds a subfolder beside its template
		File release = Files.createTempDirectory("release").toFile();
		// The folder mirrors the layout <resource>/<release>/fesa-model-gsi/xml/design/templates
		// that the template listing reads.
		File folder = new File(release, "3.0.1/fesa-model-gsi/xml/design/templates");
		// Expecting a single template named Extra shows that the archive subfolder is not listed
		// and that the name is the file name without .design.
		assertTrue(new File(folder, "archive").mkdirs());
		assertTrue(new File(folder, "Extra.design").createNewFile());
		FesaLabConfigurator lab = FesaConfigurator.getInstance().getLabConfigurator();
		String[] resources = lab.getFesaResources();
		// The configurator is a singleton shared with other tests, so its resources are put back
		// in the finally block even when the listing throws.
		lab.setFesaResources(new String[] {release.getPath()});
		try {
			templates = classManagement.getFESAClassTemplates("3.0.1");
		} finally {
			lab.setFesaResources(resources);
		}
		assertEquals(1, templates.length);
		assertEquals("Extra", templates[0].getTemplateName());
	}

	@Test
	public void createsAClassFromATemplate() throws Exception {
		FesaClass fesaClass = newClass("PowerSupply");
		assertEquals("PowerSupply", fesaClass.getName());
		assertEquals("1.2.3", fesaClass.getVersion());
		assertEquals(VERSION, fesaClass.getFesaVersion());
		Document doc = fesaClass.getXmlContent();
		assertEquals("PowerSupply", XPathAPI.eval(doc, "/equipment-model/information/class-name").str());
		// The creator login is expected to come from the user.name system property.
		assertEquals(System.getProperty("user.name"),
				XPathAPI.eval(doc, "/equipment-model/information/creator/@login").str());
		// The class must hold the very schema object that the configurator keeps for VERSION, not
		// an equal copy.
		assertSame(FesaConfigurator.getInstance().getDesignSchema().get(VERSION), fesaClass.getSchema());
		assertEquals(fesaClass.getSchema().getSchemaLocation(),
				doc.getDocumentElement().getAttribute("xsi:noNamespaceSchemaLocation"));
		assertTrue(fesaClass.validate(FesaConstants.ALL_LEVEL).isEmpty());
		assertFalse(fesaClass.isAbstract());

		// The abstract flag is read from information/type, so setting it to Abstract on a copy and
		// applying that copy turns isAbstract to true.
		Document abstractClass = copy(doc);
		set(abstractClass, "/equipment-model/information/type", "Abstract");
		assertTrue(fesaClass.setXmlContent(abstractClass).isEmpty());
		assertTrue(fesaClass.isAbstract());
	}

	@Test
	public void refusesAnEmptyClassNameOrANegativeVersion() throws FesaException {
		try {
			// A name of a single blank is refused with the same code as an empty one.
			classManagement.createNewClassModel(template(), VERSION, " ", 0, 0, 1);
			fail();
		} catch (FesaException e) {
			assertEquals(FesaException.CLASS_NAME_EMPTY, e.getErrorCode());
		}
		try {
			// Major 0 is accepted in the first call; only the negative minor -1 is refused here.
			classManagement.createNewClassModel(template(), VERSION, "Name", 0, -1, 1);
			fail();
		} catch (FesaException e) {
			assertEquals(FesaException.VERSION_NUMER_NEGATIVE, e.getErrorCode());
		}
	}

	/** The XSD error and the CLX rule error, each located by the XPath of the faulty element. */
	@Test
	public void reportsSchemaAndRuleErrorsWithTheirXPath() throws Exception {
		Document doc = FesaUtils.extractDOM(Thread.currentThread().getContextClassLoader()
				.getResourceAsStream("Errors.design"));
		FesaClass fesaClass = new FesaClass();
		// The errors returned here are ignored because the design is meant to hold errors;
		// validate at ALL_LEVEL collects both schema and rule errors.
		fesaClass.setXmlContent(doc);
		List<FesaDocumentError> errors = fesaClass.validate(FesaConstants.ALL_LEVEL);

		Element field = null;
		Element action = null;
		// Errors without an XPath are skipped; the others are resolved back to their node in the
		// same document, the schema error told apart by its cvc-attribute prefix and the rule
		// error by the words not scheduled.
		for (FesaDocumentError error : errors) {
			if (error.getXpath() != null) {
				Node node = XPathAPI.selectSingleNode(doc, error.getXpath());
				if (error.getMessage().startsWith("cvc-attribute")) {
					field = (Element) node;
				} else if (error.getMessage().contains("not scheduled")) {
					action = (Element) node;
				}
			}
		}
		// Printing the whole error list as the message shows what was reported when a node is not
		// found.
		assertNotNull(errors.toString(), field);
		assertEquals("float", field.getAttribute("type"));
		assertNotNull(errors.toString(), action);
		assertEquals("Orphan", action.getAttribute("name"));
	}

	/** Each forbidden edit is refused and the model keeps its content. */
	@Test
	public void refusesForbiddenEdits() throws Exception {
		FesaClass fesaClass = newClass("Magnet");
		// Kept as a reference to check afterwards that refused edits left this same object in
		// place.
		Document original = fesaClass.getXmlContent();

		Document renamed = copy(original);
		set(renamed, "/equipment-model/information/class-name", "Other");
		// Each of the four copies changes one thing: the class name, the schema location, the FESA
		// version, or the removal of the first field.
		assertRefused(fesaClass, renamed, FesaRollBackException.FESA_CLASS_NAME_CHANGED);

		Document otherSchema = copy(original);
		otherSchema.getDocumentElement().setAttribute("xsi:noNamespaceSchemaLocation", "other.xsd");
		assertRefused(fesaClass, otherSchema, FesaRollBackException.XSD_SCHEMA_MODIFIED);

		Document otherVersion = copy(original);
		set(otherVersion, "/equipment-model/information/fesa-version", "2.10");
		assertRefused(fesaClass, otherVersion, FesaRollBackException.MISMATCH_FESA_VERSION);

		Document lostElement = copy(original);
		Node field = XPathAPI.selectSingleNode(lostElement, "//field");
		field.getParentNode().removeChild(field);
		assertRefused(fesaClass, lostElement, FesaRollBackException.FESA_BACKWARD_COMPATIBILITY_BROKEN);

		// After the refusals, the model still holds the very document it started with and its
		// content is unchanged.
		assertSame(original, fesaClass.getXmlContent());
		assertEquals("Magnet", fesaClass.getName());
		assertEquals("Magnet", XPathAPI.eval(original, "/equipment-model/information/class-name").str());
		assertEquals(VERSION, XPathAPI.eval(original, "/equipment-model/information/fesa-version").str());
		assertNotNull(XPathAPI.selectSingleNode(original, "//field"));

		Document allowed = copy(original);
		set(allowed, "/equipment-model/information/description", "changed");
		// A change of the description is accepted, and the model then holds another Document
		// object than the original.
		assertTrue(fesaClass.setXmlContent(allowed).isEmpty());
		assertFalse(original == fesaClass.getXmlContent());
	}

	private static Document copy(Document doc) {
		// A deep clone, so edits never reach the document the model holds.
		return (Document) doc.cloneNode(true);
	}

	private static void set(Document doc, String xpath, String value) throws Exception {
		// Changes only the first node that matches; a path matching nothing gives null and a
		// NullPointerException.
		XPathAPI.selectSingleNode(doc, xpath).setTextContent(value);
	}

	/**
	 * Only a FesaRollBackException is caught: the AssertionError of fail and any other exception
	 * still fail the test.
	 */
	private static void assertRefused(FesaClass fesaClass, Document doc, String code) throws Exception {
		try {
			fesaClass.setXmlContent(doc);
			fail("accepted, expected " + code);
		} catch (FesaRollBackException e) {
			assertEquals(code, e.getErrorCode());
		}
	}
}
