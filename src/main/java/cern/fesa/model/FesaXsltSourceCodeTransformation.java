package cern.fesa.model;

import cern.fesa.controllayer.FesaUtils;

import java.net.URL;

import org.w3c.dom.Element;

/**
 * Transformation whose templates are looked up among the code generation resources.
 */
public class FesaXsltSourceCodeTransformation extends FESAXsltTransformation {

    public FesaXsltSourceCodeTransformation(Element element) {
        super(element);
    }

    /**
     *
     * @param templateName
     *            the template name
     * @param outputFile
     *            the name of the file which is to be generated
     * @param overwrite
     *            the overwrite flag
     */
    public FesaXsltSourceCodeTransformation(final String templateName, final String outputFile,
            final boolean overwrite) {
        super(templateName, outputFile, overwrite);
    }

    /**
     * Creates a transformation object with template name, name of the file
     * to generate and the names of the template parameters.
     *
     * @param templateName
     *            the template name
     * @param outputFile
     *            the name of the file which is to be generated.
     * @param overwrite
     *            the overwrite flag
     * @param parameterNames
     *            the names of the parameters of the template.
     */

    public FesaXsltSourceCodeTransformation(String templateName, String outputFile, boolean overwrite, String[] parameterNames) {
        super(templateName, outputFile, overwrite, parameterNames);
    }

    @Override
    protected URL getTemplateURL(String filename, String fesaVersion) throws FesaException {
        // The template file is resolved for the given FESA version, so each version can ship its
        // own templates.
        return FesaUtils.getCodegenResourceURL(filename, fesaVersion);
    }
}
