package cern.fesa.model.impl;

import cern.fesa.controllayer.FesaConfigurator;
import cern.fesa.model.FesaException;

import org.w3c.dom.Element;

/**
 * A class header implementation
 */
public class ClassHeaderImpl extends HeaderImpl {

	/**
	 * Construct a ClassHeaderImpl from its name and version
	 * 
	 * @param name
	 *            The class name
	 * @param majorVersion
	 *            The major version
	 * @param minorVersion
	 *            The minor version
	 * @param tinyVersion
	 *            The tiny version
	 */
	public ClassHeaderImpl(String name, int majorVersion, int minorVersion, int tinyVersion) {
		// Without an element, setters change only the fields.
		super(name, majorVersion, minorVersion, tinyVersion);
	}

	/**
	 * Construct a ClassHeaderImpl from an XML element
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
	public ClassHeaderImpl(Element parentElement, FesaConfigurator configurator) throws FesaException {
		// The superclass constructor calls the path getters below before this body runs, so they
		// may rely only on the configurator, never on fields of this class.
		super(parentElement, configurator);
	}

	/**
	 * Construct a ClassHeaderImpl from its name and version
	 * 
	 * @param name
	 *            The class name
	 * @param version
	 *            The version in the format X.Y.Z
	 */
	public ClassHeaderImpl(String name, String version) {
		super(name, version);
	}

	/**
	 * The path getters read the configurator, which only the XML constructor sets. They are
	 * reached only when an element is present, because updateElement returns early otherwise.
	 */
	@Override
	public String getNameRelativePath() {
		return getConfigurator().getClassNameRelativePath();
	}

	@Override
	protected String getTinyVersionRelativePath() {
		return getConfigurator().getClassTinyVersionRelativePath();
	}

	@Override
	protected String getMinorVersionRelativePath() {
		return getConfigurator().getClassMinorVersionRelativePath();
	}

	@Override
	protected String getMajorVersionRelativePath() {
		return getConfigurator().getClassMajorVersionRelativePath();
	}
}
