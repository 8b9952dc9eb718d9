package cern.fesa.controllayer;

import cern.fesa.dao.IFesaInstantiationDAO;
import cern.fesa.model.DocumentUtils;
import cern.fesa.model.FESAXsltTransformation;
import cern.fesa.model.FesaDeployUnit;
import cern.fesa.model.FesaException;
import cern.fesa.model.FesaInstantiationClass;

import java.io.File;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Main class managing instances
 * 
 */
public abstract class FesaInstantiationManagement implements IFesaInstantiationManagement {

	/**
	 * Instantiation data access object
	 */
	private IFesaInstantiationDAO fesaInstantiationDAO;

	/**
	 * Class logger
	 */
	private static final Logger LOGGER = Logger.getLogger(FesaInstantiationManagement.class);

	/**
	 * XSLT template for instantiation schemas
	 */
	protected FESAXsltTransformation schemaTemplate;

	/**
	 * XSLT template for instantiations
	 */
	protected FESAXsltTransformation instanceTemplate;

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cern.fesa.controllayer.IFesaInstantiationManagement#exportFesaInstantiation(cern.fesa.model.FesaInstantiationClass
	 * ,
	 * java.lang.String)
	 */
	public void exportFesaInstantiation(FesaInstantiationClass instantiation, String login) throws FesaException {
		fesaInstantiationDAO.exportFesaInstantiation(instantiation, login);
	}

	/**
	 * promotes the content of the currently selected instance to
	 * the new instance created for the fesaDeployUNit
	 * 
	 * @param fesaDU : the new fesaDeployUnit to be used
	 * @param fesaInstance : the currently selected instance
	 * @param fecDirectory : the target FEC
	 * @return :the updated instance
	 * @throws FesaException
	 */
	public FesaInstantiationClass promoteInstance(FesaDeployUnit fesaDU, FesaInstantiationClass fesaInstance,
			File fecDirectory) throws FesaException {
		Document doc = null;
		try {
			// The merge is built in a fresh document, apart from both the new and the selected
			// instance documents.
			doc = FesaUtils.createNewDocument();
		} catch (ParserConfigurationException e1) {
			LOGGER.error(e1.getMessage(), e1);
			throw new FesaException(FesaException.CREATE_NEW_INSTANTIATION_FAILED);
		}
		// The schema is looked for three levels above the FEC directory, under the generated XML
		// directory, and is named after the FEC. For example, fecDirectory ".../w/x/y/fec1" gives
		// ".../w/x/y/fec1/../../../<generated>/<xml>/fec1<schema suffix>".
		File instantiationSchemaFEC = new File(fecDirectory + File.separator + ".." + File.separator + ".."
				+ File.separator + ".." + File.separator + FesaConstants.FESA_GENERATED_DIRECTORY + File.separator
				+ FesaConstants.FESA_XML_DIRECTORY + File.separator + fecDirectory.getName()
				+ FesaConstants.DEPLOY_INSTANCE_SCHEMA_FILENAME);
		String originalInstanceName = FesaUtils.composeInstantiationFileName(fesaDU);
		// The updated-extension suffix keeps the new file's name distinct from the original
		// instance file.
		String updatedInstanceName = originalInstanceName + FesaConstants.UPDATED_EXTENSION;
		File instanceFile = new File(fecDirectory + File.separator + updatedInstanceName);
		FesaInstantiationClass result = createNewInstance(fesaDU, instanceFile, instantiationSchemaFEC, fecDirectory
				.getName());
		// If no new instance could be created, nothing is promoted and null is returned.
		if (result != null) {
			// The walk follows the new instance's structure and takes values from the selected
			// instance; doc is both the owner document and the parent of the merged root.
			promoteElement(doc, result.getXmlContent().getDocumentElement(), fesaInstance.getXmlContent()
					.getDocumentElement(), doc);
			// The merged document becomes the content and the file of the updated instance.
			try {
				doc.setDocumentURI(instanceFile.toURI().toString());
				result.setXmlContent(doc);
				FesaUtils.saveDocument(doc, instanceFile);
			} catch (Exception e) {
				LOGGER.error(e.getMessage(), e);
				throw new FesaException(FesaException.CREATE_NEW_INSTANTIATION_FAILED);
			}
			LOGGER.info("Updated instantiation file " + updatedInstanceName + " created.");
		}
		return result;
	}

	/**
	 * Process the recursive merge of instance values from previous instantiation to a new one
	 * 
	 * @param result
	 * @param newElement
	 * @param previousElement
	 * @param currentElement
	 * @throws FesaException
	 */
	private void promoteElement(Document result, Element newElement, Element previousElement, Node currentElement)
			throws FesaException {
		// Elements with attributes take the previous element: whole subtree if their name is in
		// the full-copy list, else shallow with children merged. Elements without attributes keep
		// the new element, shallow.
		Boolean copyChild = true;
		Node addNode = null;
		LOGGER.trace("new:" + newElement.getNodeName() + ",prev:" + previousElement.getNodeName());
		if (newElement.hasAttributes()) {
			if (FesaConfigurator.getInstance().isPartOfInstantationFulCopyXpath((newElement.getNodeName()))) {
				//Copy the whole previous instance
				addNode = result.importNode(previousElement, true);
				copyChild = false;
			} else {
				//Copy the previous element
				addNode = result.importNode(previousElement, false);
			}
		} else {
			addNode = result.importNode(newElement, false);
		}
		// Appended before recursing, so merged children attach under it.
		currentElement.appendChild(addNode);
		if (copyChild) {
			// Checks the children of this node
			NodeList children = newElement.getChildNodes();
			for (int i = 0; i < children.getLength(); i++) {
				if (children.item(i) instanceof Element) {
					Element tmp = (Element) children.item(i);
					// Get candidates elements for promotion
					// Only direct children of the same name are candidates. No match means the new
					// version's default is copied whole.
					List<Element> candidatesElementsForPromotion = DocumentUtils.getElements(previousElement, tmp
							.getNodeName());
					if (candidatesElementsForPromotion.isEmpty()) {
						// if the previous element has not been found, then add the default from the new version
						addNode.appendChild(result.importNode(tmp, true));

					} else {
						// if a previous element has been found, then iterates through all possible candidates and
						// recursively replace the current node by the old
						for (int k = 0; k < candidatesElementsForPromotion.size(); k++) {
							// One merged copy is made per match, so an element repeated in the
							// previous instance stays repeated.
							promoteElement(result, tmp, candidatesElementsForPromotion.get(k), addNode);
						}
					}
				}
			}
		}
	}

	/**
	 * @return FesaInstantiationDAO
	 */
	public IFesaInstantiationDAO getFesaInstantiationDAO() {
		return fesaInstantiationDAO;
	}

	/**
	 * @param fesaInstantiationDAO
	 */
	public void setFesaInstantiationDAO(IFesaInstantiationDAO fesaInstantiationDAO) {
		this.fesaInstantiationDAO = fesaInstantiationDAO;
	}

}
