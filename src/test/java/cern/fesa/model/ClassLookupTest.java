/*
 * Works on classes that class management creates from the first 3.0.0 template, shared through a
 * static field set once before all tests. One test adds an action to one class and reads the
 * difference document. Another copies a class and checks both copy and original. The last asks
 * which values a keyref attribute may take, first from the schema of a class and then from a small
 * schema written to temporary files.
 */
package cern.fesa.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import cern.fesa.controllayer.FesaConfigurator;
import cern.fesa.controllayer.FesaUtils;
import cern.fesa.controllayer.IFesaClassManagement;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.xpath.XPathAPI;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Comparing and copying classes, and the allowed values of keyref attributes, on classes made from
 * the template.
 */
public class ClassLookupTest {

	/**
	 * XML Schema namespace, written into the two schema documents of the keyref test.
	 */
	private static final String XSD = "http://www.w3.org/2001/XMLSchema";

	/**
	 * Set once by setUpClass and used by every test; each test creates its own classes from it, so
	 * no class carries over between tests.
	 */
	private static IFesaClassManagement classManagement;

	@BeforeClass
	public static void setUpClass() throws FesaException {
		FesaConfigurator configurator = new ClassPathXmlApplicationContext("classpath*:testApplicationContext.xml")
				.getBean("configurator", FesaConfigurator.class);
		configurator.initialize();
		classManagement = configurator.getClassManagement();
	}

	/**
	 * The first template of release 3.0.0, with major 0, minor 1 and patch 0, which is why
	 * copiesAClass expects the original to have version 0.1.0.
	 */
	private static FesaClass newClass(String name) throws FesaException {
		return classManagement.createNewClassModel(classManagement.getFESAClassTemplates("3.0.0")[0], "3.0.0", name,
				0, 1, 0);
	}

	/** The elements of the other class that this one lacks, under their parents. */
	@Test
	public void listsTheDifferencesOfTwoClasses() throws Exception {
		FesaClass mine = newClass("Mine");
		FesaClass other = newClass("Other");
		Document doc = other.getXmlContent();
		Element actions = (Element) XPathAPI.selectSingleNode(doc, "//actions");
		// Inserting before the first child puts the new action first among the actions; its id and
		// name make it findable in the result.
		Element added = (Element) actions.insertBefore(doc.createElement("rt-action"), actions.getFirstChild());
		added.setAttribute("id", "_a9");
		added.setAttribute("name", "Extra");

		// The result holds the elements of other that mine lacks, inside a document rooted at
		// equipment-model that keeps their parent chain.
		Document differences = mine.getDifferences(other);

		assertEquals("equipment-model", differences.getDocumentElement().getNodeName());
		Node found = XPathAPI.selectSingleNode(differences, "/equipment-model/actions/rt-action");
		assertEquals("Extra", ((Element) found).getAttribute("name"));
		// Exactly one element with an id is reported, the added action; comparing a class with
		// itself reports none.
		assertEquals(1, XPathAPI.selectNodeList(differences, "//*[@id]").getLength());
		assertEquals(0, XPathAPI.selectNodeList(other.getDifferences(other), "//*[@id]").getLength());
	}

	/** A copy has the new name and version, the original keeps its own. */
	@Test
	public void copiesAClass() throws Exception {
		FesaClass original = newClass("Original");
		// The arguments are name, major, minor and patch, so 2, 0, 1 give version 2.0.1 in both
		// the getter and the XML.
		FesaClass copy = original.copy("Copy", 2, 0, 1);

		assertEquals("Copy", copy.getName());
		assertEquals("2.0.1", copy.getVersion());
		assertEquals("Copy", XPathAPI.eval(copy.getXmlContent(), "//information/class-name").str());
		assertEquals("2", XPathAPI.eval(copy.getXmlContent(), "//information/class-major-version").str());
		// The original keeps its name Original and version 0.1.0 in its fields and its XML, so the
		// changes made to the copy do not reach it.
		assertEquals("Original", original.getName());
		assertEquals("0.1.0", original.getVersion());
		assertEquals("Original", XPathAPI.eval(original.getXmlContent(), "//information/class-name").str());
		assertEquals("0", XPathAPI.eval(original.getXmlContent(), "//information/class-major-version").str());
		// equals must tell the copy apart from an empty class.
		assertFalse(copy.equals(new FesaClass()));
	}

	@Test
	public void offersTheKeyValuesOfAKeyrefAttribute() throws Exception {
		FesaClass fesaClass = newClass("Keys");
		Document doc = fesaClass.getXmlContent();
		// A server-action reference of a set action; the expected keys are the names of the
		// template's two server actions.
		Attr ref = (Attr) XPathAPI.selectSingleNode(doc, "//set-action/server-action-ref/@server-action-name-ref");
		Attr schedulingRef = (Attr) XPathAPI.selectSingleNode(doc, "//scheduling-unit/@rt-action-ref");
		Attr name = (Attr) XPathAPI.selectSingleNode(doc, "//property/@name");

		assertArrayEquals(new String[] {"GetSetting", "SetSetting"}, fesaClass.getSchema().getKeyRefPossibleValues(ref));
		assertArrayEquals(new String[] {"RTAction"}, fesaClass.getSchema().getKeyRefPossibleValues(schedulingRef));
		// A property name is not a keyref, so the result is null rather than an empty array.
		assertNull(fesaClass.getSchema().getKeyRefPossibleValues(name));

		// a keyref to a unique constraint whose attribute is optional
		File folder = Files.createTempDirectory("schema").toFile();
		// list.xsd only includes items.xsd, so the keyref has to be found through the include.
		Files.write(new File(folder, "list.xsd").toPath(), ("<xsd:schema xmlns:xsd='" + XSD + "'>"
				+ "<xsd:include schemaLocation='items.xsd'/></xsd:schema>").getBytes(StandardCharsets.UTF_8));
		// The unique constraint itemName covers item/@name, an optional attribute, and the keyref
		// itemRef points ref/@item at it.
		Files.write(new File(folder, "items.xsd").toPath(), ("<xsd:schema xmlns:xsd='" + XSD + "'>"
				+ "<xsd:element name='list'><xsd:complexType><xsd:sequence>"
				+ "<xsd:element name='item' maxOccurs='unbounded'><xsd:complexType><xsd:attribute name='name'/>"
				+ "</xsd:complexType></xsd:element>"
				+ "<xsd:element name='ref'><xsd:complexType><xsd:attribute name='item'/></xsd:complexType></xsd:element>"
				+ "</xsd:sequence></xsd:complexType>"
				+ "<xsd:unique name='itemName'><xsd:selector xpath='item'/><xsd:field xpath='@name'/></xsd:unique>"
				+ "<xsd:keyref name='itemRef' refer='itemName'><xsd:selector xpath='ref'/><xsd:field xpath='@item'/>"
				+ "</xsd:keyref></xsd:element></xsd:schema>").getBytes(StandardCharsets.UTF_8));
		FesaXSDSchema schema = new FesaXSDSchema(new File(folder, "list.xsd").toURI().toURL());
		Document list = FesaUtils.extractDOM(new ByteArrayInputStream(
				"<list><item name='a'/><item/><ref item='a'/></list>".getBytes(StandardCharsets.UTF_8)));
		assertArrayEquals(new String[] {"a"}, schema.getKeyRefPossibleValues((Attr) XPathAPI.selectSingleNode(list,
				"/list/ref/@item")));
	}
}
