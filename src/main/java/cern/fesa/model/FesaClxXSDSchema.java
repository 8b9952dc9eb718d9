package cern.fesa.model;

import cern.fesa.controllayer.FesaClassManagement;
import cern.fesa.controllayer.FesaConstants;
import cern.fesa.controllayer.FesaUtils;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.xml.transform.TransformerException;

import org.apache.xerces.parsers.DOMParser;
import org.apache.xpath.XPathAPI;
import org.eclipse.xsd.XSDElementDeclaration;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xdv.clx.base.ClxValidationError;
import org.xdv.clx.base.ClxValidator;
import org.xdv.clx.base.ClxValidatorFactory;
import org.xdv.clx.builder.ClxBuilderException;
import org.xdv.common.XdvErrorLevelSet;
import org.xdv.common.XdvValidationException;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * A FesaXSDSchema which implements the CLIX rules.
 * This class is implemented in such a way that we decide the CLX rules in 
 * the XSD file ... and nowhere else.
 * 
 */

public abstract class FesaClxXSDSchema extends FesaXSDSchema {

    private static final long serialVersionUID = 1L;

    /**
     * Filled once in the constructor with one validator per CLX file listed in the schema
     * annotation. They run in the listed order.
     */
    private final List<ClxValidator> clxValidators = new ArrayList<ClxValidator>();

    /**
     * constuct XSD schema given a URL
     * 
     * @param url
     *            design file URL
     * @throws FesaException
     * @throws IOException
     * @throws SAXException
     * @throws ClxBuilderException
     */
    public FesaClxXSDSchema(URL url) throws FesaException, IOException, SAXException, ClxBuilderException {
        super(url);
        // The schema must be loaded by super first, because the CLX file names are read from its
        // element declaration.
        createCLXValidators(url);
    }

    /**
     * Extracts the root folder of the schema location, i.e. the location
     * with its last two path segments removed. The CLX files are resolved
     * relative to this folder.
     * 
     * @param url
     *            - Location of the schema xsd file
     * @return the root folder of the schema location.
     */
    private String extractPath(URL url) {

        // Drops the file name, then its folder. For example, "file:/schemas/design/design.xsd"
        // gives "file:/schemas/design", then "file:/schemas".
        String urlString = url.toString();
        String designFolder = urlString.substring(0, urlString.lastIndexOf("/"));
        String rootFolder = designFolder.substring(0, designFolder.lastIndexOf("/"));

        return rootFolder;

    }

    /**
     * Validates a document against the XML Schema and CLIX rules.
     * 
     * @param document
     *            The document
     * @param errorLevel
     *            level of error check done (ERRORS AND WARNINGS, etc)
     * @return A list of errors
     * @throws FesaException
     * @throws IOException
     * @throws TransformerException
     * @throws SAXNotSupportedException
     * @throws SAXNotRecognizedException
     */
    @Override
    public List<FesaDocumentError> validateDocument(Document document, int errorLevel) throws FesaException,
            TransformerException, IOException, SAXNotRecognizedException, SAXNotSupportedException {

        List<FesaDocumentError> errors = super.validateDocument(document, errorLevel);

        // Aggregate schema errors and clix extension errors
        errors.addAll(validateCLIXRules(document, errorLevel));

        return errors;

    }

    private void createCLXValidators(URL url) throws FesaException, SAXException, IOException, ClxBuilderException {

        ClxValidatorFactory factory = new ClxValidatorFactory();

        // One parser is reused; each document is fetched right after its parse, before the next
        // file replaces it.
        DOMParser parser = FesaUtils.getDOMParserNoValidation();
        String path = extractPath(url);
        List<String> fileNames = extractCLIXFileNames();
        for (String s : fileNames) {
            // Each href is taken relative to the root folder. For example, "rules/a.clx" becomes
            // "file:/schemas/rules/a.clx".
            parser.parse(path + "/" + s);
            Document doc = parser.getDocument();
            ClxValidator clxValidor = factory.createValidator(doc);
            clxValidators.add(clxValidor);
        }
    }
    
