package cern.fesa.model;

import cern.fesa.controllayer.FesaConfigurator;
import cern.fesa.controllayer.FesaConstants;
import cern.fesa.controllayer.FesaUtils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.springframework.util.Assert;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * 
 * <p>
 * <code>FesaModel</code> is an abstract class of the FESA model, for the model classes it handles a FESA XML document.<p>
 */
public abstract class FesaModel {

	protected FesaXSDSchema schema;
	protected String fesaVersion;
	protected Document xmlContent;
	protected List<Node> backwardCompatibilityElements;

    /**
     * Updates the model data derived from the current FESA XML document
     * @throws FesaException is thrown in case of FESA error
     * @throws FesaRollBackException is thrown in case of transaction error
     * @throws TransformerException is thrown in case of XML parsing error
     */
	protected abstract void updateFESADocument()
			throws FesaException, FesaRollBackException,
				TransformerException;

	protected abstract FesaXSDSchema defaultSchema(Document document) throws FesaException, MalformedURLException, IOException;

	
	/**
	 * Business rule checker. It checks that the new incoming document respect the business rules
	 * @param document the new document
	 * @throws FesaRollBackException is fired if the new document break a rule
	 */
	protected abstract void checkRollbackChanges(Document document)
			throws FesaRollBackException, DOMException, FesaException;
	
	public abstract String getName();
	
	/**
	 * Checks whether the new incoming document contains all the elements which composed the older document
	 * @param doc the document to check
	 * @throws FesaRollBackException
	 * @throws FesaException
	 * @throws TransformerException
	 */
	protected void checkBackwardCompatibility(Document doc) throws FesaRollBackException, FesaException, TransformerException {
		// Null until a document has been accepted. After that, every remembered node must still be
		// found in the new document by its element and attribute path.
		if (backwardCompatibilityElements != null) {
			for (Node tmp : backwardCompatibilityElements){
				String xpath = FesaUtils.getPathElementsAndAttributes(tmp);
				Node elementExists = XPathAPI.selectSingleNode(doc,xpath);
				if (elementExists == null)
					throw new FesaRollBackException(FesaRollBackException.FESA_BACKWARD_COMPATIBILITY_BROKEN, this);					
			}
		}
	}
	
	protected void updateBackwardCompatibleElements(Document doc) throws TransformerException, FesaException {
		// Replaces the previous list rather than adding to it.
		backwardCompatibilityElements = new ArrayList<Node>();
		NodeList list = XPathAPI.selectNodeList(doc,FesaConfigurator.getInstance().getFesaBackwardCompatibleElementsXpath());

		for (int i = 0; i < list.getLength(); i++){
			backwardCompatibilityElements.add(list.item(i));
		}
	}
	
	/**
	 * Checks the attributes which are not covered by the XSD validation.
	 * @return a list of errors, empty by default.
	 * @throws FesaException 
	 */
	protected List<FesaDocumentError> validateExtraAttributes() throws FesaException {
		return new ArrayList<FesaDocumentError>();
	}
	
	public List<FesaDocumentError> validate(int level) throws FesaException, TransformerException, IOException, SAXNotRecognizedException, SAXNotSupportedException {
		return validate(getXmlContent(), level);
	} 

	private List<FesaDocumentError> validate(Document content, int level) throws FesaException, TransformerException, IOException, SAXNotRecognizedException, SAXNotSupportedException{
		
		List<FesaDocumentError> result = new ArrayList<FesaDocumentError>();
		
		// Validation is impossible before a schema is set; updateSchema normally provides one.
		if(schema == null)
			throw new FesaException(FesaException.XSD_SCHEMA_NOT_FOUND);
		result.addAll(schema.validateDocument(content, level));
		
		return result;
	}
	
	/**
	 * Checks whether the fesa version contained in the content document
	 * has changed from the current one.
	 * If the field fesaVersion is null, set the value with the version 
	 * contained in the newest document.
	 * 			
	 * @param content The content of the new document
	 * @throws FesaException is thrown in the case of problem with parsing the xml file
	 */
	protected abstract void updateFesaVersion(Document content)
			throws FesaException;

	public FesaXSDSchema getSchema() {
		return schema;
	}

	public void setSchema(FesaXSDSchema schema) throws DOMException, FesaException {
		this.schema = schema;
		Element root = null;
		// A null schema is stored, but the document attribute is left as it was.
		if(xmlContent!=null && schema!=null)
			root = xmlContent.getDocumentElement();
		
		if(root != null)
		{
			String uri = schema.getSchemaLocation();
			root.setAttribute(FesaConfigurator.getInstance().getFesaXsiLocation(), uri);
		}
	}
		
