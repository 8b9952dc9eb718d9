package cern.fesa.controllayer;

import cern.fesa.model.FesaClassDoc;
import cern.fesa.model.FesaException;

import java.io.File;

/**
 * Interface for managing FesaClassDoc
 * 
 */
public interface IFesaClassDocManagement {

	/**
	 * Generate Html and glossary documentation of a Class
	 * 
	 * @param classDoc
	 * @param directory
	 * @throws FesaException
	 */
	public void generateHtmlCode(FesaClassDoc classDoc, File directory) throws FesaException;

	/**
	 * Create Fesa Class Doc
	 * 
	 * @param className
	 * @return FesaClassDoc
	 * @throws FesaException
	 */
	public FesaClassDoc createClassDoc(String className) throws FesaException;

}
