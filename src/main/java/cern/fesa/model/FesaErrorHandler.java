/*
 * Turns each problem a Xerces DOM parse reports into a FesaDocumentError, except datatype-format
 * errors, which error drops. For each report, handleError asks the parser for the node it was
 * building, finds the same element in doc by path, and hands that element and the message to a
 * chain of eight pattern matchers, which may return an XPath of the child elements involved.
 * Keyref messages are then reworded from the keyref definitions copied in at construction.
 */
package cern.fesa.model;

import cern.fesa.controllayer.FesaConstants;
import cern.fesa.controllayer.FesaUtils;
import cern.fesa.model.patternerror.FesaAttributeMustAppearPattern;
import cern.fesa.model.patternerror.FesaAttributeNotAllowedAppearPattern;
import cern.fesa.model.patternerror.FesaDuplicatedKeyPattern;
import cern.fesa.model.patternerror.FesaElementNotCompletePattern;
import cern.fesa.model.patternerror.FesaErrorPatternChain;
import cern.fesa.model.patternerror.FesaInvalidAttributeValuePattern;
import cern.fesa.model.patternerror.FesaInvalidContentFoundPattern;
import cern.fesa.model.patternerror.FesaInvalidElementPattern;
import cern.fesa.model.patternerror.FesaKeyRefPattern;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xerces.parsers.DOMParser;
import org.apache.xpath.XPathAPI;
import org.eclipse.xsd.XSDIdentityConstraintDefinition;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class FesaErrorHandler implements ErrorHandler {

	private static final Logger LOGGER = Logger.getLogger(FesaErrorHandler.class);

	private List<FesaDocumentError> errors;

	/**
	 * Copy of the keyref definitions given to the constructor, keyed by constraint name; it is
	 * shared with FesaKeyRefPattern and read by fillKeyRefsError.
	 */
	Hashtable<String, XSDIdentityConstraintDefinition> keyRefs = new Hashtable<String, XSDIdentityConstraintDefinition>();

	private DOMParser parser;

	private FesaErrorPatternChain errorChain;

	private Document doc;

	public FesaErrorHandler(Map<String, XSDIdentityConstraintDefinition> keyRefs, DOMParser parser, Document doc) {
		errors = new ArrayList<FesaDocumentError>();

		// putAll throws on a null map, and Hashtable rejects null keys and values.
		this.keyRefs.putAll(keyRefs);
		this.parser = parser;
		this.doc = doc;

		FesaDuplicatedKeyPattern duplicationPattern = new FesaDuplicatedKeyPattern();
		FesaKeyRefPattern keyPattern = new FesaKeyRefPattern(this.keyRefs);
		FesaInvalidAttributeValuePattern invalidAttributeValue = new FesaInvalidAttributeValuePattern();
		FesaAttributeMustAppearPattern attrMustAppear = new FesaAttributeMustAppearPattern();
		FesaAttributeNotAllowedAppearPattern attrNotAllAppear = new FesaAttributeNotAllowedAppearPattern();
		FesaInvalidContentFoundPattern invalidContent = new FesaInvalidContentFoundPattern();
		FesaElementNotCompletePattern elementNotCompleted = new FesaElementNotCompletePattern();
		FesaInvalidElementPattern invalidElement = new FesaInvalidElementPattern();

		// The setNext links join the eight matchers into one chain whose head, the duplicated-key
		// pattern, is kept in errorChain.
		duplicationPattern.setNext(keyPattern);
		keyPattern.setNext(invalidAttributeValue);
		invalidAttributeValue.setNext(attrMustAppear);
		attrMustAppear.setNext(attrNotAllAppear);
		attrNotAllAppear.setNext(invalidContent);
		invalidContent.setNext(elementNotCompleted);
		elementNotCompleted.setNext(invalidElement);

		errorChain = duplicationPattern;

	}

	@Override
	public void error(SAXParseException exception) throws SAXException {
		if (exception.getMessage().contains("cvc-datatype-valid.1.2.1")) {
			// Datatype format errors are not added to the error list.
			return;
		}
		handleError(exception);
	}

	@Override
	public void fatalError(SAXParseException exception) throws SAXException {
		handleError(exception);
	}

	@Override
	public void warning(SAXParseException exception) throws SAXException {
		handleError(exception);
	}

	private void handleError(SAXParseException exception) throws SAXException {
		FesaDocumentError error = null;
		// Xerces property holding the DOM node under construction when the problem was reported;
		// when it is null, no child path is looked for.
		Node tmp = (Node) parser.getProperty("http://apache.org/xml/properties/dom/current-element-node");
		String xpathParent = null;
		String xpathChildren = null;

		if (tmp != null) {

			// A path built from element names and attribute values is tried first; if it selects
			// nothing in doc, a path built without attributes is tried.
			xpathParent = FesaUtils.getPathElementsAndAttributes(tmp);
			Element e = null;
			try {
				e = (Element) XPathAPI.selectSingleNode(doc, xpathParent);
				if (e == null) {
					xpathParent = FesaUtils.getPath(tmp);

					e = (Element) XPathAPI.selectSingleNode(doc, xpathParent);
				}

			} catch (TransformerException e1) {
				LOGGER.error(e1.getMessage(), e1);
				// A path that cannot be evaluated becomes a SAXException, so the report is not
				// recorded.
				throw new SAXException("Unexpected error");
			}

			if (e != null) {
				xpathChildren = errorChain.match(e, exception.getMessage());
			} else {
				xpathChildren = null;
			}
		}
		// When no element was found or no matcher returned a path, the error keeps only the
		// message and its line and column.
		if (xpathChildren != null) {
			error = new FesaDocumentError(exception.getMessage(), xpathChildren, exception.getLineNumber(), exception
					.getColumnNumber());

		} else {
			error = new FesaDocumentError(exception.getMessage(),  exception.getLineNumber(), exception
					.getColumnNumber());

		}

		// Keyref rewording runs after the error is built because the new message uses
		// error.getXpath().
		if (error.getMessage().contains(FesaConstants.XSD_KEY_REF_CONSTRAINTS)) {
			fillKeyRefsError(error);
		}

		errors.add(error);

	}

	/**
	 * This method try to parse the error message to add the name of the
	 * elements involved in the KeyRef. The keyref name is taken from the
	 * first quoted text of the error message, so this method depends on the
	 * exact message reported by the xml parser.
	 * 
	 * @param error
	 */
	private void fillKeyRefsError(FesaDocumentError error) {
		// Example: for the message "x 'myRef' y", begin is 2, tmp is "myRef' y", end is 5, and
		// keyRefName is the substring from 3 to 8, "myRef".
		int begin = error.getMessage().indexOf("'");
		String tmp = error.getMessage().substring(begin + 1);
		int end = tmp.indexOf("'");

		// With no quote at all, begin is -1 and tmp is the whole message, so both values are
		// checked before slicing; a name with no matching definition leaves the message unchanged.
		if (begin < 0 || end < 0) {
			return;
		}
		String keyRefName = error.getMessage().substring(begin + 1, begin + end + 1);
		if (keyRefs != null) {
			XSDIdentityConstraintDefinition keyref = keyRefs.get(keyRefName);
			if (keyref != null) {
				String path2 = keyref.getReferencedKey().getSelector().getValue();
				String message = "Error keyref: the elements " + error.getXpath()
						+ " have to reference the elements "
						+ path2;
				error.setMessage(message);
			}
		}

	}

	/**
	 * Returns the internal list itself, not a copy, so it keeps growing as later reports arrive.
	 */
	public List<FesaDocumentError> getErrors() {
		return errors;
	}
}
