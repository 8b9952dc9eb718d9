package cern.fesa.model.patternerror;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Chain of responsibility of the error patterns: each pattern tries to find, from the message of a
 * validation error, the element at fault under a root element, and hands the message to the next
 * pattern when it can't.
 */
public abstract class FesaErrorPatternChain {

	/** The next pattern of the chain, null for the last one. */
	private FesaErrorPatternChain next;

	/**
	 * Sets the pattern tried when this one finds nothing.
	 */
	public void setNext(FesaErrorPatternChain next) {
		this.next = next;
	}

	/**
	 * Tries this pattern, then the next ones in turn.
	 * @param root the element under which the faulty element is searched
	 * @param errorDescription the message of the validation error
	 * @return the XPath of the faulty element, or null when no pattern finds it
	 */
	public String match(Element root, String errorDescription) {
		String result = internalMatch(root, errorDescription);
		if (result == null && next != null) {
			return next.match(root, errorDescription);
		}
		return result;
	}

	/**
	 * @return the XPath of the faulty element if the message is of this pattern's kind, else null
	 */
	protected abstract String internalMatch(Element root, String errorDescription);

	/**
	 * @return the first element of that name, the root included, that lacks the attribute
	 */
	protected Element findElementNoAttribute(Element root, String elementName, String attribute) {
		return findElement(root, elementName, attribute, false);
	}

	/**
	 * @return the first element of that name, the root included, that has the attribute
	 */
	protected Element findElementWithAttribute(Element root, String elementName, String attribute) {
		return findElement(root, elementName, attribute, true);
	}

	private Element findElement(Element root, String elementName, String attribute, boolean with) {
		if (root.getNodeName().equals(elementName) && root.hasAttribute(attribute) == with) {
			return root;
		}
		for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				Element tmp = findElement((Element) n, elementName, attribute, with);
				if (tmp != null) {
					return tmp;
				}
			}
		}
		return null;
	}
}
