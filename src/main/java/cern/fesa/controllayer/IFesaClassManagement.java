package cern.fesa.controllayer;

import cern.fesa.model.FesaClass;
import cern.fesa.model.FesaClassTemplate;
import cern.fesa.model.FesaException;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMSource;

import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * FESA class management interface
 */
public interface IFesaClassManagement {

	/**
	 * Create a new FESA Class
	 * 
	 * @return FESA Class created
	 * @param fesaclassTemplate
	 * @param className
	 * @param fesaVersion
	 * @param major
	 * @param minor
	 * @param revision
	 * @throws FesaException
	 */
	public FesaClass createNewClassModel(FesaClassTemplate fesaclassTemplate, String className, String fesaVersion,
			int major, int minor, int revision) throws FesaException;

	/**
	 * Retrieve all the Class Templates
	 * 
	 * @param fesaVersion : the fesa version in which we want to resolve templates
	 * @return an array of class templates
	 * @throws FesaException
	 */
	public FesaClassTemplate[] getFESAClassTemplates(String fesaVersion) throws FesaException;

	/**
	 * Update all the specified section of the DOM tree with source code content
	 * 
	 * @param fesaClass
	 * @param srcDirectory
	 * @throws FesaException
	 */
	public void synchronizeSourceCode(FesaClass fesaClass, File srcDirectory) throws FesaException;

	/**
	 * Generate inherited view of the class
	 * 
	 * @param fesaClass
	 * @param directory
	 * @throws FesaException
	 */
	public void generateInheritedView(FesaClass fesaClass, File directory) throws FesaException;

	/**
	 * Generate composed view of the class
	 * 
	 * @param fesaClass
	 * @param directory
	 * @throws FesaException
	 */
	public void generateComposedView(FesaClass fesaClass, File directory) throws FesaException;

	/**
	 * Generate scheduling view of the class
	 * 
	 * @param fesaClass
	 * @param directory
	 * @throws FesaException
	 */
	public void generateSchedulingView(FesaClass fesaClass, File directory) throws FesaException;

	/**
	 * get all the published FESA versions of the class
	 * 
	 * @param fesaClassName
	 * @return all the published FESA versions of the class
	 * @throws FesaException
	 * @throws IOException
	 * @throws TransformerException
	 * @throws SAXNotSupportedException
	 * @throws SAXNotRecognizedException
	 */
	public Integer[] getFESAClassVersions(String fesaClassName) throws FesaException, TransformerException,
																			IOException, SAXNotRecognizedException,
																			SAXNotSupportedException;

	/**
	 * Deliver a Fesa Class to the end User
	 * 
	 * @param fesaClass : the class to be delivered
	 * @param login : the login
	 * @param directory : directory to store the class
	 * @throws FesaException
	 * @throws SAXNotSupportedException
	 * @throws SAXNotRecognizedException
	 * @throws IOException
	 * @throws TransformerException
	 */
	public void deliverFESAClass(FesaClass fesaClass, String login, File directory) throws FesaException,
																					TransformerException, IOException,
																					SAXNotRecognizedException,
																					SAXNotSupportedException;

	/**
	 * Return fesa Class from repository
	 * 
	 * @return all the classes from repository
	 * @param login
	 * @throws FesaException
	 * @throws SAXNotSupportedException
	 * @throws SAXNotRecognizedException
	 * @throws IOException
	 * @throws TransformerException
	 */
	public List<FesaClass> getFesaClasses(String login) throws FesaException, TransformerException, IOException,
															SAXNotRecognizedException, SAXNotSupportedException;

	/**
	 * Import 210 class
	 * 
	 * @param xmlSource
	 * @param className
	 * @param fesaVersion
	 * @param login
	 * @throws FesaException
	 */
	public void import210Class(DOMSource xmlSource, String className, String fesaVersion, String login)
			throws FesaException;

	/**
	 * Generate Test client cpp file from class
	 * 
	 * @param directory
	 * @param fesaClass
	 * @param outputDirectory
	 * @throws FesaException
	 */
	public void generateTestClient(File directory, FesaClass fesaClass, File outputDirectory) throws FesaException;

}
