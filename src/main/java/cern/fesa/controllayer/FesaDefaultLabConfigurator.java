package cern.fesa.controllayer;

import cern.fesa.model.FesaException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Lab configuration read from the configuration file fesa.properties: the FESA resources folder, the
 * cpus and accelerators of the lab, and the delivery areas of the class views and deploy units.
 */
public class FesaDefaultLabConfigurator extends FesaLabConfigurator {

    /** Logger */
    private static final Logger LOGGER = Logger.getLogger(FesaDefaultLabConfigurator.class);

    /** Key of the accelerators of the lab. */
    public static final String ACCS = "ACCs";

    /** Key of the delivery area of the class views. */
    public static final String INHERITANCE_VIEWS_DIRECTORY = "INHERITANCE_VIEWS_DIRECTORY";

    /** Key of the delivery area of the deploy units. */
    public static final String DEPLOY_UNIT_PATH = "DEPLOY_UNIT_PATH";

    /**
     * Reads the lab settings; the first cpu and accelerator listed are the defaults.
     *
     * @throws FesaException FESA_CONFIGURATION_ERROR when the file or FESA_RESOURCES is missing
     */
    @Override
    public void initialize() throws FesaException {
        Properties prop = new Properties();
        try (InputStream stream = Thread.currentThread().getContextClassLoader()
                .getResourceAsStream(FesaConstants.FESA_CONFIGURATION_FILE)) {
            prop.load(stream);
        } catch (IOException | RuntimeException e) {
            LOGGER.error(e.getMessage(), e);
            throw new FesaException(FesaException.FESA_CONFIGURATION_ERROR);
        }
        String resources = prop.getProperty(FesaConstants.FESA_RESOURCES);
        if (resources == null || resources.trim().isEmpty()) {
            LOGGER.error("No " + FesaConstants.FESA_RESOURCES + " configured");
            throw new FesaException(FesaException.FESA_CONFIGURATION_ERROR);
        }
        fesaResources = resources.trim().split("\\s*,\\s*");
        cpus = prop.getProperty(FesaConstants.CPUs, "").trim().split("\\s*,\\s*");
        cpu = cpus[0];
        accs = prop.getProperty(ACCS, "").trim().split("\\s*,\\s*");
        acc = accs[0];
        // the stylesheets read the delivered views with these paths, so they are made absolute
        inheritanceViewsDirectory = new File(prop.getProperty(INHERITANCE_VIEWS_DIRECTORY)).getAbsolutePath();
        deployUnitPath = new File(prop.getProperty(DEPLOY_UNIT_PATH)).getAbsolutePath();
        LOGGER.debug("FESA resources at " + fesaResources[0] + ", default cpu " + cpu);
    }

    /**
     * Checks that the FESA resources hold the given version.
     *
     * @param fesaVersion the FESA version
     * @throws FesaException FESA_CONFIGURATION_ERROR when the version has no folder
     */
    @Override
    public void configure(String fesaVersion) throws FesaException {
        File versionFolder = new File(fesaResources[0], fesaVersion);
        if (!versionFolder.isDirectory()) {
            LOGGER.error("No FESA resources for version " + fesaVersion + " in " + fesaResources[0]);
            throw new FesaException(FesaException.FESA_CONFIGURATION_ERROR);
        }
    }
}
