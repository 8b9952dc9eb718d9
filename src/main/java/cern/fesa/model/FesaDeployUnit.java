package cern.fesa.model;

import cern.fesa.controllayer.FesaConfigurator;
import cern.fesa.controllayer.FesaConstants;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;
import javax.xml.xpath.XPathExpressionException;

import org.apache.log4j.Logger;
import org.springframework.util.Assert;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * Represents the model for the FESA deploy unit file
 * 
 */
public class FesaDeployUnit extends FesaModel implements Serializable, Cloneable {
	private static final long serialVersionUID = 12L;
	
	private static final Logger LOGGER = Logger.getLogger(FesaDeployUnit.class);
	
	/**
	 * Executables are keyed by element name, so two executables with the same element name keep
	 * only the last extension read.
	 */
	private final Map<String, String> executables = new HashMap<String, String>();
	private final Map<String, List<Element>> schedulingUnits = new HashMap<String, List<Element>>();
	private final List<Element> concurrencyLayers = new ArrayList<Element>();
	private final Map<String, List<Element>> notificationThreads = new HashMap<String, List<Element>>();
	private final List<Element> clientNotifications = new ArrayList<Element>();
	/**
	 * Unlike the other collections, this list is not cleared on reload. The contains check in
	 * updateFESADocument keeps each class name at most once.
	 */
	private final List<String> classes = new ArrayList<String>();
	
	private int majorVersion;
	private int minorVersion;
	private int tinyVersion;
	private String deployUnitName;

	/**
	 * 
	 * Default constructor. Returns an empty FESA deploy unit model
	 * 
	 */
	public FesaDeployUnit() {
		// Nothing to do
	}
	
	/**
	 * 
	 * Returns the FESA deploy unit represented by the given Document
	 * 
	 * @param content
	 * 
	 */
	public FesaDeployUnit(Document content) 
		throws FesaException, TransformerException, IOException, SAXNotRecognizedException, SAXNotSupportedException {
		
		// A null document leaves an empty model: name null, versions 0, no FESA version.
		if(content != null){
			// Perform the same validation operations as in the case where the Document content is set
			setXmlContent(content);
		}
	}
	
	/**
	 * @see cern.fesa.model.FesaModel#checkRollbackChanges
	 */
	@Override
	protected void checkRollbackChanges(Document doc) throws FesaException {
		// A null name means no deploy unit has been loaded yet, so there is no name to protect.
		if (deployUnitName == null) {
			// In case this is a new deploy unit setXmlContent was invoked
			// with an object without the FESA model element
			return;
		}
		try{
			Element information = getInformationElement(doc);
			String newName = HeaderFactory.getInstance().newDeployUnitHeader(information).getName();
			// The name may only change through setDeployUnitName. Writing the held name back
			// through it before throwing keeps the name as it was.
			if (!deployUnitName.equals(newName)) {
				setDeployUnitName(this.deployUnitName);
				throw new FesaRollBackException(FesaRollBackException.FESA_DEPLOYUNIT_NAME_CHANGED, this);
			}
		}catch (XPathExpressionException xPathException){
			throw new FesaException(FesaException.XML_PARSING_ERROR);
		}
		
	}
	
