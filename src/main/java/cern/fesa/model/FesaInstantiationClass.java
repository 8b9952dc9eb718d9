package cern.fesa.model;

import cern.fesa.controllayer.FesaConfigurator;
import cern.fesa.controllayer.FesaConstants;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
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

/**
* 
* <p>
* <code>FesaInstantiationClass</code> is a class of the FESA model, for the synchronisation/Export/Import of the instantiation XML file
* it handles a FESA XML document which represents the latter.<p> 
* 
*/
public class FesaInstantiationClass extends FesaModel{

	private static final Logger LOGGER = Logger.getLogger(FesaInstantiationClass.class.getName());
	private FesaDeployUnit deployUnit; // the deploy unit owning this instantiation file
	private String fecName; // name of the FEC
	private final Map<String, List<Element>> notifications;

	public FesaInstantiationClass() {
		super();
		notifications = new HashMap<String, List<Element>>();
		xmlContent = null;
		// getFecName returns "" until a name is set or derived from a document.
		fecName = "";
		deployUnit = null;
	}

	/**
	 * No rollback rules apply here; acceptance rests on the version, schema and
	 * backward-compatibility checks.
	 */
	@Override
	protected void checkRollbackChanges(Document document)throws FesaRollBackException, DOMException, FesaException { 
	} // there are none
	
	public List<FesaClass> getClasses() throws FesaException {
		List<FesaClass> result = new ArrayList<FesaClass>();
		NodeList classNode = null;
		try {
			// One FesaClass is built per configuration element, named from the "value" attribute
			// of its class-name element.
			classNode = DocumentUtils.getXPathNodeList(getXmlContent(), "//"+ FesaConfigurator.getInstance().getFesaGloablInstance()+ File.separator + "configuration");
			for (int i = 0; i < classNode.getLength(); i++) {
				Element xPathElement = DocumentUtils.getXPathElement(classNode.item(i), FesaConfigurator.getInstance().getClassNameRelativePath());
				String className = xPathElement.getAttribute("value");
				Header newHeader = HeaderFactory.getInstance().newHeader(className);
				FesaClass fesaClass = new FesaClass(newHeader);
				result.add(fesaClass);
			}
		} catch (XPathExpressionException e) {
			LOGGER.error("Cannot parse the instance file", e);
			throw new FesaException(FesaException.XML_PARSING_ERROR);
		}
		return result;
	}

	public String getFecName() {
		return fecName;
	}

	/**
	 * Set the fecName attribute to this model
	 */
	public void setFecName(String name) throws FesaException {
		// The name is stored even when no document is loaded; the root attribute is only written
		// when one is.
		fecName = name;
		Element root = null;
		if (xmlContent != null)
			root = xmlContent.getDocumentElement();
		if(root != null)
			root.setAttribute(FesaConfigurator.getInstance().getFesaFecName(), fecName);
	}
	
	/**
	 * Set the name of the server that will host Instantiation documents
	 * @param serverName Name of the server
	 * @throws FesaException Thrown when the server name element cannot be looked up in the document
	 */
	public void setServerName(String serverName) throws FesaException{
		// Without a loaded document this does nothing.
		if (xmlContent != null) 
		{
			Element element;
			try {
				element = DocumentUtils.getXPathElement(xmlContent, "//"+FesaConfigurator.getInstance().getServerNameElement());
				element.setTextContent(serverName);
			} catch (XPathExpressionException e) {
				LOGGER.error(e.getMessage());
				throw new FesaException(FesaException.XML_PARSING_ERROR);
			}		

		}
	}
	
	/**
	 * Set the global device name
	 * @param className name of the class
	 * @param GlobalDeviceName name of the global device
	 * @throws FesaException is thrown in case of FESA error
	 */
	public void setClassGlobalDeviceName(String className, String GlobalDeviceName) throws FesaException{
		if (xmlContent != null) 
		{
			Element element;
			try {
				// className is inserted into the XPath as it stands, so it must be a valid element
				// name.
				element = DocumentUtils.getXPathElement(xmlContent, "//classes/"+className+"/global-instance");
				element.setAttribute("name", GlobalDeviceName);
			} catch (XPathExpressionException e) {
				LOGGER.error(e.getMessage());
				throw new FesaException(FesaException.XML_PARSING_ERROR);
			}		
		}
	}
	
