package cern.fesa.controllayer.utils;

import cern.fesa.controllayer.FesaConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Utility to build the folder structure (base structure, class structure and deploy unit structure) of a class or a deploy unit.
 * 
 */
public class FolderStructureBuilderUtils {
    /** Logger */
    private static final Logger LOGGER = Logger.getLogger(FolderStructureBuilderUtils.class);

    /**
     * Creates the FESA class base directory structure:
     * 
     * baseDirectory/<className>/src/ doc/
     * 
     * @param baseDirectory
     *            directory where the structure is created
     * @param className
     *            class name of the package
     */
    public void createBaseClassStructure(File baseDirectory, String className) {
        // Lists the folders of the base directory
        List<String> folders = new ArrayList<String>();
        // Create the FESA class root folder using the class name
        File classDirectory = new File(baseDirectory.getAbsoluteFile() + File.separator + className);
        // The root is only created when missing, so calling this again on an existing structure
        // does nothing. mkdir creates a single level, so baseDirectory itself must already exist.
        if (!classDirectory.exists()) {
            LOGGER.debug("Creating base directory " + classDirectory.getAbsolutePath());
            classDirectory.mkdir();
        }
        folders.add(FesaConstants.FESA_SRC_DIRECTORY);
        folders.add(FesaConstants.FESA_DOC_DIRECTORY);

        // create the folders of the FESA class
        for (int i = 0; i < folders.size(); i++) {
            // Entries are relative to the class directory: with base /tmp and class Foo, each
            // entry becomes /tmp/Foo/<entry>.
            File tmp = new File(classDirectory.getAbsoluteFile() + File.separator + folders.get(i));
            if (!tmp.exists()) {
                LOGGER.debug("Creating directory " + tmp.getAbsolutePath());
                tmp.mkdir();
            }
        }
    }

    /**
     * Create the FESA class structure:
     * 
     * baseDirectory/<className>/generated/ generated/cpp/ generated/xml/
     * 
     * @param baseDirectory
     *            directory where the structure is created
     * @param className
     *            class name of the package
     */
    public void createClassStructure(File baseDirectory, String className) {
        // Lists the folders of the base directory
        List<String> folders = new ArrayList<String>();
        // Create the FESA class root folder using the class name
        File classDirectory = new File(baseDirectory.getAbsoluteFile() + File.separator + className);
        if (!classDirectory.exists()) {
            LOGGER.debug("Creating based directory " + classDirectory.getAbsolutePath());
            classDirectory.mkdir();
        }
        // Order matters: generated must come before generated/cpp and generated/xml, since mkdir
        // creates only the last path element and returns false without creating anything when the
        // parent is missing.
        folders.add(FesaConstants.FESA_GENERATED_DIRECTORY);
        folders.add(FesaConstants.FESA_GENERATED_DIRECTORY + File.separator + FesaConstants.FESA_CPP_DIRECTORY);
        folders.add(FesaConstants.FESA_GENERATED_DIRECTORY + File.separator + FesaConstants.FESA_XML_DIRECTORY);

        // create the folders of the FESA class
        for (int i = 0; i < folders.size(); i++) {
            File tmp = new File(classDirectory.getAbsoluteFile() + File.separator + folders.get(i));
            if (!tmp.exists()) {
                LOGGER.debug("Creating directory " + tmp.getAbsolutePath());
                tmp.mkdir();
            }
        }
    }

