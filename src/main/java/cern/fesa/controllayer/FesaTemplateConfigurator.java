package cern.fesa.controllayer;

import cern.fesa.model.FESAXsltTransformation;
import cern.fesa.model.FesaException;
import cern.fesa.model.FesaXsltSourceCodeTransformation;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.map.MultiKeyMap;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * The template configurator class
 * Supports the configuration of the XSLT transformation template for different 
 * FESA versions and FESA generation phases
 * 
 */
public class FesaTemplateConfigurator {

	/**
	 * Singleton instance
	 */
	private static FesaTemplateConfigurator instance = null;

	/**
	 * Map of all configured transformation templates used for source code generation
	 */
	private final MultiKeyMap transformationTemplates;

	/** Class logger */
	public static Logger LOGGER = Logger.getLogger(FesaTemplateConfigurator.class);

	/**
	 * Default contructor
	 */
	protected FesaTemplateConfigurator() {
		// Keys are (FESA version, phase name); values are template arrays.
		this.transformationTemplates = new MultiKeyMap();
	}

	/**
	 * @param configFile : the configuration file containing mappings
	 * @param fesaVersion : the FESA version
	 * @throws FesaException
	 */
	public void configure(String fesaVersion, String configFile) throws FesaException {
		// Each element child of the root is one phase, keyed by its tag name. Calling again for
		// the same version replaces phases with the same name and keeps the others.
		try {
			LOGGER.info("Loading XSLT templates for " + fesaVersion + " FESA version");
			// get the URL of the configuration file
			URL uri = FesaUtils.getCodegenResourceURL(configFile, fesaVersion);
			// extract the DOM
			Document codeConfigurationDocument = FesaUtils.extractDOM(uri.openStream());
			// get the root element of the codegeneration, from this element iterates through the children and search for
			// the FesaTemplate
			NodeList phases = codeConfigurationDocument.getDocumentElement().getChildNodes();
			// iterate through the children
			for (int i = 0; i < phases.getLength(); i++) {
				// Text and comment nodes between phases are skipped.
				if (phases.item(i) instanceof Element) {
					// get the templates from the declaration
					FesaXsltSourceCodeTransformation[] templates = getTemplates((Element) phases.item(i));
					// store these templates indexed by the FESA version and the phase of generation
					this.transformationTemplates.put(fesaVersion, phases.item(i).getNodeName(), templates);
				}
			}
		} catch (NullPointerException e) {
			// Any NullPointerException while loading, such as from a null URL, is reported as a
			// configuration error rather than passed on.
			LOGGER.error(e.getMessage(), e);
			throw new FesaException(FesaException.FESA_CONFIGURATION_ERROR);
		} catch (MalformedURLException e) {
			LOGGER.error(e.getMessage(), e);
			throw new FesaException(FesaException.FESA_CONFIGURATION_ERROR);
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
			throw new FesaException(FesaException.FESA_CONFIGURATION_ERROR);
		} catch (SAXException e) {
			LOGGER.error(e.getMessage(), e);
			throw new FesaException(FesaException.FESA_CONFIGURATION_ERROR);
		}
	}

	/**
	 * Returns the singleton instance
	 * 
	 * @return the singleton instance
	 */
	public static FesaTemplateConfigurator getInstance() {
		// Created on first call, without locking.
		if (instance == null)
			instance = new FesaTemplateConfigurator();
		return instance;
	}

	/**
	 * Iterates through the childNodes of the given element and extract all the transformations templates declared
	 * from the super FesaTemplate tag
	 * 
	 * @param element : the XML element from which to extract the templates
	 * @return an array containing all templates used for a specific declaration
	 * @throws FesaException : creation of a template failed
	 */
	private FesaXsltSourceCodeTransformation[] getTemplates(Element element) throws FesaException {
		List<FesaXsltSourceCodeTransformation> tmp = new ArrayList<FesaXsltSourceCodeTransformation>();
		//retrieve children
		NodeList list = element.getChildNodes();
		// Only direct children with this configured tag become templates; other children are
		// ignored, and a phase with none gives an empty array.
		String templateName = FesaConfigurator.getInstance().getFesaTemplate();
		for (int i = 0; i < list.getLength(); i++) {
			Node aNode = list.item(i);
			if ((aNode instanceof Element) && aNode.getNodeName().equals(templateName)) {
				tmp.add(new FesaXsltSourceCodeTransformation((Element) aNode));
			}
		}
		return tmp.toArray(new FesaXsltSourceCodeTransformation[tmp.size()]);
	}

	/**
	 * Returns an array of loaded transformation templates indexed by the FESA version and the Code Generation phase
	 * 
	 * @param fesaVersion : the FESA version you want to retrieve the templates
	 * @param phase : the code transformation phase
	 * @return an array of templates used for the code generation at the given phase
	 */
	public FESAXsltTransformation[] getTransformationTemplates(String fesaVersion, String phase) {
		// Returns null if the version or phase was never configured.
		return (FESAXsltTransformation[]) this.transformationTemplates.get(fesaVersion, phase);
	}

}
