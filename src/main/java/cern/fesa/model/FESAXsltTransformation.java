package cern.fesa.model;

import cern.fesa.controllayer.FesaConstants;
import cern.fesa.controllayer.FesaUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Map;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.log4j.Logger;
import org.springframework.util.Assert;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 
 * Applies XSL Transformation rules to a FesaDocument cern.fesa.model.FesaModel
 * 
 */
public class FESAXsltTransformation {

    private static final Logger LOGGER = Logger.getLogger(FESAXsltTransformation.class);

  /**
   * Initializes the factory
   */
  private static final TransformerFactory factory = TransformerFactory
      .newInstance(FesaConstants.XML_FACTORY, null);

  /**
   * The name of the template used with this instance
   */
  private final String templateName;
  
  /** 
   * The name of the output file
   */
  private final String outputFileName;

  /**
   * The names of the XSL parameters, in the same order as their respective
   * values
   */
  private final String[] parametersNames;

  /**
   * True if the output file is over-written
   */
  private final boolean overwrite;

  public FESAXsltTransformation(Element elt) {
    // getElementsByTagName searches all descendants, and only the first match of each tag is used.
    NodeList templateFileNode = elt.getElementsByTagName(
        FesaConstants.FESA_TEMPLATE_FILE);
    if (templateFileNode.getLength() <= 0) {
      throw new IllegalArgumentException(
          "The given Element doesn't specify a template name");
    }
    templateName = templateFileNode.item(0).getTextContent();

    NodeList outputFileNode = elt.getElementsByTagName(FesaConstants.FESA_TEMPLATE_OUTPUT);
    if (outputFileNode.getLength() <= 0) {
      throw new IllegalArgumentException("The given Element doesn't specify an output file");
    }
    outputFileName = outputFileNode.item(0).getTextContent();
    
    NodeList overwriteNode = elt.getElementsByTagName(FesaConstants.FESA_TEMPLATE_OVERWRITE);
    if (overwriteNode.getLength() <= 0) {
      throw new IllegalArgumentException(
          "The given Element doesn't specify an override condition");
    }

    // Only the exact, case-sensitive text "true" enables overwriting; any other value disables it.
    overwrite = overwriteNode.item(0).getTextContent().equals("true");

    // Parameter names keep document order, and an element without parameter tags gives an empty
    // array.
    NodeList p = elt.getElementsByTagName(FesaConstants.FESA_TEMPLATE_PARAMETER);
    parametersNames = new String[p.getLength()];

    for (int i = 0; i < p.getLength(); i++) {
      parametersNames[i] = p.item(i).getTextContent();
    }
  }

  /**
   * Prepares an instance to apply a template with parameters.
   * 
   * @param templateName
   * @param outputFile
   *          name of the output file
   * @param overwrite
   *          true if the output file will be overwritten
   * @param parametersNames
   *          names of the XSL parameters, in the same order as their respective
   *          values
   */
  public FESAXsltTransformation(String templateName, String outputFile,
      boolean overwrite, String[] parametersNames) {
    Assert.notNull(templateName, "templateName cannot be null");
    Assert.notNull(outputFile, "outputFile cannot be null");
    Assert.notNull(parametersNames, "parameterNames cannot be null");
    this.templateName = templateName;
    this.parametersNames = parametersNames;
    this.overwrite = overwrite;
    this.outputFileName = outputFile;
  }

  /**
   * Prepares an instance to apply a template without parameters.
   * 
   * @param templateName
   * @param outputFile
   *          name of the output file
   * @param overwrite
   *          true if the output file will be overwritten
   */
  public FESAXsltTransformation(String templateName, String outputFile,
      boolean overwrite) {
    // An empty parameter array marks the template as having no parameters.
    this(templateName, outputFile, overwrite, new String[0]);
  }

  /**
   * Prepares an instance to apply a simple template without output file.
   * 
   * @param templateName
   */
  public FESAXsltTransformation(String templateName) {
    Assert.notNull(templateName, "templateName cannot be null");
    this.templateName = templateName;
    this.parametersNames = new String[0];
    overwrite = false;
    // Without an output file name, the file-writing applyTemplate overloads throw
    // IllegalStateException; only the in-memory overload can be used.
    outputFileName = null;
  }

