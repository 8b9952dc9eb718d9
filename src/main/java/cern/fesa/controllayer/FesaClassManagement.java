/*
 * Manages FESA class designs: creates new class models from template files, lists the templates
 * for a FESA version, and generates the inherited, composed and scheduling XML views through three
 * XSLT transformations built in the constructor. Version lookup, export and listing go to an
 * injected DAO, and source synchronization goes to an injected generator, so their setters must be
 * called first. Subclasses supply delivery. Each view method resolves the parent class's view
 * folder from the lab configuration when one is extended, makes sure the generated XML directory
 * exists, then applies its transformation. Checked failures are logged and rethrown as
 * FesaException with operation-specific codes.
 */
package cern.fesa.controllayer;

import cern.fesa.controllayer.sourcecode.IFesaClassSourceCodeManagement;
import cern.fesa.dao.IFesaClassDAO;
import cern.fesa.dao.IFesaDAOSynchronizationManagement;
import cern.fesa.model.FESAXsltTransformation;
import cern.fesa.model.FesaClass;
import cern.fesa.model.FesaClassTemplate;
import cern.fesa.model.FesaDocumentError;
import cern.fesa.model.FesaException;
import cern.fesa.model.FesaXSDSchema;
import cern.fesa.model.FesaXsltSourceCodeTransformation;
import cern.fesa.repository.IFesaRepositoryManagement;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMSource;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * This Class manages all FESA Class operation including CRUD operation in the Repository, Generation ot the Xml Views 
 * 
 */
public abstract class FesaClassManagement implements IFesaClassManagement {
    /**
     * A Logger 
     */
    private static final Logger LOGGER = Logger.getLogger(FesaClassManagement.class);

    /**
     * DAO for AccessingManaging FESA Deign 
     */
    private IFesaClassDAO fesaClassDAO;

    /**
     * Fesa repository componant
     */
    private IFesaRepositoryManagement fesaRepositoryManagement;

	/**
	 * Protected so subclasses can use it directly. It is injected through setDaoSynchronization
	 * and never assigned by this class itself.
	 */
	protected IFesaDAOSynchronizationManagement daoSynchronization;;

    /**
     * Stays null until setSourceCodeGenerator is called. synchronizeSourceCode checks for that and
     * fails with SYNCHRONIZATION_ERROR.
     */
    private IFesaClassSourceCodeManagement sourceCodeGenerator;

    /**
     * XSLT transformation for exporting the inherited view
     */
    private FESAXsltTransformation inheritedTemplate =  null;
    
    /**
     * XSLT transformation for exporting the composed view
     */
    private FESAXsltTransformation composedTemplate =  null;
    /**
     * XSLT transformation for exporting the scheduling view
     */
    private FESAXsltTransformation schedulingTemplate =  null;
 
