package cern.fesa.model;

import cern.fesa.controllayer.FesaConfigurator;
import cern.fesa.controllayer.FesaUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.xpath.XPathExpressionException;

import org.springframework.util.Assert;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A FESA class design document plus header values cached from it: name, three-part version, type,
 * state and repository path. The setters write the field and, when content is loaded, the matching
 * XML node as well.
 */
public class FesaClass extends FesaModel implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	/** FESA class name. */
	protected String name;

	/** FESA class major version. */
	private int majorVersion;

	/** FESA class minor version. */
	private int minorVersion;

	/** FESA class tiny version. */
	private int tinyVersion;

	/** FESA class extensible. */
	private boolean isExtensible;

	/** FESA class abstract. */
	private boolean isAbstract;

	/** FESA class state. */
	protected boolean isOperational;
	
	/** Path to the repository where FESA Class is stored. */
	protected String repositoryPath;

	public FesaClass() {
	}

	/**
	 * Sets only the header fields and attaches no XML content, so later setters change fields
	 * only. getClassModelRelation builds related classes this way.
	 */
	public FesaClass(String className, int majorVersion, int minorVersion, int tinyVersion) {

		this.name = className;
		this.majorVersion = majorVersion;
		this.minorVersion = minorVersion;
		this.tinyVersion = tinyVersion;

	}

	public FesaClass(Header header) {

		this(header.getName(), header.getMajorVersion(), header.getMinorVersion(), header.getTinyVersion());

	}

	public FesaClass(Header header, boolean isOperational) {

		this(header.getName(), header.getMajorVersion(), header.getMinorVersion(), header.getTinyVersion());
		this.isOperational = isOperational;

	}
	
	/* (non-Javadoc)
	 * @see cern.fesa.model.FesaModel#flushContent(org.w3c.dom.Document)
	 */
	@Override
	public void flushContent(Document doc) throws FesaRollBackException, FesaException, TransformerException, IOException {
	// flush the properties
		name = null;
		// All header fields are reset before the superclass flush. The name must be null again so
		// that updateFESADocument takes it from the next document instead of keeping this one.
		majorVersion = 0;
		minorVersion = 0;
		tinyVersion = 0;
		repositoryPath = null;
		super.flushContent(doc);
	}

	/**
	 * Checks the validity of the changes on the document
	 * 
	 * @param doc
	 *            The changes on the document
	 */
	@Override
	protected void checkRollbackChanges(Document doc) throws FesaException {

		// With no name yet, as for a new or flushed class, there is nothing to compare against, so
		// any name is accepted.
		if (name == null) {
			return;
		}

		try {

			Element information = getInformationElement(doc);
			String newName = HeaderFactory.getInstance().newClassHeader(information).getName();
			// Renaming is refused. The cached name is written back into the header of xmlContent,
			// then the rollback exception is thrown.
			if (!name.equals(newName)) {
				this.setName(name);
				throw new FesaRollBackException(FesaRollBackException.FESA_CLASS_NAME_CHANGED, this);
			}

		} catch (XPathExpressionException e) {
			throw new FesaException(FesaException.XML_PARSING_ERROR);
		}

	}

	/**
	 * Updates the FESA model element with the document content
	 */
	@Override
	protected void updateFESADocument() throws FesaException {

		// Content must be loaded before the cached fields can be refreshed from it.
		if (xmlContent == null) {
			throw new FesaException(FesaException.XML_PARSING_ERROR);
		}

		try {
			Element information = getInformationElement(xmlContent);
			Header classHeader = HeaderFactory.getInstance().newClassHeader(information);
			// The name is read from the document only the first time, and rename attempts are
			// rejected by the rollback checks. Versions, type, state and path are refreshed on
			// every call.
			if (name == null) {
				name = classHeader.getName();
			}
			majorVersion = classHeader.getMajorVersion();
			minorVersion = classHeader.getMinorVersion();
			tinyVersion = classHeader.getTinyVersion();

			// Check if the class is extensible
			FesaConfigurator configurator = FesaConfigurator.getInstance(); 
			String result = DocumentUtils.getXPathElementValue(xmlContent, configurator.getFesaType());
			// Any type value other than exactly "Final" counts as extensible, including an empty
			// or differently cased value.
			this.isExtensible = !result.equals("Final");
			this.isAbstract = result.equals("Abstract");

			// Check if the class is Operational
			result = DocumentUtils.getXPathElementValue(information, configurator.getFesaState());
			// Operational only on an exact match with the configured operational value.
			this.isOperational = result.equals(FesaConfigurator.getInstance().getFesaOperational());
			
            // Get the repository Path
            result = DocumentUtils.getXPathElementValue(xmlContent, configurator.getClassRepositoryPath());
            this.repositoryPath = result;
            
		} catch (XPathExpressionException e) {
			throw new FesaException(FesaException.XML_PARSING_ERROR);
		}
	}

	/**
	 * Updates the FESA version on the FESA model element with the document content
	 * 
	 * @param content
	 *            FESA content
	 */
	@Override
	protected void updateFesaVersion(Document content) throws FesaException {

		Assert.notNull(content, "The Document argument cannot be null");

		try {

			String newFesaVersion = DocumentUtils.getXPathElementValue(content, FesaConfigurator.getInstance().getFesaVersion());
			// Surrounding whitespace is dropped, so a version made only of blanks counts as not
			// specified.
			newFesaVersion = newFesaVersion.trim();

			if (newFesaVersion.isEmpty()) {
				throw new FesaException(FesaException.FESA_VERSION_NOT_SPECIFIED);
			}

			// The first version read fixes this class's FESA version and configures the shared
			// FesaConfigurator for it. Every later document must carry the same version.
			if (fesaVersion == null) {
				// The class is new
				fesaVersion = newFesaVersion;

                FesaConfigurator.getInstance().configure(fesaVersion);

			} else if (!fesaVersion.equals(newFesaVersion)) {
				// Before rejecting, the stored version is written back into xmlContent so the
				// content keeps the version it had.
				this.setFesaVersion(this.fesaVersion);
				throw new FesaRollBackException(FesaRollBackException.MISMATCH_FESA_VERSION, this);
			}

		} catch (XPathExpressionException e) {
			throw new FesaException(FesaException.XML_PARSING_ERROR);
		}

	}

	@Override
	protected FesaXSDSchema defaultSchema(Document content) throws FesaException {
		// Looked up by the FESA version fixed in updateFesaVersion, not by anything read from
		// content.
		return FesaConfigurator.getInstance().getDesignSchema().get(fesaVersion);
	}

	/**
	 * Checks the changes on the FESA document to see if they are backward compatible or not last FESA class backup. Rollback the changes if the new version of the class
	 * is not backward compatible.
	 * 
	 * @param content
	 *            Content document to be compared with the design FESA document backup
	 * @throws TransformerException 
	 */
	@Override
	protected void checkBackwardCompatibility(Document content) throws FesaException, TransformerException {

		// The superclass check runs before the null test, so it also receives a null content.
		super.checkBackwardCompatibility(content);

		if (content == null) {
			throw new FesaRollBackException(FesaException.XML_PARSING_ERROR, this);
		}

		try {

			Element information = getInformationElement(content);
			String newName = HeaderFactory.getInstance().newClassHeader(information).getName();
			// Unlike checkRollbackChanges, this only throws and leaves xmlContent untouched.
			if (name != null && !name.equals(newName)) {
				throw new FesaRollBackException(FesaRollBackException.FESA_CLASS_NAME_CHANGED, this);
			}

		} catch (XPathExpressionException e) {
			throw new FesaException(FesaException.XML_PARSING_ERROR);
		}

	}

	/**
	 * Returns a xml document with the differences between this FESA class and the FESA class passed by parameter.
	 * 
	 * @param fesaClass
	 *            the FESA class to compare with
	 * @return a xml document with the differences between this FESA class and the FESA class passed by parameter.
	 * @throws FesaException 
	 * @throws TransformerException 
	 * @throws ParserConfigurationException 
	 */
	public Document getDifferences(FesaClass fesaClass) throws FesaException, ParserConfigurationException, TransformerException {
	
		// The result holds a shallow copy of this class's root, then every element of the other
		// class whose id path has no match here. Nodes present only in this class are not
		// reported.
		Document result = FesaUtils.createNewDocument();
		
		// The validations takes place only for members of each element, not for the root one
		Node root = result.importNode(xmlContent.getDocumentElement(), false);
		result.appendChild(root);
		
		// Only element children of the other class's root are walked; text and comment nodes are
		// skipped.
		NodeList children = fesaClass.getXmlContent().getDocumentElement().getChildNodes();
		for(int i=0; i < children.getLength(); i++) {
			if (children.item(i) instanceof Element) {
				this.isElementInClass((Element)children.item(i), result);
			}
		}
		
		return result;
		
    }

	
	/**
	 * Determines if the element is contained in the FESA class or not and pushes the
	 * element into the final document if the element is not contained in the FESA class
	 * @throws TransformerException 
	 * @throws FesaException 
	 */
	private void isElementInClass(Element element, Document result) throws TransformerException, FesaException {
		
		// If element does not have a ID, iterate its children
		if (!element.hasAttribute(FesaConfigurator.getInstance().getFesaIdAttribute())) {
			// Elements without an id are treated as containers: only their descendants are
			// compared, never the element itself.
			NodeList children = element.getChildNodes();
			for (int i=0; i < children.getLength(); i++) {
				if (children.item(i) instanceof Element)
				    isElementInClass((Element)children.item(i), result);
			}
			return;
		}
	
		
		// An element with an id is looked up as a whole and its descendants are not visited
		// separately.
		String path = FesaUtils.getPathWithID(element);
		
		try {
			// The lookup is used only for its outcome: NoSuchElementException means the path has
			// no match in this class.
			DocumentUtils.getXPathElement(xmlContent, path);
		}
		catch (NoSuchElementException nee) {
			// element not found in this class: add it to the differences document
			FesaUtils.addNodeToDocument(element, result, true);
		}
		catch (XPathExpressionException e) {
			throw new FesaException(FesaException.XML_PARSING_ERROR);
		}
		
		return;
		
	}

	/**
	 * 
	 * @return the FESA class name
	 */
	@Override
	public String getName() {
		return name;
	}

	/**
	 * Sets the FESA class name
	 * 
	 * @param newName
	 *            the FESA class name
	 * @throws FesaException
	 */
	public void setName(String newName) throws FesaException {

		// The field is updated first. With content loaded, the header name inside the document is
		// rewritten too.
		this.name = newName;

		if (this.xmlContent != null) {
			try {
				Element information = getInformationElement(xmlContent);
				Header classHeader = HeaderFactory.getInstance().newClassHeader(information);
				classHeader.setName(newName);
			} catch (XPathExpressionException e) {
				throw new FesaException(FesaException.XML_PARSING_ERROR);
			}
		}
	}
	
	/**
	 * Gets the information element from the design document
	 * 
	 * @param document FESA class xml document
	 * @throws XPathExpressionException
	 * @throws FesaException
	 * @return the information element
	 */
	private Element getInformationElement(Document document) throws XPathExpressionException, FesaException {

		return DocumentUtils.getXPathElement(document.getDocumentElement(), FesaConfigurator.getInstance().getClassInformationElement());

	}

	/**
	 * 
	 * @return the FESA class version in dotted notation
	 */
	public String getVersion() {
		// Built from the cached fields, so it works without XML content and reflects setVersion
		// immediately.
		Header classHeader = HeaderFactory.getInstance().newHeader(name, majorVersion, minorVersion, tinyVersion);
		return classHeader.getVersion();
	}

	/**
	 * Method getMajorVersion.
	 * 
	 * @return int
	 */
	public int getMajorVersion() {

		return this.majorVersion;

	}

	/**
	 * Method getMinorVersion.
	 * 
	 * @return int
	 */
	public int getMinorVersion() {

		return this.minorVersion;

	}

	/**
	 * Method getTinyVersion.
	 * 
	 * @return int
	 */
	public int getTinyVersion() {

		return this.tinyVersion;

	}

	/**
	 * Sets the FESA class version
	 * 
	 * @param majorVersion
	 *            Major version
	 * @param minorVersion
	 *            Minor version
	 * @param tinyVersion
	 *            Tiny version
	 * @throws FesaException
	 */
	public void setVersion(int majorVersion, int minorVersion, int tinyVersion) throws FesaException {

		this.majorVersion = majorVersion;
		this.minorVersion = minorVersion;
		this.tinyVersion = tinyVersion;

		if (this.xmlContent != null) {
			try {
				Element information = getInformationElement(xmlContent);
				Header classHeader = HeaderFactory.getInstance().newClassHeader(information);
				classHeader.setMajorVersion(majorVersion);
				classHeader.setMinorVersion(minorVersion);
				classHeader.setTinyVersion(tinyVersion);
			} catch (XPathExpressionException e) {
				throw new FesaException(FesaException.XML_PARSING_ERROR);
			}
		}
	}

	/**
	 * Two FESA classes are equals if they have the same names and versions. If other object is compared they return super.equals(obj).
	 * 
	 * @return true if both objects are equal and false otherwise
	 * @see java.lang.Object#equals(Object)
	 */
	@Override
	public boolean equals(Object obj) {
		// Only name and dotted version are compared; content, state, type and repository path are
		// ignored.
		if (obj instanceof FesaClass) {
			// If is an instance compare with this
			FesaClass tmp = (FesaClass) obj;
			// Two FESA classes are the same if they have the same name and version
			if (Objects.equals(tmp.getName(), this.name) && tmp.getVersion().equals(this.getVersion())) {
				return true;
			} else {
				return false;
			}
		} else {
			return super.equals(obj);
		}
	}

	/**
	 * 
	 * @return true if FESA class is extensible. False otherwise
	 */
	public boolean isExtensible() {
		return this.isExtensible;
	}

	/**
	 * 
	 * @return true if FESA class is abstract. False otherwise
	 */
	public boolean isAbstract() {
		return this.isAbstract;
	}

	/**
	 * 
	 * @return the parent of this class or null if it does not have one
	 * @throws FesaException
	 */
	public FesaClass getExtendedClass() throws FesaException {

		// Only the first inheritance entry is used; any further entries are ignored.
		List<FesaClass> tmp = this.getClassModelRelation("//" + FesaConfigurator.getInstance().getFesaRelationship() + "/" + FesaConfigurator.getInstance().getFesaInheritance());
		if (tmp.size() > 0) {
			return tmp.get(0);
		}
		return null;
	}

	
	/**
	 * 
	 * @return the association relation classes of this class
	 * @throws FesaException
	 */
	public List<FesaClass> getAggregationClasses() throws FesaException {

		return this.getClassModelRelation("//" + FesaConfigurator.getInstance().getFesaRelationship() + "/" + FesaConfigurator.getInstance().getFesaAssociation());
	}


	/**
	 * 
	 * @return the composition relation classes of this class
	 * @throws FesaException
	 */
	public List<FesaClass> getCompositionClasses() throws FesaException {

		return this.getClassModelRelation("//" + FesaConfigurator.getInstance().getFesaRelationship() + "/" + FesaConfigurator.getInstance().getFesaComposition());
	}


	/**
	 * Get a list of fesaClass in the FesaClass's model relation defined by xPath
	 * 
	 * @param nodePath
	 *            path to the relation
	 * @return the list of FesaClass defining the relation
	 * @throws FesaException
	 */
	private List<FesaClass> getClassModelRelation(String nodePath) throws FesaException {

		// Each relation element becomes a FesaClass holding header values only, with no content.
		// Non-element nodes are skipped.
		try {
			NodeList nodeList = DocumentUtils.getXPathNodeList(xmlContent, nodePath);
			List<FesaClass> result = new ArrayList<FesaClass>();
			for (int i = 0; i < nodeList.getLength(); i++) {
				Node aNode = nodeList.item(i);
				if(aNode.getNodeType() == Node.ELEMENT_NODE){
				    Header header = HeaderFactory.getInstance().newClassHeader((Element) aNode);
				result.add(new FesaClass(header));
				}
			}
			return result;
		} catch (XPathExpressionException e) {
			throw new FesaException(FesaException.XML_PARSING_ERROR);
		}
	}

	/**
	 * 
	 * @return the real time action names of this class
	 * @throws FesaException
	 */
	public List<String> getRtActions() throws FesaException {

		List<String> rtActions = new ArrayList<String>();
		NodeList actions = null;
		
		try {
			// An XPath error gives an empty list instead of an exception. getProperties, getEnums
			// and getBitMaps behave the same way.
			actions = DocumentUtils.getXPathNodeList(xmlContent, FesaConfigurator.getInstance().getFesaRtActionsPath());
		} catch (XPathExpressionException e) {
			return rtActions;
		}

		for (int i = 0; i < actions.getLength(); i++) {
			// Every node from the actions path is cast to Element, so the configured path must
			// select elements only.
			String actionName = ((Element) actions.item(i)).getAttribute(FesaConfigurator.getInstance().getFesaActionNameAttribute());
			rtActions.add(actionName);
		}

		return rtActions;
	}
	
	/**
	 * 
	 * @return the custom server action names of this class
	 * @throws FesaException
	 */
	public List<String> getCustomServerActions() throws FesaException {

		List<String> serverActions = new ArrayList<String>();
		NodeList actions;

		// Tag lookup covers the whole document. Get actions come before set actions, only
		// implementation "custom" counts (exact case), and repeated names are kept.
		actions = xmlContent.getElementsByTagName(FesaConfigurator.getInstance().getFesaGetServerActionsElement());

		for (int i = 0; i < actions.getLength(); i++) {
			Element action = (Element) actions.item(i);
			if (action.getAttribute(FesaConfigurator.getInstance().getFesaActionInplementationAttribute()).equals("custom")) {
				String actionName = action.getAttribute(FesaConfigurator.getInstance().getFesaActionNameAttribute());
				serverActions.add(actionName);
			}
		}

		actions = xmlContent.getElementsByTagName(FesaConfigurator.getInstance().getFesaSetServerActionsElement());

		for (int i = 0; i < actions.getLength(); i++) {
			Element action = (Element) actions.item(i);
			if (action.getAttribute(FesaConfigurator.getInstance().getFesaActionInplementationAttribute()).equals("custom")) {
				String actionName = action.getAttribute(FesaConfigurator.getInstance().getFesaActionNameAttribute());

				serverActions.add(actionName);
			}
		}

		return serverActions;
	}
	
	/**
	 * 
	 * @return list of property names
	 */
	public List<String> getProperties() throws FesaException {

		List<String> result = new ArrayList<String>();
		NodeList properties = null;
		
		try {
			properties = DocumentUtils.getXPathNodeList(xmlContent, FesaConfigurator.getInstance().getFesaPropertiesPath());
		} catch (XPathExpressionException e) {
			return result;
		}

		for (int i = 0; i < properties.getLength(); i++) {
			// Property names are read through the action-name attribute.
			String propertyName = ((Element) properties.item(i)).getAttribute(FesaConfigurator.getInstance().getFesaActionNameAttribute());
			result.add(propertyName);
		}

		return result;
	}
	

	/**
	 * 
	 * @return list of enums names
	 */
	
	public List<String> getEnums() throws FesaException
	{
	    List<String> result = new ArrayList<String>();
	  	NodeList enums = null;
	  	

    	try {
    		enums = DocumentUtils.getXPathNodeList(xmlContent, FesaConfigurator.getInstance().getFesaEnumsPath());
    	} catch (XPathExpressionException e) {
    		return result;
    	}

    	for (int i = 0; i < enums.getLength(); i++) {
    		// Enum names are also read through the action-name attribute.
    		String enumName = ((Element) enums.item(i)).getAttribute(FesaConfigurator.getInstance().getFesaActionNameAttribute());
    		result.add(enumName);
    	}

	    return result;
	}
	
	/**
	 * 
	 * @return list of bit maps names
	 */
	
	public List<String> getBitMaps() throws FesaException
	{
	    List<String> result = new ArrayList<String>();
	  	NodeList enums = null;
	  	

    	try {
    		enums = DocumentUtils.getXPathNodeList(xmlContent, FesaConfigurator.getInstance().getFesaBitMapsPath());
    	} catch (XPathExpressionException e) {
    		return result;
    	}

    	for (int i = 0; i < enums.getLength(); i++) {
    		// Bit map names are likewise read through the action-name attribute.
    		String enumName = ((Element) enums.item(i)).getAttribute(FesaConfigurator.getInstance().getFesaActionNameAttribute());
    		result.add(enumName);
    	}

	    return result;
	}
	
	/**
	 * Sets FESA version to a new one
	 * @param newFesaVersion the new FESA version
	 */
	@Override
	public void setFesaVersion(String newFesaVersion) throws DOMException, FesaException {
		
		this.fesaVersion = newFesaVersion;
		
		if (this.xmlContent != null) {
			try {
				Element element = DocumentUtils.getXPathElement(xmlContent, FesaConfigurator.getInstance().getFesaVersion());
				element.setTextContent(newFesaVersion);
			} catch (XPathExpressionException e) {
				throw new FesaException(FesaException.XML_PARSING_ERROR);
			} 
		}
	}

	/**
	 * @return the isOperational
	 */
	public boolean isOperational() {
		return isOperational;
	}

	/**
	 * @return the repositoryPath
	 */
	public String getRepositoryPath() {
		return repositoryPath;
	}
	
	/**
	 * Sets the repositoryPath FESA class property
	 * 
	 * @param repositoryPath
	 *            the FESA class repositoryPath
	 * @throws FesaException
	 */
	public void setRepositoryPath(String repositoryPath) throws FesaException {

		this.repositoryPath = repositoryPath;

		if (this.xmlContent != null) {
			try {
				Element element = DocumentUtils.getXPathElement(xmlContent, FesaConfigurator.getInstance().getClassRepositoryPath());
				element.setTextContent(repositoryPath);
			} catch (XPathExpressionException e) {
				throw new FesaException(FesaException.XML_PARSING_ERROR);
			}
		}
	}
	
	/**
	 * Clone the object
	 * 
	 * 
	 * @return a copy of the object
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	/**
	 * Creates a copy of itself
	 * 
	 * @param newName new changed class name
	 * @param newMajorVersion new class major version
	 * @param newMinorVersion new class minor version
	 * @param newTinyVersion new class tiny version
	 * @throws FesaException
	 */
	public FesaClass copy(String newName, int newMajorVersion, int newMinorVersion, int newTinyVersion) throws FesaException {

		// The new name and version go through the setters, so the copy's content header changes
		// along with its fields when content is present.
		try {

			FesaClass cpy = (FesaClass) this.clone();
			// the copy gets a document of its own, so that the original keeps its name and version
			if (xmlContent != null) {
				cpy.xmlContent = (Document) xmlContent.cloneNode(true);
			}
			
			// Sets the new name and version of the copy
			cpy.setName(newName);
			cpy.setVersion(newMajorVersion, newMinorVersion, newTinyVersion);

			return cpy;

		} catch (CloneNotSupportedException e) {
			// Only the message of the clone failure is kept.
			throw new FesaException(e.getMessage());
		}
	}
	
}
