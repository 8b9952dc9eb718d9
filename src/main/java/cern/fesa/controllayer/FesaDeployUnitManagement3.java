package cern.fesa.controllayer;

import cern.fesa.model.FesaDeployUnit;
import cern.fesa.model.FesaException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

/**
 * Deploy unit management of the lab: a deploy unit is delivered under the lab's deploy unit path.
 */
public class FesaDeployUnitManagement3 extends FesaDeployUnitManagement {

    /** Logger */
    private static final Logger LOGGER = Logger.getLogger(FesaDeployUnitManagement3.class);

    /**
     * Checks the deploy unit, exports it with the login, then copies its design and its generated files
     * to &lt;deploy unit path&gt;/&lt;name&gt;/&lt;version&gt;.
     *
     * @param directory the deploy unit directory
     * @throws FesaException FESA_DOCUMENT_CONTAIN_ERRORS for a deploy unit with errors,
     *             FESA_DEPLOYUNIT_DELIVERY_ERROR when a step fails
     */
    @Override
    public void deliverFESADeployUnit(FesaDeployUnit deployUnit, String login, File directory) throws FesaException {
        File delivery = new File(new File(FesaConfigurator.getInstance().getLabConfigurator().getDeployUnitPath(),
                deployUnit.getDeployUnitName()), deployUnit.getDeployUnitVersion());
        try {
            if (!deployUnit.validate(FesaConstants.ERROR_LEVEL).isEmpty()) {
                throw new FesaException(FesaException.FESA_DOCUMENT_CONTAIN_ERRORS);
            }
        } catch (IOException | TransformerException | SAXException e) {
            LOGGER.error(e.getMessage(), e);
            throw new FesaException(FesaException.FESA_DEPLOYUNIT_DELIVERY_ERROR);
        }
        LOGGER.info("Delivering " + deployUnit.getDeployUnitName() + " to " + delivery.getAbsolutePath());
        try {
            exportFesaDeployUnit(deployUnit, login);
            Files.createDirectories(delivery.toPath());
            FesaUtils.saveDocument(deployUnit.getXmlContent(), new File(delivery, deployUnit.getDeployUnitName()
                    + FesaConstants.DEPLOY_EXTENSION));
            File generated = new File(directory, FesaConstants.FESA_GENERATED_DIRECTORY);
            if (generated.isDirectory()) {
                copyTree(generated, new File(delivery, FesaConstants.FESA_GENERATED_DIRECTORY));
            }
        } catch (FesaException | IOException | TransformerException e) {
            LOGGER.error(e.getMessage(), e);
            throw new FesaException(FesaException.FESA_DEPLOYUNIT_DELIVERY_ERROR);
        }
    }

    private static void copyTree(File source, File target) throws IOException {
        Files.createDirectories(target.toPath());
        for (File f : source.listFiles()) {
            if (f.isDirectory()) {
                copyTree(f, new File(target, f.getName()));
            } else {
                Files.copy(f.toPath(), new File(target, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