  /**
   * Applies the instance template to the given Fesa Document
   * 
   * @param fesaDocument
   * @param xslParameters
   *          values of the xsl parameters, keyed by parameter name
   * @throws FesaException
   *           if the template cannot be found
   * @throws IOException, FileNotFoundException  
   * @throws TransformerException
   * @throws URISyntaxException 
   * 
   */
  public URL applyTemplate(FesaModel fesaDocument, String destinationDirectory, 
	  Map<String, String> outputFileParameters, Map<String, String> xslParameters)
	        throws FesaException, TransformerException, FileNotFoundException, URISyntaxException, IOException {
    Assert.notNull(fesaDocument, "fesaDocument cannot be null");
    // Instances built with the single-argument constructor have no output file name.
    if (outputFileName == null) {
      throw new IllegalStateException("cannot apply template with this instance: no output file specified");
    }
    // A parameterized template needs a value map, though individual values in it may be absent.
    if (parametersNames.length != 0) {
      Assert.notNull(xslParameters, "xslParameters cannot be null with parametrized template " + templateName);
    }

    Source document = new DOMSource(fesaDocument.getXmlContent());
    
    // fix output file name with out parameters:
    String tmpOutput = outputFileName;
    // A null map leaves the configured output name unchanged.
    if (outputFileParameters != null) {
      tmpOutput = FesaUtils.replaceParameters(outputFileName, outputFileParameters);
    }
    // For example, a directory "out" and name "A.cpp" give "out/A.cpp" on Unix.
    String output = destinationDirectory + File.separator + tmpOutput;
    File outputFile = new File(output);

    // An existing file with overwrite off is returned as is; nothing is transformed and
    // xslParameters are not read.
    if(outputFile.exists() && !overwrite){
      return outputFile.toURI().toURL();
    }

    // Opening the stream creates or truncates the file before the transformation runs, so a failed
    // transformation leaves an empty or partial file behind.
    try (OutputStream outputStream = new FileOutputStream(output)) {
      transform(document, fesaDocument.getFesaVersion(), xslParameters, outputStream);
    }
    return outputFile.toURI().toURL();
  }

  /**
   * Applies the instance template to the given Fesa Document
   * 
   * @param fesaDocument
   * @param xslParameters
   *          values of the xsl parameters, keyed by parameter name
   * @throws FesaException
   *           if the template cannot be found
 * @throws TransformerException 
 * @throws URISyntaxException 
 * @throws FileNotFoundException 
 * @throws IOException 
   * 
   */
  public URL applyTemplate(DOMSource fesaDocument, String fesaVersion, String destinationDirectory, 
      Map<String, String> outputFileParameters, Map<String, String> xslParameters)
            throws FesaException, TransformerException, FileNotFoundException, URISyntaxException, IOException {
    Assert.notNull(fesaDocument, "fesaDocument cannot be null");
    if (outputFileName == null) {
      throw new IllegalStateException("cannot apply template with this instance: no output file specified");
    }
    if (parametersNames.length != 0) {
      Assert.notNull(xslParameters, "xslParameters cannot be null with parametrized template " + templateName);
    }

    Source document = fesaDocument;
    
    // fix output file name with out parameters:
    String tmpOutput = outputFileName;
    if (outputFileParameters != null) {
      tmpOutput = FesaUtils.replaceParameters(outputFileName, outputFileParameters);
    }
    String output = destinationDirectory + File.separator + tmpOutput;
    File outputFile = new File(output);

    if(outputFile.exists() && !overwrite){
      return outputFile.toURI().toURL();
    }

    try (OutputStream outputStream = new FileOutputStream(output)) {
      transform(document, fesaVersion, xslParameters, outputStream);
    }
    return outputFile.toURI().toURL();
  }

  /**
   * Applies the instance template to the given Fesa Document
   * 
   * @param input
   * @throws IOException
   * @throws TransformerException
   */
  public ByteArrayOutputStream applyTemplate(Document input, String version)
      throws TransformerException, IOException, FesaException {
    Assert.notNull(input, "input cannot be null");
    Assert.notNull(version, "version cannot be null");
    // This overload takes no parameter values, so only templates without declared parameters can
    // be used with it.
    if (parametersNames.length != 0) {
      throw new IllegalStateException("cannot apply parameterized template with this instance: no parameters specified");
    }

    Source document = new DOMSource(input);
    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
    // A null parameter map is passed here because the check above guarantees there are no declared
    // parameters.
    transform(document, version, null, outputStream);
    return outputStream;
  }

