package cern.fesa.dao;

import cern.fesa.model.FesaClass;
import cern.fesa.model.FesaException;

import org.w3c.dom.Document;

/**
 * Operations to keep data synchronized between the external FESA repository and the internal repository
 * 
 */
public interface IFesaDAOSynchronizationManagement {

    /**
     * verify if there is a problem in term of up-date
     * 
     * @param fesaClass
     *            is the class being worked
     * @param document
     *            is the DOM document to be stored
     * @throws FesaException
     *             is a problem updating the data
     */
    public boolean removeAmbiguities(FesaClass fesaClass, Document document) throws FesaException;
}
