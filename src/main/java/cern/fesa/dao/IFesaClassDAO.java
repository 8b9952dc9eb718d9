package cern.fesa.dao;

import cern.fesa.model.FesaClass;
import cern.fesa.model.FesaException;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.xml.transform.TransformerException;

import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * Operations of import and export FesaClass from the Fesa Repository and provide version management
 * 
 */
public interface IFesaClassDAO {

    /**
     * import the class with a given version
     * 
     * @param className
     *            is the Name of the class
     * @param version
     *            is the version of the class
     * @return FesaClass for the given class and version
     * @throws FesaException
     * @throws TransformerException
     * @throws IOException
     * @throws SAXNotSupportedException
     * @throws SAXNotRecognizedException
     */
    public FesaClass importFesaDesign(String className, Integer version) throws FesaException, TransformerException,
            IOException, SAXNotRecognizedException, SAXNotSupportedException;

    /**
     * export the class
     * 
     * @param fesaClass
     *            is the class to be exported
     * @param comment
     *            is the comment to explain version delivered
     * @throws FesaException
     */
    public void exportFesaDesign(FesaClass fesaClass, String comment) throws FesaException;

    /**
     * export the class from a file
     * 
     * @param baseDirectory
     *            is the base directory for the file
     * @param comment
     *            is the comment to explain version delivered
     * @throws FesaException
     * @throws IOException
     */
    public void exportFesaDesign(File baseDirectory, String comment) throws FesaException, IOException;

    /**
     * Create the class name in the repository
     * 
     * @param className
     * @throws FesaException
     */
    public void reserveClassName(String className) throws FesaException;

    /**
     * Retrieves the list of all FESA Classes from the FESA_XML folders in the baseDirectory
     * 
     * @param baseDirectory
     *            /FESA_XML directory of the class
     * @return list of fesa classes
     * @throws FesaException
     * @throws TransformerException
     * @throws IOException
     * @throws SAXNotSupportedException
     * @throws SAXNotRecognizedException
     */
    public List<FesaClass> getFesaClasses(String baseDirectory) throws FesaException, TransformerException, IOException,
            SAXNotRecognizedException, SAXNotSupportedException;

    /**
     * Retrieve FESA Class Version information
     * 
     * @param className
     *            is the class name
     * @return return the list of versions for the FesaClass
     * @throws FesaException
     * @throws SAXNotSupportedException
     * @throws SAXNotRecognizedException
     * @throws IOException
     * @throws TransformerException
     */
    public Integer[] getFESAClassVersions(String className) throws FesaException, TransformerException, IOException,
            SAXNotRecognizedException, SAXNotSupportedException;

    /**
     * commit the transaction
     * 
     * @throws FesaException
     */
    public void commit() throws FesaException;

    /**
     * rollback the transaction
     * 
     * @throws FesaException
     */
    public void rollback() throws FesaException;

    /**
     * 
     * @param className
     *            is the name of the class
     * @param version
     *            is the version of the class
     * @param comment
     *            motivation for the lock
     * @throws FesaException
     */
    public void lock(String className, int version, String comment) throws FesaException;

    /**
     * 
     * @param className
     *            is the name of the class
     * @param version
     *            is the version of the class
     * @param comment
     *            motivation for the unlock
     * @throws FesaException
     */
    public void unlock(String className, int version, String comment) throws FesaException;

    /**
     * Indicates if classes which extend the given class in parameter were already delivered
     * 
     * @param className
     *            is the base class name
     * @param version
     *            is the base class version
     * @return boolean which indicates if extended classes were delivered
     * @throws FesaException
     *             throws an exception
     */
    public boolean hasDeliveredExtendedClasses(String className, Integer version) throws FesaException;

}