	/**
	 * @see cern.fesa.model.FesaModel#updateFESADocument
	 * */
	@Override
	protected void updateFESADocument() throws FesaException {
		try {
			HeaderFactory factory = HeaderFactory.getInstance();
			FesaConfigurator config = FesaConfigurator.getInstance();
			
			// These collections are refilled from the document below, so they are emptied first to
			// stop entries from an earlier load surviving.
			executables.clear();
			
													
			concurrencyLayers.clear();
			
			
			clientNotifications.clear();

			// Name		
			Element information = getInformationElement(this.xmlContent);
			Header duHeader = HeaderFactory.getInstance().newDeployUnitHeader(information);
			deployUnitName = duHeader.getName();
			majorVersion = duHeader.getMajorVersion();
			minorVersion = duHeader.getMinorVersion();
			tinyVersion = duHeader.getTinyVersion();
			
			// Executables
			NodeList executable = DocumentUtils.getXPathNodeList(this.xmlContent, config.getFesaExecutableElement());
			
			// Only the first node matched by the executable path is read, and only its direct
			// child elements; text and comment nodes are skipped.
			if (executable.getLength() > 0) {
				NodeList tmpList = executable.item(0).getChildNodes();
				for (int i=0; i<tmpList.getLength(); i++) {
					if (tmpList.item(i) instanceof Element) {
						Element ex = (Element)tmpList.item(i);
						// DOM getAttribute returns an empty string, not null, when the extension
						// attribute is absent.
						executables.put(ex.getNodeName(), ex.getAttribute(config.getFesaExecutableExtensionAttribute()));
					}
				}
			}
			
			// Concurrency layers
			NodeList concurrencyLayer = DocumentUtils.getXPathNodeList(this.xmlContent, config.getFesaSchedulerElement());
			if (concurrencyLayer.getLength() > 0) {
				NodeList tmpList = concurrencyLayer.item(0).getChildNodes();
				
				for (int i=0; i<tmpList.getLength(); i++) {
					if (tmpList.item(i) instanceof Element) {
						Element cl = (Element)tmpList.item(i);
						concurrencyLayers.add(cl);
					}
				}
			}
			
			// Client notifications
			NodeList clientNofication = DocumentUtils.getXPathNodeList(this.xmlContent, config.getDeployUnitClientNotificationsElement());
			if (clientNofication.getLength() > 0) {
				NodeList tmpList = clientNofication.item(0).getChildNodes();
				
				for (int i=0; i<tmpList.getLength(); i++) {
					if (tmpList.item(i) instanceof Element) {
						Element cn = (Element)tmpList.item(i);
						clientNotifications.add(cn);
					}
				}
			}
						
			// Class
			NodeList classesElements = DocumentUtils.getXPathNodeList(this.xmlContent, config.getDeployUnitClassElement());
			for (int i=0; i< classesElements.getLength(); i++) {
				// The class path must select elements only; any other node type makes this cast
				// fail.
				Element classElement = (Element)classesElements.item(i);
				Header classHeader = factory.newClassHeader(classElement);
				if (!classes.contains(classHeader.getName())) {
					String className = classHeader.getName();
					classes.add(className);
				}
			}			
		} catch (XPathExpressionException xPathException) {
			throw new FesaException(FesaException.XML_PARSING_ERROR);
		}
		
	}
	
	/**
	 * @see cern.fesa.model.FesaModel#updateFesaVersion(Document)
	 */
	@Override
	protected void updateFesaVersion(Document content) throws FesaException {
		
		Assert.notNull(content, "The Document argument cannot be null");
		
		try {
			String newFesaVersion = DocumentUtils.getXPathElementValue(content, FesaConfigurator.getInstance().getDeployUnitFesaVersionElement());
			
			// An empty version string counts as missing and is rejected.
			if (newFesaVersion.isEmpty()) {
				throw new FesaException(FesaException.FESA_VERSION_NOT_SPECIFIED);				
			}
			
			// The first document fixes the FESA version and configures FesaConfigurator for it.
			// Every later document must carry the same version, or a rollback exception is thrown.
			if (super.fesaVersion == null) {
				this.fesaVersion = newFesaVersion;
				FesaConfigurator.getInstance().configure(this.fesaVersion);				
				
			} else if (!super.fesaVersion.equals(newFesaVersion)) {
				throw new FesaRollBackException(FesaRollBackException.MISMATCH_FESA_VERSION, this);
				
			}
			
		} catch (XPathExpressionException xPathException) {
			throw new FesaException(FesaException.XML_PARSING_ERROR);
		} 
		
	}
	
	/**
	 * @see cern.fesa.model.FesaModel#defaultSchema(Document)
	 */		
	@Override
	protected FesaClxXSDSchema defaultSchema(Document content) throws FesaException {
		// Depends on fesaVersion already being set by updateFesaVersion, because the schema is
		// looked up by that version.
		return (FesaClxXSDSchema)FesaConfigurator.getInstance().getDeployUnitSchemas().get(this.fesaVersion);
	}
	
