package cern.fesa.dao;

import cern.fesa.model.FesaClass;
import cern.fesa.model.FesaException;
import cern.fesa.model.FesaInstantiationClass;

import java.io.File;
import java.io.IOException;

/**
 * Operations of import and export FesaInstantiation from the Fesa Repository and provide version management
 * 
 */
public interface IFesaInstantiationDAO {

    /**
     * export the instantiation class
     * 
     * @param instantiationClass
     *            is the class to be exported
     * @param comment
     *            is the comment to explain version delivered
     * @throws FesaException
     */
    public void exportFesaInstantiation(FesaInstantiationClass instantiationClass, String comment) throws FesaException;

    /**
     * export the instantiation class from a file
     * 
     * @param directory
     *            location of the instantiation
     * @param comment
     *            is the comment to explain version delivered
     * @throws FesaException
     * @throws IOException
     */
    public void exportFesaInstantiation(File directory, String comment) throws FesaException, IOException;

    /**
     * import the instantiation class
     * 
     * @param fesaClass
     *            is the name of the instantiation class associated with a location
     * @param location
     *            class location
     * @return FesaInstantiationClass
     * @throws FesaException
     */
    public FesaInstantiationClass importFesaInstantiation(FesaClass fesaClass, String location) throws FesaException;

    /**
     * Retrieves the list of all the FECs associated to the class
     * 
     * @param fesaClass
     * @return array of the names of the FECs
     * @throws FesaException
     */
    public String[] getFECNames(FesaClass fesaClass) throws FesaException;
}
