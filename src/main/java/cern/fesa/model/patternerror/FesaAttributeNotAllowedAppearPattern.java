/*
 * Handles "not allowed to appear" attribute errors like the must-appear case, but looks up an
 * element that does carry the named attribute and returns its path, or null.
 */
package cern.fesa.model.patternerror;

import cern.fesa.controllayer.FesaUtils;

import org.w3c.dom.Element;

public class FesaAttributeNotAllowedAppearPattern extends FesaErrorPatternChain {
	@Override
	protected String internalMatch(Element root, String errorDescription) {
		int elementIndex = errorDescription.toLowerCase().indexOf("element");
		int attributeIndex = errorDescription.toLowerCase().indexOf("attribute");
		// The keywords are found case-insensitively, while "appear" and "allowed" must match
		// case-sensitively; index 0 counts as absent.
		if (attributeIndex > 0 && elementIndex > 0 && errorDescription.contains("appear") && errorDescription.contains("allowed")) {
			String element = FesaUtils.extractQuotes(errorDescription, elementIndex);
			String attribute = FesaUtils.extractQuotes(errorDescription, attributeIndex);
			Element result = findElementWithAttribute(root, element, attribute);
			if(result == null){
				return null;
			}
			return FesaUtils.getPathElementsAndAttributes(result);
		}
		return null;
	}
}