	/**
	 * Returns a read-only map containing the name/extension of the executables included in the deploy unit
	 * 
	 * @return the map of the executables
	 */
	public Map<String, String> getExecutables() {
		return Collections.unmodifiableMap(executables);
	}
	

	/**
	 * Returns the name of the deploy unit
	 * 
	 * @return the name of the deploy unit
	 */
	public String getDeployUnitName() {
		return deployUnitName;
	}
	
	/**
	 * Sets the new name for the deploy unit
	 * 
	 * @param newName the new name for the deploy unit
	 * @throws FesaException
	 */
	public void setDeployUnitName(final String newName) throws FesaException {
		// The field is updated even when there is no document, so a new deploy unit can be named
		// before content is set.
		deployUnitName = newName;
		if (this.xmlContent != null) {
			// In case the deploy unit is not a new object
			try {
				Element information = getInformationElement(this.xmlContent);
				Header duHeader = HeaderFactory.getInstance().newDeployUnitHeader(information);
				duHeader.setName(newName);
				
			} catch (XPathExpressionException xPathException) {
				throw new FesaException(FesaException.XML_PARSING_ERROR);
			}		
		}
	}
	
	/**
	 * Returns the element <Information> that is a child of the <DeployUnit> element
 	 * 
 	 * @param document the document from which the information element has to be extracted
	 * @return the information element
	 */
	private Element getInformationElement(final Document document) throws XPathExpressionException, FesaException {
		return DocumentUtils.getXPathElement(document, FesaConfigurator.getInstance().getDeployUnitInformationElement());
	}
	
	
	/**
	 * Returns a read-only map containing the name/element of the scheduling units included in the deploy unit
	 * 
	 * @return the map of the scheduling unit
	 */
	public Map<String, List<Element>> getSchedulingUnits() {
		return Collections.unmodifiableMap(schedulingUnits);
	}
	
		
	/**
	 * Returns the list of concurrency layers included in the deploy unit
	 * 
	 * @return the list of concurrency layers included in the deploy unit
	 */
	public List<Element> getConcurrencyLayers() {
		// This is the internal list itself, not a read-only view. It is emptied and refilled on
		// every reload.
		return this.concurrencyLayers;
	}		
	
	/**
	 * Returns a read-only map containing the list of threads included in the deploy unit
	 * 
	 * @return a read-only map containing the list of threads included in the deploy unit
	 */
	public Map<String, List<Element>> getNotificationThreads(){
		return Collections.unmodifiableMap(this.notificationThreads);
	}
	
	/**
	 * Returns the list of client notifications included in the deploy unit
	 * 
	 * @return the list of client notifications included in the deploy unit
	 */
	public List<Element> getClientNotifications() {
		return this.clientNotifications;
	}
	
	/**
	* Check if all elements of classes have the same state defined in the deployment unit.
	*
	**/
	public boolean checkClassStateConsistency(){
		// True when every class is operational. With no classes, with classes in different states,
		// or when reading the classes fails, the result is false.
		boolean current = false;
		boolean next = false;
		boolean isOperational = false;
		List<FesaClass> fesaClasses = null;
		try {
			fesaClasses = this.getClasses();
			if (!fesaClasses.isEmpty()){
				for (int i=0; i<fesaClasses.size(); i++){
					current = fesaClasses.get(i).isOperational();
					next = current;
					if (i + 1 != fesaClasses.size()){
						next = fesaClasses.get(i+1).isOperational();
					}
					if (current == next){
						isOperational = current;
					}
					else{
						return false;
					}
				}
				return isOperational;
			}
		} catch (FesaException e) {
			LOGGER.error(e.getMessage(), e);
		}
		return isOperational;
	}
	
