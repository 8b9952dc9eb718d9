package cern.fesa.controllayer;

import cern.fesa.model.FesaClass;
import cern.fesa.model.FesaDeployUnit;
import cern.fesa.model.FesaException;
import cern.fesa.model.FesaInstantiationClass;
import cern.fesa.model.FesaXSDSchema;

import java.io.File;

/**
 * Interface that manges instantiations
 * 
 */
public interface IFesaInstantiationManagement {

	/**
	 * Creates a new instantiationClass file using the deployUnit
	 * 
	 * @param deployUnit : the fesaDeployUnit
	 * @param instanceFile : the file storing the new instance
	 * @param schemaFile : the schemaFile used by the instanceFile
	 * @param fecName : the FEC name
	 * @return : the new fesaInstance
	 * @throws FesaException
	 */
	public FesaInstantiationClass createNewInstance(FesaDeployUnit deployUnit, File instanceFile, File schemaFile,
			String fecName) throws FesaException;

	/**
	 * Exports the current fesaInstatiation
	 * 
	 * @param instantiation : the fesaInstantiation to be sent
	 * @param login : the user login
	 * @throws FesaException 
	 */
	public void exportFesaInstantiation(FesaInstantiationClass instantiation, String login) throws FesaException;

	/**
	 * Update the instantiation schema used by the instanciation
	 * 
	 * @param fesaClass
	 * @param directory
	 * @throws FesaException
	 */
	public FesaXSDSchema updateInstantiationClassSchema(FesaClass fesaClass, File directory) throws FesaException;

	/**
	 * Update the instantiation schema used by the instanciation
	 * 
	 * @param deployUnit
	 * @param directory
	 * @throws FesaException
	 */
	public FesaXSDSchema updateInstantiationDeployUnitSchema(FesaDeployUnit deployUnit, File directory)
			throws FesaException;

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
			File fecDirectory) throws FesaException;

	/**
	 * Create a new fec structure under the newFESDir with the right xml file
	 * 
	 * @param fecName : the fec name
	 * @param newFESDir : the output directory
	 * @param deployUnit : the fesa DeployUnit
	 * @return the new instantiation file
	 * @throws FesaException
	 */
	public File createFecStructure(String fecName, File newFESDir, FesaDeployUnit deployUnit) throws FesaException;

}