    /**
     * Constructor
     */
    public FesaClassManagement() {

    	//Parameter names passed to the inherited and scheduling view templates
        String[] classVersion = {FesaConstants.INHERITED_PATH};
        
        //Apply inherited view
        inheritedTemplate =  (new FesaXsltSourceCodeTransformation(FesaConstants.FESA_INHERITED_VIEW_TEMPLATE,
        		FesaConstants.FESA_INHERITED_VIEW_FILE,true,classVersion));        
        
        //Apply composed view
        composedTemplate =  (new FesaXsltSourceCodeTransformation(FesaConstants.FESA_COMPOSED_VIEW_TEMPLATE,
                FesaConstants.FESA_COMPOSED_VIEW_FILE,true,new String[] {FesaConstants.COMPOSED_PATH}));
        //Apply scheduling view
        schedulingTemplate =  (new FesaXsltSourceCodeTransformation(FesaConstants.FESA_SCHEDULING_VIEW_TEMPLATE,
                FesaConstants.FESA_SCHEDULING_VIEW_FILE,true,classVersion));        
    }

    
    /**
     * Checks run in a fixed order. A null or empty FESA version is rejected first, so a call with
     * both a null template and no version reports FESA_VERSION_NOT_SPECIFIED rather than
     * NOT_TEMPLATE_SPECIFIED. The class name and the three version numbers are validated before
     * the template file is read. The parsed template is then loaded into a FesaClass, and its
     * name, version, FESA version, creator and schema are overwritten with the requested values.
     */
    public final FesaClass createNewClassModel(FesaClassTemplate template, 
                                         String fesaVersion, 
                                         String className, 
                                         int majorVersion, 
                                         int minorVersion, 
                                         int tinyVersion) throws FesaException {

        Document doc = null;
        
        //check if Fesa  version is empty or null
        if(fesaVersion==null|| fesaVersion.isEmpty())
        	throw new FesaException(FesaException.FESA_VERSION_NOT_SPECIFIED);
        
    	if(template!=null){
    		//validating class name
    		FesaUtils.validateFESAClassName(className);    		
    		//valdating version number
    		FesaUtils.validateFESAVersion(majorVersion, minorVersion, tinyVersion);
    				
    		//logging information
    		LOGGER.trace("Creating new Fesa Class from " + template.getTemplateName());
    		URL templateURL;
    		try {

        		// The template's directory and file name are joined into a file URL. For path /tpl
        		// and file name Default.xml, this opens file:/tpl/Default.xml.
        		templateURL = (new File(template.getPath()+File.separator+template.getFileName() )).toURI().toURL();
    			LOGGER.trace("Parsing file "+templateURL);
    			// Read and parse failures both map to CREATE_NEW_DESIGN_FAILED.
    			doc = FesaUtils.extractDOM(templateURL.openStream());

    		} catch (IOException e) {
    			LOGGER.error(e.getMessage(),e);
    			throw new FesaException(FesaException.CREATE_NEW_DESIGN_FAILED);
    		} catch (SAXException e) {
    			LOGGER.error(e.getMessage(),e);
    			throw new FesaException(FesaException.CREATE_NEW_DESIGN_FAILED);
    		}	

    		//update fesa version in template
    		try {
            	// The configured XPath locates the version element in the template, and the
            	// requested version overwrites whatever the template file carries. An XPath error
            	// is only logged, and creation continues with the template's own text; a template
            	// without that element is refused.
            	Node fesaVersionNode = XPathAPI.selectSingleNode(doc.getDocumentElement(),FesaConfigurator.getInstance().getFesaVersion());
            	if (fesaVersionNode == null) throw new FesaException(FesaException.CREATE_NEW_DESIGN_FAILED);
            	fesaVersionNode.setTextContent(fesaVersion);
    		}
            catch (TransformerException e) {
            	LOGGER.error(e.getMessage(), e);
            }

    		LOGGER.trace("Creating the class ...");

    		FesaClass result = null;

    		try {
    			// setXmlContent returns the document errors instead of throwing them. Each error
    			// is logged, and together they abort creation only when
    			// FESA_ALLOW_BROKEN_CLASS_TEMPLATES is false.
    			result = new FesaClass();
    			List < FesaDocumentError > errors = result.setXmlContent(doc);
    			if ( !errors.isEmpty() ) {
    				for (FesaDocumentError error : errors) {
    					LOGGER.error(error);
    				}
    				if ( !FesaConstants.FESA_ALLOW_BROKEN_CLASS_TEMPLATES ) {
	    				throw new FesaException(FesaException.FESA_DOCUMENT_CONTAIN_ERRORS);
    				}
    			}
    		} catch (FesaException e) {
    			// The FESA_DOCUMENT_CONTAIN_ERRORS raised above is also caught here and rethrown,
    			// since only XSD_SCHEMA_NOT_FOUND is absorbed. In that absorbed case, result
    			// already holds the instance created before setXmlContent, so the defaults below
    			// are still applied.
    			if (!e.getErrorCode().equals(FesaException.XSD_SCHEMA_NOT_FOUND))
    				throw e;
    		} catch (TransformerException e) {
    			LOGGER.error(e.getMessage(), e);
    			// Transformer, I/O and SAX feature failures while loading the template into the
    			// class all become XML_PARSING_ERROR.
    			throw new FesaException(FesaException.XML_PARSING_ERROR);
    		} catch (IOException e) {
    			LOGGER.error(e.getMessage(), e);
    			throw new FesaException(FesaException.XML_PARSING_ERROR);
    		} catch (SAXNotRecognizedException e) {
    			LOGGER.error(e.getMessage(), e);
    			throw new FesaException(FesaException.XML_PARSING_ERROR);
    		} catch (SAXNotSupportedException e) {
    			LOGGER.error(e.getMessage(), e);
    			throw new FesaException(FesaException.XML_PARSING_ERROR);
    		}

    		// Set default attributes
    		LOGGER.trace("Changing default attributes of the class");
    		// These setters run after the template content is loaded, so the requested name,
    		// version numbers, FESA version and configured login replace whatever the template
    		// carried.
    		result.setName(className);
    		
    		result.setVersion(majorVersion, minorVersion, tinyVersion);
    		result.setFesaVersion(fesaVersion);
    		String userLogin = FesaConfigurator.getInstance().getUserLogin();
    		LOGGER.trace("Setting creator property to "+userLogin);
    		result.setCreator(userLogin);

    		//Set the schema
    		FesaXSDSchema schema = 
    			(FesaXSDSchema) FesaConfigurator.getInstance().getDesignSchema().get(fesaVersion);
    		// The schema is looked up among the configured design schemas by the same FESA version
    		// string that was written into the class.
    		result.setSchema(schema);
    		return result;
    	
    	}
    	else{
    		throw new FesaException(FesaException.NOT_TEMPLATE_SPECIFIED);	
    	}
    }