	/**
	 * Returns the list of classes included in the deploy unit
	 * 
	 * @return the list of classes included in the deploy unit
	 */
	public List<FesaClass> getClasses() throws FesaException {
		List<FesaClass> result = new ArrayList<FesaClass>();
		NodeList classNode = null;
		try{
			classNode = DocumentUtils.getXPathNodeList(this.xmlContent, FesaConstants.FESA_DEPLOYUNIT_CLASSNODE);
			for (int i=0; i< classNode.getLength(); i++) {
				Header classHeader = HeaderFactory.getInstance().newClassHeader((Element)classNode.item(i));
				// A class counts as operational only when its state text equals the operational
				// constant exactly. Any other value, including empty, counts as not operational.
				String classState = DocumentUtils.getElementValue(classNode.item(i), FesaConfigurator.getInstance().getFesaState());
				boolean isOperational = classState.equals(FesaConstants.FESA_CLASSSTATE_OPERATIONAL);
				// Class entries with an empty name are left out of the result.
				if (!"".equals(classHeader.getName())){
					result.add(new FesaClass(classHeader, isOperational));
				}
			}
		}
		catch(XPathExpressionException exception){
			// An XPath failure is logged rather than thrown, so callers get the classes read so
			// far, possibly none.
			LOGGER.error("Cannot parse the deploy-unit file", exception);
		}
		return result;
	}
		
	public String getDeployUnitVersion() {
		return HeaderFactory.getInstance().newHeader(this.deployUnitName, this.majorVersion, this.minorVersion, this.tinyVersion).getVersion();
	}
	
	/**
	 * @see cern.fesa.model.FesaModel#setFesaVersion
	 */

	@Override
	public void setFesaVersion(String newFesaVersion) throws DOMException, FesaException {
		// Unlike updateFesaVersion, this does not reconfigure FesaConfigurator for the new
		// version.
		super.fesaVersion = newFesaVersion;
		
		if (this.xmlContent != null) {
			// In case the deploy unit is not a new object
			try {
				Element element = DocumentUtils.getXPathElement(this.xmlContent, FesaConfigurator.getInstance().getDeployUnitFesaVersionElement());
				element.setTextContent(newFesaVersion);
				
			} catch (XPathExpressionException xPathException) {
				throw new FesaException(FesaException.XML_PARSING_ERROR);
			}			
		}

	}
	
	/**
	 * Sets the version of the deploy unit
	 * 
	 * @param majorVersion
	 * @param minorVersion
	 * @param tinyVersion
	 * @throws FesaException
	 */
	public void setVersion(int majorVersion, int minorVersion, int tinyVersion) throws FesaException {
		this.majorVersion = majorVersion;
		this.minorVersion = minorVersion;
		this.tinyVersion = tinyVersion;

		if (this.xmlContent != null) {
			// In case the deploy unit is not a new object
			try {
				Element information = getInformationElement(this.xmlContent);
				Header deployUnitHeader = HeaderFactory.getInstance().newDeployUnitHeader(information);
				deployUnitHeader.setMajorVersion(majorVersion);
				deployUnitHeader.setMinorVersion(minorVersion);
				deployUnitHeader.setTinyVersion(tinyVersion);
			} catch (XPathExpressionException xPathException) {
				throw new FesaException(FesaException.XML_PARSING_ERROR);
			}		
		}
	}
	
	/**
	 * Clones the current instance of a FESA Deploy Unit
	 * 
	 * @return a clone of the current instance
	 * @throws CloneNotSupportedException
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	/**
	 * Copies the current instance of a FESA Deploy Unit setting the given name and version
	 * 
	 * @param newName
	 * @param newMajorVersion
	 * @param newMinorVersion
	 * @param newTinyVersion
	 *
	 */
	public FesaDeployUnit copy(final String newName, final int newMajorVersion, final int newMinorVersion,
			final int newTinyVersion) throws FesaException {
		FesaDeployUnit cpy = null;
		try {
			// The clone is renamed and re-versioned through the setters, so its header in the
			// document changes along with its fields.
			cpy = (FesaDeployUnit)clone();
			// the copy gets a document of its own, so that the original keeps its name and version
			if (xmlContent != null) {
				cpy.xmlContent = (Document) xmlContent.cloneNode(true);
			}
		} catch (CloneNotSupportedException ex) {
			throw new FesaException(ex.getMessage());
		}

		cpy.setDeployUnitName(newName);
		cpy.setVersion(newMajorVersion, newMinorVersion, newTinyVersion);

		return cpy;
	}
	
	/**
	 * @see cern.fesa.model.FesaModel#getName()
	 */
	@Override
	public String getName() {
		return this.deployUnitName;
	}

	
}
