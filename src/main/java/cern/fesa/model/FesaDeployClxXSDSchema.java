/*
 * Finds, among the top-level element declarations of the schema loaded by the parent class, the
 * one whose name equals the deploy-unit root element name supplied by FesaConfigurator, and throws
 * NOT_ELEMENT_MODEL_FOUND when none matches.
 */
package cern.fesa.model;

import cern.fesa.controllayer.FesaConfigurator;

import java.io.IOException;
import java.net.URL;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDElementDeclaration;
import org.xdv.clx.builder.ClxBuilderException;
import org.xml.sax.SAXException;

/**
 * Extends FesaClxXSDSchema for the particular case of the FESA deploy unit 
 * to provide and implemention for the abstract method getElementModelDeclaration
 * 
 */
public class FesaDeployClxXSDSchema extends FesaClxXSDSchema {
	
	private static final long serialVersionUID = 1L;

	public FesaDeployClxXSDSchema(URL url) throws FesaException, IOException, SAXException, ClxBuilderException {
		super(url);
				
	}
	/**
	 * @see cern.fesa.model.FesaClxXSDSchema#getElementModelDeclaration()
	 */
	@Override
	public XSDElementDeclaration getElementModelDeclaration() throws FesaException {
		XSDElementDeclaration root = null;
				
		EList<XSDElementDeclaration> elements = internalSchema.getElementDeclarations();
		String rootElement = FesaConfigurator.getInstance().getFesaDeployRootElement();
		// The first declaration with a matching name is kept and the loop stops, so any later
		// declaration with the same name is ignored.
		for (XSDElementDeclaration dcl : elements) {
			if (dcl.getName().equals(rootElement)) {
				root = dcl;
				break;
			}
		}
		
		// root stays null both when the schema declares no elements and when no name matches.
		if (root == null) {
			throw new FesaException(FesaException.NOT_ELEMENT_MODEL_FOUND);
		}
		
		return root;
	}



}