	/**
	 * Checks whether the fesa version contained in the content document
	 * has changed from the current one.
	 * If the field fesaVersion is null, set the value with the version 
	 * contained in the newest document.
	 * 			
	 * @param content The content of the new document
	 * @throws FesaException is thrown in the case of problem with parsing the xml file
	 * @throws FesaRollBackException is thrown when the new version doesn't match with the 
	 * 			previous one.
	 */
	@Override
	protected void updateFesaVersion(Document content)
			throws FesaException {
		Assert.notNull(content, "The Document argument cannot be null");
		String newFesaVersion = null;
		try {
			newFesaVersion = DocumentUtils.getXPathElementValue(content, FesaConfigurator.getInstance().getInstantiationFesaVersionAttribute());
			// An empty version text is rejected before it can be stored or compared.
			if (newFesaVersion.isEmpty())
				throw new FesaException(FesaException.FESA_VERSION_NOT_SPECIFIED);
			// The first document fixes the version and configures FesaConfigurator for it. Every
			// later document must carry the same version.
			if (fesaVersion == null) { // set the version for the first time
				fesaVersion = newFesaVersion; 
				FesaConfigurator.getInstance().configure(fesaVersion);					
			}
			// check the matching
			else {
				if (!fesaVersion.equals(newFesaVersion)) {
					// If the version don't match throw the rollback exception
					throw new FesaRollBackException(
							FesaRollBackException.MISMATCH_FESA_VERSION, this);
				}
			}
		} catch (XPathExpressionException e) {
			LOGGER.error(e.getMessage());
			throw new FesaException(FesaException.XML_PARSING_ERROR);
		}
	}

	/**
	 * Builds the default XSD schema of the instantiation, using the FEC name
	 * @throws FesaException is thrown in case of FESA error
	 * @throws IOException is thrown when a problem of system resource was encountered
	 * @throws MalformedURLException is thrown when the path where the schema is, isn't well formed
	 */
	@Override
	protected FesaXSDSchema defaultSchema(Document content)
			throws FesaException, MalformedURLException, IOException {
		// Must run first: it sets fecName, which the schema path below is built from.
		updateSchemaLocationInfo(content);
		String basePath = "";
		String fullPath = "";
		String toReplace = "";
		String []tmpSplittedPath;
		tmpSplittedPath = content.getDocumentURI().split("/");
		toReplace = tmpSplittedPath[tmpSplittedPath.length-1];			
		
		basePath = content.getDocumentURI().replace(toReplace, "");
		// Example: the document URI "file:/w/DU/src/FEC1/inst.xml" gives basePath
		// "file:/w/DU/src/FEC1/". The path then climbs three directories and appends fecName
		// directly to the schema filename constant, with no separator between them.
		fullPath = basePath+"../../../"+ FesaConstants.FESA_GENERATED_DIRECTORY + File.separator + FesaConstants.FESA_XML_DIRECTORY + File.separator + fecName + FesaConstants.DEPLOY_INSTANCE_SCHEMA_FILENAME;
		File schemaFileName = new File(fullPath);
		
		URL schemaURL = new URL(schemaFileName.getPath());
		return new FesaXSDSchema(schemaURL);
	}
	
	/**
	 * Retrieve the data concerning the location of the XSD schema from the content document
	 * @param content
	 * @throws FesaException
	 */
	private void updateSchemaLocationInfo(Document content) throws FesaException {
		if (content == null)
			return;
		// String.split drops trailing empty strings, so the segment taken is the second-to-last
		// non-empty one. For "file:/p/FEC1/x.xml", where the removed text does not occur, this
		// gives "FEC1".
		String []tmpFecName = content.getDocumentURI().replace(FesaConstants.FESA_INSTANCE_EXAMPLE_NAME, "").split("/");
		fecName = tmpFecName[tmpFecName.length-2];
	}
	
	public FesaDeployUnit getDeployUnit() {
		return deployUnit;
	}

