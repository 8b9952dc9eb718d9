package cern.fesa.model;

import cern.fesa.controllayer.FesaConstants;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Set of utility methods to retrieve information from a DOM document providing an interface on top of the defined XPath library.
 * 
 */
public class DocumentUtils {

    /** XPath Factory to be used */
    private static final XPathFactory xPathFactory = XPathFactory.newInstance();

    /**
     * Gets the value of the element with the given name from the parent node. If no such child element is found, it returns ""
     * 
     * This function is efficient in terms of performance.
     * 
     * @param parentNode
     * @param elementName
     * @return value from the given element name under the parent node
     */
    public static String getElementValue(Node parentNode, String elementName) {
        // A missing element maps to "", so callers cannot tell an absent element from an empty
        // one. Use hasElement to tell them apart.
        try {
            final Element element = getElement(parentNode, elementName);
            // getTextContent concatenates the text of all descendants, including surrounding
            // whitespace from the file.
            return element.getTextContent();
        } catch (final NoSuchElementException e) {
            return "";
        }
    }

    /**
     * @param parentNode
     * @param elementName
     * @return true if the given element name is a child of the given node
     */
    public static boolean hasElement(Node parentNode, String elementName) {
        // The check relies on getElement throwing, so it costs the same as a full lookup.
        try {
            getElement(parentNode, elementName);
            return true;
        } catch (final NoSuchElementException e) {
            return false;
        }
    }

    /**
     * Gets the first occurrence of the given element name.
     * 
     * This function is efficient in terms of performance.
     * 
     * @param parentNode
     * @param elementName
     * @return the first occurrence of the given element name under the parent node
     * @throws NoSuchElementException
     *             if the parent node doesn't contain any node with the given element name
     */
    public static Element getElement(Node parentNode, String elementName) throws NoSuchElementException {
        // Only direct children are scanned, not deeper descendants. Text, comment and other
        // non-element nodes are skipped. getNodeName returns the qualified name, so a prefixed
        // x:Child does not match "Child".
        final NodeList nodes = parentNode.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            final Node node = nodes.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equals(elementName)) {
                return (Element) node;
            }
        }
        // The exception is unchecked. getElementValue and hasElement turn it into "" and false.
        throw new NoSuchElementException("Element " + elementName + " not found in Node "
                + parentNode.getNodeName() + ".");
    }

    /**
     * Gets the elements with the given element name from the parent node
     * 
     * This function is efficient in terms of performance.
     * 
     * @param parentNode
     *            parent node where the elements should be found
     * @param elementName
     *            name of the element to fetch
     * @return all the elements having the given element name and being a direct child of the parent node
     */
    public static List<Element> getElements(Node parentNode, String elementName) {
        // This uses the same matching as getElement but collects every match in document order.
        // When nothing matches it returns an empty list, never an exception.
        final NodeList nodes = parentNode.getChildNodes();
        final List<Element> elements = new ArrayList<Element>();
        for (int i = 0; i < nodes.getLength(); i++) {
            final Node node = nodes.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equals(elementName)) {
                elements.add((Element) node);
            }
        }
        return elements;
    }

    /**
     * Returns the element using the given XPath expression using the node 'aNode' as context.
     * 
     * This function is probably expensive in terms of performance.
     * 
     * @param aNode
     *            node used as XPath context
     * @param xPathExpression
     *            XPath expression
     * @return element returned by the XPath expression
     * @throws XPathExpressionException
     * @throws NoSuchElementException
     *             if no element could be found using the XPath expression
     */
    public static Element getXPathElement(Node aNode, String xPathExpression) throws XPathExpressionException,
            NoSuchElementException {
        final XPath xpath = xPathFactory.newXPath();
        // With NODE only the first match in document order is returned. The cast throws
        // ClassCastException if the expression selects a non-element, such as text() or an
        // attribute.
        final Element element = (Element) xpath.evaluate(xPathExpression, aNode, XPathConstants.NODE);
        if (element != null) {
            return element;
        } else {
            throw new NoSuchElementException("The XPath expression " + xPathExpression
                    + " doesn't return anything with the node " + aNode.getNodeName() + ".");
        }
    }

    /**
     * Returns the value of the element using the given XPath expression using the node 'aNode' as context.
     * 
     * This function is probably expensive in terms of performance.
     * 
     * @param aNode
     *            node used as XPath context
     * @param xPathExpression
     *            XPath expression
     * @return value of the element using the given xpath as context, or "" if no element could be found
     * @throws XPathExpressionException
     */
    public static String getXPathElementValue(Node aNode, String xPathExpression) throws XPathExpressionException {
        final XPath xpath = xPathFactory.newXPath();
        // A missing match yields "", just as getElementValue does.
        final Element element = (Element) xpath.evaluate(xPathExpression, aNode, XPathConstants.NODE);
        if (element != null) {
            return element.getTextContent();
        } else {
            return "";
        }
    }

    /**
     * Returns the list of XML nodes using the given XPath expression using the node 'aNode' as context.
     * 
     * This function is probably expensive in terms of performance.
     * 
     * @param aNode
     *            node used as XPath context
     * @param xPathExpression
     *            XPath expression
     * @return list of nodes using the given xpath as context
     * @throws XPathExpressionException
     */
    public static NodeList getXPathNodeList(Node aNode, String xPathExpression) throws XPathExpressionException {
        final XPath xpath = xPathFactory.newXPath();
        // When nothing matches, NODESET gives an empty list rather than null.
        return (NodeList) xpath.evaluate(xPathExpression, aNode, XPathConstants.NODESET);
    }

    /**
     * Utility method to log the document content in a pretty format
     * 
     * @param aDocument
     * @param aLogger
     */
    public static void logDocument(Document aDocument, Logger aLogger) {
        // Serialising the whole document is skipped unless debug logging is on.
        if (aLogger.isDebugEnabled()) {
            try {
                // A null class loader makes the factory lookup use the thread context class
                // loader.
                final TransformerFactory factory = TransformerFactory.newInstance(FesaConstants.XML_FACTORY, null);
                final Transformer transformer = factory.newTransformer();
                transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
                transformer.setOutputProperty(OutputKeys.METHOD, "xml");
                transformer.setOutputProperty(OutputKeys.INDENT, "yes");
                transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
                // This output key is specific to the Apache/Xalan serializer; other transformers
                // may ignore it.
                transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
                final Source document = new DOMSource(aDocument);
                final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                transformer.transform(document, new StreamResult(outputStream));
                aLogger.debug(outputStream);
            } catch (final Exception e) {
                // Any failure is only logged at debug level, so logging a document never throws to
                // the caller.
                aLogger.debug(e);
            }
        }
    }
}
