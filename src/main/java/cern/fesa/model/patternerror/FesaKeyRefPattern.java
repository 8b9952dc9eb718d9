package cern.fesa.model.patternerror;

import cern.fesa.controllayer.FesaConstants;
import cern.fesa.controllayer.FesaUtils;

import java.util.Hashtable;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDIdentityConstraintDefinition;
import org.eclipse.xsd.XSDXPathDefinition;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Fesa pattern handles KeyRef errors
 * Try to find the faulty element starting from error message.
 * Build xpath expression relative to xsd specifications
 * Navigate with Xpath to find faulty element.
 */
public class FesaKeyRefPattern extends FesaErrorPatternChain {
	
	/**
	 * logger
	 */
	private static final Logger LOGGER = Logger.getLogger(FesaKeyRefPattern.class);
	
	/**
	 * key refs from xsd
	 */
	Hashtable<String, XSDIdentityConstraintDefinition> keyRefs;

	/**
	 * Constructor
	 */
	public FesaKeyRefPattern(Hashtable<String, XSDIdentityConstraintDefinition> keyRefs) {
		this.keyRefs = keyRefs;
	}
		
	/**
	 * The chain of search, depending on the error message, delegate the creation on xPath string for search.
	 * @param errorDescription - the error description
	 * @return the chain of faulty element(e.g. "#equipment/ethernet1")
	 */
	@Override
	protected String internalMatch(Element root, String errorDescription) {
		// Check if the error message contains any string related to the key ref error 
		if (errorDescription.contains(FesaConstants.XSD_KEY_REF_CONSTRAINTS)) {
		
			
			/* *********************** find key name **************************************** */
			
			// get first quoted token from the error message
			int index1 = errorDescription.indexOf("\'");
			
			// index2 is measured from just after the first quote, so the key ends at index1 + 1 +
			// index2. For "x 'k1' ..." index1 = 2, index2 = 2 and the key is "k1".
			int index2 = errorDescription.substring(index1 + 1).indexOf("\'");
			
			// The first quote must be checked too: with index1 = -1 the search above starts at the
			// beginning of the message.
			if (index1 == -1 || index2 == -1) {
				return null;
			}
			
			// key name, used to look up the key ref
			String key = errorDescription.substring(index1 + 1, index1 + 1 + index2);
			
			
			
			
			/* *********************** find attribute value **************************************** */
			
			// get second quoted token from the rest of the error message
			String chainLeft = errorDescription.substring(index1 + 1 + index2 + 1);
			index1 = chainLeft.indexOf("\'");
			// These indices are relative to chainLeft, not to the full message.
			index2 = chainLeft.substring(index1 + 1).indexOf("\'");
			if (index1 == -1 || index2 == -1) {
				return null;
			}
			
			
			
			
			// attribute value of the failing element
			String attributeValue = chainLeft.substring(index1 + 1, index1 + 1 + index2);
			
			
			/* *********************** find X path expression ************************************** */
			
			// build x path expression, relative to xsd specifications
			
			// find the XSDIdentityConstraint from Key Refs Table  
			XSDIdentityConstraintDefinition id = keyRefs.get(key);
			
			/* in case key refs table does not contain the needed key, do not search the error */
			if (id == null) {
				return null;
			}
			
			// find the container used at selecting the predicate for the key
			Element tmp = null;
			// Only an element declaration gives a search context. For any other container, tmp
			// stays null and the method returns null below.
			if (id.getContainer() instanceof XSDElementDeclaration) {
				XSDElementDeclaration container = (org.eclipse.xsd.XSDElementDeclaration) id.getContainer();
				String elementName = container.getName();
				
				// XML element corresponding to the found container in Key Refs table
				tmp = FesaUtils.findElement(elementName, root);
			}
			
			EList<XSDXPathDefinition> attributes = id.getFields();
			String attr = attributes.get(0).getValue();
			// Only the first field of the key ref forms the predicate. A selector "device", field
			// "@name" and value "eth1" give "device[@name='eth1']".
			String path1 = id.getSelector().getValue() + "[" + attr + "='" + attributeValue + "']";
			
			
			
			/* *********************** find faulty element, using the x path expression ************ */
			
			// Navigate in tree to find the faulty element
			
			// check if temporary element is valid
			if (tmp == null) {
				return null;
			}
			
			Node found = null;
			try {
				// The path is evaluated relative to the container element, not to the document
				// root.
				found = XPathAPI.selectSingleNode(tmp, path1);
				path1 = FesaUtils.getPathElementsAndAttributes(found);
			} catch (TransformerException e) {
				// An XPath failure is logged and reported as no match.
				LOGGER.error(e.getMessage(),e);
				return null;
			}
			
			// This holds the location of the found node, not the XPath expression.
			return path1;
		} else {
			return null;
		}
	}
}
