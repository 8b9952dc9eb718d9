package cern.fesa.controllayer;

import cern.fesa.model.FesaClassDocXSDSchema;
import cern.fesa.model.FesaDeployClxXSDSchema;
import cern.fesa.model.FesaDesignClxXSDSchema;
import cern.fesa.model.FesaException;
import cern.fesa.repository.IFesaRepositoryManagement;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.xdv.clx.builder.ClxBuilderException;
import org.xml.sax.SAXException;

/**
 * This class reads configuration file and configures the application
 */
public class FesaConfigurator
    {

    /**
     * singleton instance.
     */
    private static FesaConfigurator instance = null;

    /**
     * configurator for the lab configuration.
     */
    private FesaLabConfigurator labConfigurator = null;

    /**
     * configurator of the repository access.
     */
    private FesaRepositoryConfigurator repositoryConfigurator =
        null;

    /**
     * class management implementation.
     */
    private IFesaClassManagement classManagement;

    /**
     * deploy unit management implementation.
     */
    private IFesaDeployUnitManagement deployUnitManagement;

    /**
     * class doc management implementation.
     */
    private IFesaClassDocManagement classDocManagement;

    /**
     * instantiation management implementation.
     */
    private IFesaInstantiationManagement instantiationManagement;

    /**
     * Implementation of the repository acces.
     */
    private IFesaRepositoryManagement repositoryManagement;

    /**
     * fesa versions supported by configurator.
     */
    private String[] fesaVersions;

    /**
     * targets supported by framework.
     */
    private String[] makeTargets;

    /**
     * configured versions.
     */
    private List<String> configuredVersions;

    /**
     * validation level.
     */
    private int validationLevel;

    /**
     * validation step.
     */
    private int validationStep;

    /**
     * FESA Logger.
     */
    private static Logger LOGGER = Logger
        .getLogger(FesaConfigurator.class);

    /**
     * name of the temporary directory.
     */
    private File tmpDirectory;

    /**
     * login of user running the application.
     */
    private String userLogin;

    /**
     * instance of the design schema for each fesa version.
     */
    private Hashtable<String, FesaDesignClxXSDSchema> designSchemas;

    /**
     * instance of the deploy unit schema for each fesa version.
     */
    private Hashtable<String, FesaDeployClxXSDSchema> deployUnitSchemas;

    /**
     * instance of the class doc schema.
     */
    private FesaClassDocXSDSchema classDocSchemas;

    /**
     * true if already configured versions have to be configured again.
     */
    private boolean reload;

    /**
     * true if compiling locally as a standalone.
     */
    private boolean localCompile = false;

    /**
     * Folder of standalone sources when used locally.
     */
    private String localResources;

    /*
     * The following variable contains xpath of the elements stored internally
     */

    /** Path of the element containing all the instance. */
    protected String fesaInstanceXpath;

    /** The Path of one instance. */
    protected String fesaInstance;

    /** The Path of the global instance. */
    protected String fesaGlobalInstance;

    /** The Path of one instance mapping table. */
    protected String fesaEventsMapping;

    /** The Path of one instance event configuration. */
    protected String fesaEventConfiguration;

    /** The Path of the configuration relative to the instance. */
    protected String fesaInstanceXpathConfig;

    /** The Path of all the fesa actions. */
    protected String fesaRtActionsPath;

    /** The Path of all the Enums declarations. */
    protected String fesaEnumsPath;

    /** The Path of all the properties declarations. */
    protected String fesaPropertiesPath;

    /** The xpath expression of the server action name reference. */
    protected String serverActionNameRef;

    /** The Path of all the custom source declarations. */
    protected String fesaRtCustomSourcesPath;

    /** The Path of the all classes in the repository. */
    protected String classRepositoryPath;

    /** The Path of the all inherited classes of a class. */
    protected String fesaInheritedPath;

    /** The Path of the all composed classes of a class. */
    protected String fesaCompositionPath;

    /** The xml element for fesa real-time specification. */
    protected String fesaRtActionsElement;

    /** The xml element for fesa server actions specification. */
    protected String fesaSetServerActionsElement;

    /** The xml element for fesa server get actions specification. */
    protected String fesaGetServerActionsElement;

    /** The xml attribute for fesa actions names. */
    protected String fesaActionNameAttribute;

    /** The xml attribute type for fesa actions. */
    protected String fesaActionInplementationAttribute;

    /** The element name for creator information. */
    protected String fesaCreatorElement;

    /** The element name for class information. */
    private String classInformationElement;

    /** The element name for include imported. */
    protected String fesaInclude;

    /** The element name for fesa Information classes. */
    protected String fesaInformation;

    /** The Relative Path of the element containing include paths. */
    protected String fesaIncludePath;

    /** The element name for fesa Relationship classes. */
    protected String fesaRelationship;

    /** The element name for fesa Association classes. */
    protected String fesaAssociation;

    /** The element name for fesa Composition classes. */
    protected String fesaComposition;

    /** The element name for fesa Inheritance classes. */
    protected String fesaInheritance;

    /** The Relative Path of the element containing class name. */
    private String className;

    /** The Path of the element containing class name. */
    private String classPath;

    /** The Relative Path of the element containing class major version. */
    private String classMajorVersion;

    /** The Relative Path of the element containing class minor version. */
    private String classMinorVersion;

    /** The Relative Path of the element containing class tiny version. */
    private String classTinyVersion;

    /** The fesa version attribute used in classdoc. */
    private String fesaClassDocFesaVersionAttribute;

    /** The element of the reference name in deploy. */
    protected String fesaClassName;

    /** The element of the reference name in deploy. */
    protected String fesaClassNameRef;

    /** The Path of the element containing the path to the bitmaps. */
    protected String fesaBitmapsPath;

    /** The Relative Path of the element containing class type. */
    protected String fesaType;

    /** The Relative Path of the element containing class state. */
    protected String fesaState;

    /** The operation state value. */
    protected String fesaOperational;

    /** The Relative Path of the element containing class fesa version. */
    protected String fesaVersionElement;

    /** The Path of the element containing fec name. */
    protected String fesaFecName;

    /** The Path of the element containing name in deploy units. */
    protected String serverNameElement;

    /** The element name for deploy unit information. */
    private String deployUnitInformationElement;

    /** The Relative Path of the element containing deploy unit major version. */
    private String deployUnitMajorVersion;

    /** The Relative Path of the element containing deploy unit minor version. */
    private String deployUnitMinorVersion;

    /** The Relative Path of the element containing deploy unit tiny version. */
    private String deployUnitTinyVersion;

    /** The Relative Path of the element containing deploy unit name version. */
    private String deployUnitName;

    /** The element containing deploy unit class. */
    private String deployUnitClassElement;

    /** The Relative Path of the element containing deploy unit class. */
    private String deployUnitClassElementRelativePath;

    /** The Relative Path of the element containing deploy unit fesa version. */
    private String deployUnitFesaVersion;
    
    /** The  path of the element containing deploy unit Prio attribute. */
    private String deployUnitPrioAttribute;
    
    /** The element of the deploy unit client notifications. */
    protected String deployUnitClientNotificationsElement;

    /** The element name for instantiation. */
    protected String instantiationElement;

    /** The element name for instantiation class attribute. */
    protected String instantiationClassAttribute;

    /** The element name for instantiation version attribute. */
    protected String instantiationVersionAttribute;

    /** The element name for instantiation fesa version attribute. */
    protected String instantiationFesaVersionAttribute;

    /** The element name for prio management classes. */
    protected String instantiationPrioManagementClassesElement;
    
    /** The element name for instantiation prio attribute. */
    protected String instantiationPrioAttribute;
    
    /** The element name for client notification threads. */
    protected String instantiationClientNotificationThreadsElement;
    
    /** The element name for deploy process executable. */
    protected String fesaExecutableElement;

    /** The element name for fesa process extension. */
    protected String fesaExecutableExtensionAttribute;

    /** The element name for login attribute. */
    protected String fesaLoginAttribute;

    /** The element name for value attribute. */
    protected String fesaValueAttribute;

    /** The element name for name attribute. */
    protected String fesaNameAttribute;

    /** The element name for default attribute. */
    protected String fesaDefaultAttribute;

    /** The element name for ID attribute. */
    protected String fesaIdAttribute;

    /** The element name for xsi location. */
    protected String fesaXsiLocation;

    /** The element name to extract paths. */
    protected String fesaTemplate;

    /** The element path for deploy unit cpp code. */
    protected String fesaTemplateDeployUnitCode;

    /** The element path for fec code. */
    protected String fesaTemplateDeployUnitFEC;

    /** The import xsd type. */
    protected String fesaTemplateImport210;

    /** The schema type of class declaration. */
    protected String fesaTemplateInstantiationClassSchema;

    /** The schema type of deployunit declaration. */
    protected String fesaTemplateInstantiationDeployUnitSchema;

    /** The deploy unit rt name. */
    protected String fesaTemplateDeployUnitRt;

    /** The deploy unit server name. */
    protected String fesaTemplateDeployUnitServer;

    /** The deploy unit mixed delivery-S1 name. */
    protected String fesaTemplateDeployUnitMixedS;

    /** The deploy unit mixed deployment-R1 name. */
    protected String fesaTemplateDeployUnitMixedR;

    /** The deploy unit rt deployment mode. */
    protected String fesaTemplateDeployUnitRtDeployMode;

    /** The deploy unit server deployment mode. */
    protected String fesaTemplateDeployUnitServerDeployMode;

    /** The deploy unit mixed deployment mode. */
    protected String fesaTemplateDeployUnitMixedDeployMode;

    /** The deploy unit rt path to generated code. */
    protected String fesaTemplateDeployUnitRtGen;

    /** The deploy unit server path to generated code. */
    protected String fesaTemplateDeployUnitServerGen;

    /** The deploy unit mixed path to generated code. */
    protected String fesaTemplateDeployUnitMixedGen;

    /** The deploy unit path to generated code. */
    protected String fesaTemplateDeployUnitGen;

    /** The executable server path for .rt. */
    protected String fesaExecutableRt;

    /** The executable server path for .ser. */
    protected String fesaExecutableServer;

    /** The executable server path for .sru. */
    protected String fesaExecutableMixed;

    /** The path to generated code. */
    protected String fesaTemplateGeneratedCode;

    /** The path to rt code. */
    protected String fesaTemplateRtCode;

    /** The path to rt actions code. */
    protected String fesaTemplateRtActionsCode;

    /** The path to rt events code. */
    protected String fesaTemplateRtEventsCode;

    /** The path to server code. */
    protected String fesaTemplateServerCode;

    /** The path to server actions code. */
    protected String fesaTemplateServerActionsCode;

    /** The path to common code. */
    protected String fesaTemplateCommonCode;

    /** The path to top code. */
    protected String fesaTemplateTopCode;

    /** The element name to extract Scheduler elements. */
    protected String fesaSchedulerElement;

    /** The element name to extract scheduling units. */
    protected String fesaSchedulingUnitsElement;

    /** The element name to extract scheduling unit. */
    protected String fesaSchedulingUnitElement;

    /** The element name to extract the scheduling ref. */
    protected String fesaSchedulingRefAttribute;

    /** The element name to extract the scheduling priority-ordering. */
    protected String fesaSchedulingPrioOrderAttribute;

    /** The element name to extract Client Notification elements. */
    protected String fesaNotificationThreadsElement;

    /** The element name to extract classes. */
    protected String fesaClassRootElement;

    /** The element name to extract deploy units. */
    protected String fesaDeployRootElement;

    /** The element name to extract classdoc. */
    protected String fesaClassDocRootElement;

    /** The Path of to the generation templates in design. */
    protected String fesaDesignTemplatesElementPath;

    /** The element of the design generation template. */
    protected String fesaDesignTemplateElement;

    /** The deliver command. */
    protected String fesaDeliverCmd;

    /** The Path of the directory script for testing. */
    protected String fesaScriptsDirectory;

    /** The script that created instances of directories. */
    protected String fesaCreateDirectoryScript;

    /** The path for the timing network. */
    protected String fesaTimingNetworkPath;

    /** The SET of xpath expression to copy entirely from class to instance. */
    protected String[] fesaInstantationFullcopyXpath;

    /** The path to backward compatible elements that will be filtered out in instances. */
    protected String fesaBackwardCompatibleElementsXpath;

    /** The path to the inherited view of an instance. */
    protected String fesaInheritedViewPath;

    /** The path of the instance configuration. */
    protected String fesaXPathConfig;

    /** The xpath expression for at's name. */
    protected String fesaAtNameAttribute;

    /** Array with the paths to the class templates. */
    protected String[] fesaTemplatePaths;

    /** Array with the paths to the deployment unit templates. */
    protected String[] fesaDUTemplatePaths;

    /**
     * protected constructor in order to respect the singleton pattern.
     */
    protected FesaConfigurator()
        {
        // The schema tables start empty and are filled one version at a time by configure, keyed
        // by the version string.
        this.designSchemas = new Hashtable<String, FesaDesignClxXSDSchema>();
        this.deployUnitSchemas = new Hashtable<String, FesaDeployClxXSDSchema>();
        this.configuredVersions = new ArrayList<String>();
        // These defaults stay in force until the setters change them.
        this.validationLevel = FesaConstants.ERROR_LEVEL;
        this.validationStep = FesaConstants.VALIDATE_ALWAYS;
        // With reload false, configure builds each version once and ignores later calls for the
        // same version.
        this.reload = false;
        }

    /**
     * getInstance of the configurator.
     *
     * @return instance of the configurator
     */
    public static FesaConfigurator getInstance()
        {
        // The first call creates an instance with no lab or repository configurator. The caller
        // must set both and call initialize before relying on any path or template value.
        if (instance == null)
            {
            instance  =  new FesaConfigurator();
            }
        return instance;
        }
    /**
     * method that configure the application.
     *
     * @throws FesaException in case of configuration problem.
     */
    public final void initialize()
        throws FesaException
        {
        // Both configurators start null and are set only through their setters. setLabConfigurator
        // and setRepositoryConfigurator must therefore be called before initialize, or this line
        // throws NullPointerException. They run before any file is read, so a failure here leaves
        // every xpath field and template list unset.
        labConfigurator.initialize();
        repositoryConfigurator.initialize();

        // initialization of xpath expressions used all along the framework
        initializeXpathExpressions();

        Properties prop  =  new Properties();
        // getResourceAsStream returns null when the file is not on the context class path.
        // Properties.load then throws NullPointerException, which the RuntimeException branch
        // below turns into FESA_CONFIGURATION_ERROR.
        InputStream stream  =  Thread.currentThread().
            getContextClassLoader().getResourceAsStream(
                FesaConstants.FESA_CONFIGURATION_FILE);


        try
            {
            prop.load(stream);
            stream.close();
            }
        catch (IOException e)
            {
            LOGGER.error(e.getMessage(), e);
            // The thrown FesaException carries only the error code; the message and stack trace of
            // the cause survive only in the log.
            throw new FesaException(
                FesaException.FESA_CONFIGURATION_ERROR);
            }
        catch (RuntimeException e)
            {
            LOGGER.error(e.getMessage(), e);
            throw new FesaException(
                FesaException.FESA_CONFIGURATION_ERROR);
            }

        // retrieve fesa versions loaded
            LOGGER.debug("Loading FESA properties ...");

        // The versions come from the version folders found by FesaUtils, not from the properties
        // file loaded above. An empty result aborts initialize before any make target or template
        // path is read.
        this.initFesaVersions();

        // A missing key makes getProperty return null, and the split then throws
        // NullPointerException. That exception is outside the try block, so it reaches the caller
        // unchecked rather than as FesaException. The value is split on commas with no trimming:
        // "t1, t2" gives "t1" and " t2". Trailing empty parts are dropped, so "t1,t2," gives two
        // entries.
        this.makeTargets = prop
            .getProperty(FesaConstants.MAKE_TARGETS).split(",");
        // A value made only of commas gives an empty array: ",".split(",") has length 0 and is
        // rejected here. An empty value "" gives one empty entry, {""}, and passes this check.
        if (this.makeTargets == null
            || this.makeTargets.length == 0)
            {
            LOGGER.error(
                "There aren't any make targets to configure");
            throw new FesaException(
                FesaException.FESA_CONFIGURATION_ERROR);
            }
        if (LOGGER.isDebugEnabled())
            {
            LOGGER.debug("Loaded property "
                + FesaConstants.MAKE_TARGETS);
            for (String s : this.makeTargets)
                {
                LOGGER.debug("Target " + s);
                }
            }
            
        // Same rules as the make targets: a missing key throws NullPointerException at the split,
        // a comma-only value fails the length check below, and entries keep their spaces.
        this.fesaTemplatePaths = prop.getProperty(
                FesaConstants.FESA_CLASS_TEMPLATE_PATHS).split(",");
           if (this.fesaTemplatePaths == null
                    || this.fesaTemplatePaths.length == 0)
               {
               LOGGER.error(
                   "There aren't any class templates found");
               throw new FesaException(
                   FesaException.FESA_CONFIGURATION_ERROR);
               }
           if (LOGGER.isDebugEnabled())
               {
               LOGGER.debug(
                   "Loaded property "
                       + FesaConstants.FESA_CLASS_TEMPLATE_PATHS);
                
               for (String s : this.fesaTemplatePaths)
                   {
                   LOGGER.debug("Class template path " + s);
                   }
                
               }
            
           // Same rules again for the deploy unit template paths.
           this.fesaDUTemplatePaths = prop.getProperty(
                   FesaConstants.FESA_DEPLOYUNIT_TEMPLATE_PATHS).split(",");
              if (this.fesaDUTemplatePaths == null
                       || this.fesaDUTemplatePaths.length == 0)
                  {
                  LOGGER.error(
                      "There aren't any deploy unit templates found");
                  throw new FesaException(
                      FesaException.FESA_CONFIGURATION_ERROR);
                  }
              if (LOGGER.isDebugEnabled())
                  {
                  LOGGER.debug(
                      "Loaded property "
                          + FesaConstants.FESA_DEPLOYUNIT_TEMPLATE_PATHS);
                   
                  for (String s : this.fesaDUTemplatePaths)
                      {
                      LOGGER.debug("Deployunit template path " + s);
                      }
                   
                  }
            

        // Create temporary folder
        this.userLogin = System.getProperty("user.name");
        LOGGER.debug("Creating temporary directory");
        // The temporary folder is per user under the JVM temporary directory. For example, tmpdir
        // "/tmp" with login "user1" gives "/tmp/user1". If user.name is not set, the login is null
        // and string concatenation makes the path end in "null".
        final String path  =  System.getProperty(
            "java.io.tmpdir")
            + File.separator
            + this.userLogin;
        this.tmpDirectory  =  new File(path);
        // mkdir creates only the last level, so java.io.tmpdir itself must already exist. Its
        // boolean result is not checked, so the field holds this File whether or not the folder
        // was created. A plain file with the same name also passes exists() and is kept as is.
        if (!this.tmpDirectory.exists())
            {
            this.tmpDirectory.mkdir();
            }
        }
    /**
     * method that load the FESA versions from the available version folders.
     *
     * @throws FesaException
     *         in case of configuration problem.
     */
    public void initFesaVersions()
        throws FesaException
        {
        // Can be called on its own to refresh the list. It replaces fesaVersions but leaves
        // configuredVersions and the stored schemas untouched, so a version whose folder has gone
        // stays configured.
        this.fesaVersions  =  FesaUtils.getListFesaVersionFolder();
        // A null and an empty result are both configuration errors. The field keeps that null or
        // empty value after the throw, and getFesaVersions and getFesaVersionIndex see it.
        if (this.fesaVersions == null
            || this.fesaVersions.length == 0)
            {
            LOGGER.error(
                "There aren't any FESA versions to configure");
            throw new FesaException(
                FesaException.FESA_CONFIGURATION_ERROR);
            }
        if (LOGGER.isDebugEnabled())
            {
            LOGGER.debug("Loaded property "
                + FesaConstants.FESA_VERSIONS);
            for (String s : this.fesaVersions)
                {
                LOGGER.debug("Version " + s);
                }
            }
        }

    /**
     * method that configure the application for a specific version.
     *
     * @param aFesaVersion
     *        fesa version to configure.
     *
     * @throws FesaException
     *         in case of configuration problem.
     */
    public final void configure(final String aFesaVersion)
        throws FesaException
        {
        // All four failure kinds are logged with their stack trace and turned into the same
        // FESA_CONFIGURATION_ERROR, so the cause can only be read from the log. A
        // NullPointerException anywhere in the block also ends up here, for instance from a
        // labConfigurator that was never set or from a schema table replaced by null.
        try
            {
            // A version is built once and later calls for it do nothing. While reload is true,
            // every call rebuilds it, even when it is already in the list.
            if (!this.configuredVersions
                .contains(aFesaVersion)
                || this.reload)
                {
                // The version is removed first because the add at the end runs on every pass
                // through this block. Without the removal a reload would leave the same version in
                // configuredVersions twice.
                if (this.reload)
                    {
                    // re-configuring an existing version.
                    this.configuredVersions
                        .remove(aFesaVersion);
                    }
                // load design schema (interface templates) for each fesa
                // version
                LOGGER.debug(
                    "Loading interface templates for "
                    + aFesaVersion + " FESA version");

                // Configure Design XSD
                final URL urlDesign  =  FesaUtils
                    .getModelResourceURL(
                        FesaConstants.FESA_METAMODEL_SCHEMA,
                        aFesaVersion);
                final FesaDesignClxXSDSchema schema  =  new FesaDesignClxXSDSchema(
                    urlDesign);
                // put replaces any schema already stored under this version; this is what
                // refreshes it on a reload.
                this.designSchemas.put(aFesaVersion, schema);

                // Configure Deploy Units XSD
                final URL urlDeployUnit  =  FesaUtils
                    .getModelResourceURL(
                        FesaConstants.FESA_DEPLOY_UNIT_SCHEMA,
                        aFesaVersion);
                final FesaDeployClxXSDSchema deploySchema  =  new FesaDeployClxXSDSchema(
                    urlDeployUnit);
                this.deployUnitSchemas.put(aFesaVersion,
                    deploySchema);

                // configures once the class doc
                final URL urlClassDoc  =  FesaUtils
                    .getModelResourceURL(
                        FesaConstants.FESA_CLASS_DOC_SCHEMA,
                        aFesaVersion);
                // This is a single field, not a map keyed by version. Every configure call that
                // gets this far replaces it, so the class doc schema always belongs to the most
                // recently configured version. The design and deploy unit schemas, by contrast,
                // are kept per version.
                this.classDocSchemas  =  new FesaClassDocXSDSchema(
                    urlClassDoc);

                // configure template analyzer
                FesaTemplateConfigurator.getInstance()
                    .configure(aFesaVersion,
                        FesaConstants.CODE_GENERATION_CONFIG_FILE);

                // labConfiguration for this version
                this.labConfigurator.configure(aFesaVersion);
                // Reached only after every step above has succeeded. If a later step throws, the
                // version stays out of the list and the next call rebuilds it from the start. By
                // then designSchemas, deployUnitSchemas and classDocSchemas may already hold the
                // new schemas for this version.
                configuredVersions.add(aFesaVersion);
                }
            }
        catch (NullPointerException e)
            {
            LOGGER.error(e.getMessage(), e);
            throw new FesaException(
                FesaException.FESA_CONFIGURATION_ERROR);
            }
        catch (IOException e)
            {
            LOGGER.error(e.getMessage(), e);
            throw new FesaException(
                FesaException.FESA_CONFIGURATION_ERROR);
            }
        catch (SAXException e)
            {
            LOGGER.error(e.getMessage(), e);
            throw new FesaException(
                FesaException.FESA_CONFIGURATION_ERROR);
            }
        catch (ClxBuilderException e)
            {
            LOGGER.error(e.getMessage(), e);
            throw new FesaException(
                FesaException.FESA_CONFIGURATION_ERROR);
            }
        }

    /**
     * Method that loads the xpath expressions into the configuration file.
     *
     * @throws FesaException
     *         exception in case of loading error.
     */
    private void initializeXpathExpressions()
        throws FesaException
        {
        // This runs in initialize before the main properties file is read, so a failure here stops
        // initialize before the make targets or template lists are set. Apart from the full copy
        // list, a missing key does not fail: the field is left null and the debug line prints
        // "null". The comma-separated full copy list is split without a null check, so a missing
        // FESA_INSTANTATION_FULLCOPY_XPATH key throws NullPointerException from this method,
        // outside the try block.
        Properties XpathProp  =  new Properties();
        // Same loading pattern as initialize: a missing file gives a null stream and
        // Properties.load throws NullPointerException. Here it is reported as
        // FESA_XPATH_CONFIGURATION_ERROR, which keeps it apart from the main configuration error.
        InputStream xpathStream  =  Thread.currentThread()
            .getContextClassLoader().getResourceAsStream(
                FesaConstants.FESA_XPATH_FILE);

        try
            {
            XpathProp.load(xpathStream);
            xpathStream.close();
            }
        catch (IOException e)
            {
            LOGGER.error(e.getMessage(), e);
            throw new FesaException(
                FesaException.FESA_XPATH_CONFIGURATION_ERROR);
            }
        catch (RuntimeException e)
            {
            LOGGER.error(e.getMessage(), e);
            throw new FesaException(
                FesaException.FESA_XPATH_CONFIGURATION_ERROR);
            }

        // xpath expression initialization
        LOGGER.debug("Loading FESA Xpath properties ...");

        // Path of the element containing all the instances. Needed to apply
        // the mapping relative to property configuration.
        this.fesaInstanceXpath  =  XpathProp
            .getProperty(FesaConstants.FESA_INSTANCE_XPATH);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_INSTANCE_XPATH + " "
            + this.fesaInstanceXpath);

        // Path of one instance. By default it is the first.
        this.fesaInstance  =  XpathProp
            .getProperty(FesaConstants.FESA_INSTANCE);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_INSTANCE + " "
            + this.fesaInstance);

        // Path of the global instance.
        this.fesaGlobalInstance  =  XpathProp
            .getProperty(FesaConstants.FESA_GLOBAL_INSTANCE);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_GLOBAL_INSTANCE + " "
            + this.fesaGlobalInstance);
        
        // Path to the configuration relative to an instance
        this.fesaInstanceXpathConfig  =  XpathProp
            .getProperty(FesaConstants
            .FESA_INSTANCE_XPATH_CONFIG);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_INSTANCE_XPATH_CONFIG + " "
            + this.fesaInstanceXpathConfig);

        // Path of one instance mapping table.
        this.fesaEventsMapping = XpathProp
            .getProperty(FesaConstants.FESA_EVENTS_MAPPING);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_EVENTS_MAPPING + " "
            + this.fesaEventsMapping);

        // Path of one instance event configuration parameter.
        this.fesaEventConfiguration = XpathProp
            .getProperty(FesaConstants.FESA_EVENT_CONFIGURATION);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_EVENT_CONFIGURATION + " "
            + this.fesaEventConfiguration);

        // Path of all the fesa actions. Needed to apply the mapping relative to
        // actions.
        this.fesaRtActionsPath  =  XpathProp
            .getProperty(FesaConstants.FESA_RT_ACTIONS_PATH);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_RT_ACTIONS_PATH + " "
            + this.fesaRtActionsPath);

        // Path of all the enums declaration. Needed to apply the mapping
        // relative to enums
        this.fesaEnumsPath = XpathProp
            .getProperty(FesaConstants.FESA_ENUMS_PATH);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_ENUMS_PATH + " "
            + this.fesaEnumsPath);

        // Path of all the bitmaps
        this.fesaBitmapsPath   =  XpathProp
            .getProperty(FesaConstants.FESA_BITMAPS_PATH);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_BITMAPS_PATH + " "
            + this.fesaBitmapsPath);

        // Path of all custom source available in real time. Needed to apply the
        // mapping relative to types allowed in the real time part !
        this.fesaRtCustomSourcesPath = XpathProp
            .getProperty(FesaConstants.FESA_RT_CUSTOM_SOURCES_PATH);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_RT_CUSTOM_SOURCES_PATH + " "
            + this.fesaRtCustomSourcesPath);

        // Path of all the inherited  classes of an instance. Needed to apply the
        // mapping relative to inheritance
        this.fesaInheritedPath = XpathProp
            .getProperty(FesaConstants.FESA_INHERITED_PATH);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_INHERITED_PATH + " "
            + this.fesaInheritedPath);

        // Path of all the composed  classes of an instance. Needed to apply the
        // mapping relative to composition
        this.fesaCompositionPath = XpathProp
            .getProperty(FesaConstants.FESA_COMPOSITION_PATH);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_COMPOSITION_PATH + " "
            + this.fesaCompositionPath);

        // Element name of the real-time actions.
        this.fesaRtActionsElement = XpathProp
            .getProperty(FesaConstants.FESA_RT_ACTIONS_ELEMENT);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_RT_ACTIONS_ELEMENT + " "
            + this.fesaRtActionsElement);

        // Element name of all the server actions.
        this.fesaSetServerActionsElement = XpathProp
            .getProperty(
                FesaConstants.FESA_SET_SERVER_ACTIONS_ELEMENT);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_SET_SERVER_ACTIONS_ELEMENT + " "
            + this.fesaSetServerActionsElement);

        // Path of all the properties.
        this.fesaPropertiesPath = XpathProp
            .getProperty(FesaConstants.FESA_PROPERTIES_XPATH);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_PROPERTIES_XPATH + " "
            + this.fesaPropertiesPath);

        // xpath expression to extract name in at reference.
        this.serverActionNameRef = XpathProp
            .getProperty(FesaConstants.FESA_SERVER_ACTION_NAME_REF);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_SERVER_ACTION_NAME_REF + " "
            + this.serverActionNameRef);

        // Element name of all the get server actions.
        this.fesaGetServerActionsElement = XpathProp
            .getProperty(
                FesaConstants.FESA_GET_SERVER_ACTIONS_ELEMENT);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_GET_SERVER_ACTIONS_ELEMENT + " "
            + this.fesaGetServerActionsElement);

        // xpath expression to represent the name attribute of actions.
        this.fesaActionNameAttribute  =  XpathProp
            .getProperty(FesaConstants.FESA_ACTION_NAME_ATTRIBUTE);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_ACTION_NAME_ATTRIBUTE + " "
            + this.fesaActionNameAttribute);

        // xpath expression to represent the fesa version attribute of classdoc.
        this.fesaClassDocFesaVersionAttribute  =  XpathProp
            .getProperty(FesaConstants.CLASS_DOC_FESA_VERSION_ATTRIBUTE);
        LOGGER.debug("Loaded property "
            + FesaConstants.CLASS_DOC_FESA_VERSION_ATTRIBUTE + " "
            + this.fesaClassDocFesaVersionAttribute);

        // xpath expression to represent the implementation attribute of
        // actions.
        this.fesaActionInplementationAttribute  =  XpathProp
            .getProperty(
                FesaConstants.FESA_ACTION_IMPLEMENTATION_ATTRIBUTE);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_ACTION_IMPLEMENTATION_ATTRIBUTE
            + " " + this.fesaActionInplementationAttribute);

        // xpath expression to represent the creator element.
        this.fesaCreatorElement  =  XpathProp
            .getProperty(FesaConstants.CREATOR_ELEMENT);
        LOGGER.debug("Loaded property "
            + FesaConstants.CREATOR_ELEMENT + " "
            + this.fesaCreatorElement);

        // xpath expression to represent the class information element.
        this.classInformationElement  =  XpathProp
            .getProperty("CLASS_INFORMATION_ELEMENT");
        // Several keys in this method are string literals rather than FesaConstants names, so they
        // must match the xpath file character for character. Renaming either side leaves the field
        // null with no error.
        LOGGER.debug("Loaded property " + "CLASS_INFORMATION_ELEMENT" + " "
            + this.classInformationElement);

        // xpath expression to represent the include element in class or
        // deployment
        this.fesaInclude  =  XpathProp
            .getProperty(FesaConstants.INCLUDE);
        LOGGER.debug("Loaded property "
            + FesaConstants.INCLUDE + " "
            + this.fesaInclude);

        // xpath expression to represent the fesa information element.
        this.fesaInformation  =  XpathProp
            .getProperty(FesaConstants.INFORMATION);
        LOGGER.debug("Loaded property "
            + FesaConstants.INFORMATION + " "
            + this.fesaInformation);

        // xpath expression to represent the include elment relative path.
        this.fesaIncludePath  =  XpathProp
            .getProperty(FesaConstants.INCLUDE_PATH);
        LOGGER.debug("Loaded property "
            + FesaConstants.INCLUDE_PATH + " "
            + this.fesaIncludePath);

        // xpath expression to represent the fesa relationship element.
        this.fesaRelationship  =  XpathProp
            .getProperty(FesaConstants.RELATIONSHIP);
        LOGGER.debug("Loaded property "
            + FesaConstants.RELATIONSHIP + " "
            + this.fesaRelationship);

        // xpath expression to represent the fesa association element.
        this.fesaAssociation  =  XpathProp
            .getProperty(FesaConstants.ASSOCIATION);
        LOGGER.debug("Loaded property "
            + FesaConstants.ASSOCIATION + " "
            + this.fesaAssociation);

        // xpath expression to represent the fesa composition element.
        this.fesaComposition  =  XpathProp
            .getProperty(FesaConstants.COMPOSITION);
        LOGGER.debug("Loaded property "
            + FesaConstants.COMPOSITION + " "
            + this.fesaComposition);

        // xpath expression to represent the fesa inheritance element.
        this.fesaInheritance  =  XpathProp
            .getProperty(FesaConstants.INHERITANCE);
        LOGGER.debug("Loaded property "
            + FesaConstants.INHERITANCE + " "
            + this.fesaInheritance);

        // xpath expression that represent name element of a class.
        this.className = XpathProp
            .getProperty("CLASS_NAME_ELEMENT_RELATIVE_PATH");
        LOGGER.debug("Loaded property " + "CLASS_NAME_ELEMENT_RELATIVE_PATH"
            + " " + this.className);

        // xpath expression that represent the class path.
        this.classPath  =  XpathProp
            .getProperty(FesaConstants.CLASS_PATH);
        LOGGER.debug("Loaded property "
                + FesaConstants.CLASS_PATH + " "
                + this.classPath);

        // xpath expression that represent major version of a class.
        this.classMajorVersion = XpathProp
            .getProperty("CLASS_MAJOR_VERSION_ELEMENT_RELATIVE_PATH");
        LOGGER.debug("Loaded property "
            + "CLASS_MAJOR_VERSION_ELEMENT_RELATIVE_PATH"
            + " " + this.classMajorVersion);

        // xpath expression that represent minor version of a class.
        this.classMinorVersion = XpathProp
            .getProperty("CLASS_MINOR_VERSION_ELEMENT_RELATIVE_PATH");
        LOGGER.debug("Loaded property "
            + "CLASS_MINOR_VERSION_ELEMENT_RELATIVE_PATH"
            + " " + this.classMinorVersion);

        // xpath expression that represent tiny version of a class.
        this.classTinyVersion = XpathProp
            .getProperty("CLASS_TINY_VERSION_ELEMENT_RELATIVE_PATH");
        LOGGER.debug("Loaded property "
            + "CLASS_TINY_VERSION_ELEMENT_RELATIVE_PATH"
            + " " + this.classTinyVersion);

        // xpath expression of the type element.
        this.fesaType = XpathProp.getProperty("CLASS_TYPE_ELEMENT");
        LOGGER.debug("Loaded property " + "CLASS_TYPE_ELEMENT" + " "
            + this.fesaType);

        // xpath expression of the state element.
        this.fesaState = XpathProp.getProperty("CLASS_STATE_ELEMENT");
        LOGGER.debug("Loaded property " + "CLASS_STATE_ELEMENT" + " "
            + this.fesaState);

        // xpath expression of the fesa version element.
        this.fesaVersionElement = XpathProp.getProperty("CLASS_FESA_VERSION_ELEMENT");
        LOGGER.debug("Loaded property " + "CLASS_FESA_VERSION_ELEMENT" + " "
            + this.fesaVersionElement);

        // xpath expression for the repository path.
        this.classRepositoryPath = XpathProp.getProperty("CLASS_REPOSITORY_PATH_ELEMENT");
        LOGGER.debug("Loaded property " + "CLASS_REPOSITORY_PATH_ELEMENT" + " "
            + this.classRepositoryPath);

        // xpath expression for operational state.
        this.fesaOperational  =  XpathProp
            .getProperty(FesaConstants.CLASS_STATE_OPERATIONAL_VALUE);
        LOGGER.debug("Loaded property "
            + FesaConstants.CLASS_STATE_OPERATIONAL_VALUE + " "
            + this.fesaOperational);

        // xpath expression for fec name.
        this.fesaFecName  =  XpathProp
            .getProperty(FesaConstants.FEC_NAME_ELEMENT);
        LOGGER.debug("Loaded property "
            + FesaConstants.FEC_NAME_ELEMENT + " "
            + this.fesaFecName);

        // xpath expression for server--deploy unit.
        this.serverNameElement  =  XpathProp
            .getProperty(FesaConstants.SERVER_NAME_ELEMENT);
        LOGGER.debug("Loaded property "
            + FesaConstants.SERVER_NAME_ELEMENT + " "
            + this.serverNameElement);

        // xpath expression for deploy unit information.
        this.deployUnitInformationElement = XpathProp
            .getProperty("DEPLOY_UNIT_INFORMATION_ELEMENT");
        LOGGER.debug("Loaded property " + "DEPLOY_UNIT_INFORMATION_ELEMENT"
            + " " + this.deployUnitInformationElement);

        // xpath expression for deploy unit major version.
        this.deployUnitMajorVersion = XpathProp
            .getProperty("DEPLOY_UNIT_MAJOR_VERSION_RELATIVE_PATH");
        LOGGER.debug("Loaded property "
            + "DEPLOY_UNIT_MAJOR_VERSION_RELATIVE_PATH"
            + " " + this.deployUnitMajorVersion);

        // xpath expression for deploy unit minor version.
        this.deployUnitMinorVersion = XpathProp
            .getProperty("DEPLOY_UNIT_MINOR_VERSION_RELATIVE_PATH");
        LOGGER.debug("Loaded property "
            + "DEPLOY_UNIT_MINOR_VERSION_RELATIVE_PATH"
            + " " + this.deployUnitMinorVersion);

        // xpath expression for deploy unit tiny version.
        this.deployUnitTinyVersion = XpathProp
            .getProperty("DEPLOY_UNIT_TINY_VERSION_RELATIVE_PATH");
        LOGGER.debug("Loaded property "
            + "DEPLOY_UNIT_TINY_VERSION_RELATIVE_PATH"
            + " " + this.deployUnitTinyVersion);

        // xpath expression for deploy unit name.
        this.deployUnitName = XpathProp
            .getProperty("DEPLOY_UNIT_NAME_RELATIVE_PATH");
        LOGGER.debug("Loaded property " + "DEPLOY_UNIT_NAME_RELATIVE_PATH"
            + " " + this.deployUnitName);

        // xpath expression for deploy unit class element.
        this.deployUnitClassElement = XpathProp
            .getProperty("DEPLOY_UNIT_CLASS_ELEMENT");
        LOGGER.debug("Loaded property " + "DEPLOY_UNIT_CLASS_ELEMENT"
            + " " + this.deployUnitClassElement);

        // xpath expression for deploy unit class element relative
        // path.
        this.deployUnitClassElementRelativePath = XpathProp
            .getProperty("DEPLOY_UNIT_CLASS_ELEMENT_RELATIVE_PATH");
        LOGGER.debug("Loaded property "
            + "DEPLOY_UNIT_CLASS_ELEMENT_RELATIVE_PATH" + " "
            + this.deployUnitClassElementRelativePath);

        // xpath expression for deploy unit fesa version with a given name.
        this.deployUnitFesaVersion = XpathProp
            .getProperty("DEPLOY_UNIT_FESA_VERSION_ELEMENT");
        LOGGER.debug("Loaded property " + "DEPLOY_UNIT_FESA_VERSION_ELEMENT"
            + " " + this.deployUnitFesaVersion);

        // xpath expression for deploy unit prio attribute.
        this.deployUnitPrioAttribute = XpathProp
            .getProperty("DEPLOY_UNIT_PRIO_ATTRIBUTE");
        LOGGER.debug("Loaded property " + "DEPLOY_UNIT_PRIO_ATTRIBUTE"
            + " " + this.deployUnitPrioAttribute);
        
        
        // xpath expression for deploy unit client notifications element.
        this.deployUnitClientNotificationsElement  = XpathProp
            .getProperty("DEPLOY_UNIT_CLIENT_NOTIFICATIONS_ELEMENT");
        LOGGER.debug("Loaded property " + "DEPLOY_UNIT_CLIENT_NOTIFICATIONS_ELEMENT"
            + " " + this.deployUnitClientNotificationsElement);
                
        // xpath expression for instantiation element.
        this.instantiationElement  =  XpathProp
            .getProperty(FesaConstants.INSTANTIATION_ELEMENT);
        LOGGER.debug("Loaded property "
            + FesaConstants.INSTANTIATION_ELEMENT + " "
            + this.instantiationElement);

        // xpath expression for instantiation class attribute.
        this.instantiationClassAttribute  =  XpathProp
            .getProperty(FesaConstants.INSTANTIATION_CLASS_ATTRIBUTE);
        LOGGER.debug("Loaded property "
            + FesaConstants.INSTANTIATION_CLASS_ATTRIBUTE + " "
            + this.instantiationClassAttribute);

        // xpath expression for instantiation version attribute.
        this.instantiationVersionAttribute  =  XpathProp
            .getProperty(FesaConstants.INSTANTIATION_VERSION_ATTRIBUTE);
        LOGGER.debug("Loaded property "
            + FesaConstants.INSTANTIATION_VERSION_ATTRIBUTE + " "
            + this.instantiationVersionAttribute);

        // xpath expression for instantiation fesa version attribute.
        this.instantiationFesaVersionAttribute  =  XpathProp
            .getProperty(
                FesaConstants.INSTANTIATION_FESA_VERSION_ATTRIBUTE);
        LOGGER.debug("Loaded property "
            + FesaConstants.INSTANTIATION_FESA_VERSION_ATTRIBUTE + " "
            + this.instantiationFesaVersionAttribute);

        // xpath expression for instantiation management class elements.
        this.instantiationPrioManagementClassesElement  =  XpathProp
            .getProperty(
                FesaConstants.INSTANTIATION_PRIO_MANAGEMENT_CLASSES_ELEMENT);
        LOGGER.debug("Loaded property "
            + FesaConstants.INSTANTIATION_PRIO_MANAGEMENT_CLASSES_ELEMENT + " "
            + this.instantiationPrioManagementClassesElement);
        
        // xpath expression for instantiation prio attribute.
        this.instantiationPrioAttribute  =  XpathProp
            .getProperty(FesaConstants.INSTANTIATION_PRIO_ATTRIBUTE);
        LOGGER.debug("Loaded property "
            + FesaConstants.INSTANTIATION_PRIO_ATTRIBUTE + " "
            + this.instantiationPrioAttribute);
        
        // xpath expression for instantiation client notification threads.
        this.instantiationClientNotificationThreadsElement  =  XpathProp
            .getProperty(FesaConstants.INSTANTIATION_CLIENT_NOTIFICATION_THREADS_ELEMENT);
        LOGGER.debug("Loaded property "
            + FesaConstants.INSTANTIATION_CLIENT_NOTIFICATION_THREADS_ELEMENT + " "
            + this.instantiationClientNotificationThreadsElement);
        
        // xpath expression for deploy process executable.
        this.fesaExecutableElement  =  XpathProp
            .getProperty(FesaConstants.FESA_EXECUTABLE_ELEMENT);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_EXECUTABLE_ELEMENT + " "
            + this.fesaExecutableElement);

        // xpath expression for process extension attribute.
        this.fesaExecutableExtensionAttribute  =  XpathProp
            .getProperty(
                FesaConstants.FESA_EXECUTABLE_EXTENSION_ATTRIBUTE);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_EXECUTABLE_EXTENSION_ATTRIBUTE + " "
            + this.fesaExecutableExtensionAttribute);

        // xpath expression for login attribute.
        this.fesaLoginAttribute  =  XpathProp
            .getProperty(FesaConstants.LOGIN_ATTRIBUTE);
        LOGGER.debug("Loaded property "
            + FesaConstants.LOGIN_ATTRIBUTE + " "
            + this.fesaLoginAttribute);

        // xpath expression for value attribute.
        this.fesaValueAttribute  =  XpathProp
            .getProperty(FesaConstants.VALUE_ATTRIBUTE);
        LOGGER.debug("Loaded property "
            + FesaConstants.VALUE_ATTRIBUTE + " "
            + this.fesaValueAttribute);

        // xpath expression for name attribute.
        this.fesaNameAttribute  =  XpathProp
            .getProperty(FesaConstants.NAME_ATTRIBUTE);
        LOGGER.debug("Loaded property "
            + FesaConstants.NAME_ATTRIBUTE + " "
            + this.fesaNameAttribute);

        // xpath expression for default attribute.
        this.fesaDefaultAttribute  =  XpathProp
            .getProperty(FesaConstants.DEFAULT_ATTRIBUTE);
        LOGGER.debug("Loaded property "
            + FesaConstants.DEFAULT_ATTRIBUTE + " "
            + this.fesaDefaultAttribute);

        // xpath expression for id attribute.
        this.fesaIdAttribute  =  XpathProp
            .getProperty(FesaConstants.ID_ATTRIBUTE);
        LOGGER.debug("Loaded property "
            + FesaConstants.ID_ATTRIBUTE + " "
            + this.fesaIdAttribute);

        // xpath expression for xsi location.
        this.fesaXsiLocation  =  XpathProp
                .getProperty(FesaConstants.XSI_LOCATION);
        LOGGER.debug("Loaded property "
                + FesaConstants.XSI_LOCATION + " "
                + this.fesaXsiLocation);

        // xpath expression for accessing path for class templates.
        this.fesaTemplate  =  XpathProp
                .getProperty(FesaConstants.FESA_TEMPLATE);
        LOGGER.debug("Loaded property "
                + FesaConstants.FESA_TEMPLATE + " "
                + this.fesaTemplate);

        // xpath expression for accessing path for deploy user code template.
        this.fesaTemplateDeployUnitCode  =  XpathProp
            .getProperty(FesaConstants.FESA_TEMPLATE_DEPLOY_UNIT_CODE);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_TEMPLATE_DEPLOY_UNIT_CODE
            + " " + this.fesaTemplateDeployUnitCode);

        // xpath expression for accessing path for deploy fec template.
        this.fesaTemplateDeployUnitFEC  =  XpathProp
                .getProperty(FesaConstants.FESA_TEMPLATE_DEPLOY_FEC);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_TEMPLATE_DEPLOY_FEC + " "
            + this.fesaTemplateDeployUnitFEC);

        // xpath expression for accessing path for importing xsd type.
        this.fesaTemplateImport210  =  XpathProp
                .getProperty(FesaConstants.FESA_IMPORT_CODE);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_IMPORT_CODE + " "
            + this.fesaTemplateImport210);

        // xpath expression for schema type for class.
        this.fesaTemplateInstantiationClassSchema  =  XpathProp
                .getProperty(FesaConstants.FESA_TEMPLATE_INSTANTIATION_CLASS_SCHEMA);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_TEMPLATE_INSTANTIATION_CLASS_SCHEMA + " "
            + this.fesaTemplateInstantiationClassSchema);

        // xpath expression for schema type for deployed class.
        this.fesaTemplateInstantiationDeployUnitSchema  =  XpathProp
                .getProperty(FesaConstants.FESA_TEMPLATE_INSTANTIATION_DEPLOY_SCHEMA);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_TEMPLATE_INSTANTIATION_DEPLOY_SCHEMA + " "
            + this.fesaTemplateInstantiationDeployUnitSchema);

        // xpath expression for deploy unit rt name.
        this.fesaTemplateDeployUnitRt  =  XpathProp
            .getProperty(
                FesaConstants.FESA_TEMPLATE_DEPLOY_UNIT_RT);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_TEMPLATE_DEPLOY_UNIT_RT
            + " " + this.fesaTemplateDeployUnitRt);

        // xpath expression for deploy unit server name.
        this.fesaTemplateDeployUnitServer  =  XpathProp
            .getProperty(
                FesaConstants.FESA_TEMPLATE_DEPLOY_UNIT_SERVER);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_TEMPLATE_DEPLOY_UNIT_SERVER
            + " " + this.fesaTemplateDeployUnitServer);
        
        // xpath expression for deploy unit mixed delivery-S1 name.
        this.fesaTemplateDeployUnitMixedS  =  XpathProp
            .getProperty(
                FesaConstants.FESA_TEMPLATE_DEPLOY_UNIT_MIXED_S);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_TEMPLATE_DEPLOY_UNIT_MIXED_S
            + " " + this.fesaTemplateDeployUnitMixedS);
        
        // xpath expression for deploy unit mixed deployment-R1 name.
        this.fesaTemplateDeployUnitMixedR  =  XpathProp
            .getProperty(
                FesaConstants.FESA_TEMPLATE_DEPLOY_UNIT_MIXED_R);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_TEMPLATE_DEPLOY_UNIT_MIXED_R
            + " " + this.fesaTemplateDeployUnitMixedR);

        // xpath expression for deploy unit rt deployment mode.
        this.fesaTemplateDeployUnitRtDeployMode  =  XpathProp
                .getProperty(FesaConstants.FESA_TEMPLATE_DEPLOY_UNIT_RT_DEPLOY_MODE);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_TEMPLATE_DEPLOY_UNIT_RT_DEPLOY_MODE
            + " " + this.fesaTemplateDeployUnitRtDeployMode);

        // xpath expression for deploy unit server deployment mode.
        this.fesaTemplateDeployUnitServerDeployMode  =  XpathProp
                .getProperty(FesaConstants.FESA_TEMPLATE_DEPLOY_UNIT_SERVER_DEPLOY_MODE);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_TEMPLATE_DEPLOY_UNIT_SERVER_DEPLOY_MODE
            + " " + this.fesaTemplateDeployUnitServerDeployMode);
        
        // xpath expression for deploy unit mixed deployment mode.
        this.fesaTemplateDeployUnitMixedDeployMode  =  XpathProp
                .getProperty(FesaConstants.FESA_TEMPLATE_DEPLOY_UNIT_MIXED_DEPLOY_MODE);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_TEMPLATE_DEPLOY_UNIT_MIXED_DEPLOY_MODE
            + " " + this.fesaTemplateDeployUnitMixedDeployMode);

        // xpath expression for deploy unit rt generated code
        // path.
        this.fesaTemplateDeployUnitRtGen  =  XpathProp
            .getProperty(
                FesaConstants.FESA_TEMPLATE_DEPLOY_UNIT_RT_GEN);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_TEMPLATE_DEPLOY_UNIT_RT_GEN
            + " " + this.fesaTemplateDeployUnitRtGen);

        // xpath expression for deploy unit server generated code
        // path.
        this.fesaTemplateDeployUnitServerGen  =  XpathProp
            .getProperty(
                FesaConstants.FESA_TEMPLATE_DEPLOY_UNIT_SERVER_GEN);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_TEMPLATE_DEPLOY_UNIT_SERVER_GEN
            + " " + this.fesaTemplateDeployUnitServerGen);
        
        // xpath expression for deploy unit mixed deployment generated code
        // path.
        this.fesaTemplateDeployUnitMixedGen  =  XpathProp
            .getProperty(
                FesaConstants.FESA_TEMPLATE_DEPLOY_UNIT_MIXED_GEN);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_TEMPLATE_DEPLOY_UNIT_MIXED_GEN
            + " " + this.fesaTemplateDeployUnitMixedGen);

        // xpath expression for deploy unit generated code
        // path.
        this.fesaTemplateDeployUnitGen  =  XpathProp
            .getProperty(
                FesaConstants.FESA_TEMPLATE_DEPLOY_UNIT_GEN);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_TEMPLATE_DEPLOY_UNIT_GEN
            + " " + this.fesaTemplateDeployUnitGen);

        // xpath expression for the server exectuable for .rt
        this.fesaExecutableRt  =  XpathProp
            .getProperty(FesaConstants.FESA_EXECUTABLE_RT);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_EXECUTABLE_RT + " "
            + this.fesaExecutableRt);
        
        // xpath expression for the server exectuable for .ser
        this.fesaExecutableServer  =  XpathProp
            .getProperty(FesaConstants.FESA_EXECUTABLE_SERVER);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_EXECUTABLE_SERVER + " "
            + this.fesaExecutableServer);
        
        // xpath expression for the server exectuable for .sru
        this.fesaExecutableMixed  =  XpathProp
            .getProperty(FesaConstants.FESA_EXECUTABLE_MIXED);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_EXECUTABLE_MIXED + " "
            + this.fesaExecutableMixed);

        // xpath expression for the template for generated code.
        this.fesaTemplateGeneratedCode  =  XpathProp
            .getProperty(FesaConstants.FESA_TEMPLATE_GENERATED_CODE);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_TEMPLATE_GENERATED_CODE
            + " " + this.fesaTemplateGeneratedCode);

        // xpath expression for the template for rt code.
        this.fesaTemplateRtCode  =  XpathProp
            .getProperty(FesaConstants.FESA_TEMPLATE_RT_CODE);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_TEMPLATE_RT_CODE + " "
            + this.fesaTemplateRtCode);

        // xpath expression for the template for rt actions code.
        this.fesaTemplateRtActionsCode  =  XpathProp
            .getProperty(FesaConstants.FESA_TEMPLATE_RT_ACTIONS_CODE);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_TEMPLATE_RT_ACTIONS_CODE
            + " " + this.fesaTemplateRtActionsCode);

        // xpath expression for the template for rt events code.
        this.fesaTemplateRtEventsCode  =  XpathProp
            .getProperty(FesaConstants.FESA_TEMPLATE_RT_EVENTS_CODE);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_TEMPLATE_RT_EVENTS_CODE
            + " " + this.fesaTemplateRtEventsCode);

        // xpath expression for the template for server code.
        this.fesaTemplateServerCode  =  XpathProp
            .getProperty(FesaConstants.FESA_TEMPLATE_SERVER_CODE);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_TEMPLATE_SERVER_CODE + " "
            + this.fesaTemplateServerCode);

        // xpath expression for the template for server actions code.
        this.fesaTemplateServerActionsCode  =  XpathProp
            .getProperty(FesaConstants.FESA_TEMPLATE_SERVER_ACTIONS_CODE);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_TEMPLATE_SERVER_ACTIONS_CODE
            + " " + this.fesaTemplateServerActionsCode);

        // xpath expression for the template for common code.
        this.fesaTemplateCommonCode  =  XpathProp
            .getProperty(FesaConstants.FESA_TEMPLATE_COMMON_CODE);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_TEMPLATE_COMMON_CODE + " "
            + this.fesaTemplateCommonCode);

        // xpath expression for the template for top code.
        this.fesaTemplateTopCode  =  XpathProp
            .getProperty(FesaConstants.FESA_TEMPLATE_TOP_CODE);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_TEMPLATE_TOP_CODE + " "
            + this.fesaTemplateTopCode);

        // xpath expression for fesa scheduler element.
        this.fesaSchedulerElement  =  XpathProp
            .getProperty(FesaConstants.FESA_SCHEDULER_ELEMENT);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_SCHEDULER_ELEMENT + " "
            + this.fesaSchedulerElement);

        // xpath expression for fesa scheduling units element.
        this.fesaSchedulingUnitsElement  =  XpathProp
            .getProperty(FesaConstants.FESA_SCHEDULING_UNITS_ELEMENT);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_SCHEDULING_UNITS_ELEMENT + " "
            + this.fesaSchedulingUnitsElement);

        // xpath expression for fesa scheduling unit element.
        this.fesaSchedulingUnitElement  =  XpathProp
            .getProperty(FesaConstants.FESA_SCHEDULING_UNIT_ELEMENT);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_SCHEDULING_UNIT_ELEMENT + " "
            + this.fesaSchedulingUnitElement);

        // xpath expression for fesa scheduling reference element.
        this.fesaSchedulingRefAttribute  =  XpathProp
            .getProperty(FesaConstants.FESA_SCHEDULING_REF_ATTRIBUTE);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_SCHEDULING_REF_ATTRIBUTE + " "
            + this.fesaSchedulingRefAttribute);

        // xpath expression for fesa scheduling prio element.
        this.fesaSchedulingPrioOrderAttribute  =  XpathProp
            .getProperty(
                FesaConstants.FESA_SCHEDULING_PRIO_ORDER_ATTRIBUTE);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_SCHEDULING_PRIO_ORDER_ATTRIBUTE + " "
            + this.fesaSchedulingPrioOrderAttribute);

        // xpath expression for fesa notification threads element.
        this.fesaNotificationThreadsElement  =  XpathProp
            .getProperty(
                FesaConstants.FESA_NOTIFICATION_THREADS_ELEMENT);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_NOTIFICATION_THREADS_ELEMENT + " "
            + this.fesaNotificationThreadsElement);

        // xpath expression for fesa class Reference attribute.
        this.fesaClassNameRef  =  XpathProp
            .getProperty(FesaConstants.CLASS_REF_ATTRIBUTE);
        LOGGER.debug("Loaded property "
            + FesaConstants.CLASS_REF_ATTRIBUTE + " "
            + this.fesaClassNameRef);

        // xpath expression for timing network.
        this.fesaTimingNetworkPath = XpathProp
            .getProperty(FesaConstants.FESA_TIMING_NETWORK_PATH);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_TIMING_NETWORK_PATH + " "
            + this.fesaTimingNetworkPath);

        // Comma separated xpath expressions copied entirely from class to instance.
        this.fesaInstantationFullcopyXpath = XpathProp
            .getProperty(FesaConstants.FESA_INSTANTATION_FULLCOPY_XPATH)
            .split(",");
                
        // xpath expression for fesa class root element.
        this.fesaClassRootElement  =  XpathProp
                .getProperty(FesaConstants.CLASS_ROOT_ELEMENT);
        LOGGER.debug("Loaded property "
                + FesaConstants.CLASS_ROOT_ELEMENT + " "
                + this.fesaClassRootElement);

        // xpath expression for fesa deploy root element.
        this.fesaDeployRootElement  =  XpathProp
                .getProperty(FesaConstants.DEPLOY_ROOT_ELEMENT);
        LOGGER.debug("Loaded property "
                + FesaConstants.DEPLOY_ROOT_ELEMENT + " "
                + this.fesaDeployRootElement);

        // xpath expression for fesa classdoc root element.
        this.fesaClassDocRootElement  =  XpathProp
                .getProperty(FesaConstants.CLASS_DOC_ROOT_ELEMENT);
        LOGGER.debug("Loaded property "
                + FesaConstants.CLASS_DOC_ROOT_ELEMENT + " "
                + this.fesaClassDocRootElement);

        // xpath expression for fesa design templates path.
        this.fesaDesignTemplatesElementPath  =  XpathProp
                .getProperty(
                    FesaConstants.FESA_DESIGN_TEMPLATES_ELEMENT_PATH);
        LOGGER.debug("Loaded property "
                + FesaConstants.FESA_DESIGN_TEMPLATES_ELEMENT_PATH + " "
                + this.fesaDesignTemplatesElementPath);

        // xpath expression for fesa template element.
        this.fesaDesignTemplateElement  =  XpathProp
                .getProperty(
                    FesaConstants.FESA_DESIGN_TEMPLATE_ELEMENT);
        LOGGER.debug("Loaded property "
                + FesaConstants.FESA_DESIGN_TEMPLATE_ELEMENT + " "
                + this.fesaDesignTemplateElement);

        // xpath expression that defines the backward compatible elements.
        // Those elements are filtered out from the navigator.
        this.fesaBackwardCompatibleElementsXpath  =  XpathProp
            .getProperty(FesaConstants.FESA_BACKWARD_COMPATIBLE_ELEMENTS_XPATH);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_BACKWARD_COMPATIBLE_ELEMENTS_XPATH + " "
            + this.fesaBackwardCompatibleElementsXpath);

        // xpath path of the inherited view.
        this.fesaInheritedViewPath  =  XpathProp
            .getProperty(FesaConstants.FESA_INHERITED_VIEW_PATH);
        LOGGER.debug("Loaded property "
            + FesaConstants.FESA_INHERITED_VIEW_PATH + " "
            + this.fesaInheritedViewPath);

        // xpath path of the instance configuration/instance element.
        this.fesaXPathConfig  =  XpathProp
                .getProperty(FesaConstants.FESA_INSTANCE_CONFIG);
        LOGGER.debug("Loaded property "
                + FesaConstants.FESA_INSTANCE_CONFIG + " "
                + this.fesaXPathConfig);

        // xpath expression for at's name element.
        this.fesaAtNameAttribute  =  XpathProp
                .getProperty(FesaConstants.FESA_AT_NAME_ATTRIBUTE);
        LOGGER.debug("Loaded property "
                + FesaConstants.FESA_AT_NAME_ATTRIBUTE + " "
                + this.fesaAtNameAttribute);
        }

    /**
     * getter of the temporary directory.
     *
     * @return the tmpDirectory
     */
    public final File getTmpDirectory()
        {
        // Null until initialize has reached its last step. The folder may not exist if mkdir did
        // not create it.
        return this.tmpDirectory;
        }

    /**
     * getter of login of user running the application.
     *
     * @return the login.
     */
    public final String getUserLogin()
        {
        // Read from the user.name system property during initialize; null before that.
        return this.userLogin;
        }

    /**
     * getter of the fesa versions supported.
     *
     * @return the fesaVersions
     */
    public final String[] getFesaVersions()
        {
        // Returns the array itself, so changing its elements changes what getFesaVersionIndex
        // searches.
        return this.fesaVersions;
        }


    /**
     * setter of the fesa version supported.
     *
     * @param fesaVersions the fesaVersions to set
     */
    public final void setFesaVersions(final String[] fesaVersions)
        {
        // Replaces the list that initFesaVersions took from the version folders, with no emptiness
        // check. A null here makes getFesaVersionIndex throw NullPointerException.
        this.fesaVersions = fesaVersions;
        }

    /**
     * getter of the design schema of each fesa version.
     *
     * @return the designSchema
     */
    public final Hashtable<String, FesaDesignClxXSDSchema> getDesignSchema()
        {
        // Returns the live table, not a copy. configure writes into whichever table this field
        // holds, so a reference obtained earlier also sees versions configured later, until
        // setDesignSchema replaces the table.
        return this.designSchemas;
        }


    /**
     * setter of the design schema.
     *
     * @param designSchema the designSchema to set
     */
    public final void setDesignSchema(
        final Hashtable<String, FesaDesignClxXSDSchema> designSchema)
        {
        // configure puts into the table given here. Passing null makes the next configure that
        // builds a version throw NullPointerException, reported as FESA_CONFIGURATION_ERROR.
        this.designSchemas = designSchema;
        }

    /**
     * getter method that return the fesa version index from the values stored.
     *
     * @param fesaVersion the fesa version
     * @return the index of the fesa version
     */
    public final int getFesaVersionIndex(final String fesaVersion)
        {
        // Linear search over fesaVersions. It throws NullPointerException while the array is still
        // null, that is, before initFesaVersions or setFesaVersions has run.
        for (int i =  0; i < this.fesaVersions.length; i++)
            {
            // The == test lets a null argument match a null entry. Non-null values are compared
            // with equals, so case and spacing must match exactly.
            if (this.fesaVersions[i] == fesaVersion
                || (this.fesaVersions[i] != null
                    && this.fesaVersions[i].equals(fesaVersion)))
                {
                return i;
                }
            }
        // An unknown version yields 0, the same value as the first entry, so the result cannot
        // tell "first version" from "not found". With {"v1", "v2"}, "v2" gives 1 and "v9" gives 0.
        return 0;
        }

    /**
     * getter method of the make targets.
     *
     * @return the makeTargets
     */
    public final String[] getMakeTargets()
        {
        // The array itself, split from the properties file. After a successful initialize it has
        // at least one entry, though that entry may be an empty string.
        return this.makeTargets;
        }


    /**
     * setter of the make targets.
     *
     * @param makeTargets the makeTargets to set
     */
    public final void setMakeTargets(final String[] makeTargets)
        {
        // Bypasses the non-empty check that initialize applies to the make targets, so an empty or
        // null array can be stored.
        this.makeTargets = makeTargets;
        }

    /**
     * getter of the labConfigurator.
     *
     * @return the labConfigurator.
     */
    public final FesaLabConfigurator getLabConfigurator()
        {
        // Null until setLabConfigurator is called. initialize and configure both call into it.
        return this.labConfigurator;
        }

    /**
     * setter of the lab configurator.
     *
     * @param labConf the labConfigurator to set.
     */
    public final void setLabConfigurator(
        final FesaLabConfigurator labConf)
        {
        this.labConfigurator = labConf;
        }

    /**
     * getter of the class management.
     *
     * @return the classManagement
     */
    public IFesaClassManagement getClassManagement()
        {
        // Nothing in this class assigns it; it is null until setClassManagement is called.
        return this.classManagement;
        }


    /**
     * setter of the class management.
     *
     * @param classManagement the classManagement to set
     */
    public void setClassManagement(
        final IFesaClassManagement classManagement)
        {
        this.classManagement = classManagement;
        }

    /**
     * getter of the deploy unit management.
     *
     * @return the deployUnitManagement
     */
    public IFesaDeployUnitManagement getDeployUnitManagement()
        {
        // Null until setDeployUnitManagement is called; nothing else in this class sets it.
        return this.deployUnitManagement;
        }


    /**
     * setter of the deploy unit management.
     *
     * @param deployManagement the deploy unit Management to set
     */
    public void setDeployUnitManagement(
        final IFesaDeployUnitManagement deployManagement)
        {
        this.deployUnitManagement = deployManagement;
        }

    /**
     * getter of the class doc management.
     *
     * @return the classDocManagement
     */
    public IFesaClassDocManagement getClassDocManagement()
        {
        // Null until setClassDocManagement is called; nothing else in this class sets it.
        return this.classDocManagement;
        }


    /**
     * setter of the class doc management.
     *
     * @param classDocManagement the classDocManagement to set
     */
    public void setClassDocManagement(
        final IFesaClassDocManagement classDocManagement)
        {
        this.classDocManagement = classDocManagement;
        }       

    /**
     * getter of the instantiation management.
     *
     * @return the instantiationManagement
     */
    public IFesaInstantiationManagement getInstantiationManagement()
        {
        // Null until setInstantiationManagement is called; nothing else in this class sets it.
        return this.instantiationManagement;
        }

    /**
     * setter of the instantiation management.
     *
     * @param instantiationManagement the instantiationManagement to set
     */
    public void setInstantiationManagement(
        final IFesaInstantiationManagement instantiationManagement)
        {
        this.instantiationManagement = instantiationManagement;
        }

    /**
     * getter of the deploy unit schemas.
     *
     * @return the deployUnitSchemas
     */
    public Hashtable<String, FesaDeployClxXSDSchema> getDeployUnitSchemas()
        {
        // Also the live table. There is no setter, so it is always the one created in the
        // constructor.
        return this.deployUnitSchemas;
        }

    /**
     * gets the classdoc schemas.
     * @return classdocschema
     */
    public FesaClassDocXSDSchema getClassDocSchemas()
        {
        // Null until configure has built its first class doc schema. After that it holds the
        // schema of the version configured last, not of any particular version.
        return this.classDocSchemas;
        }

    /**
     * getter of the repository configurator.
     *
     * @return the repositoryConfigurator
     */
    public FesaRepositoryConfigurator getRepositoryConfigurator()
        {
        // Null until setRepositoryConfigurator is called. initialize calls its initialize.
        return this.repositoryConfigurator;
        }


    /**
     * setter of the repositoryConfigurator.
     *
     * @param repositoryConfigurator the repositoryConfigurator to set
     */
    public void setRepositoryConfigurator(
        final FesaRepositoryConfigurator repositoryConfigurator)
        {
        this.repositoryConfigurator = repositoryConfigurator;
        }

    /**
     * gets the validation level.
     * @return validationLevel
     * validation level.
     */
    public int getValidationLevel()
        {
        // ERROR_LEVEL unless setValidationLevel has changed it.
        return this.validationLevel;
        }

    /**
     * sets the validation level.
     * @param level
     * Level of validation.
     */
    public void setValidationLevel(final int level)
        {
        // Stored as given, with no check against the FesaConstants levels.
        this.validationLevel  =  level;
        }

    /**
     * getter of the validation step.
     *
     * @return validationStep
     */
    public int getValidationStep()
        {
        // VALIDATE_ALWAYS unless setValidationStep has changed it.
        return this.validationStep;
        }


    /**
     * setter of the validation step.
     *
     * @param validationStep the validationStep to set
     */
    public void setValidationStep(final int validationStep)
        {
        this.validationStep = validationStep;
        }


    /**
     * is reload.
     *
     * @return the reload
     */
    public boolean isReload()
        {
        // False by default, so each version is built only once.
        return this.reload;
        }


    /**
     * setter of the reload.
     *
     * @param reload the reload to set
     */
    public void setReload(final boolean reload)
        {
        // While true, every configure call rebuilds its version, even one already configured. It
        // stays true until it is set back here.
        this.reload = reload;
        }

    /**
     * gettter of the localCompile
     * @return localCompile - true if compiling locally.
     */
    public boolean isLocalCompile()
        {
        // False until setLocalCompile is called; nothing in this class reads it.
        return this.localCompile;
        }
    /**
     * setter of the localCompile
     * @param newLocalCompile to set as localCompile.
     */
    public void setLocalCompile(final boolean newLocalCompile)
        {
        this.localCompile = newLocalCompile;
        }
    /**
     * get the path to resources when launched locally.
     * @return path to resources.
     */
    public String getLocalResources()
        {
        // Null until setLocalResources is called.
        return this.localResources;
        }
    /**
     * set the resources path when launch outside of client server.
     * @param newLocalResources to set.
     */
    public void setLocalResources(final String newLocalResources)
        {
        this.localResources = newLocalResources;
        }

    /**
     * getter of the repository management.
     *
     * @return the repositoryManagement
     */
    public IFesaRepositoryManagement getRepositoryManagement()
        {
        // Null until setRepositoryManagement is called; nothing else in this class sets it.
        return this.repositoryManagement;
        }


    /**
     * setter of the repository management.
     *
     * @param repositoryManagement the repositoryManagement to set
     */
    public void setRepositoryManagement(
        final IFesaRepositoryManagement repositoryManagement)
        {
        this.repositoryManagement = repositoryManagement;
        }

    /**
     * getter of the fesa scheduler element.
     * @return fesa scheduler element.
     */
    public String getFesaSchedulerElement()
        {
        return this.fesaSchedulerElement;
        }
    /**
     * getter of the fesa scheduling units element.
     * @return fesa scheduling units element.
     */
    public String getFesaSchedulingUnitsElement()
        {
        return this.fesaSchedulingUnitsElement;
        }
    /**
     * getter of the fesa scheduling unit element.
     * @return fesa scheduling unit element.
     */
    public String getFesaSchedulingUnitElement()
        {
        return this.fesaSchedulingUnitElement;
        }
    /**
     * getter of the fesa scheduling reference.
     * @return fesa scheduling reference.
     */
    public String getFesaSchedulingRefAttribute()
        {
        return this.fesaSchedulingRefAttribute;
        }
    /**
     * getter of the fesa scheduling priority ordering.
     * @return fesa scheduling priority ordering.
     */
    public String getFesaSchedulingPrioOrderAttribute()
        {
        return this.fesaSchedulingPrioOrderAttribute;
        }
    /**
     * getter of the fesa class name element in deploy units.
     * @return fesa class name element.
     */
    public String getFesaClassNameRef()
        {
        return this.fesaClassNameRef;
        }
    /**
     * getter of the fesa timing network path.
     * @return fesa timing network path.
     */
    public String getFesaTimingNetworkPath()
        {
        return this.fesaTimingNetworkPath;
        }
    /**
     * checks whether an xpath expression has to be fully copied from class to instance.
     * @param xpathToCopy xpath expression to check.
     * @return true if the expression is one of the full copy expressions.
     */
    public Boolean isPartOfInstantationFulCopyXpath(final String xpathToCopy)
        {
        // The array is null until initializeXpathExpressions has run inside initialize; until then
        // this loop throws NullPointerException. Its entries come from String.split and are never
        // null.
        for (int i = 0; i < this.fesaInstantationFullcopyXpath.length; i++)
            {
            // Exact, case-sensitive match against the entries as split from the xpath file, which
            // keep any spaces around the commas. With "a, b" configured, "b" is not found but " b"
            // is. A null argument never matches, because equals(null) is false.
            if (this.fesaInstantationFullcopyXpath[i].equals(xpathToCopy))
                {
                return true;
                }
            }

        // The result is boxed to Boolean, but both branches return a constant, so it is never
        // null.
        return false;
        }
    /**
     * gets fesa deploy root element.
     * @return fesaDeployRootElement
     */
    public String getFesaDeployRootElement()
        {
        return this.fesaDeployRootElement;
        }   
    /**
     * gets fesa class doc fesa version attribute.
     * @return fesaClassDocFesaVersionAttribute
     */
    public String getFesaClassDocFesaVersionAttribute()
        {
        return this.fesaClassDocFesaVersionAttribute;
        }
    /**
     * gets fesa classdoc root element.
     * @return fesaClassDocRootElement
     */
    public String getFesaClassDocRootElement()
        {
        return this.fesaClassDocRootElement;
        }
    /**
     * gets fesa classes root element.
     * @return fesaClassRootElement
     */
    public String getFesaClassRootElement()
        {
        return this.fesaClassRootElement;
        }   
    /**
     * gets xpath path to design templates.
     * @return fesaDesignTemplatesElementPath
     */
    public String getFesaDesignTemplatesElementPath()
        {
        return this.fesaDesignTemplatesElementPath;
        }   
    /**
     * gets fesa design template element.
     * @return fesaDesignTemplateElement
     */
    public String getFesaDesignTemplateElement()
        {
        return this.fesaDesignTemplateElement;
        }   
    /**
     * gets deliver cmd.
     * @return the fesaDeliverCmd
     */
    public String getFesaDeliverCmd()
        {
        return this.fesaDeliverCmd;
        }
    /**
     * get the backward compatible elements.
     * @return fesaBackwardCompatibleElementsXpath
     * xpath expression of the backward compatible elements.
     */
    public String getFesaBackwardCompatibleElementsXpath()
        {
        return this.fesaBackwardCompatibleElementsXpath;
        }   
    /**
     * Get the value attribute for fesa configuration.
     * @return fesaValueAttribute
     */
    public String getFesaValueAttribute()
        {
        return this.fesaValueAttribute;  
        }
    /**
     * getter of the deploy unit class element.
     * @return deployUnitClassElement
     */
    public String getDeployUnitClassElement()
        {
        // Returns the same field as getFesaDeployUnitClassElement.
        return this.deployUnitClassElement;
        }
    /**
     * getter of the path to deploy unit class element relative.
     * @return deployUnitClassElementRelativePath
     */
    public String getDeployUnitClassElementRelativePath()
        {
        return this.deployUnitClassElementRelativePath;
        }
    /**
     * getter of the instantiation element.
     * @return instantiationElement
     */
    public String getInstantiationElement()
        {
        return this.instantiationElement;
        }
    /**
     * getter of the instantiation class element.
     * @return instantiationClassAttribute
     */
    public String getInstantiationClassAttribute()
        {
        return this.instantiationClassAttribute;
        }
    /**
     * getter of the instantiation version element.
     * @return instantiationVersionAttribute
     */
    public String getInstantiationVersionAttribute()
        {
        return this.instantiationVersionAttribute;
        }
    /**
     * getter of the instantiation fesa version attribute.
     * @return instantiationFesaVersionAttribute
     */
    public String getInstantiationFesaVersionAttribute()
        {
        return this.instantiationFesaVersionAttribute;
        }
    /**
     * getter of the prio management classes.
     * @return instantiationPrioManagementClassesElement
     */
    public String getInstantiationPrioManagementClassesElement()
        {
        return this.instantiationPrioManagementClassesElement;
        }
    /**
     * getter of the prio attribute.
     * @return instantiationPrioAttribute
     */
    public String getInstantiationPrioAttribute()
        {
        return this.instantiationPrioAttribute;
        }
    /**
     * getter of the client notifications.
     * @return instantiationClientNotificationThreadsElement
     */
    public String getInstantiationClientNotificationThreadsElement()
        {
        return this.instantiationClientNotificationThreadsElement;
        }
    /**
     * Get the executable element of the deploy unit.
     * @return fesaExectuableElement
     * Executable element.
     */
    public String getFesaExecutableElement()
        {
        return this.fesaExecutableElement;  
        }
    /**
     * getter of the real time actions path.
     * @return fesaRtActionsElement
     * the xpath for real time actions.
     */
    public String getFesaRtActionsElement()
        {
        return this.fesaRtActionsElement;
        }
    /**
     * getter of the inheritance classes path.
     * @return xpath of inheritance classes.
     */
    public String getFesaInheritedPath()
        {
        return this.fesaInheritedPath;
        }
    /**
     * getter of the compostion classes path.
     * @return xpath of composition classes.
     */
    public String getFesaCompositionPath()
        {
        return this.fesaCompositionPath;
        }
    /**
     * getter of the Class Repository path.
     * @return xpath of class repository path.
     * the xpath for class repository.
     */
    public String getClassRepositoryPath()
        {
        return this.classRepositoryPath;
        }
    /**
     * getter of the custom source path.
     * @return customSourcePath.
     * to access custom sources defined.
     */
    public String getFesaRtCustomSourcesPath()
        {
        return this.fesaRtCustomSourcesPath;
        }
    /**
     * getter of the real time actions path.
     * @return fesaRtActionsPath.
     * to access all fesa actions defined.
     */
    public String getFesaRtActionsPath()
        {
        return this.fesaRtActionsPath;
        }
    /**
     * get the path to instance configuration.
     * @return xpath of the instance config.
     */
    public String getFesaInstanceXpathConfig()
        {
        return this.fesaInstanceXpathConfig;
        }
    /**
     * getter of the FESA property instance element.
     * @return fesaInstancePath.
     * to access all instances of a class.
     */
    public String getFesaInstanceXpath()
        {
        return this.fesaInstanceXpath;
        }
    /**
     * getter of the FESA instance element.
     * @return fesaInstancePath.
     * to access one instance of a class.
     */
    public String getFesaInstance()
        {
        return this.fesaInstance;
        }
    /**
     * getter of the FESA global instance element.
     * @return fesaGlobalInstance.
     * to access the global instance of a class.
     */
    public String getFesaGloablInstance()
        {
        // Returns fesaGlobalInstance, loaded from FESA_GLOBAL_INSTANCE.
        return this.fesaGlobalInstance;
        }
    /**
     * getter of the FESA events mapping.
     * @return fesaEventsMapping.
     * to access all events of an instance.
     */
    public String getFesaEventsMapping()
        {
        return this.fesaEventsMapping;
        }
    /**
     * getter of the FESA event configuration.
     * @return fesaEventConfiguration.
     * to access the configuration of an event.
     */
    public String getFesaEventConfiguration()
        {
        return this.fesaEventConfiguration;
        }
    /**
     * getter of the fesa server actions element.
     * @return fesaSetServerActionsElement
     * the xpath for set server actions defined.
     */
    public String getFesaSetServerActionsElement()
        {
        return this.fesaSetServerActionsElement;
        }
    /**
     * getter of the fesa get server actions element.
     * @return fesaGetServerActionsElement
     * the xpath for get server actions defined.
     */
    public String getFesaGetServerActionsElement()
        {
        return this.fesaGetServerActionsElement;
        }
    /**
     * getter of the name attribute of actions.
     * @return fesaActionNameAttribute
     * the xpath for action names.
     */
    public String getFesaActionNameAttribute()
        {
        return this.fesaActionNameAttribute;
        }
    /**
     * getter of the implementation attribute of actions.
     * @return fesaActionInplementationAttribute
     * the xpath for action implementation.
     */
    public String getFesaActionInplementationAttribute()
        {
        return this.fesaActionInplementationAttribute;
        }
    /**
     * getter of the creator element.
     * @return fesaCreatorElement
     * the xpath for creator element.
     */
    public String getFesaCreatorElement()
        {
        return this.fesaCreatorElement;
        }
    /**
     * getter of the class information element.
     * @return classInformationElement
     * the class information element.
     */
    public String getClassInformationElement()
        {
        // Loaded from the literal key CLASS_INFORMATION_ELEMENT; null if that key is absent.
        return this.classInformationElement;
        }
    /**
     * getter of the deploy unit information element.
     * @return deployUnitInformationElement
     * the deploy unit information element.
     */
    public String getDeployUnitInformationElement()
        {
        // Loaded from the literal key DEPLOY_UNIT_INFORMATION_ELEMENT; null if that key is absent.
        return this.deployUnitInformationElement;
        }
    /**
     * getter of the instance configuration path.
     * @return fesaXPathConfig
     * the xpath of the instance configuration.
     */
    public String getFesaXPathConfig()
        {
        return this.fesaXPathConfig;
        }
    /**
     * getter of the at's name attribute.
     * @return fesaAtNameAttribute
     * the xpath of the at's name.
     */
    public String getFesaAtNameAttribute()
        {
        return this.fesaAtNameAttribute;
        }
    /**
     * getter of the inherited view path.
     * @return fesaInheritedViewPath
     * the path to the inherited view of an instance.
     */
    public String getFesaInheritedViewPath()
        {
        return this.fesaInheritedViewPath;
        }
    /**
     * getter of the fesa include element.
     * @return fesaInclude 
     * the include element that can be potentially imported.
     */
    public String getFesaInclude()
        {
        return this.fesaInclude;
        }
    /**
     * getter of the fesa information element.
     * @return fesaInformation
     * the Information element that can be potential imported.
     */
    public String getFesaInformation()
        {
        return this.fesaInformation;
        }
    /**
     * getter of the fesa relationship element.
     * @return fesaRelationship
     * the relationship element that can be potential imported.
     */
    public String getFesaRelationship()
        {
        return this.fesaRelationship;
        }
    /**
     * getter of the fesa association element.
     * @return fesaAssociation
     * the association element that can be potential imported.
     */
    public String getFesaAssociation()
        {
        return this.fesaAssociation;
        }
    /**
     * getter of the fesa composition element.
     * @return fesaComposition
     * the composition element that can be potential imported.
     */
    public String getFesaComposition()
        {
        return this.fesaComposition;
        }
    /**
     * getter of the fesa inheritance element.
     * @return fesaInheritance
     * the inheritance element that can be potential imported.
     */
    public String getFesaInheritance()
        {
        return this.fesaInheritance;
        }
    /**
     * getter of the class name relative path.
     * @return classNameRelativePath
     * xpath regular to the class name.
     */
    public String getClassNameRelativePath()
        {
        // Backed by the className field, which holds the CLASS_NAME_ELEMENT_RELATIVE_PATH xpath
        // rather than the name of a class.
        return this.className;
        }
    /**
     * getter of the class path.
     * @return classPath
     */
    public String getClassPath()
        {
        return this.classPath;
        }
    /**
     * getter of the class major version relative path.
     * @return classMajorVersionRelativePath
     * xpath regular to the class major version.
     */
    public String getClassMajorVersionRelativePath()
        {
        return this.classMajorVersion;
        }
    /**
     * getter of the class minor version relative path.
     * @return classMinorVersionRelativePath
     * xpath regular to the class minor version.
     */
    public String getClassMinorVersionRelativePath()
        {
        return this.classMinorVersion;
        }
    /**
     * getter of the class tiny version relative path.
     * @return classTinyVersionRelativePath
     * xpath regular to the class tiny version.
     */
    public String getClassTinyVersionRelativePath()
        {
        return this.classTinyVersion;
        }
    /**
     * getter of the FESA property type element.
     * @return fesaType
     * xpath of the element type of a class.
     */
    public String getFesaType()
        {
        return this.fesaType;
        }
    /**
     * getter of the FESA property state element.
     * @return fesaState
     * xpath of the state of a class.
     */
    public String getFesaState()
        {
        return this.fesaState;
        }
    /**
     * getter of the FESA operational state.
     * @return fesaOperational
     * xpath of the operational state of a class.
     */
    public String getFesaOperational()
        {
        // Holds the value loaded from CLASS_STATE_OPERATIONAL_VALUE, the value that marks a class
        // state as operational.
        return this.fesaOperational;
        }
    /**
     * getter of the FESA version.
     * @return fesaVersionElement
     * xpath of the fesa version element.
     */
    public String getFesaVersion()
        {
        // Returns the xpath loaded from CLASS_FESA_VERSION_ELEMENT, not a version number.
        return this.fesaVersionElement;
        }
    /**
     * getter of the FESA property for FEC.
     * @return fecName
     * xpath of the fec name of a deploy unit.
     */
    public String getFesaFecName()
        {
        return this.fesaFecName;
        }
    /**
     * getter of the server name element.
     * @return serverNameElement
     * xpath of the server of a deploy unit.
     */
    public String getServerNameElement()
        {
        return this.serverNameElement;
        }
    /**
     * getter of the deploy unit major version relative path.
     * @return deployUnitMajorVersionRelativePath
     * xpath regular to the deploy unit major version.
     */
    public String getDeployUnitMajorVersionRelativePath()
        {
        return this.deployUnitMajorVersion;
        }
    /**
     * getter of the deploy unit minor version relative path.
     * @return deployUnitMinorVersionRelativePath
     * xpath regular to the deploy unit minor version.
     */
    public String getDeployUnitMinorVersionRelativePath()
        {
        return this.deployUnitMinorVersion;
        }
    /**
     * getter of the deploy unit tiny version relative path.
     * @return deployUnitTinyVersionRelativePath
     * xpath regular to the deploy unit tiny version.
     */
    public String getDeployUnitTinyVersionRelativePath()
        {
        return this.deployUnitTinyVersion;
        }
    /**
     * getter of the deploy unit class element.
     * @return deployUnitClassElement
     * xpath regular to the deploy unit class element.
     */
    public String getFesaDeployUnitClassElement()
        {
        // Returns the same field as getDeployUnitClassElement.
        return this.deployUnitClassElement;
        }
    /**
     * getter of the deploy unit name relative path.
     * @return deployUnitNameRelativePath
     * xpath regular to deploy unit name.
     */
    public String getDeployUnitNameRelativePath()
        {
        return this.deployUnitName;
        }
    /**
     * getter of the deploy unit FESA version element.
     * @return deployUnitFesaVersionElement
     * xpath regular to the FESA version for a deploy unit.
     */
    public String getDeployUnitFesaVersionElement()
        {
        // Loaded from the literal key DEPLOY_UNIT_FESA_VERSION_ELEMENT; null if that key is
        // absent.
        return this.deployUnitFesaVersion;
        }
    /**
     * getter of the deploy unit prio attribute.
     * @return deployUnitPrioAttribute
     * xpath regular to the prio attribute.
     */
    public String getDeployUnitPrioAttribute()
        {
        // Loaded from the literal key DEPLOY_UNIT_PRIO_ATTRIBUTE; null if that key is absent.
        return this.deployUnitPrioAttribute;
        }
    /**
     * getter of the include path element.
     * @return fesaIncludePath
     * the relative path containing all regular expressions of import paths in deploy units.
     */
    public String getFesaIncludePath()
        {
        return this.fesaIncludePath;
        }
    /**
     * getter of the process executable extension.
     * @return fesaExecutableExtensionAttribute
     * the deploy unit process extension.
     */
    public String getFesaExecutableExtensionAttribute()
        {
        return this.fesaExecutableExtensionAttribute;
        }
    /**
     * getter of the login attribute.
     * @return login
     * the user login orginator of change.
     */
    public String getFesaLoginAttribute()
        {
        return this.fesaLoginAttribute;
        }    
    /**
     * getter of the fesa name attribute.
     * @return fesaNameAttribute
     * the name attribute needed.
     */
    public String getFesaNameAttribute()
        {
        return this.fesaNameAttribute;
        }
    /**
     * getter of the fesa default attribute.
     * @return fesaDefaultAttribute
     * the default attribute needed.
     */
    public String getFesaDefaultAttribute()
        {
        return this.fesaDefaultAttribute;
        }
    /**
     * getter of the fesa id attribute.
     * @return fesaIdAttribute
     * the id attribute needed.
     */
    public String getFesaIdAttribute()
        {
        return this.fesaIdAttribute;
        }
    /**
     * getter of the xsi location of schema definition.
     * @return fesaXsiLocation
     * the fesaXsiLocation attribute needed.
     */
    public String getFesaXsiLocation()
        {
        return this.fesaXsiLocation;
        }
    /**
     * getter of the path for class templates.
     * @return fesaTemplate
     * path to class templates.
     */
    public String getFesaTemplate()
        {
        return this.fesaTemplate;
        }
    /**
     * getter of the path for the user code template.
     * @return fesaTemplateDeployUnitCode
     * path to the user code template.
     */
    public String getFesaTemplateDeployUnitCode()
        {
        return this.fesaTemplateDeployUnitCode;
        }
    /**
     * getter of the path for the fec template.
     * @return fesaTemplateDeployUnitFEC
     * path to the fec template.
     */
    public String getFesaTemplateDeployUnitFEC()
        {
        return this.fesaTemplateDeployUnitFEC;
        }
    /**
     * getter of the path for the schema type for class.
     * @return fesaTemplateInstantiationClassSchema
     * path to the schema type for class.
     */
    public String getFesaTemplateInstantiationClassSchema()
        {
        return this.fesaTemplateInstantiationClassSchema;
        }
    /**
     * getter of the path for the schema type for deployed class.
     * @return fesaTemplateInstantiationDeployUnitSchema
     * path to the schema type for deployed class.
     */
    public String getFesaTemplateInstantiationDeployUnitSchema()
        {
        return this.fesaTemplateInstantiationDeployUnitSchema;
        }
    /**
     * getter of the path for the deploy unit rt name.
     * @return fesaTemplateDeployUnitRt
     * path to the deploy unit rt name.
     */
    public String getFesaTemplateDeployUnitRt()
        {
        return this.fesaTemplateDeployUnitRt;
        }
    /**
     * getter of the path for the deployment mode of rt.
     * @return fesaTemplateDeployUnitRtDeployMode
     * path to the deploy unit rt mode name.
     */
    public String getFesaTemplateDeployUnitRtDeployMode()
        {
        return this.fesaTemplateDeployUnitRtDeployMode;
        }
    /**
     * getter of the path for the deploy unit server name.
     * @return fesaTemplateDeployUnitServer
     * path to the deploy unit server name.
     */
    public String getFesaTemplateDeployUnitServer()
        {
        return this.fesaTemplateDeployUnitServer;
        }
    /**
     * getter of the path for deploy and mode of server .
     * @return fesaTemplateDeployUnitServerDeployMode;
     * path to the deployment model of server.
     */
    public String getFesaTemplateDeployUnitServerDeployMode()
        {
        return this.fesaTemplateDeployUnitServerDeployMode;
        }

    /**
     * getter of the path for the deploy unit mixed delivery-S1 name.
     * @return fesaTemplateDeployUnitMixedS
     * path to the deploy unit mixed delivery-S1 name.
     */
    public String getFesaTemplateDeployUnitMixedS()
        {
        return this.fesaTemplateDeployUnitMixedS;
        }
    /**
     * getter of the path for the deploy unit mixed deployment-R1 name.
     * @return fesaTemplateDeployUnitMixedR
     * path to the deploy unit mixed deployment-R1 name.
     */
    public String getFesaTemplateDeployUnitMixedR()
        {
        return this.fesaTemplateDeployUnitMixedR;
        }
    /**
     * getter of the path for the deployment mode of mixed deplyoment.
     * @return fesaTemplateDeployUnitMixedDeployMode
     * path to the deploy unit mixed deployment mode name.
     */
    public String getFesaTemplateDeployUnitMixedDeployMode()
        {
        return this.fesaTemplateDeployUnitMixedDeployMode;
        }
    /**
     * getter of the path for the deploy unit rt generated code.
     * @return fesaTemplateDeployUnitRtGen
     * path to the deploy unit rt generated code.
     */
    public String getFesaTemplateDeployUnitRtGen()
        {
        return this.fesaTemplateDeployUnitRtGen;
        }
    /**
     * getter of the path for the deploy unit server generated code.
     * @return fesaTemplateDeployUnitServerGen
     * path to the deploy unit server generated code.
     */
    public String getFesaTemplateDeployUnitServerGen()
        {
        return this.fesaTemplateDeployUnitServerGen;
        }
    /**
     * getter of the path for the deploy unit mixed deployment generated code.
     * @return fesaTemplateDeployUnitMixedGen
     * path to the deploy unit mixed generated code.
     */
    public String getFesaTemplateDeployUnitMixedGen()
        {
        return this.fesaTemplateDeployUnitMixedGen;
        }
    /**
     * getter of the path for the deploy unit generated code.
     * @return fesaTemplateDeployUnitGen
     * path to the deploy unit generated code.
     */
    public String getFesaTemplateDeployUnitGen()
        {
        return this.fesaTemplateDeployUnitGen;
        }
    /**
     * getter of the executable server for rt.
     * @return fesaExectuableRt.
     * value of the executable server for rt.
     */
    public String getFesaExecutableRt()
        {
        return this.fesaExecutableRt;  
        }
    /**
     * getter of the executable server for .ser.
     * @return fesaExectuableServer.
     * value of the executable server for .ser.
     */
    public String getFesaExecutableServer()
        {
        return this.fesaExecutableServer;  
        }
    /**
     * getter of the executable server for .sru.
     * @return fesaExectuableMixed.
     * value of the executable server for .sru.
     */
    public String getFesaExecutableMixed()
        {
        return this.fesaExecutableMixed;  
        }    
    /**
     * getter of template of generated code.
     * @return fesaTemplateGeneratedCode
     * template to generated code.
     */
    public String getFesaTemplateGeneratedCode()
        {
        return this.fesaTemplateGeneratedCode;
        }
    /**
     * getter of template of rt code.
     * @return fesaTemplateRtCode
     * template to rt code.
     */
    public String getFesaTemplateRtCode()
        {
        return this.fesaTemplateRtCode;
        }
    /**
     * getter of template of rt actions code.
     * @return fesaTemplateRtActionsCode
     * template to rt actions code.
     */
    public String getFesaTemplateRtActionsCode()
        {
        return this.fesaTemplateRtActionsCode;
        }
    /**
     * getter of template of rt events code.
     * @return fesaTemplateRtEventsCode
     * template to rt events code.
     */
    public String getFesaTemplateRtEventsCode()
        {
        return this.fesaTemplateRtEventsCode;
        }
    /**
     * getter of template of server code.
     * @return fesaTemplateServerCode
     * template to server code.
     */
    public String getFesaTemplateServerCode()
        {
        return this.fesaTemplateServerCode;
        }
    /**
     * getter of template of server actions code.
     * @return fesaTemplateServerActionsCode
     * template to server actions code.
     */
    public String getFesaTemplateServerActionsCode()
        {
        return this.fesaTemplateServerActionsCode;
        }
    /**
     * getter of template of common code.
     * @return fesaTemplateCommonCode
     * template to common code.
     */
    public String getFesaTemplateCommonCode()
        {
        return this.fesaTemplateCommonCode;
        }
    /**
     * getter of template of top code.
     * @return fesaTemplateTopCode
     * template to top code.
     */
    public String getFesaTemplateTopCode()
        {
        return this.fesaTemplateTopCode;
        }
    /**
     * geter of path to get script.
     * @return Scripts.
     */
    public String getFesaScriptsDirectory()
        {
        return this.fesaScriptsDirectory;
        }   
    /**
     * getter of path to script create directory.
     * @return the script that creates directory.
     */
    public String getFesaCreateDirectoryScript()
        {
        return this.fesaCreateDirectoryScript;
        }
    /**
     * getter of the xpath expressions fully copied from class to instance.
     * @return the full copy xpath expressions.
     */
    public String[] getFesaInstantationFullcopyXpath()
        {
        // The live array, with entries exactly as split from the xpath file, spaces included. Null
        // before initialize.
        return this.fesaInstantationFullcopyXpath;
        } 
    /**
     * getter of the paths to the class templates.
     * @return fesaTemplatePaths
     */
    public String[] getFesaClassTemplates()
        {
        // Untrimmed entries from the comma split in initialize. After a successful initialize
        // there is at least one entry, possibly an empty string. Null before initialize.
        return this.fesaTemplatePaths;
        }
    /**
     * getter of the paths to the deploymentunit templates.
     * @return fesaDUTemplatePaths
     */
    public String[] getFesaDeployUnitTemplates()
        {
        // Same rules as the class template paths: untrimmed entries, at least one after a
        // successful initialize, null before it.
        return this.fesaDUTemplatePaths;
        }
    
    /**
     * Xpath loaded from the literal key DEPLOY_UNIT_CLIENT_NOTIFICATIONS_ELEMENT; null before
     * initialize or if the key is absent.
     */
    public String getDeployUnitClientNotificationsElement()
        {
        return this.deployUnitClientNotificationsElement;
        }
    
    /**
     * Xpath loaded from FESA_SERVER_ACTION_NAME_REF; null before initialize or if the key is
     * absent.
     */
    public String getServerActionNameRef()
        {
        return this.serverActionNameRef;
        }

    /**
     * getter of the properties path.
     * @return fesaPropertiesPath
     */
    public String getFesaPropertiesPath()
        {
        return this.fesaPropertiesPath;
        }

    /**
     * getter of the enums path.
     * @return fesaEnumsPath
     */
    public String getFesaEnumsPath()
        {
        return this.fesaEnumsPath;
        }

    /**
     * getter of the bitmaps path.
     * @return fesaBitmapsPath
     */
    public String getFesaBitMapsPath()
        {
        // Loaded from FESA_BITMAPS_PATH.
        return this.fesaBitmapsPath;
        }

    /**
     * getter of the import xsd type.
     * @return fesaTemplateImport210
     */
    public String getFesaTemplateImport210()
        {
        // Loaded from FESA_IMPORT_CODE.
        return this.fesaTemplateImport210;
        }

    /**
     * getter of the notification threads element.
     * @return fesaNotificationThreadsElement
     */
    public String getFesaNotificationThreadsElement()
        {
        return this.fesaNotificationThreadsElement;
        }
    
    }