    /**
     * Each configured template path is a pattern whose FESA_RELEASE and FESA_VERSION placeholders
     * are filled in before its directory is listed. Paths that are not readable directories give
     * no templates, because File.list returns null, and empty directories only log a trace. When
     * nothing matches, the result is an empty array, never null.
     */
    public FesaClassTemplate[] getFESAClassTemplates(String fesaVersion) {
        List < FesaClassTemplate > result = null;
        Map<String,String> replacements = new HashMap<String,String>();
        //check parameters and get current resource
        FesaLabConfigurator fesaLabConfigurator = FesaConfigurator.getInstance().getLabConfigurator();
        // Only the first configured lab resource is used as the release value.
        String ressource = fesaLabConfigurator.getFesaResources()[0];
        replacements.put("FESA_RELEASE", ressource);
        replacements.put("FESA_VERSION", fesaVersion);

        result = new ArrayList < FesaClassTemplate > ();
        //get current class Templates path
        for (String path : FesaConfigurator.getInstance().getFesaClassTemplates()) {
            path = FesaUtils.replaceParameters(path,replacements);

            File dir = new File(path);
            String[] files = dir.list();
            if (files != null) {
                if (files.length > 0) {
                	// Only names longer than four characters that contain a dot qualify.
                	// Default.xml becomes template Default, and a.b.xml becomes a.b because the
                	// name is cut at the last dot. x.xs, at four characters, is skipped.
                	for (String file : files) 
                		if (file.length()>4 && file.contains(".")){
                			// The template gets an empty description, the directory's absolute
                			// path and the full file name. createNewClassModel later joins these
                			// back into the file it parses.
                			result.add(new FesaClassTemplate(file.substring(0, file.lastIndexOf(".")), "", dir.getAbsolutePath(),file));
                			LOGGER.trace("Adding template"+file);
                		}
                } else {
                    LOGGER.trace("No template found at " + path + " (not a problem)");
                }
            }
        }

        return result.toArray(new FesaClassTemplate[result.size()]);
    }

  
     
