package cern.fesa.controllayer;

import cern.fesa.model.FESAXsltTransformation;
import cern.fesa.model.FesaClass;
import cern.fesa.model.FesaDeployUnit;
import cern.fesa.model.FesaException;
import cern.fesa.model.FesaInstantiationClass;
import cern.fesa.model.FesaXSDSchema;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Instantiation management of the lab: instance files are made from deploy units by the example
 * instance stylesheet, and validated against the instantiation schemas that the schema stylesheets
 * write.
 */
public class FesaInstantiationManagement3 extends FesaInstantiationManagement {

    /** Logger */
    private static final Logger LOGGER = Logger.getLogger(FesaInstantiationManagement3.class);

    /** Replacement of the output file name of the example instance: the name of the instance file. */
    private static final String INSTANCE_FILE_NAME_REPLACEMENT = "instanceFile";

    /**
     * The instantiation schema of a class is &lt;Class&gt;InstantiationSchemaClass.xsd; the example
     * instance is written under the name of the instance file, and the stylesheet reads the fields of
     * each class from the class instantiation schemas in the folder CLASS_SCHEMA_PATH.
     */
    public FesaInstantiationManagement3() {
        schemaTemplate = new FESAXsltTransformation(FesaConstants.FESA_INSTANTIATION_TEMPLATE,
                "${" + FesaConstants.FESA_CLASS_NAME_FILE_NAME_REPLACEMENT + "}" + FesaConstants.FESA_INSTANCE_SCHEMA_NAME,
                true);
        instanceTemplate = new FESAXsltTransformation(FesaConstants.FESA_INSTANTIATION_EXAMPLE_TEMPLATE, "${"
                + INSTANCE_FILE_NAME_REPLACEMENT + "}", true, new String[] {FesaConstants.CLASS_SCHEMA_PATH});
    }

    /**
     * Writes the example instance of the deploy unit into the instance file and loads it for the FEC.
     * The instance is bound to the instantiation schema of its FEC folder,
     * &lt;duDir&gt;/generated/xml/&lt;FEC&gt;-InstantiationSchemaFEC.xsd, which the schema file must be.
     * The instantiation schemas of the classes of the deploy unit are read from the folder of the schema
     * file.
     */
    @Override
    public FesaInstantiationClass createNewInstance(FesaDeployUnit deployUnit, File instanceFile, File schemaFile,
            String fecName) throws FesaException {
        try {
            instanceTemplate.applyTemplate(deployUnit, instanceFile.getAbsoluteFile().getParent(),
                    Collections.singletonMap(INSTANCE_FILE_NAME_REPLACEMENT, instanceFile.getName()),
                    Collections.singletonMap(FesaConstants.CLASS_SCHEMA_PATH, schemaFile.getAbsoluteFile().getParent()));
            FesaInstantiationClass instance = new FesaInstantiationClass();
            instance.setDeployUnit(deployUnit);
            instance.setXmlContent(FesaUtils.extractDOM(instanceFile));
            instance.setFecName(fecName);
            FesaUtils.saveDocument(instance.getXmlContent(), instanceFile);
            LOGGER.info("Instance " + instanceFile.getPath() + " created");
            return instance;
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new FesaException(FesaException.CREATE_NEW_INSTANTIATION_FAILED);
        }
    }

    /**
     * Writes &lt;Class&gt;InstantiationSchemaClass.xsd, the instantiation schema of the class, into the
     * directory.
     */
    @Override
    public FesaXSDSchema updateInstantiationClassSchema(FesaClass fesaClass, File directory) throws FesaException {
        Map<String, String> replacements = new HashMap<String, String>();
        replacements.put(FesaConstants.FESA_CLASS_NAME_FILE_NAME_REPLACEMENT, fesaClass.getName());
        try {
            Files.createDirectories(directory.toPath());
            return new FesaXSDSchema(schemaTemplate.applyTemplate(fesaClass, directory.getAbsolutePath(),
                    replacements, null));
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new FesaException(FesaException.UPDATE_INSTANTIATION_SCHEMA_FAILED);
        }
    }

    /**
     * Writes the instantiation schema of the deploy unit into the directory with the stylesheets of
     * its code generation phase.
     *
     * @return the schema written last
     */
    @Override
    public FesaXSDSchema updateInstantiationDeployUnitSchema(FesaDeployUnit deployUnit, File directory)
            throws FesaException {
        FESAXsltTransformation[] templates = FesaTemplateConfigurator.getInstance().getTransformationTemplates(
                deployUnit.getFesaVersion(), FesaConfigurator.getInstance()
                        .getFesaTemplateInstantiationDeployUnitSchema());
        Map<String, String> replacements = new HashMap<String, String>();
        replacements.put(FesaConstants.DEPLOY_UNIT_NAME_REPLACEMENT, deployUnit.getDeployUnitName());
        try {
            Files.createDirectories(directory.toPath());
            URL schema = null;
            for (FESAXsltTransformation template : templates) {
                schema = template.applyTemplate(deployUnit, directory.getAbsolutePath(), replacements, null);
            }
            return new FesaXSDSchema(schema);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new FesaException(FesaException.UPDATE_INSTANTIATION_SCHEMA_FAILED);
        }
    }

    /**
     * Creates the FEC folder &lt;newFESDir&gt;/&lt;FEC&gt;, where newFESDir is the test folder
     * &lt;duDir&gt;/src/test of a deploy unit, the instantiation schema of the FEC
     * &lt;duDir&gt;/generated/xml/&lt;FEC&gt;-InstantiationSchemaFEC.xsd and the new instance of the FEC.
     *
     * @return the new instance file
     */
    @Override
    public File createFecStructure(String fecName, File newFESDir, FesaDeployUnit deployUnit) throws FesaException {
        File fecDirectory = new File(newFESDir, fecName);
        File xmlDirectory = new File(newFESDir.getAbsoluteFile().getParentFile().getParentFile(),
                FesaConstants.FESA_GENERATED_DIRECTORY + File.separator + FesaConstants.FESA_XML_DIRECTORY);
        try {
            Files.createDirectories(fecDirectory.toPath());
            URL deployUnitSchema = new URL(updateInstantiationDeployUnitSchema(deployUnit, xmlDirectory)
                    .getSchemaLocation());
            File fecSchema = new File(xmlDirectory, fecName + FesaConstants.DEPLOY_INSTANCE_SCHEMA_FILENAME);
            Files.copy(deployUnitSchema.openStream(), fecSchema.toPath(), StandardCopyOption.REPLACE_EXISTING);
            File instanceFile = new File(fecDirectory, FesaUtils.composeInstantiationFileName(deployUnit));
            createNewInstance(deployUnit, instanceFile, fecSchema, fecName);
            return instanceFile;
        } catch (IOException e) {
            LOGGER.error(e.getMessage(), e);
            throw new FesaException(FesaException.CREATE_NEW_FEC_FAILED);
        }
    }
}
