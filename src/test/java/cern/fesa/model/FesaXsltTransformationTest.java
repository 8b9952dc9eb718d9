/*
 * Checks the XSLT transformation class in two ways: writing a generated file from a mocked model,
 * and transforming a parsed document straight into an in-memory stream. A one-time class setup
 * sets the model location system property to xml/ and initializes the shared configurator
 * singleton with mocked lab and repository configurators, so both tests depend on it running
 * first. Each test parses the same sample XML from src/test/xml/ and compares the output byte for
 * byte against a stored expected HTML file.
 */
package cern.fesa.model;

import cern.fesa.controllayer.FesaConfigurator;
import cern.fesa.controllayer.FesaLabConfigurator;
import cern.fesa.controllayer.FesaRepositoryConfigurator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mockito.Mockito;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class FesaXsltTransformationTest {

    private static final String XSL_PARAMETER = "parameter";
    private static final String SIMPLE_TEMPLATE = "simple-xml.xsl";
    private static final String SIMPLE_XML = "simple-xml.xml";
    private static final String SIMPLE_XML_HTML = "simple-xml.html";
    private static final String SIMPLE_XML_DEFAULT_HTML = "simple-xml-default.html";
    private static final String FULL_PATH = "src/test/xml/";

    private static final String SHORT_PATH = "xml/";
    private static final String MODEL_LOC_PROP = "model.xml.location";

    private static final String OUTPUT_FILE = "simple-xml.out";
    private static final String PARAM_OUTPUT_FILE = "TYPE";
    private static final String OUTPUT_FILE_TYPE = "xml";
    /**
     * The ${TYPE} placeholder is filled from the output-file parameter map, so with TYPE set to
     * xml the test reads its result back from simple-xml.out, the name held in OUTPUT_FILE.
     */
    private static final String OUTPUT_FILE_WITH_PARAM = "simple-${TYPE}.out";

    private static final String VERSION = "test";

    /**
     * Defines the model location with a system property and mocks the lab
     * and repository configurators.
     */
    @BeforeClass
    public static void setupClass() {
        System.setProperty(MODEL_LOC_PROP, SHORT_PATH);
        try {
            FesaConfigurator conf = FesaConfigurator.getInstance();
            // We mock lab configuration to be able to modify the root directory.
            FesaLabConfigurator labConf = Mockito.mock(FesaLabConfigurator.class);
            // Only getFesaResources is stubbed, returning src/ as the single resource root; every
            // other call on this mock returns Mockito defaults.
            Mockito.when(labConf.getFesaResources()).thenReturn(new String[]{"src/"});
            conf.setLabConfigurator(labConf);
            conf.setRepositoryConfigurator(Mockito.mock(FesaRepositoryConfigurator.class));
            // Initialize runs after both configurators are replaced, so it sees the mocks; a
            // FesaException here fails the whole class setup.
            conf.initialize();
        } catch (FesaException fE) {
            Assert.fail("Cannot create a FesaComfigurator");
        }
    }

    @Test
    public void testApplyTemplateFile()
            throws ParserConfigurationException, SAXException, IOException, FesaException, TransformerException,
            URISyntaxException {
        // Overwrite is true and one template parameter name is declared, matching the key put into
        // xslParameters below.
        FESAXsltTransformation dut = new FESAXsltTransformation(SIMPLE_TEMPLATE, OUTPUT_FILE_WITH_PARAM, true,
                new String[]{XSL_PARAMETER});
        DocumentBuilder documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        Document document = documentBuilder.parse(new File(FULL_PATH + SIMPLE_XML));

        FesaModel model = Mockito.mock(FesaModel.class);
        // The mock answers only these two calls; any other call on the model returns null or a
        // default value.
        Mockito.when(model.getXmlContent()).thenReturn(document);
        Mockito.when(model.getFesaVersion()).thenReturn(VERSION);

        // Make sure we don't have an existing output.
        new File(FULL_PATH + OUTPUT_FILE).delete();

        Map<String, String> outputFileParameters = new HashMap<String, String>();
        outputFileParameters.put(PARAM_OUTPUT_FILE, OUTPUT_FILE_TYPE);

        Map<String, String> xslParameters = new HashMap<String, String>();
        xslParameters.put(XSL_PARAMETER, VERSION);

        dut.applyTemplate(model, FULL_PATH, outputFileParameters, xslParameters);

        // Check the content of the output.
        FileInputStream expectedStream = new FileInputStream(FULL_PATH + SIMPLE_XML_HTML);
        FileInputStream resultStream = new FileInputStream(FULL_PATH + OUTPUT_FILE);

        byte[] expectedBytes = new byte[100];
        byte[] resultBytes = new byte[100];

        expectedStream.read(expectedBytes);
        resultStream.read(resultBytes);
        expectedStream.close();
        resultStream.close();

        // Only up to the first 100 bytes of each file are compared, as filled by a single read
        // call into zero-initialized arrays.
        Assert.assertArrayEquals("The result byte array doesn't match", expectedBytes, resultBytes);
        // Deleting the output afterwards means the next run also starts with no existing file.
        new File(FULL_PATH + OUTPUT_FILE).delete();

    }

    @Test
    public void testApplyTemplateDocumentString()
            throws ParserConfigurationException, SAXException, IOException, TransformerException, FesaException {
        FESAXsltTransformation dut = new FESAXsltTransformation(SIMPLE_TEMPLATE);
        DocumentBuilder documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        Document document = documentBuilder.parse(new File(FULL_PATH + SIMPLE_XML));

        ByteArrayOutputStream result = dut.applyTemplate(document, VERSION);

        FileInputStream inputStream = new FileInputStream(FULL_PATH + SIMPLE_XML_DEFAULT_HTML);
        // The expected array is sized from the result, so only that many leading bytes of the
        // expected file are read and compared; a longer expected file would still match on its
        // prefix.
        byte[] originalBytes = new byte[result.size()];

        inputStream.read(originalBytes);
        inputStream.close();

        Assert.assertArrayEquals("The result byte array doesn't match", originalBytes, result.toByteArray());

    }

}
