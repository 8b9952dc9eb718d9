package cern.fesa.controllayer;

import cern.fesa.model.FesaDeployUnit;
import cern.fesa.model.FesaException;

import java.io.File;

/**
 * 
 *         Management interface for a deployUnit
 */
public interface IFesaDeployUnitManagement {

	/**
	 * Generate source code for a deployUnit
	 * 
	 * @param deployment
	 * @param srcDirectory
	 * @throws FesaException
	 */
	public void generateDeploymentCode(FesaDeployUnit deployment, File srcDirectory) throws FesaException;

	/**
	 * Create a new FesaDeployUnit according to the FESA version specified
	 * 
	 * @param fesaVersion : the fesa version to use, the template will be chosen accordingly
	 * @return a new fesaDeployUnit
	 * @throws FesaException
	 */
	public FesaDeployUnit createDeployment(String fesaVersion) throws FesaException;

	/**
	 * Delivery Fesa DeployUnit to the end user
	 * 
	 * @param deployUnit
	 * @param login
	 * @param directory
	 * @throws FesaException
	 */
	public void deliverFESADeployUnit(FesaDeployUnit deployUnit, String login, File directory) throws FesaException;

	/**
	 * Exports the fesaDeployUnit
	 * 
	 * @param fesaDeployUnit : the selected FesaDeployUnit
	 * @param login : user login
	 * @throws FesaException
	 */
	public void exportFesaDeployUnit(FesaDeployUnit fesaDeployUnit, String login) throws FesaException;

}