    /**
     * Synchronizes the source code of the given class in the given directory
     * 
     * @param fesaClass
     *            class to synchronize
     * @throws FesaException
     */
    public final void synchronizeSourceCode(FesaClass fesaClass, File directory) throws FesaException {
        
    	LOGGER.trace("Synchronizing code");
        
    	// The message names the class's FESA version and is passed into the exception as its
    	// argument.
    	if ( sourceCodeGenerator == null ) {
    		String ErrorMessage = "management class for version" + fesaClass.getFesaVersion() + " does not exist";
    		LOGGER.error(ErrorMessage);
    		throw new FesaException(FesaException.SYNCHRONIZATION_ERROR, new String[] {ErrorMessage});
    	}
    	
        sourceCodeGenerator.synchronizeSourceCode(fesaClass, directory);
    }
 

    /**
     * The parent's view folder is passed under INHERITED_PATH only when the class extends another
     * class. Otherwise the transformation runs with no parameter values. The folder is the lab's
     * inheritance-views directory pattern with the release, parent name, CPU, parent version and
     * STATE substituted.
     */
    public void generateInheritedView(FesaClass fesaClass, File classDirectory) throws FesaException {

        Map<String,String> values = new HashMap<String,String>();
        FesaConfigurator config = FesaConfigurator.getInstance();
        FesaLabConfigurator fesaLabConfigurator = config.getLabConfigurator();
        Map<String,String> replacements = new HashMap<String,String>();
        Map<String,String> parameters = new HashMap<String,String>();

        try {
            if (fesaClass.getExtendedClass()!=null)
            {
            	
            	//Set Fesa Version (will be needed for path)
                parameters.put(FesaConstants.FESA_RELEASE_PARAMETER, fesaClass.getFesaVersion());
            	
                //Setting the parent FESA Class' name 
                parameters.put(FesaConstants.FESA_DELIVERY_PATH_FESA_CLASS_NAME,fesaClass.getExtendedClass().getName());
                
                parameters.put(FesaConstants.FESA_DELIVERY_PATH_CPU, fesaLabConfigurator.getCpu());
                // The parent version is turned into a string by concatenation so it fits the
                // string parameter map.
                parameters.put(FesaConstants.FESA_DELIVERY_PATH_FESA_CLASS_VERSION, fesaClass
                        .getExtendedClass().getVersion()
                        +"");

                // STATE is operational for operational classes and development for all others, and
                // it is substituted like the other parameters.
                String state = "development";
                if(fesaClass.isOperational())
                	state = "operational";
        		parameters.put("STATE", state);
                //Rebuilding the path
                String folder = FesaUtils.replaceParameters(fesaLabConfigurator.getInheritanceViewsDirectory(),parameters);
		         //set the path parameter
                values.put(FesaConstants.INHERITED_PATH, folder);
            }

            replacements.put("className",fesaClass.getName());

            // Views are written under the class directory's generated XML subfolder. For
            // /home/u/MyClass this is
            // /home/u/MyClass/<FESA_GENERATED_DIRECTORY>/<FESA_XML_DIRECTORY>, created together
            // with any missing parents.
            String xmlDirectory = classDirectory.getAbsolutePath()
            + File.separator + FesaConstants.FESA_GENERATED_DIRECTORY
            + File.separator + FesaConstants.FESA_XML_DIRECTORY;
            
            File directory = new File(xmlDirectory);
            
            if (!directory.exists())
            	directory.mkdirs();

            LOGGER.info("Creating inherited view at " + xmlDirectory);

            // The transformation is fetched through its public getter, so a subclass that
            // overrides getInheritedTemplate changes what this method applies.
            getInheritedTemplate().applyTemplate(fesaClass,	xmlDirectory, replacements,values);

        } catch (FileNotFoundException e) {
            LOGGER.error(e);
            throw new FesaException(FesaException.GENERATING_INHERITED_VIEW_FAILED);
        } catch (TransformerException e) {
            LOGGER.error(e);
            throw new FesaException(FesaException.GENERATING_INHERITED_VIEW_FAILED);
        } catch (URISyntaxException e) {
            LOGGER.error(e);
            throw new FesaException(FesaException.GENERATING_INHERITED_VIEW_FAILED);
        }catch (IOException e) {
			LOGGER.error(e);
			throw new FesaException(FesaException.GENERATING_INHERITED_VIEW_FAILED);
		}

    }