  /**
   * Build the transformer and performs the transformation
   * 
   * @param document
   * @param version 
   * @param xslParameters 
   * @param outputStream
   * @throws FesaException 
   * @throws TransformerException
   * @throws TransformerConfigurationException
   */
  private void transform(Source document, String version, 
	        Map<String, String> xslParameters, OutputStream outputStream) throws FesaException,
	        TransformerConfigurationException, TransformerException {

	  Transformer transformer = buildTransformer(version, xslParameters);

    transformer.transform(document, new StreamResult(outputStream));
  }

  /**
 * Builds the configured transformer
 * 
 * @param version 
 * @param xslParameters 
 * @return
 * @throws FesaException
 * @throws TransformerConfigurationException
 */
  private Transformer buildTransformer(String version, Map<String, String> xslParameters)
        throws FesaException, TransformerConfigurationException {
    // The argument is not passed on: the URL is always resolved from this instance's templateName
    // and the given version.
    URL uri = getTemplateURL(templateName, version);
    LOGGER.info("Using template " + uri.toString());
    Transformer transformer;
    // The template stream is closed once the stylesheet is compiled into the transformer.
    try (InputStream xsl = uri.openStream()) {
		// The URL string is passed as the system id so that relative xsl:import and xsl:include
		// references resolve against the template's location.
		transformer = getTransformer(new StreamSource(xsl, uri.toString()));
	} catch (IOException e) {
		// Any failure to open the template is reported as a missing template, naming the URL.
		throw new FesaException(FesaException.XSLT_TEMPLATE_NOT_FOUND, new String[]{uri.toString()});
	}
    
    // When no parameter names are declared, xslParameters is never read and may be null.
    if(parametersNames.length != 0){
      for (String parameterName : parametersNames) {
        String parameterValue = xslParameters.get(parameterName);
        // Parameters missing from the map are left unset, so the stylesheet's own default applies.
        if (parameterValue != null) {
          transformer.setParameter(parameterName, parameterValue);
        }
      }
    }

    return transformer;
  }
  
  /**
   * Get the URL of the template to be used
   * 
   * @param templatename
   * @return
 * @throws FesaException 
   */
  protected URL getTemplateURL(String templatename, String version) throws FesaException  {
    return FesaUtils.getModelResourceURL(templateName, version);
  }

  /**
   * Creates a Transformer to process one document for each different stylesheet
   * used.
   * 
   * @param xsl
   *          the stylesheet source
   * @return
   * @throws TransformerConfigurationException
   */
  private Transformer getTransformer(Source xsl)
      throws TransformerConfigurationException {
    // The factory is shared by all instances, so it is used by one thread at a time.
    synchronized (factory) {
      // Set an ErrorListener
      factory.setErrorListener(getErrorHandler());

      // Create a transformer for the stylesheet.
      Transformer transformer = factory.newTransformer(xsl);
      transformer.setErrorListener(getErrorHandler());
      return transformer;
    }
  }

  /**
   * Returns a new instance of an error handler with the onError event implemented
   * to add a detailed stack trace entry to the exception raised while during the
   * XSL Transformation
   *
   */
  private ErrorListener getErrorHandler() {
    return new ErrorListener() {

      /** All errors here are fatal: any XSL transformation errors results
       * in the end in a screwed up class generator
      */
      @Override
      public void error(TransformerException exception) throws TransformerException {
        // The added stack entry carries the template name in place of a file name, with line -1
        // because no line number is known.
        FesaUtils.addMessageToStackTrace(exception, new StackTraceElement(
            "FesaTransformationTemplate", "applyTemplate", templateName, -1));
        throw exception;
      }

      @Override
      public void fatalError(TransformerException exception) throws TransformerException {
        FesaUtils.addMessageToStackTrace(exception, new StackTraceElement(
            "FesaTransformationTemplate", "applyTemplate", templateName, -1));

        throw exception;
      }

      /** any warnings may result in a falling generator, we consider it fatal
       * to minimise bad surprises.
       */
      @Override
      public void warning(TransformerException exception) throws TransformerException {
        FesaUtils.addMessageToStackTrace(exception, new StackTraceElement(
            "FesaTransformationTemplate", "applyTemplate", templateName, -1));
        throw exception;
      }
    };
  }

  @Override
  public String toString() {
    return "XSL Transformation with XSL: " + templateName + ", output file: " + outputFileName;
  }

}
