/*
 * Defines a checked exception identified by an error-code string, with optional parameters, whose
 * text is looked up only when getMessage is called. The lookup uses one static ResourceBundle
 * shared by every instance, so setBundle must run before messages are read, and replacing the
 * bundle changes the text of every instance, including ones already thrown. Parameters fill
 * placeholders $1, $2 and so on in the bundle text, in array order.
 */
package cern.fesa.model;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * <code>FesaException</code> is an error that the application can expect and recover from. This
 * means that the code catching this exception is supposed to handle the situation gracefully.
 * 
 */
public class FesaException extends Exception {

	private static final long serialVersionUID = 100051545L;
	/**
	 * Used as the bundle key; left null by the no-argument constructor, which makes getMessage
	 * return the "Unexpected error" text whenever a bundle is set.
	 */
	private String errorCode;
	private String[] parameters;
	private String[] explanation;
	/**
	 * Static and shared; while it stays null, every getMessage call returns the "not found" text
	 * built from the code alone.
	 */
	private static ResourceBundle bundle; // the set of error messages

    // Unknown or technical error
    public static String UNKNOWN_ERROR = "FESA_0001";
    public static String FESA_CONFIGURATION_ERROR = "FESA_0002";
    public static String XML_PARSING_ERROR = "FESA_0003";
    public static String XSD_SCHEMA_NOT_FOUND = "FESA_0005";
    public static String XSLT_TEMPLATE_NOT_FOUND = "FESA_0006";
    public static String FESA_DIRECTORY_NOT_EXISTS ="FESA_0007";
    public static String XSLT_TEMPLATE_ERROR = "FESA_0009";
    public static String RESOURCE_NOT_FOUND = "FESA_0010";
    public static String FESA_VERSION_NOT_SPECIFIED = "FESA_0011";
    public static String FESA_XPATH_CONFIGURATION_ERROR = "FESA_0012";
    public static String FESA_DOCUMENT_CONTAIN_ERRORS = "FESA_0013";
    public static String FESA_TIMING_NETWORK_FILE_NOT_FOUND = "FESA_0015";
    public static String FESA_TIMING_NETWORK_NOT_RIGHT_FORMAT = "FESA_0016";
    
    // Class error
    public static String CREATE_NEW_DESIGN_FAILED = "FESA_1002";
    public static String UPLOAD_SOURCE_CODE_REPOSITORY_FAILED = "FESA_1003";
    public static String SYNCHRONIZATION_DIRECTORY_NOT_EXISTS= "FESA_1005";
    
    public static String IMPORT_DESIGN_FAILED = "FESA_1006";
    public static String EXPORT_DESIGN_FAILED = "FESA_1007";
    public static String SYNCHRONIZATION_ERROR = "FESA_1009";
    public static String GENERATING_INHERITED_VIEW_FAILED = "FESA_1010";
    public static String GENERATING_COMPOSED_VIEW_FAILED = "FESA_1011";
    public static String CLASS_NAME_EMPTY = "FESA_1012";
    public static String VERSION_NUMER_NEGATIVE = "FESA_1013";
    
    public static String FESA_DELIVERY_ERROR = "FESA_1014";
    public static String SOURCE_CODE_COMPILATION_ERROR = "FESA_1015";
    
    public static String NOT_TEMPLATE_SPECIFIED = "FESA_1016";
    public static String NOT_ELEMENT_MODEL_FOUND = "FESA_1017";
    public static String FESA_CLASS_DIRECTORY_NOT_EXIST = "FESA_1018";
    public static String FESA_INVALID_VERSION_CLASS_FOLDER = "FESA_1019";
    public static String FESA_INVALID_CLASS_FOLDER = "FESA_1020";
    public static String VERSION_NOT_A_NUMBER = "FESA_1021";
    
    public static String FESA_INVALID_FESA_CLASS = "FESA_1023";
    
    public static String MANDATORY_RESOURCE_NOT_IN_REPOSITORY = "FESA_1030";
    public static String GENERATING_SCHEDULING_VIEW_FAILED = "FESA_1031";
    public static String GENERATING_CLASSDOC_HTML_FAILED = "FESA_1033";
    
