/*
 * Handles "invalid content was found" errors by returning the path of the first element in
 * document order whose node name equals the quoted name after "element", or null.
 */
package cern.fesa.model.patternerror;

import cern.fesa.controllayer.FesaUtils;

import org.w3c.dom.Element;

public class FesaInvalidContentFoundPattern extends FesaErrorPatternChain {

	@Override
	protected String internalMatch(Element root, String errorDescription) {
		if (errorDescription.toLowerCase().contains("invalid content was found")) {
			int elementIndex = errorDescription.toLowerCase().indexOf("element");
			// Unlike the attribute patterns, an "element" keyword at index 0 is accepted here;
			// only its absence gives null.
			if (elementIndex == -1) {
				return null;
			}
			String element = FesaUtils.extractQuotes(errorDescription, elementIndex);
			Element result = findElement(root, element);
			if(result == null){
				return null;
			}
			return FesaUtils.getPathElementsAndAttributes(result);
		}
		return null;
	}

	private Element findElement(Element root, String elementName) {
		// Compares the full node name, so a prefixed name such as "ns:foo" only matches the same
		// prefixed text.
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
