/*
 * Matches any message containing "element" after its first character, with no further wording
 * check, and returns the path of the first element bearing the quoted name.
 */
package cern.fesa.model.patternerror;

import cern.fesa.controllayer.FesaUtils;

import org.w3c.dom.Element;

/**
 * Locates the first element named in the error description.
 */
public class FesaInvalidElementPattern extends FesaErrorPatternChain {

	@Override
	protected String internalMatch(Element root, String errorDescription) {
		int elementIndex = errorDescription.toLowerCase().indexOf("element");
		// This test alone decides the match, so any message that mentions "element" past its first
		// character reaches the lookup.
		if (elementIndex > 0) {
			String element = FesaUtils.extractQuotes(errorDescription, elementIndex);
			Element result = findElement(root, element);
			if(result == null){
				return null;
			}
			return FesaUtils.getPathElementsAndAttributes(result);
		}
		return null;
	}

	/**
	 * Pre-order search: the root is tested first, so a root with that name is returned without
	 * visiting its children.
	 */
	private Element findElement(Element root, String elementName) {
		if (root.getNodeName().equals(elementName)) {
			return root;
		}
		for (int i = 0; i < root.getChildNodes().getLength(); i++) {
			if (root.getChildNodes().item(i) instanceof Element) {
				Element tmp = findElement((Element) root.getChildNodes().item(i), elementName);
				if (tmp != null) {
					return tmp;
				}
			}
		}
		return null;
	}
}
