/*
 * Resolves "is not complete" errors to the first element with the reported name that lacks at
 * least one of the child names listed after "one of". Returns that element's path, or null.
 */
package cern.fesa.model.patternerror;

import cern.fesa.controllayer.FesaUtils;

import org.w3c.dom.Element;

public class FesaElementNotCompletePattern extends FesaErrorPatternChain {

	@Override
	protected String internalMatch(Element root, String errorDescription) {
		if (errorDescription.toLowerCase().contains("is not complete")) {
			int elementIndex = errorDescription.toLowerCase().indexOf("element");
			if (elementIndex == -1) {
				return null;
			}
			String element = FesaUtils.extractQuotes(errorDescription, elementIndex);

			int elementMustBeThereIndex = errorDescription.toLowerCase().indexOf("one of");
			if (elementMustBeThereIndex == -1) {
				return null;
			}
			String elementMustBeThere = FesaUtils.extractQuotes(errorDescription, elementMustBeThereIndex);
			// Drops the first and last characters before splitting on commas, so a token "{a,b}"
			// becomes the names "a" and "b".
			elementMustBeThere = elementMustBeThere.substring(1, elementMustBeThere.length() - 1);
			String[] notAllowedElements = elementMustBeThere.split(",");
			Element result = findElement(root, element, notAllowedElements);
			if (result == null) {
				return null;
			}
			return FesaUtils.getPathElementsAndAttributes(result);
		}
		return null;
	}

	/**
	 * getElementsByTagName searches all descendants, not only direct children, so a listed name
	 * nested deeper still counts as present.
	 */
	private Element findElement(Element root, String elementName, String[] notAllowedElements) {
		if (root.getNodeName().equals(elementName)) {
			boolean find = true;
			for (String e : notAllowedElements) {
				// find stays true only while every listed name occurs; one missing name makes this
				// element the match.
				find &= root.getElementsByTagName(e).getLength() != 0;
			}
			if (!find) {
				return root;
			}
		}
		for (int i = 0; i < root.getChildNodes().getLength(); i++) {
			if (root.getChildNodes().item(i) instanceof Element) {
				Element tmp = findElement((Element) root.getChildNodes().item(i), elementName, notAllowedElements);
				if (tmp != null) {
					return tmp;
				}
			}
		}
		return null;
	}
}
