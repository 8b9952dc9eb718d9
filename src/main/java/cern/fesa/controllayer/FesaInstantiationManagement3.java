package cern.fesa.controllayer;

import cern.fesa.model.FesaClass;
import cern.fesa.model.FesaDeployUnit;
import cern.fesa.model.FesaException;
import cern.fesa.model.FesaInstantiationClass;
import cern.fesa.model.FesaXSDSchema;

import java.io.File;

/**
 * Instantiation management of the lab.
 */
public class FesaInstantiationManagement3 extends FesaInstantiationManagement {

    @Override
    public FesaInstantiationClass createNewInstance(FesaDeployUnit deployUnit, File instanceFile, File schemaFile,
            String fecName) throws FesaException {
        throw new UnsupportedOperationException("createNewInstance");
    }

    @Override
    public FesaXSDSchema updateInstantiationClassSchema(FesaClass fesaClass, File directory) throws FesaException {
        throw new UnsupportedOperationException("updateInstantiationClassSchema");
    }

    @Override
    public FesaXSDSchema updateInstantiationDeployUnitSchema(FesaDeployUnit deployUnit, File directory)
            throws FesaException {
        throw new UnsupportedOperationException("updateInstantiationDeployUnitSchema");
    }

    @Override
    public File createFecStructure(String fecName, File newFESDir, FesaDeployUnit deployUnit) throws FesaException {
        throw new UnsupportedOperationException("createFecStructure");
    }
}
