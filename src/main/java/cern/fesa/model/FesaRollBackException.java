/*
 * Marks a FesaException that needs the transaction undone. Its codes use the FESAR_ prefix and
 * resolve through the same shared bundle. It also carries the FesaModel whose incoming document
 * broke a rule. In FesaModel.setXmlContent, these are thrown by checks that run before xmlContent
 * is replaced.
 */
package cern.fesa.model;

/**
 * <code>FesaRollBackException</code> is an error to signal that the Transaction must be rollback.<p>
 * 
 * 
 */
public class FesaRollBackException extends FesaException {

	private static final long serialVersionUID = 1L;
    public static String MISMATCH_FESA_VERSION = "FESAR_0011";
    public static String XSD_SCHEMA_MODIFIED = "FESAR_0012";
    public static String FESA_CLASS_NAME_CHANGED = "FESAR_1022";
    public static String FESA_DEPLOYUNIT_NAME_CHANGED = "FESAR_1032";
    public static String FESA_BACKWARD_COMPATIBILITY_BROKEN = "FESAR_1030";

	
	/**
	 * Stays null when the no-argument constructor is used.
	 */
	private FesaModel fesaDocument; // the wrong document
	
    public FesaRollBackException(){
    }

    public FesaRollBackException(String errorCode, FesaModel fesaDocument){
    	super(errorCode);
    	this.fesaDocument = fesaDocument;
    }

    public FesaRollBackException(String errorCode, String[] parameter, FesaModel fesaDocument){
    	super(errorCode, parameter);
    	this.fesaDocument = fesaDocument;
    }
	
    public FesaModel getFesaDocument() {
		return fesaDocument;
	}

    
	
}