    public abstract XSDElementDeclaration getElementModelDeclaration() throws FesaException;

    private List<String> extractCLIXFileNames() throws FesaException {

        List<String> names = new ArrayList<String>();
        XSDElementDeclaration root = getElementModelDeclaration();
        // Without a model declaration no CLX file is read, so only schema validation applies.
        if (root == null)
            return names;

        Iterator<Element> iterator = root.getAnnotation().getApplicationInformation().iterator();
        Element appInfo = iterator.next();

        Node clxRules = null;

        try {

            if (appInfo == null)
                throw new FesaException(FesaException.FESA_CONFIGURATION_ERROR);

            // Extract CLIX file name
            clxRules = XPathAPI.selectSingleNode(appInfo, "//clx-file");
            // Without a clx-file element no CLX rules apply. The "//" search covers the whole
            // document of appInfo, not just its subtree.
            if (clxRules == null)
                return names;

            // The href of every element child is collected; non-element children are skipped.
            for (int i = 0; i < clxRules.getChildNodes().getLength(); i++) {
                if (clxRules.getChildNodes().item(i) instanceof Element) {
                    String fileName = ((Element) clxRules.getChildNodes().item(i)).getAttribute("href");
                    names.add(fileName);
                }
            }
            return names;

        } catch (TransformerException e) {
            FesaException ex = new FesaException(FesaException.FESA_CONFIGURATION_ERROR);
            FesaClassManagement.getLog().error(e, e);
            throw ex;
        }
    }

    /**
     * Add CLX errors to FesaDocumentError list.
     * 
     * @param doc
     *            the doc to validate
     * @param errorLevel
     *            FesaConstants.ERROR_LEVEL for errors only, any other value for all levels
     * @return A collection of FesaDocumentError indicating the errors
     * @throws FesaException
     *             If an error is thrown by the validation
     */
    protected Collection<FesaDocumentError> validateCLIXRules(Document doc, int errorLevel) throws FesaException {

        List<FesaDocumentError> result = new ArrayList<FesaDocumentError>();

        Collection<ClxValidationError> tmpErrors = new ArrayList<ClxValidationError>();

        try {

            // Only FesaConstants.ERROR_LEVEL limits the check to errors; any other value reports
            // all levels.
            XdvErrorLevelSet errorLevelSet = ((errorLevel == FesaConstants.ERROR_LEVEL) ? XdvErrorLevelSet.ERROR
                    : XdvErrorLevelSet.ALL);

            // Validate using CLIX rules
            for (ClxValidator v : clxValidators) {
                // Errors from all validators are pooled. A failure in any validator aborts the
                // whole check as XML_PARSING_ERROR, and errors already collected are dropped.
                tmpErrors.addAll(v.validateDeep(doc, errorLevelSet));
            }

        } catch (XdvValidationException e) {
            FesaClassManagement.getLog().error(e, e);
            FesaException ex = new FesaException(FesaException.XML_PARSING_ERROR);
            throw ex;
        }

        ClxValidationError[] errors = (ClxValidationError[]) tmpErrors.toArray(new ClxValidationError[tmpErrors.size()]);

        // Add Errors to the list; the xpath is the text between the first brackets of the message
        for (int i = 0; i < errors.length; i++) {
            FesaDocumentError error = null;

            // The xpath is the text between the first "(" and the next ")". For example, "bad
            // value (/class/field) here" gives "/class/field". A message without them has no xpath.
            int firstBracket = errors[i].getMessage().toLowerCase().indexOf("(");
            int lastBracket = errors[i].getMessage().toLowerCase().indexOf(")", firstBracket);
            String xPath = firstBracket < 0 || lastBracket < 0 ? null
                    : errors[i].getMessage().substring(firstBracket + 1, lastBracket);
            error = new FesaDocumentError(errors[i].getMessage(), xPath);

            result.add(error);
        }

        return result;
    }

}