	/**Checks the XSD schema localization is specified in the incoming document.
	 * 
	 * @param content The content of the new document
	 * @throws FesaRollBackException is thrown when the localisation of the XSD schema change.
	 * @throws MalformedURLException is thrown when the schema URL isn't well formed.
	 * @throws IOException 
	 */
	protected void updateSchema(Document content)
			throws FesaException, FesaRollBackException, MalformedURLException, IOException {
		// The version selects the configuration used to build the default schema, so it must be
		// known first.
		if(fesaVersion == null)
			throw new FesaException(FesaException.XML_PARSING_ERROR);
		
		if(schema == null) { // bootstrapping... create the schema
			FesaConfigurator.getInstance().configure(fesaVersion);
			schema = defaultSchema(content);
			if(schema!=null)
				setSchema(schema);
		}
		else if(schema != null) { // check only in case of document modification
			String currentSchema = content.getDocumentElement().getAttribute(FesaConfigurator.getInstance().getFesaXsiLocation());
			if(currentSchema.isEmpty()){ // restore the schema if it's accidently erased
				// setSchema writes to the currently held document; when called from setXmlContent,
				// that is still the previous one.
				setSchema(schema);
				throw new FesaRollBackException(FesaRollBackException.XSD_SCHEMA_MODIFIED, this);
			}
			// Any change of location is rejected, not only its removal.
			if(!schema.getSchemaLocation().equals(currentSchema))
				throw new FesaRollBackException(FesaRollBackException.XSD_SCHEMA_MODIFIED, this);
		}
	}
	
	/**
	 * Requests the content of a document to the model.
	 * All checks are performed, then the model is updated
	 * and the validation errors are returned
	 * @param content The content of the new document
	 * @throws FesaRollBackException 
	 * @throws TransformerException 
	 * @throws FesaException 
	 * @throws SAXNotSupportedException 
	 * @throws SAXNotRecognizedException 
	 * @throws IOException 
	 */
	public List<FesaDocumentError> setXmlContent(Document content) throws FesaException, FesaRollBackException, TransformerException, IOException, SAXNotRecognizedException, SAXNotSupportedException {
		Assert.notNull(content, "The Document argument cannot be null");
		
		// First document: flushContent bootstraps the version and schema from it, and validation
		// uses ERROR_LEVEL rather than the configured level.
		if(xmlContent == null)
		{// no previous document: flush the new one, then validate it
			flushContent(content);
			return validate(content, FesaConstants.ERROR_LEVEL);
		}
		
		// The version is checked first because updateSchema needs fesaVersion. All checks run
		// before xmlContent is replaced, so a rollback exception leaves the previous document in
		// place.
		updateFesaVersion(content);
		updateSchema(content);
		checkRollbackChanges (content);
		checkBackwardCompatibility(content);
		
		xmlContent = content;
		List<FesaDocumentError> errors = validate(content, FesaConfigurator.getInstance().getValidationLevel());
		
		// Runs after the assignment because subclasses read xmlContent, not the argument.
		updateFESADocument();
		// Only an error-free document becomes the baseline for later backward-compatibility
		// checks.
		if (errors.isEmpty())
			updateBackwardCompatibleElements(content);
		return errors;
	}
	
	public void flushContent(Document doc) throws FesaException, FesaRollBackException, TransformerException, IOException {
		if(doc == null)
			throw new FesaException(FesaException.XML_PARSING_ERROR);
		// Both are cleared so updateFesaVersion and updateSchema take their bootstrap paths.
		// xmlContent is set before them because setSchema and updateFESADocument work on it.
		fesaVersion = null;
		schema = null;
		xmlContent = doc;
		updateFesaVersion(doc);
		updateSchema(doc);
		updateFESADocument();
		updateBackwardCompatibleElements(doc);
	}
	
	public String getFesaVersion() {
		return fesaVersion;
	}

	public void setFesaVersion(String fesaVersion) throws DOMException, FesaException {
		this.fesaVersion = fesaVersion;
	}
	/**
	 * Sets the login of the current user as creator of a model
	 * @param creator the login of the creator
	 */
	public void setCreator(String creator) throws FesaException{
	    // Requires a loaded document. Only the first creator element is changed, and nothing
	    // happens if there is none.
	    NodeList creatorInfo = xmlContent.getElementsByTagName(FesaConfigurator.getInstance().getFesaCreatorElement());		
	    if (creatorInfo.getLength()>0) {
	    	((Element) creatorInfo.item(0)).setAttribute(FesaConfigurator.getInstance().getFesaLoginAttribute(), creator); 	    	     		
	    }
	}

	public Document getXmlContent() {
		return xmlContent;
	}
}
