package cern.fesa.controllayer.sourcecode;

import cern.fesa.model.FesaClass;
import cern.fesa.model.FesaException;

import java.io.File;

/**
 * Interface for synchronizing the source code in function of the exported
 * FESA class XML file.
 */
public interface IFesaClassSourceCodeManagement {
	
	/**
	 * This method synchronizes the source code in function of the exported
	 * FESA class XML file.
	 * @param fesaClass
	 * @param srcDirectory
	 */
	public void synchronizeSourceCode(FesaClass fesaClass, File srcDirectory) throws FesaException;
	
}
