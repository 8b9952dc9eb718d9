package cern.fesa.model;

import cern.fesa.controllayer.FesaConfigurator;

import java.io.IOException;
import java.net.URL;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDElementDeclaration;
import org.xdv.clx.builder.ClxBuilderException;
import org.xml.sax.SAXException;

/**
 * Extends FesaClxXSDSchema for the particular case of the FESA design 
 * to provide and implemention for the abstract method getElementModelDeclaration
 * 
 */
public class FesaDesignClxXSDSchema extends FesaClxXSDSchema {
	
	private static final long serialVersionUID = 1L;

	public FesaDesignClxXSDSchema(URL url) throws FesaException, IOException, SAXException, ClxBuilderException {
		super(url);
				
	}

	/**
	 * @see cern.fesa.model.FesaClxXSDSchema#getElementModelDeclaration()
	 */
	@Override
	public XSDElementDeclaration getElementModelDeclaration() throws FesaException {
		// Retrieving the FESA class root element declaration
		XSDElementDeclaration root = null;
				
		EList<XSDElementDeclaration> elements = internalSchema.getElementDeclarations();
		String rootElement = FesaConfigurator.getInstance().getFesaClassRootElement();
		for (XSDElementDeclaration dcl : elements) {
			if (dcl.getName().equals(rootElement)) {
				root = dcl;
				break;
			}
		}
		
		if (root == null) {
			throw new FesaException(FesaException.NOT_ELEMENT_MODEL_FOUND);
		}
		
		return root;
	}



}
