package cern.fesa.model.impl;

import cern.fesa.controllayer.FesaConfigurator;
import cern.fesa.model.DocumentUtils;
import cern.fesa.model.FesaException;
import cern.fesa.model.Header;

import javax.xml.xpath.XPathExpressionException;

import org.springframework.util.Assert;
import org.w3c.dom.Element;

/**
 * A header implementation
 */
public abstract class HeaderImpl implements Header {
	/**
	 * split takes a regex, and a bare dot would match every character. With it, "1.2.3".split(".")
	 * yields no items at all.
	 */
	private static final String VERSION_SEPARATOR_REGEX = "\\.";

	private String name;
	private int majorVersion;
	private int minorVersion;
	private int tinyVersion;

	/**
	 * Both are null for headers built from a name and version; the setters then change only the
	 * fields and never touch a DOM.
	 */
	private final Element element;
	private final FesaConfigurator configurator;

	/**
	 * Construct a HeaderImpl from its name and version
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
	public HeaderImpl(String name, int majorVersion, int minorVersion, int tinyVersion) {
		this.name = name;
		this.majorVersion = majorVersion;
		this.minorVersion = minorVersion;
		this.tinyVersion = tinyVersion;
		element = null;
		configurator = null;
	}

	/**
	 * Construct a HeaderImpl from an XML element
	 * 
	 * @param parentElement
	 *            the parent element
	 * 
	 * @param configurator
	 *            the configurator
	 * 
	 * @throws FesaException
	 *             thrown if an error occurred in parsing the XML definition
	 * 
	 */
	public HeaderImpl(final Element parentElement, final FesaConfigurator configurator) throws FesaException {
		super();
		try {
			element = parentElement;
			// The configurator must be assigned before the path getters run, because subclasses
			// read it through getConfigurator().
			this.configurator = configurator;
			name = DocumentUtils.getXPathElementValue(parentElement, getNameRelativePath());
			String version = DocumentUtils.getXPathElementValue(parentElement, getMajorVersionRelativePath());
			// Non-numeric text makes parseInt throw NumberFormatException, which is not turned
			// into a FesaException here.
			majorVersion = Integer.parseInt(version);
			version = DocumentUtils.getXPathElementValue(parentElement, getMinorVersionRelativePath());
			minorVersion = Integer.parseInt(version);
			version = DocumentUtils.getXPathElementValue(parentElement, getTinyVersionRelativePath());
			tinyVersion = Integer.parseInt(version);
		} catch (XPathExpressionException e) {
			throw new FesaException(FesaException.XML_PARSING_ERROR);
		}
	}

	/**
	 * Construct a HeaderImpl from its name and version
	 * 
	 * @param name
	 *            The class name
	 * @param version
	 *            The version in the format X.Y.Z
	 */
	public HeaderImpl(String name, String version) {
		this.name = name;
		try {
			final String[] items = version.split(VERSION_SEPARATOR_REGEX);
			// A wrong item count fails the assert with IllegalArgumentException. For example,
			// "1.2" gives two items and is rejected.
			Assert.isTrue(items.length == 3, "The given version [" + version + "] doesn't conform to the X.Y.Z format");
			this.majorVersion = Integer.parseInt(items[0]);
			this.minorVersion = Integer.parseInt(items[1]);
			this.tinyVersion = Integer.parseInt(items[2]);
		} catch (NumberFormatException e) {
			// A non-numeric part, such as "1.x.3", fails here with the same message as a wrong
			// item count.
			throw new IllegalArgumentException("The given version [" + version + "] doesn't conform to the X.Y.Z format");
		}
		element = null;
		configurator = null;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public int getMajorVersion() {
		return majorVersion;
	}

	@Override
	public int getMinorVersion() {
		return minorVersion;
	}

	@Override
	public int getTinyVersion() {
		return tinyVersion;
	}

	@Override
	public String getVersion() {
		// For example, 1, 2 and 3 give "1.2.3", the format the string constructor accepts.
		return majorVersion + "." + minorVersion + "." + tinyVersion;
	}

	@Override
	public void setName(String name) throws FesaException {
		this.name = name;
		updateElement();
	}

	@Override
	public void setMajorVersion(int majorVersion) throws FesaException {
		this.majorVersion = majorVersion;
		updateElement();
	}

	@Override
	public void setMinorVersion(int minorVersion) throws FesaException {
		this.minorVersion = minorVersion;
		updateElement();
	}

	@Override
	public void setTinyVersion(int tinyVersion) throws FesaException {
		this.tinyVersion = tinyVersion;
		updateElement();
	}

	/**
	 * Update DOM element from the header information
	 * 
	 * @throws FesaException
	 *             thrown if an error occurred in evaluating the XPath expressions
	 */
	private void updateElement() throws FesaException {
		// Headers built from a name and version have no element and are not written back anywhere.
		if (element == null) {
			return;
		}
		try {
			// All four values are rewritten on every setter call. Each path must already resolve
			// to an existing child element.
			Element child = DocumentUtils.getXPathElement(element, getNameRelativePath());
			child.setTextContent(name);
			child = DocumentUtils.getXPathElement(element, getMajorVersionRelativePath());
			child.setTextContent(String.valueOf(majorVersion));
			child = DocumentUtils.getXPathElement(element, getMinorVersionRelativePath());
			child.setTextContent(String.valueOf(minorVersion));
			child = DocumentUtils.getXPathElement(element, getTinyVersionRelativePath());
			child.setTextContent(String.valueOf(tinyVersion));
		} catch (XPathExpressionException e) {
			throw new FesaException(FesaException.XML_PARSING_ERROR);
		}
	}

	protected FesaConfigurator getConfigurator() {
		return configurator;
	}

	/**
	 * Get the name relativePath for an XPath evaluation
	 * 
	 * @return the name relativePath
	 */
	protected abstract String getNameRelativePath();

	/**
	 * Get the major version relativePath for an XPath evaluation
	 * 
	 * @return the major version relativePath
	 */
	protected abstract String getMajorVersionRelativePath();

	/**
	 * Get the minor version relativePath for an XPath evaluation
	 * 
	 * @return the minor version relativePath
	 */
	protected abstract String getMinorVersionRelativePath();

	/**
	 * Get the tiny version relativePath for an XPath evaluation
	 * 
	 * @return the tiny version relativePath
	 */
	protected abstract String getTinyVersionRelativePath();
}