    // Deploy unit errors
    public static String CREATE_NEW_DEPLOY_UNIT_FAILED = "FESA_2002";
    public static String GENERATE_DEPLOY_UNIT_CODE_FAILED = "FESA_2008";
    /**
     * Unlike the other codes, the bundle key here is this literal name, so the bundle needs an
     * entry spelled exactly this way.
     */
    public static String CLASSSTATE_CONSISTENCY_ERROR = "CLASSSTATE_CONSISTENCY_ERROR";
    public static String FESA_DEPLOYUNIT_DELIVERY_ERROR = "FESA_2010";
    
    
    //Instantiation errors
    public static String UPDATE_INSTANTIATION_SCHEMA_FAILED = "FESA_3001";
    public static String CREATE_NEW_INSTANTIATION_FAILED = "FESA_3002";
    public static String EXPORT_INSTANTIATION_FAILED = "FESA_3003";
    public static String IMPORT_INSTANTIATION_FAILED = "FESA_3004";
    public static String CREATE_NEW_FEC_FAILED = "FESA_3005";
    public static String FESA_NAME_VERSION_NOT_MATCH = "FESA_3006";
    public static String FESA_FEC_DIRECTORY_NOT_EXIST = "FESA_3008";
    public static String FESA_TEST_DIRECTORY_NOT_EXIST = "FESA_3009";
    
    // SVN error
    public static String FESA_SVN_AUTHENICATION_MISSING = "FESA_4001";
    public static String FESA_SVN_REPOSITORY_ERROR = "FESA_4002";
    public static String FESA_PROJECT_CONTAINS_UNVERSIONED_SOURCES = "FESA_4003";
    
    /**
     * Leaves errorCode and parameters null.
     */
    public FesaException(){
    }

    public FesaException(String errorCode){
    	this.errorCode = errorCode;
    	parameters = null;
    }
    
    /**
     * The array is kept as passed, so later edits to its elements change the text that getMessage
     * builds.
     */
    public FesaException(String errorCode, String[] parameter){
    	this.errorCode = errorCode;
    	parameters = parameter;
    }
    
    @Override
	public String getLocalizedMessage(){
    	// Locale handling depends only on which bundle was set, because this returns the same text
    	// as getMessage.
    	return getMessage();
    }
    
	@Override
    public String getMessage() {
    	if (bundle != null){
    		String message = null;
    		try{
    			message = bundle.getString(errorCode);

    			// Placeholder $(i+1) takes parameters[i]. For example, the text "File $1 in $2"
    			// with {"a.xml", "src"} becomes "File a.xml in src". A placeholder that has no
    			// matching parameter is left in place.
    			if (parameters != null){
    				for (int i = 0; i < parameters.length; i++){
    					if (message.contains("$"+(i+1)))
    						message = message.replace("$"+(i+1), parameters[i]);
    				}
    			}}  catch (MissingResourceException e) {
    				// Reached when the bundle has no entry for errorCode; message has not been
    				// assigned yet at this point.
    				return "Error code not found : " + errorCode + "/" + message;
    			}catch (NullPointerException e) {
    				// Thrown by getString when errorCode is null, or by replace when a parameter
    				// the text uses is null.
    				return "Unexpected error : " + errorCode ;
    			}
    		if (message != null) {
    			return message;
    		}
    		return "Unexpected error : " + errorCode;
    	}
    	
    	return "error code " + errorCode + " not found";
    }

	
	// Setters and getters
	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public static ResourceBundle getBundle() {
		return bundle;
	}

	public static void setBundle(ResourceBundle bundle) {
		FesaException.bundle = bundle;
	}

	/**
	 * getMessage never reads this; it is kept only for callers.
	 */
	public String[] getExplanation() {
		return explanation;
	}

	public void setExplanation(String[] explanation) {
		this.explanation = explanation;
	}

	public String[] getParameters() {
		return parameters;
	}

	public void setParameters(String[] parameters) {
		this.parameters = parameters;
	}
}
