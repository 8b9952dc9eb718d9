package cern.fesa.model.impl;

import cern.fesa.controllayer.FesaConfigurator;
import cern.fesa.model.FesaException;

import org.w3c.dom.Element;

/**
 * A deploy unit header implementation
 */
public class DeployUnitHeaderImpl extends HeaderImpl {
	/**
	 * Construct a DeployUnitHeaderImpl from an XML element
	 * 
	 * @param parentElement
	 *            the parent element
	 * 
	 * @param configurator 
	 * 			  the configurator
	 * 
	 * @throws FesaException
	 *             thrown if an error occurred in parsing the XML definition
	 * 
	 */
	public DeployUnitHeaderImpl(Element parentElement, FesaConfigurator configurator) throws FesaException {
		// Only the XML constructor exists here, so the configurator is always set when the
		// deploy-unit paths below are read.
		super(parentElement, configurator);
	}

	/**
	 * Called from inside the superclass constructor, so these getters must not depend on fields of
	 * this class.
	 */
	@Override
	public String getNameRelativePath() {
		return getConfigurator().getDeployUnitNameRelativePath();
	}

	@Override
	protected String getTinyVersionRelativePath() {
		return getConfigurator().getDeployUnitTinyVersionRelativePath();
	}

	@Override
	protected String getMinorVersionRelativePath() {
		return getConfigurator().getDeployUnitMinorVersionRelativePath();
	}

	@Override
	protected String getMajorVersionRelativePath() {
		return getConfigurator().getDeployUnitMajorVersionRelativePath();
	}
}
