package cern.fesa.controllayer.sourcecode;

import cern.fesa.model.FesaDeployUnit;
import cern.fesa.model.FesaException;

import java.io.File;

/**
 * Interface for generating the source code files for the Deploy Unit
 */
public interface IFesaDeployUnitSourceCodeManagement {
	
	/**
	 * This method generates the source code files of the deploy unit
	 * below the given source directory.
	 * @param deployUnit
	 * @param srcDirectory
	 */
	public void generateDeployUnitCode(FesaDeployUnit deployUnit, File srcDirectory) throws FesaException;
}