	public void setDeployUnit(FesaDeployUnit deployUnit) {
		this.deployUnit = deployUnit;
	}


	@Override
	protected void checkBackwardCompatibility(Document content)
			throws FesaException, TransformerException {
		super.checkBackwardCompatibility(content);
		
		// Without a stored version, any new document is rejected.
		if (fesaVersion != null) {
			try {
				if (!fesaVersion.equals(DocumentUtils.getXPathElementValue(content, FesaConfigurator.getInstance().getInstantiationFesaVersionAttribute()))) {
					throw new FesaRollBackException(FesaRollBackException.MISMATCH_FESA_VERSION, this);
				}
			} catch (XPathExpressionException e) {
				// An unparsable version path is reported as an unspecified version, whereas
				// updateFesaVersion reports XML_PARSING_ERROR for the same failure.
				throw new FesaException(FesaException.FESA_VERSION_NOT_SPECIFIED);
			}
		} else {
			throw new FesaRollBackException(FesaRollBackException.MISMATCH_FESA_VERSION, this);
		}
	}


	/**
	 * Updates the map of client notification threads per priority management class
	 * @throws FesaException is thrown in case of FESA error
	 * @throws FesaRollBackException is thrown in case of transaction error
	 * @throws TransformerException is thrown in case of XML parsing error
	 */
	@Override
	protected void updateFESADocument() throws FesaException, FesaRollBackException, TransformerException {
		try {
			FesaConfigurator config = FesaConfigurator.getInstance();
			// The map is rebuilt from scratch on each update, so classes removed from the document
			// leave no entries. If parsing fails midway, the map stays partly filled.
			notifications.clear();
			NodeList classes = DocumentUtils.getXPathNodeList(xmlContent, config.getInstantiationPrioManagementClassesElement());
			if (classes.getLength() > 0) {
				// Only the first matching element is read. Its element children are the priority
				// management classes, keyed by node name.
				NodeList tmpList = classes.item(0).getChildNodes();
				for (int i = 0; i < tmpList.getLength(); i++) { // retrieve the priority managements classes
					if (tmpList.item(i) instanceof Element) {
						// Foreach priority management class into the FESA XML document
						Element prioClass = (Element)tmpList.item(i);
						// Retrieve the elements specifying client notification threads 
						List<Element> notificationThreads = new ArrayList<Element>();
						NodeList clientNotification = prioClass.getElementsByTagName(config.getInstantiationClientNotificationThreadsElement());
						if (clientNotification.getLength() > 0) {
							// Only the first client-notification element of each class is read. A
							// class without one still gets an entry, with an empty list.
							NodeList tmplistNotification = clientNotification.item(0).getChildNodes();
							for (int j = 0; j < tmplistNotification.getLength(); j++) {
								if (tmplistNotification.item(j) instanceof Element)
									notificationThreads.add((Element) tmplistNotification.item(j));
							}
							
						}
						notifications.put(prioClass.getNodeName(), notificationThreads);
					}
				}
			}
		} catch (XPathExpressionException e) {
			throw new FesaException(FesaException.XML_PARSING_ERROR);
		}
	}

	
	/**
	 * Returns the live map, which the next document update clears and refills.
	 */
	public Map<String, List<Element>> getNotifications() {
		return notifications;
	}
	
	/**
	 * Sets the fesa version with the current FESA version
	 * @param newFesaVersion string representing the current fesa version
	 */
	@Override
	public void setFesaVersion(String newFesaVersion) throws DOMException, FesaException {
		// The field changes before the document is touched, so it keeps the new value even if the
		// lookup below fails.
		fesaVersion = newFesaVersion;
		if (xmlContent != null)
		{
			Element element;
			try {
				element = DocumentUtils.getXPathElement(xmlContent, FesaConfigurator.getInstance().getInstantiationFesaVersionAttribute());
				element.setTextContent(newFesaVersion);
			} catch (XPathExpressionException e) {
				throw new FesaException(FesaException.XML_PARSING_ERROR);
			}
		}
	}

	@Override
	public String getName() {
		// Requires a deploy unit; for one named "DU" this gives "DUInstance".
		return this.deployUnit.getName()+"Instance";
	}

}
