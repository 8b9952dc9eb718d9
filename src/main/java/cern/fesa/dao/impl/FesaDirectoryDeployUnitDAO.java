/*
 * Stores deploy units as numbered versions in the repository folder, reusing the version-folder
 * and comment helpers of FesaDirectoryClassDAO. The File overload parses the deploy unit file into
 * a DOM and hands it to the model overload. The model overload creates the next version folder,
 * saves the XML under the deploy unit name, then writes the comment beside it.
 */
package cern.fesa.dao.impl;

import cern.fesa.controllayer.FesaConfigurator;
import cern.fesa.controllayer.FesaConstants;
import cern.fesa.controllayer.FesaUtils;
import cern.fesa.dao.IFesaDeployUnitDAO;
import cern.fesa.model.FesaDeployUnit;
import cern.fesa.model.FesaException;

import java.io.File;
import java.io.IOException;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

/**
 * Deploy units kept in the repository folder:
 * &lt;repository&gt;/deploy-units/&lt;DU&gt;/&lt;n&gt;/&lt;DU&gt;.deploy with its comment, n being the next
 * whole-number version at each export.
 */
public class FesaDirectoryDeployUnitDAO implements IFesaDeployUnitDAO {

    /** Logger */
    private static final Logger LOGGER = Logger.getLogger(FesaDirectoryDeployUnitDAO.class);

    @Override
    public void exportFesaDeployUnit(FesaDeployUnit fesaDeployUnit, String comment) throws FesaException {
        try {
            // The new version is one past the highest whole-number folder already under
            // deploy-units/<DU>, so folders 1 and 3 give 4. A missing or empty entry gives 1.
            File folder = FesaDirectoryClassDAO.nextVersionFolder(new File(new File(FesaConfigurator.getInstance()
                    .getRepositoryConfigurator().getRepositoryFolder(), "deploy-units"), fesaDeployUnit
                    .getDeployUnitName()));
            FesaUtils.saveDocument(fesaDeployUnit.getXmlContent(), new File(folder, fesaDeployUnit.getDeployUnitName()
                    + FesaConstants.DEPLOY_EXTENSION));
            FesaDirectoryClassDAO.writeComment(folder, comment);
        } catch (IOException | TransformerException e) {
            LOGGER.error(e.getMessage(), e);
            // Folder, save and comment failures are logged, then surface to callers only as a
            // delivery error.
            throw new FesaException(FesaException.FESA_DEPLOYUNIT_DELIVERY_ERROR);
        }
    }

    /**
     * Exports the deploy unit file itself.
     */
    @Override
    public void exportFesaDeployUnit(File fileLocation, String comment) throws FesaException, IOException {
        try {
            exportFesaDeployUnit(new FesaDeployUnit(FesaUtils.extractDOM(fileLocation)), comment);
        } catch (SAXException | TransformerException e) {
            LOGGER.error(e.getMessage(), e);
            throw new FesaException(FesaException.XML_PARSING_ERROR);
        }
    }
}
