package cern.fesa.controllayer;

import cern.fesa.model.FESAXsltTransformation;
import cern.fesa.model.FesaClass;
import cern.fesa.model.FesaException;
import cern.fesa.model.FesaXsltSourceCodeTransformation;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * Class management of the lab: a class is delivered with its views into the lab's delivery area,
 * and the test client of a class is generated from its design.
 */
public class FesaClassManagement3 extends FesaClassManagement {

    /** Logger */
    private static final Logger LOGGER = Logger.getLogger(FesaClassManagement3.class);

    /** Stylesheet of the test client of a class. */
    public static final String FESA_TEST_CLIENT_TEMPLATE = "classes/FESA_TestClientTemplate.xslt";

    /** Name of the test client of a class. */
    public static final String FESA_TEST_CLIENT_FILE = "${className}TestClient" + FesaConstants.CPP_EXTENSION;

    /** Transformation writing the test client. */
    private final FESAXsltTransformation testClientTemplate = new FesaXsltSourceCodeTransformation(
            FESA_TEST_CLIENT_TEMPLATE, FESA_TEST_CLIENT_FILE, true);

    /**
     * Checks the class, generates its views into the class directory, exports it with the login and
     * delivers its design and views.
     *
     * @param directory the class directory
     * @throws FesaException FESA_DOCUMENT_CONTAIN_ERRORS for a design with errors, FESA_DELIVERY_ERROR
     *             when the delivery fails
     */
    @Override
    public void deliverFESAClass(FesaClass fesaClass, String login, File directory) throws FesaException,
            TransformerException, IOException, SAXNotRecognizedException, SAXNotSupportedException {
        if (!fesaClass.validate(FesaConstants.ERROR_LEVEL).isEmpty()) {
            throw new FesaException(FesaException.FESA_DOCUMENT_CONTAIN_ERRORS);
        }
        generateInheritedView(fesaClass, directory);
        generateComposedView(fesaClass, directory);
        generateSchedulingView(fesaClass, directory);
        try {
            exportFesaDesign(fesaClass, login);
        } catch (FesaException e) {
            LOGGER.error(e.getMessage(), e);
            throw new FesaException(FesaException.FESA_DELIVERY_ERROR);
        }
        deliverSources(fesaClass, directory, fesaClass.getFesaVersion());
    }

    /**
     * Copies the design and the generated views of the class into the delivery area given by the
     * lab's inheritance views directory.
     *
     * @param sources the class directory
     */
    @Override
    protected void deliverSources(FesaClass fesaClass, File sources, String fesaVersion) throws FesaException {
        File delivery = getDeliveryDirectory(fesaClass, fesaVersion);
        LOGGER.info("Delivering " + fesaClass.getName() + " to " + delivery.getAbsolutePath());
        try {
            Files.createDirectories(delivery.toPath());
            FesaUtils.saveDocument(fesaClass.getXmlContent(), new File(delivery, fesaClass.getName()
                    + FesaConstants.CLASS_EXTENSION));
            File[] views = new File(sources, FesaConstants.FESA_GENERATED_DIRECTORY + File.separator
                    + FesaConstants.FESA_XML_DIRECTORY).listFiles((dir, name) -> name.endsWith(".xml"));
            for (File view : views == null ? new File[0] : views) {
                Files.copy(view.toPath(), new File(delivery, view.getName()).toPath(),
                        StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException | TransformerException e) {
            LOGGER.error(e.getMessage(), e);
            throw new FesaException(FesaException.FESA_DELIVERY_ERROR);
        }
    }

    /**
     * @return the delivery folder of the class: the lab's inheritance views directory with the FESA
     *         release, class name and version, cpu and state of the class
     */
    public File getDeliveryDirectory(FesaClass fesaClass, String fesaVersion) {
        FesaLabConfigurator lab = FesaConfigurator.getInstance().getLabConfigurator();
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put(FesaConstants.FESA_RELEASE_PARAMETER, fesaVersion);
        parameters.put(FesaConstants.FESA_DELIVERY_PATH_FESA_CLASS_NAME, fesaClass.getName());
        parameters.put(FesaConstants.FESA_DELIVERY_PATH_FESA_CLASS_VERSION, fesaClass.getVersion());
        parameters.put(FesaConstants.FESA_DELIVERY_PATH_CPU, lab.getCpu());
        parameters.put("STATE", fesaClass.isOperational() ? FesaConstants.FESA_CLASSSTATE_OPERATIONAL
                : FesaConstants.FESA_CLASSSTATE_DEVELOPMENT);
        return new File(FesaUtils.replaceParameters(lab.getInheritanceViewsDirectory(), parameters));
    }

    /**
     * Writes the test client of the class, &lt;Class&gt;TestClient.cpp, into the output directory.
     *
     * @param directory the class directory
     */
    @Override
    public void generateTestClient(File directory, FesaClass fesaClass, File outputDirectory) throws FesaException {
        Map<String, String> replacements = new HashMap<String, String>();
        replacements.put("className", fesaClass.getName());
        try {
            Files.createDirectories(outputDirectory.toPath());
            testClientTemplate.applyTemplate(fesaClass, outputDirectory.getAbsolutePath(), replacements, null);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new FesaException(FesaException.XSLT_TEMPLATE_ERROR);
        }
    }
}