    /**
     * Uses the same output layout as the inherited view. The parent's view folder is resolved as
     * generateInheritedView does, and the result is passed under COMPOSED_PATH.
     */
    @Override
    public void generateComposedView(FesaClass fesaClass, File classDirectory) throws FesaException {

        Map<String,String> values = new HashMap<String,String>();
        FesaConfigurator config = FesaConfigurator.getInstance();
        FesaLabConfigurator fesaLabConfigurator = config.getLabConfigurator();
        Map<String,String> replacements = new HashMap<String,String>();
        Map<String,String> parameters = new HashMap<String,String>();

        try {
            //Setting the parent FESA Class' name and version
            if (fesaClass.getExtendedClass()!=null)
            {
                parameters.put(FesaConstants.FESA_RELEASE_PARAMETER, fesaClass.getFesaVersion());
                parameters.put("STATE", fesaClass.isOperational() ? "operational" : "development");
                parameters.put(FesaConstants.FESA_DELIVERY_PATH_FESA_CLASS_NAME,fesaClass.getExtendedClass().getName());
                parameters.put(FesaConstants.FESA_DELIVERY_PATH_CPU, fesaLabConfigurator.getCpu());
                parameters.put(FesaConstants.FESA_DELIVERY_PATH_FESA_CLASS_VERSION, fesaClass.getExtendedClass().getVersion()+"");
                String folder = FesaUtils.replaceParameters(fesaLabConfigurator.getInheritanceViewsDirectory(),parameters);

                // The resolved folder goes under COMPOSED_PATH, the parameter name the constructor
                // gave the composed transformation.
                values.put(FesaConstants.COMPOSED_PATH, folder);
            }

            replacements.put("className",fesaClass.getName());

            String xmlDirectory = classDirectory.getAbsolutePath()
            + File.separator + FesaConstants.FESA_GENERATED_DIRECTORY
            + File.separator + FesaConstants.FESA_XML_DIRECTORY;

            File directory = new File(xmlDirectory);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            LOGGER.info("Creating composed view at " + xmlDirectory);
            // The composed transformation is applied only when its template resource exists for
            // the class's FESA version under CODEGEN_XML_LOCATION. Otherwise the method returns
            // with no output and no error, after the directory has already been created.
            if (FesaUtils.isResourceThere(FesaConstants.FESA_COMPOSED_VIEW_TEMPLATE,fesaClass.getFesaVersion(),FesaConstants.CODEGEN_XML_LOCATION)){
                getComposedTemplate().applyTemplate(fesaClass,xmlDirectory, replacements,values);
            }

        } catch (FileNotFoundException e) {
            LOGGER.error(e);
            throw new FesaException(FesaException.GENERATING_COMPOSED_VIEW_FAILED);
        } catch (TransformerException e) {
            LOGGER.error(e);
            throw new FesaException(FesaException.GENERATING_COMPOSED_VIEW_FAILED);
        } catch (URISyntaxException e) {
            LOGGER.error(e);
            throw new FesaException(FesaException.GENERATING_COMPOSED_VIEW_FAILED);
        } catch (IOException e) {
			LOGGER.error(e);
			throw new FesaException(FesaException.GENERATING_COMPOSED_VIEW_FAILED);
		}

    }

