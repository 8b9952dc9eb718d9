/*
 * Finds the element that a "must appear" attribute error points to and returns its path from
 * FesaUtils.getPathElementsAndAttributes, or null when the message or the document doesn't match.
 */
package cern.fesa.model.patternerror;

import cern.fesa.controllayer.FesaUtils;

import org.w3c.dom.Element;

public class FesaAttributeMustAppearPattern extends FesaErrorPatternChain {
	@Override
	protected String internalMatch(Element root, String errorDescription) {
		int elementIndex = errorDescription.toLowerCase().indexOf("element");
		int attributeIndex = errorDescription.toLowerCase().indexOf("attribute");
		// Both keyword indexes must be above zero, so a keyword at index 0 counts as absent;
		// "appear" and "must" are matched case-sensitively.
		if (attributeIndex > 0 && elementIndex > 0 && errorDescription.contains("appear") && errorDescription.contains("must")) {
			String element = FesaUtils.extractQuotes(errorDescription, elementIndex);
			String attribute = FesaUtils.extractQuotes(errorDescription, attributeIndex);
			Element result = findElementNoAttribute(root, element, attribute);
			if(result == null){
				return null;
			}
			return FesaUtils.getPathElementsAndAttributes(result);
		}
		return null;
	}
}