    /**
     * Create the base structure of the FESA deploy unit:
     * 
     * baseDirectory/<deployUnitName>/src/ src/<deployUnitName> src/<deployUnitName>/rt src/<deployUnitName>/server
     * 
     * @param baseDirectory
     *            directory where the structure is created
     * @param deployUnitName
     *            name of the deploy unit
     */
    public void createBaseDeployUnitStructure(File baseDirectory, String deployUnitName) {
        // Lists the folders of the base directory
        List<String> folders = new ArrayList<String>();
        // Create the FESA deploy unit root folder using the deploy unit name
        File deployDirectory = new File(baseDirectory.getAbsoluteFile() + File.separator + deployUnitName);
        // This creates the same root as createDeployUnitStructure, so the two methods can run in
        // either order.
        if (!deployDirectory.exists()) {
            LOGGER.debug("Creating based directory " + deployDirectory.getAbsolutePath());
            deployDirectory.mkdir();
        }
        // Each entry nests inside the one before it, so the list must stay parent first for mkdir
        // to succeed level by level.
        folders.add(FesaConstants.FESA_SRC_DIRECTORY);
        // The deploy unit name appears twice: for a unit Foo this gives base/Foo/<src>/Foo, then
        // base/Foo/<src>/Foo/<rt> and base/Foo/<src>/Foo/<server>.
        folders.add(FesaConstants.FESA_SRC_DIRECTORY + File.separator + deployUnitName);
        folders.add(FesaConstants.FESA_SRC_DIRECTORY + File.separator + deployUnitName + File.separator
                + FesaConstants.FESA_RT_DIRECTORY);
        folders.add(FesaConstants.FESA_SRC_DIRECTORY + File.separator + deployUnitName + File.separator
                + FesaConstants.FESA_SERVER_DIRECTORY);

        // create the folders of the FESA deploy unit
        for (int i = 0; i < folders.size(); i++) {
            File tmp = new File(deployDirectory.getAbsoluteFile() + File.separator + folders.get(i));
            if (!tmp.exists()) {
                LOGGER.debug("Creating directory " + tmp.getAbsolutePath());
                tmp.mkdir();
            }
        }
    }

    /**
     * Create the deploy unit structure:
     * 
     * baseDirectory/<deployUnitName>/generated generated/cpp generated/xml generated/cpp/<deployUnitName>
     * generated/cpp/<deployUnitName>/code generated/cpp/<deployUnitName>/code/<deploy mode>
     * 
     * @param baseDirectory
     *            directory where the structure is created
     * @param deployUnitName
     *            name of the deploy unit
     */
    public void createDeployUnitStructure(File baseDirectory, String deployUnitName) {
        // Lists the folders of the base directory
        List<String> folders = new ArrayList<String>();
        // Create the FESA deploy unit root folder using the deploy unit name
        File deployDirectory = new File(baseDirectory.getAbsoluteFile() + File.separator + deployUnitName);
        if (!deployDirectory.exists()) {
            LOGGER.debug("Creating based directory " + deployDirectory.getAbsolutePath());
            deployDirectory.mkdir();
        }
        folders.add(FesaConstants.FESA_GENERATED_DIRECTORY);
        folders.add(FesaConstants.FESA_GENERATED_DIRECTORY + File.separator + FesaConstants.FESA_CPP_DIRECTORY);
        folders.add(FesaConstants.FESA_GENERATED_DIRECTORY + File.separator + FesaConstants.FESA_XML_DIRECTORY);
        // The deepest entry is base/<unit>/<generated>/<cpp>/<unit>/<code>/<deploy mode>. Each of
        // the six entries relies on the one before it existing.
        folders.add(FesaConstants.FESA_GENERATED_DIRECTORY + File.separator + FesaConstants.FESA_CPP_DIRECTORY
                + File.separator + deployUnitName);
        folders.add(FesaConstants.FESA_GENERATED_DIRECTORY + File.separator + FesaConstants.FESA_CPP_DIRECTORY
                + File.separator + deployUnitName + File.separator + FesaConstants.FESA_CODE_DIRECTORY);
        folders.add(FesaConstants.FESA_GENERATED_DIRECTORY + File.separator + FesaConstants.FESA_CPP_DIRECTORY
                + File.separator + deployUnitName + File.separator + FesaConstants.FESA_CODE_DIRECTORY + File.separator
                + FesaConstants.FESA_DEPLOY_MODE_DIRECTORY);

        for (int i = 0; i < folders.size(); i++) {
            File tmp = new File(deployDirectory.getAbsoluteFile() + File.separator + folders.get(i));
            if (!tmp.exists()) {
                LOGGER.debug("Creating directory " + tmp.getAbsolutePath());
                tmp.mkdir();
            }
        }
    }
}
