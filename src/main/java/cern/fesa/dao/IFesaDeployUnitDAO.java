package cern.fesa.dao;

import cern.fesa.model.FesaDeployUnit;
import cern.fesa.model.FesaException;

import java.io.File;
import java.io.IOException;

/**
 * Operations of import and export FesaDeployUnit from the Fesa Repository and provide version management
 * 
 */
public interface IFesaDeployUnitDAO {

    /**
     * export the deploy unit
     * 
     * @param fesaDeployUnit
     *            is the deploy unit to be exported
     * @param comment
     *            is the comment to explain version delivered
     * @throws FesaException
     */
    public void exportFesaDeployUnit(FesaDeployUnit fesaDeployUnit, String comment) throws FesaException;

    /**
     * export the deploy unit from a file
     * 
     * @param fileLocation
     *            is the location of the deploy unit
     * @param comment
     *            is the comment to explain version delivered
     * @throws FesaException
     * @throws IOException
     */
    public void exportFesaDeployUnit(File fileLocation, String comment) throws FesaException, IOException;
}
