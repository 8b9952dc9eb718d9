/*
 * Resolves invalid attribute value errors. The text quoted after "value", after "element" and
 * after "of attribute" gives the value, the element name and the attribute, and the path of the
 * first element matching all three is returned.
 */
package cern.fesa.model.patternerror;

import cern.fesa.controllayer.FesaUtils;

import org.w3c.dom.Element;

public class FesaInvalidAttributeValuePattern extends FesaErrorPatternChain {

	@Override
	protected String internalMatch(Element root, String errorDescription) {
		int elementIndex = errorDescription.toLowerCase().indexOf("element");
		int valueIndex = errorDescription.toLowerCase().indexOf("value");
		int attributeIndex = errorDescription.toLowerCase().indexOf("of attribute");
		// Each keyword must be found past index 0; a message lacking "of attribute" yields null.
		if (valueIndex > 0 && attributeIndex > 0 && elementIndex > 0) {
			String value = FesaUtils.extractQuotes(errorDescription, valueIndex);
			String element = FesaUtils.extractQuotes(errorDescription, elementIndex);
			String attribute = FesaUtils.extractQuotes(errorDescription, attributeIndex);
			Element result = findElement(root, element, attribute, value);
			if (result == null) {
				return null;
			}
			return FesaUtils.getPathElementsAndAttributes(result);
		}
		return null;
	}

	/**
	 * Returns the first element of that name in document order that carries the attribute with
	 * exactly that value.
	 */
	private Element findElement(Element root, String elementName, String attribute, String value) {
		if ((root.getNodeName().equals(elementName) && root.hasAttribute(attribute) && root.getAttribute(attribute).equals(value))) {
			return root;
		}
		// Recurses into element children only, skipping text and comment nodes, and stops at the
		// first hit.
		for (int i = 0; i < root.getChildNodes().getLength(); i++) {
			if (root.getChildNodes().item(i) instanceof Element) {
				Element tmp = findElement((Element) root.getChildNodes().item(i), elementName, attribute, value);
				if (tmp != null) {
					return tmp;
				}
			}
		}
		return null;
	}
}
