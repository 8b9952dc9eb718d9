package cern.fesa.model;

import cern.fesa.controllayer.FesaConfigurator;
import cern.fesa.model.impl.ClassHeaderImpl;
import cern.fesa.model.impl.DeployUnitHeaderImpl;

import org.w3c.dom.Element;

/**
 * Factory used to generate instances of headers (can be replaced by mocks during test).
 *
 */
public class HeaderFactory {
	/**
	 * Shared factory instance.
	 */
	private static HeaderFactory instance = new HeaderFactory();

	/**
	 * Instance getter.
	 *
	 * @return the factory instance
	 */
	public static HeaderFactory getInstance() {
		// The instance can be swapped through setInstance; callers that fetch it on each use see
		// the swap.
		return instance;
	}

	/**
	 * Creates a class header with the default version.
	 *
	 * @param className
	 * @return the new header
	 */
	public Header newHeader(String className) {
		// Uses the default numbers 0, 0 and 1.
		return new ClassHeaderImpl(className, Header.DEFAULT_MAJOR_VERSION, Header.DEFAULT_MINOR_VERSION,
			Header.DEFAULT_TINY_VERSION);
	}

	/**
	 * Creates a class header from an element.
	 *
	 * @param parentElement
	 * @return the new header
	 * @throws FesaException
	 */
	public Header newClassHeader(Element parentElement) throws FesaException {
		// Reads the configurator singleton, so it must be set up before this call.
		return new ClassHeaderImpl(parentElement, FesaConfigurator.getInstance());
	}

	/**
	 * Creates a class header with the given version.
	 *
	 * @param className
	 * @param version
	 * @return the new header
	 */
	public Header newHeader(String className, String version) {
		return new ClassHeaderImpl(className, version);
	}

	/**
	 * Creates a class header with the given version numbers.
	 *
	 * @param className
	 * @param majorNumber
	 * @param minorNumber
	 * @param tinyNumber
	 * @return the new header
	 */
	public Header newHeader(String className, int majorNumber, int minorNumber, int tinyNumber) {
		return new ClassHeaderImpl(className, majorNumber, minorNumber, tinyNumber);
	}

	/**
	 * Creates a deploy unit header from an element.
	 *
	 * @param parentElement
	 * @return the new header
	 * @throws FesaException
	 */
	public Header newDeployUnitHeader(Element parentElement) throws FesaException {
		return new DeployUnitHeaderImpl(parentElement, FesaConfigurator.getInstance());
	}

	/**
	 * The replacement applies to all later getInstance calls; passing null makes getInstance
	 * return null.
	 */
	public static void setInstance(HeaderFactory instance) {
		HeaderFactory.instance = instance;
	}
}