    /**
     * Resolves the parent folder exactly as generateInheritedView does and passes it under
     * INHERITED_PATH, because the scheduling transformation was built with that same parameter
     * name. Failures map to GENERATING_SCHEDULING_VIEW_FAILED.
     */
    @Override
    public void generateSchedulingView(FesaClass fesaClass, File classDirectory) throws FesaException {
        FesaConfigurator config = FesaConfigurator.getInstance();
        FesaLabConfigurator fesaLabConfigurator = config.getLabConfigurator();
        Map<String,String> values = new HashMap<String,String>();
        Map<String,String> parameters = new HashMap<String,String>();
        
        try {
            if (fesaClass.getExtendedClass()!=null)
            {
            	
            	//Set Fesa Version (will be needed for path)
                parameters.put(FesaConstants.FESA_RELEASE_PARAMETER, fesaClass.getFesaVersion());
            	
                //Setting the parent FESA Class' name 
                parameters.put(FesaConstants.FESA_DELIVERY_PATH_FESA_CLASS_NAME,fesaClass.getExtendedClass().getName());
                
                parameters.put(FesaConstants.FESA_DELIVERY_PATH_CPU, fesaLabConfigurator.getCpu());
                parameters.put(FesaConstants.FESA_DELIVERY_PATH_FESA_CLASS_VERSION, fesaClass
                        .getExtendedClass().getVersion()
                        +"");

                String state = "development";
                if(fesaClass.isOperational())
                	state = "operational";
        		parameters.put("STATE", state);
                //Rebuilding the path
                String folder = FesaUtils.replaceParameters(fesaLabConfigurator.getInheritanceViewsDirectory(),parameters);
		         //set the path parameter
                values.put(FesaConstants.INHERITED_PATH, folder);
            }
            Map<String,String> replacements = new HashMap<String,String>();

            replacements.put("className",fesaClass.getName());

            String xmlDirectory = classDirectory.getAbsolutePath()
            + File.separator + FesaConstants.FESA_GENERATED_DIRECTORY
            + File.separator + FesaConstants.FESA_XML_DIRECTORY;
            
            File directory = new File(xmlDirectory);
            
            if (!directory.exists())
            	directory.mkdirs();

            LOGGER.info("Creating scheduling view at " + xmlDirectory);

            getSchedulingTemplate().applyTemplate(fesaClass,xmlDirectory, replacements,values);

        } catch (FileNotFoundException e) {
            LOGGER.error(e);
            throw new FesaException(FesaException.GENERATING_SCHEDULING_VIEW_FAILED);
        } catch (TransformerException e) {
            LOGGER.error(e);
            throw new FesaException(FesaException.GENERATING_SCHEDULING_VIEW_FAILED);
        } catch (URISyntaxException e) {
            LOGGER.error(e);
            throw new FesaException(FesaException.GENERATING_SCHEDULING_VIEW_FAILED);
        }catch (IOException e) {
			LOGGER.error(e);
			throw new FesaException(FesaException.GENERATING_SCHEDULING_VIEW_FAILED);
		}

    }

    /**
     * Delegated to the DAO with no null check, so setFesaClassDAO must have been called first.
     * exportFesaDesign below has the same requirement.
     */
    public final Integer[] getFESAClassVersions(String fesaClass) throws FesaException,TransformerException, IOException, SAXNotRecognizedException, SAXNotSupportedException {
        return fesaClassDAO.getFESAClassVersions(fesaClass);
    }
    
    public void exportFesaDesign(FesaClass fesaClass, String login) throws FesaException{
    	fesaClassDAO.exportFesaDesign(fesaClass, login);
    }
    
