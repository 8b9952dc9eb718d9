/*
 * Tests HeaderImpl through its ClassHeaderImpl and DeployUnitHeaderImpl subclasses. It covers the
 * int constructor, the "X.Y.Z" constructor, reading a header from parsed XML, and setters that
 * write changed values back into the DOM. The XML-based tests need the shared FesaConfigurator
 * prepared in setupClass, because each subclass asks it for the relative XPath of the name and
 * version parts.
 */
package cern.fesa.model.impl;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import cern.fesa.controllayer.FesaConfigurator;
import cern.fesa.controllayer.FesaLabConfigurator;
import cern.fesa.controllayer.FesaRepositoryConfigurator;
import cern.fesa.model.FesaException;
import cern.fesa.model.Header;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class HeaderImplTest {
	private static final String CLASS_NAME = "UnitTest";
	private static final String FULL_PATH_XML = "src/test/xml/";
	private static final String CLASS_XML_FILE = "ClassHeaderImplTest.xml";
	private static final String DU_XML_FILE = "DeployUnitHeaderImplTest.xml";

	/**
	 * Singleton configurator, set up once for all tests and passed to every XML-based constructor.
	 */
	private static FesaConfigurator conf;

	@BeforeClass
	public static void setupClass() throws FesaException {
		conf = FesaConfigurator.getInstance();
		FesaLabConfigurator labConf = mock(FesaLabConfigurator.class);
		// Points the mocked lab configurator's resources at src/test/xml so that initialize reads
		// its configuration from the test folder.
		when(labConf.getFesaResources()).thenReturn(new String[] { FULL_PATH_XML });
		conf.setLabConfigurator(labConf);
		conf.setRepositoryConfigurator(mock(FesaRepositoryConfigurator.class));
		// Must run after both configurators are set, because the header classes take their
		// relative paths from the initialized instance.
		conf.initialize();
	}

	/**
	 * Shared expectations: name UnitTest and version parts 1, 2 and 3, which getVersion joins as
	 * "1.2.3".
	 */
	public void checkHeader(Header dut) {
		assertEquals(CLASS_NAME, dut.getName());
		assertEquals(1, dut.getMajorVersion());
		assertEquals(2, dut.getMinorVersion());
		assertEquals(3, dut.getTinyVersion());
		assertEquals("1.2.3", dut.getVersion());
	}

	@Test
	public void testClassHeaderImplSetters() throws FesaException, SAXException, IOException,
			ParserConfigurationException {
		final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		final DocumentBuilder documentBuilder = factory.newDocumentBuilder();

		String[] docs = new String[] { CLASS_XML_FILE, DU_XML_FILE };
		for (String doc : docs) {
			Document document = documentBuilder.parse(new File(FULL_PATH_XML + doc));
			NodeList nodeList = document.getElementsByTagName("information");
			assertEquals(1, nodeList.getLength());
			Element information = (Element) nodeList.item(0);

			Header dut;
			// The parent of the information element decides the subclass: equipment-model gives a
			// class header, and any other parent gives a deploy unit header.
			if (information.getParentNode().getNodeName().equals("equipment-model")) {
				dut = new ClassHeaderImpl(information, conf);
			} else {
				dut = new DeployUnitHeaderImpl(information, conf);
			}

			// Each setter also calls updateElement, which rewrites all four child texts of the
			// information element.
			dut.setName("ModifiedName");
			dut.setMajorVersion(4);
			dut.setMinorVersion(5);
			dut.setTinyVersion(6);

			// Reads the DOM again and builds a fresh header from it, proving that the new values
			// reached the document and not just the fields.
			nodeList = document.getElementsByTagName("information");
			assertEquals(1, nodeList.getLength());
			information = (Element) nodeList.item(0);

			Header result;
			if (information.getParentNode().getNodeName().equals("equipment-model")) {
				result = new ClassHeaderImpl(information, conf);
			} else {
				result = new DeployUnitHeaderImpl(information, conf);
			}
			assertEquals("ModifiedName", result.getName());
			assertEquals(4, result.getMajorVersion());
			assertEquals(5, result.getMinorVersion());
			assertEquals(6, result.getTinyVersion());
			assertEquals("4.5.6", result.getVersion());
		}
	}

	@Test
	public void testClassHeaderImplStringInts() {
		Header dut = new ClassHeaderImpl(CLASS_NAME, 1, 2, 3);
		checkHeader(dut);
	}

	@Test
	public void testClassHeaderImplStringString() {
		// Exercises splitting "1.2.3" on dots into three integers.
		Header dut = new ClassHeaderImpl(CLASS_NAME, "1.2.3");
		checkHeader(dut);
	}

	@Test
	public void testHeaderImplElement() throws SAXException, IOException, ParserConfigurationException, FesaException {
		final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		final DocumentBuilder documentBuilder = factory.newDocumentBuilder();

		String[] docs = new String[] { CLASS_XML_FILE, DU_XML_FILE };
		for (String doc : docs) {
			Document document = documentBuilder.parse(new File(FULL_PATH_XML + doc));
			NodeList nodeList = document.getElementsByTagName("information");
			assertEquals(1, nodeList.getLength());
			Element information = (Element) nodeList.item(0);

			Header dut;
			// Both test XML files must hold the name UnitTest and version 1.2.3 for checkHeader to
			// pass.
			if (information.getParentNode().getNodeName().equals("equipment-model")) {
				dut = new ClassHeaderImpl(information, conf);
			} else {
				dut = new DeployUnitHeaderImpl(information, conf);
			}
			checkHeader(dut);
		}
	}
}
