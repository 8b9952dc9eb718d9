package cern.fesa.model;

/**
 * Name and three-part version of a model object.
 */
public interface Header {
    public final static String VERSION_SEPARATOR = ".";
    public final static int DEFAULT_MAJOR_VERSION = 0;
    public final static int DEFAULT_MINOR_VERSION = 0;
    /**
     * This evaluates to 1, so a default header has version numbers 0, 0, 1.
     */
    public final static int DEFAULT_TINY_VERSION = 0 + 1;


    /**
     * Returns the object name.
     *
     * @return the name of the object.
     */
    public String getName();


    /**
     * Returns the major number of the version of the object.
     *
     * @return the major number of the version.
     */
    public int getMajorVersion();


    /**
     * Returns the minor number of the version of the object.
     *
     * @return the minor number of the version.
     */
    public int getMinorVersion();


    /**
     * Returns the tiny number of the version of the object.
     *
     * @return the tiny number of the version.
     */
    public int getTinyVersion();


    /**
     * Returns the full version for the object.
     *
     * @return a string with the full object's version.
     */
    public String getVersion();


    /**
     * Sets the object's name.
     *
     * @param objectName
     *            The name of object.
     *
     * @throws FesaException
     *             if name is invalid
     */
    public void setName(final String objectName) throws FesaException;


    /**
     * Sets the object's major version number.
     *
     * @param versionMajor
     *            the major version number of the object.
     *
     * @throws FesaException
     *             if the version is invalid
     */
    public void setMajorVersion(final int versionMajor) throws FesaException;


    /**
     * Sets the object's minor version number.
     *
     * @param versionMinor
     *            the minor version number of the object.
     *
     * @throws FesaException
     *             if the version is invalid
     */
    public void setMinorVersion(final int versionMinor) throws FesaException;


    /**
     * Sets the object's tiny version number.
     *
     * @param versionTiny
     *            the tiny version number of the object.
     *
     * @throws FesaException
     *             if the version is invalid
     */
    public void setTinyVersion(final int versionTiny) throws FesaException;
}