    /**
     * Delivery is left to concrete subclasses.
     */
    @Override
    public abstract void deliverFESAClass(FesaClass fesaClass, String fesaVersion, File directory) throws FesaException, TransformerException, IOException, SAXNotRecognizedException, SAXNotSupportedException;
    
    
	/**
	 * Applies, in the order returned, every transformation that FesaTemplateConfigurator gives for
	 * this FESA version and the configured import210 template set. Each one reads the same source
	 * design and writes into outputDir. The first failure of any kind stops the loop and is
	 * reported as XSLT_TEMPLATE_NOT_FOUND, whatever its cause. Transformations applied before it
	 * are not undone here.
	 */
	public void import210Class(DOMSource fesa210design, String fesaVersion, String className, String outputDir) throws FesaException {
        
		FesaTemplateConfigurator templateConfigurator = FesaTemplateConfigurator.getInstance();
    	Map<String,String> replacements = new HashMap<String,String>();
        Map<String,String> paramValues = new HashMap<String,String>();
        
        // The replacement key here is lowercase classname, unlike the className key used by the
        // view methods.
        replacements.put("classname", className);
        paramValues.put(FesaConstants.FESA_VERSION_PARAMETER, fesaVersion);
        // The metamodel schema URL for the version is resolved once and passed to every
        // transformation.
        paramValues.put(FesaConstants.CLASS_SCHEMA_PATH, FesaUtils.getModelResourceURL(FesaConstants.FESA_METAMODEL_SCHEMA, fesaVersion).toString());
    	FESAXsltTransformation[] import210Templates = templateConfigurator.getTransformationTemplates(fesaVersion, FesaConfigurator.getInstance().getFesaTemplateImport210());
        
        for (int i=0;i<import210Templates.length;i++)
        {
        	try {

				import210Templates[i].applyTemplate(fesa210design, fesaVersion, outputDir, replacements, paramValues);
			} 
        	catch (Exception e) {
				LOGGER.error(e.getMessage(),e);
    			throw new FesaException(FesaException.XSLT_TEMPLATE_NOT_FOUND);
			}
        }
	}
	
    /**
     * Implemented by subclasses, which receive the class, its sources directory and the target
     * FESA version.
     */
    protected abstract void deliverSources(FesaClass fesaClass, File sources, String fesaVersion ) throws FesaException;

    /**
     * Set the IFesaClassDAO
     */
    public void setFesaClassDAO(IFesaClassDAO fesaClassDAO) {
        this.fesaClassDAO = fesaClassDAO;
    }

    /**
     * Lets subclasses reach the DAO, which stays private.
     */
    protected IFesaClassDAO getFesaClassDAO() {
        return fesaClassDAO;
    }

    public void setFesaRepositoryManagement(IFesaRepositoryManagement fesaRepositoryManagement) {
		this.fesaRepositoryManagement = fesaRepositoryManagement;
	}

	public IFesaRepositoryManagement getFesaRepositoryManagement() {
		return fesaRepositoryManagement;
	}
	

	public IFesaClassSourceCodeManagement getSourceCodeGenerator() {
		return sourceCodeGenerator;
	}

	public void setSourceCodeGenerator(
			IFesaClassSourceCodeManagement sourceCodeGenerator) {
		this.sourceCodeGenerator = sourceCodeGenerator;
	}

	/**
	 * Gives static access to this class's private logger.
	 */
	public static Logger getLog() {
		return LOGGER;
	}

	public IFesaDAOSynchronizationManagement getDaoSynchronization() {
		return daoSynchronization;
	}

	public void setDaoSynchronization(
			IFesaDAOSynchronizationManagement daoSynchronization) {
		this.daoSynchronization = daoSynchronization;
	}

    /**
     * Returns null rather than an empty list when no DAO has been injected, so callers must check
     * for null.
     */
    @Override
    public List<FesaClass> getFesaClasses(String fesaVersion)
    			throws FesaException, TransformerException, IOException, SAXNotRecognizedException, SAXNotSupportedException {
    	if ( fesaClassDAO != null ) {
    		return fesaClassDAO.getFesaClasses(fesaVersion);
    	}
    	else return null;
    }

	/**
	 * @return the inheritedTemplate
	 */
	public FESAXsltTransformation getInheritedTemplate() {
		return inheritedTemplate;
	}


	/**
	 * @return the composedTemplate
	 */
	public FESAXsltTransformation getComposedTemplate() {
		return composedTemplate;
	}

	/**
	 * @return the schedulingTemplate
	 */
	public FESAXsltTransformation getSchedulingTemplate() {
		return schedulingTemplate;
	}

}
