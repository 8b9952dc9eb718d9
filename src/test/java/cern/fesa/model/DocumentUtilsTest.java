/*
 * Checks the DocumentUtils lookups and XPath helpers against a fixture XML file, and checks the
 * JDK XPath behaviour those helpers build on. One namespace-aware builder is made per class, and
 * the fixture is parsed again before each test, so every test starts from a fresh Parent node that
 * no earlier test has touched. The assertions rely on the fixture holding exactly one Parent with
 * a Child whose text is "Child value" and two OtherNode children, each holding one InnerNode.
 */
package cern.fesa.model;

import java.io.File;
import java.io.IOException;
import java.util.NoSuchElementException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class DocumentUtilsTest {

    /** Test file */
    private static final String XML_FILE = "src/test/resources/DocumentUtilsTest.xml";

    /** Document builder */
    private static DocumentBuilder builder;

    /** Test data */
    private Node parentNode;

    @BeforeClass
    public static void initClass() throws ParserConfigurationException {
        final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        builder = factory.newDocumentBuilder();
    }

    @Before
    public void initTest() throws SAXException, IOException {
        final Document doc = builder.parse(new File(XML_FILE));
        final NodeList parentList = doc.getElementsByTagName("Parent");
        // Guards the fixture shape so that item(0) is the only Parent and not an arbitrary match.
        Assert.assertEquals("Only 1 Parent entry is expected", 1, parentList.getLength());
        parentNode = parentList.item(0);
    }

    @Test
    public void testGetElementValue() {
        // Text is trimmed because getTextContent returns any whitespace around the value, while
        // the missing case is compared untrimmed since the helper returns an empty string
        // literally.
        Assert.assertEquals("Wrong Child element value", "Child value", DocumentUtils.getElementValue(parentNode, "Child").trim());
        Assert.assertEquals("Wrong 'Element not found' value", "", DocumentUtils.getElementValue(parentNode, "NotAChild"));
    }

    @Test
    public void testHasElement() {
        // Presence is decided by catching NoSuchElementException from getElement, so both the
        // found and missing paths are covered here.
        Assert.assertTrue("Parent should contain a Child element", DocumentUtils.hasElement(parentNode, "Child"));
        Assert.assertFalse("Parent should not contain a NotAChild element", DocumentUtils.hasElement(parentNode, "NotAChild"));
    }

    @Test
    public void testGetElement() {
        final Element child = DocumentUtils.getElement(parentNode, "Child");
        Assert.assertNotNull("Returned element shouldn't be null", child);
        Assert.assertEquals("Expected to get a Child node", "Child", child.getNodeName());

        try {
            // A missing child must raise NoSuchElementException rather than return null.
            DocumentUtils.getElement(parentNode, "NotAChild");
            Assert.fail("NoSuchElementException expected as there is not such element");
        } catch (final NoSuchElementException e) {
            /* Ok */
        }
    }

    @Test
    public void testGetXPathElement() throws XPathExpressionException {
        // "Child" is a relative XPath evaluated from parentNode, so it finds the same direct child
        // as getElement; a null XPath result becomes NoSuchElementException.
        final Element child = DocumentUtils.getXPathElement(parentNode, "Child");
        Assert.assertNotNull("Returned element shouldn't be null", child);
        Assert.assertEquals("Expected to get a Child node", "Child", child.getNodeName());

        try {
            DocumentUtils.getXPathElement(parentNode, "NotAChild");
            Assert.fail("NoSuchElementException expected as there is not such element");
        } catch (final NoSuchElementException e) {
            /* Ok */
        }
    }

    @Test
    public void testGetXPathElementValue() throws XPathExpressionException {
        Assert.assertEquals("Wrong Child element value", "Child value", DocumentUtils.getXPathElementValue(parentNode, "Child").trim());
        Assert.assertEquals("Wrong 'Element not found' value", "", DocumentUtils.getXPathElementValue(parentNode, "NotAChild"));
    }

    /**
     * An absolute expression ignores the node passed as context and starts from the document root,
     * which is why "/Parent/Child/text()" still finds the single text node.
     */
    @Test
    // NOTE: this test will check if the Java XPath library is working fine
    public void testXPathJavaAPI() throws XPathExpressionException, SAXException, IOException {
        final XPathFactory factory = XPathFactory.newInstance();
        final XPath xpath = factory.newXPath();

        /* Use node as XPath context */
        NodeList nodes = (NodeList) xpath.evaluate("/Parent/Child/text()", parentNode, XPathConstants.NODESET);
        Assert.assertEquals("Wrong length of the node list", 1, nodes.getLength());
        for (int i = 0; i < nodes.getLength(); i++) {
            Assert.assertEquals("Wrong child node value", "Child value", nodes.item(i).getTextContent().trim());
        }

        /* Use document as XPath context */
        final Document doc = builder.parse(new File(XML_FILE));
        final Node parent = (Node) xpath.evaluate("/Parent", doc, XPathConstants.NODE);
        // Relative to Parent, "OtherNode/InnerNode" collects the InnerNode children of both
        // OtherNode elements in document order, giving "inner value 0" and "inner value 1".
        nodes = (NodeList) xpath.evaluate("OtherNode/InnerNode", parent, XPathConstants.NODESET);
        Assert.assertEquals("Wrong length of the parent node list", 2, nodes.getLength());
        for (int i = 0; i < nodes.getLength(); i++) {
            Assert.assertEquals("Wrong child node value", new StringBuilder().append("inner value ").append(i).toString(), nodes
                    .item(i).getTextContent().trim());
        }

        /* Use the OtherNode node as context */
        final Node otherNode = (Node) xpath.evaluate("/Parent/OtherNode", doc, XPathConstants.NODE);
        // Evaluating with NODE returns only the first OtherNode, so its single InnerNode gives one
        // text node, "inner value 0".
        nodes = (NodeList) xpath.evaluate("InnerNode/text()", otherNode, XPathConstants.NODESET);
        Assert.assertEquals("Wrong length of the otherNode node list", 1, nodes.getLength());
        for (int i = 0; i < nodes.getLength(); i++) {
            Assert.assertEquals("Wrong child node value", new StringBuilder().append("inner value ").append(i).toString(), nodes
                    .item(i).getNodeValue().trim());
        }
    }

    @Test
    public void testGetXPathNodeList() throws XPathExpressionException {
        // Unlike getElement, which stops at the first match, the node list holds both OtherNode
        // children.
        final NodeList nodeList = DocumentUtils.getXPathNodeList(parentNode, "OtherNode");
        Assert.assertEquals("Wrong node list length returned by getXPathNodeList", 2, nodeList.getLength());
        Assert.assertEquals("Wrong child node value", "OtherNode", nodeList.item(0).getNodeName());
        Assert.assertEquals("Wrong child node value", "OtherNode", nodeList.item(1).getNodeName());
    }
}
