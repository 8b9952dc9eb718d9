/*
 * Maps a duplicate-key error on a key constraint to the element holding the duplicated value and
 * returns its path. The value between the first '[' and the first ']' is first looked for as a
 * name attribute anywhere in the tree, then as the value of the server-action reference attribute
 * that the configurator names.
 */
package cern.fesa.model.patternerror;

import cern.fesa.controllayer.FesaConfigurator;
import cern.fesa.controllayer.FesaConstants;
import cern.fesa.controllayer.FesaUtils;

import org.w3c.dom.Element;

public class FesaDuplicatedKeyPattern extends FesaErrorPatternChain {

	@Override
	protected String internalMatch(Element root, String errorDescription) {
		if (errorDescription.contains(FesaConstants.XSD_KEY_REF_CONSTRAINTS)) {
			// Check the message
			if (!errorDescription.toLowerCase().contains("duplicate")) {
				return null;
			}
			int firstKey = errorDescription.toLowerCase().indexOf("[");
			int lastKey = errorDescription.toLowerCase().indexOf("]");

			if (firstKey == -1 || lastKey == -1) {
				return null;
			}
			// For a message containing "duplicate key value [Foo]" this yields "Foo".
			String keyValue = errorDescription.substring(firstKey + 1, lastKey);
			Element result = findNameElement(root, keyValue);
			if (result == null) {
				// Falls back to the attribute name given by the configurator singleton when no
				// element has a matching name attribute.
				result = findSpecificElement(root, FesaConfigurator.getInstance().getServerActionNameRef(), keyValue);
			}
			if(result == null){
				return null;
			}
			return FesaUtils.getPathElementsAndAttributes(result);
		}
		return null;
	}

	/**
	 * Depth-first, pre-order search that tests the element before its child elements, so the first
	 * match in document order wins.
	 */
	private Element findNameElement(Element root, String elementName) {
		if (root.getAttribute("name").equals(elementName)) {
			return root;
		}
		for (int i = 0; i < root.getChildNodes().getLength(); i++) {
			if (root.getChildNodes().item(i) instanceof Element) {
				Element tmp = findNameElement((Element) root.getChildNodes().item(i), elementName);
				if (tmp != null) {
					return tmp;
				}
			}
		}
		return null;
	}

	/**
	 * Same traversal as findNameElement, but compares the attribute named by attributeName.
	 */
	private Element findSpecificElement(Element root, String attributeName, String elementName) {
		if (root.getAttribute(attributeName).equals(elementName)) {
			return root;
		}
		for (int i = 0; i < root.getChildNodes().getLength(); i++) {
			if (root.getChildNodes().item(i) instanceof Element) {
				Element tmp = findSpecificElement((Element) root.getChildNodes().item(i), attributeName, elementName);
				if (tmp != null) {
					return tmp;
				}
			}
		}
		return null;
	}
}
