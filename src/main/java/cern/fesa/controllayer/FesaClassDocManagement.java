/*
 * Builds class-documentation models from a versioned template resource and renders them to HTML
 * through the one XSLT transformation that the constructor creates and htmlTemplate holds.
 * createClassDoc and generateHtmlCode share no state except that transformation, so they can be
 * called independently. Every checked failure is logged and rethrown as a FesaException with a
 * fixed error code, so callers only ever see that exception type.
 */
package cern.fesa.controllayer;

import cern.fesa.model.FESAXsltTransformation;
import cern.fesa.model.FesaClassDoc;
import cern.fesa.model.FesaException;
import cern.fesa.model.FesaXsltSourceCodeTransformation;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class FesaClassDocManagement implements IFesaClassDocManagement  {
    /**
     * XSLT transformation for exporting the html doc
     */
    private FESAXsltTransformation htmlTemplate = null;
    
    
    public static Logger LOGGER = Logger.getLogger(FesaClassDocManagement.class);
    
    /**
     * Constructor
     */
    public FesaClassDocManagement(){
    	//Parameter names passed to the HTML template
        String[] classDesign = {FesaConstants.FESA_CLASS_DESIGN};
        
        //Produces FESA modules documentation from FESA design files
        htmlTemplate =  new FesaXsltSourceCodeTransformation(FesaConstants.FESA_HTML_DOC_TEMPLATE,
               FesaConstants.FESA_HTML_DOC_NAME,true,classDesign);
    }
    
    /**
     * Resolves the class-doc template for the given FESA version, parses it into a DOM and wraps
     * it with that version. I/O, transformer and parse failures all map to
     * CREATE_NEW_DEPLOY_UNIT_FAILED.
     */
    public FesaClassDoc createClassDoc(String fesaVersion) throws FesaException{

        URL templateFile=  FesaUtils.getModelResourceURL(FesaConstants.FESA_CLASS_DOC_TEMPLATE,fesaVersion);
        Document doc = null;
        try {
            doc = FesaUtils.extractDOM(templateFile.openStream());
            return new FesaClassDoc(doc, fesaVersion);
        } catch (IOException e) {
        	
            LOGGER.error(e.getCause(), e);
            throw new FesaException(FesaException.CREATE_NEW_DEPLOY_UNIT_FAILED);
        } catch (TransformerException e) {
            LOGGER.error(e.getCause(), e);
            throw new FesaException(FesaException.CREATE_NEW_DEPLOY_UNIT_FAILED);
        } catch (SAXException e) {
            LOGGER.error(e.getCause(), e);
            throw new FesaException(FesaException.CREATE_NEW_DEPLOY_UNIT_FAILED);
        }
    }
    
    public void generateHtmlCode(FesaClassDoc classDoc, File directory) throws FesaException {
    	
        Map<String,String> values = new HashMap<String,String>();
        Map<String,String> replacements = new HashMap<String,String>();

        try {
            // The design file sits beside the output directory, not inside it. For an output
            // directory /w/MyClass/doc and a design class name MyClass, the value becomes
            // /w/MyClass/<FESA_SRC_DIRECTORY>/MyClass<CLASS_EXTENSION>.
            File designDirectory = new File(directory.getParentFile() + File.separator
                    + FesaConstants.FESA_SRC_DIRECTORY);
            // Stored under FESA_CLASS_DESIGN, the same parameter name the constructor declared for
            // the transformation.
            values.put(FesaConstants.FESA_CLASS_DESIGN,designDirectory + File.separator+ classDoc.getDesignClassName()+ FesaConstants.CLASS_EXTENSION);
           
            replacements.put("className",classDoc.getDesignClassName());

            LOGGER.info("Creating Html doc for " + classDoc.getDesignClassName());

    	    // The HTML goes to the given directory's path, and any failure becomes
    	    // GENERATING_CLASSDOC_HTML_FAILED.
    	    htmlTemplate.applyTemplate(classDoc,directory.getPath(), replacements,values);
    	
        } catch (FileNotFoundException e) {
            LOGGER.error(e);
            throw new FesaException(FesaException.GENERATING_CLASSDOC_HTML_FAILED);
        } catch (TransformerException e) {
            LOGGER.error(e);
            throw new FesaException(FesaException.GENERATING_CLASSDOC_HTML_FAILED);
        } catch (URISyntaxException e) {
            LOGGER.error(e);
            throw new FesaException(FesaException.GENERATING_CLASSDOC_HTML_FAILED);
        }catch (IOException e) {
			LOGGER.error(e);
			throw new FesaException(FesaException.GENERATING_CLASSDOC_HTML_FAILED);
		}
        
    }
    
    

}
