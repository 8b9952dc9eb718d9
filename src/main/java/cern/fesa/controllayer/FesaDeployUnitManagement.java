package cern.fesa.controllayer;

import cern.fesa.controllayer.sourcecode.IFesaDeployUnitSourceCodeManagement;
import cern.fesa.dao.IFesaDeployUnitDAO;
import cern.fesa.model.FesaDeployUnit;
import cern.fesa.model.FesaException;
import cern.fesa.repository.IFesaRepositoryManagement;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Fesa DeployUnit Management class
 * 
 */
public abstract class FesaDeployUnitManagement implements IFesaDeployUnitManagement {

	/**
	 * Class logger
	 */
	private static final Logger LOGGER = Logger.getLogger(FesaDeployUnitManagement.class);

	/**
	 * Fesa Deployment management interface
	 */
	private IFesaDeployUnitDAO fesaDeployUnitDAO;

	/**
	 * Fesa Repository management interface
	 */
	private IFesaRepositoryManagement fesaRepositoryManagement;

	/**
	 * Fesa Deployment management source code generator
	 */
	private IFesaDeployUnitSourceCodeManagement sourceCodeGenerator;

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cern.fesa.controllayer.IFesaDeployUnitManagement#generateDeploymentCode(cern.fesa.model.FesaDeployUnit,
	 * java.io.File)
	 */
	public void generateDeploymentCode(FesaDeployUnit deployment, File srcDirectory) throws FesaException {
		// check the source code generator exists
		if (this.sourceCodeGenerator == null) {
			// The message reads the deploy unit's FESA version, so deployment must not be null
			// even on this error path.
			LOGGER.error("Source code generator for version " + deployment.getFesaVersion() + " not set");
			throw new FesaException(FesaException.GENERATE_DEPLOY_UNIT_CODE_FAILED);
		} else {
			// delegate the generation of the code
			this.sourceCodeGenerator.generateDeployUnitCode(deployment, srcDirectory);
		}
	}

	/**
	 * Create a new deploy unit
	 * Populate a new XML document with a FESA definition template and transform it to create a Deploy Unit
	 * 
	 * @param fesaVersion
	 * @return Deploy unit created
	 * @throws FesaException
	 */
	public FesaDeployUnit createDeployment(String fesaVersion) throws FesaException {
		// The template is looked up per FESA version, and the returned URL is opened right away,
		// so a template must exist for that version.
		URL templateFile = FesaUtils.getModelResourceURL(FesaConstants.FESA_DEPLOY_UNIT_TEMPLATE, fesaVersion);
		Document doc = null;
		try {
			doc = FesaUtils.extractDOM(templateFile.openStream());
			// Use XPath to update the part with the right fesa version
			try {
				FesaConfigurator.getInstance().getDeployUnitFesaVersionElement();
				// The configured XPath must match a node in the template, else the template is
				// refused; that node's text is overwritten with the requested version.
				Node fesaVersionNode = XPathAPI.selectSingleNode(doc.getDocumentElement(), FesaConfigurator
						.getInstance().getDeployUnitFesaVersionElement());
				if (fesaVersionNode == null) throw new FesaException(FesaException.CREATE_NEW_DEPLOY_UNIT_FAILED);
				fesaVersionNode.setTextContent(fesaVersion);
			} catch (TransformerException e1) {
				// An XPath failure is only logged, so creation goes on and the unit keeps whatever
				// version text the template holds.
				LOGGER.error(e1.getCause(), e1);
			}
			// transform the template to a DeployUnit
			FesaDeployUnit fesaDeployUnit = new FesaDeployUnit(doc);
			// The creator is the login held by the configurator, not a parameter of this method.
			String userLogin = FesaConfigurator.getInstance().getUserLogin();
			fesaDeployUnit.setCreator(userLogin);
			return fesaDeployUnit;
		} catch (IOException e) {
			// I/O, XPath and parse failures are all logged and rethrown as the same
			// CREATE_NEW_DEPLOY_UNIT_FAILED code, so callers cannot tell them apart.
			LOGGER.error(e.getCause(), e);
			throw new FesaException(FesaException.CREATE_NEW_DEPLOY_UNIT_FAILED);
		} catch (TransformerException e) {
			LOGGER.error(e.getCause(), e);
			throw new FesaException(FesaException.CREATE_NEW_DEPLOY_UNIT_FAILED);
		} catch (SAXException e) {
			LOGGER.error(e.getCause(), e);
			throw new FesaException(FesaException.CREATE_NEW_DEPLOY_UNIT_FAILED);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cern.fesa.controllayer.IFesaDeployUnitManagement#exportFesaDeployUnit(cern.fesa.model.FesaDeployUnit,
	 * java.lang.String)
	 */
	public void exportFesaDeployUnit(FesaDeployUnit fesaDeployUnit, String login) throws FesaException {
		// Delegated as-is; setFesaDeployUnitDAO must have been called first.
		fesaDeployUnitDAO.exportFesaDeployUnit(fesaDeployUnit, login);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cern.fesa.controllayer.IFesaDeployUnitManagement#deliverFESADeployUnit(cern.fesa.model.FesaDeployUnit,
	 * java.lang.String, java.io.File)
	 */
	abstract public void deliverFESADeployUnit(FesaDeployUnit deployUnit, String login, File directory)
			throws FesaException;

	/**
	 * Sets the FesaDeployUnit data access object
	 * 
	 * @param fesaDeployUnitDAO
	 */
	public void setFesaDeployUnitDAO(IFesaDeployUnitDAO fesaDeployUnitDAO) {
		this.fesaDeployUnitDAO = fesaDeployUnitDAO;
	}

	/**
	 * Returns the FesaDeployUnit data access object
	 * 
	 * @return FesaDeployUnit data access object
	 */
	public IFesaDeployUnitDAO getFesaDeployUnitDAO() {
		return this.fesaDeployUnitDAO;
	}

	/**
	 * Sets the FesaRepository management interface
	 * 
	 * @param fesaRepositoryManagement
	 */
	public void setFesaRepositoryManagement(IFesaRepositoryManagement fesaRepositoryManagement) {
		this.fesaRepositoryManagement = fesaRepositoryManagement;
	}

	/**
	 * Returns the FesaRepository management interface
	 * 
	 * @return FesaRepository management interface
	 */
	public IFesaRepositoryManagement getFesaRepositoryManagement() {
		return this.fesaRepositoryManagement;
	}

	/**
	 * Get the source code generator used by the deployment unit
	 * 
	 * @return the source code generator
	 */
	public IFesaDeployUnitSourceCodeManagement getSourceCodeGenerator() {
		return sourceCodeGenerator;
	}

	/**
	 * Set the source code generator of the deployment unit
	 * 
	 * @param sourceCodeGenerator
	 */
	public void setSourceCodeGenerator(IFesaDeployUnitSourceCodeManagement sourceCodeGenerator) {
		// May be left null; generateDeploymentCode then logs an error and throws
		// GENERATE_DEPLOY_UNIT_CODE_FAILED instead of generating.
		this.sourceCodeGenerator = sourceCodeGenerator;
	}

}
