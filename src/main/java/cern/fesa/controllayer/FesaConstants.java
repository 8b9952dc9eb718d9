package cern.fesa.controllayer;

/**
 * The <code>FESA Constants</code> class contains all names and patterns used in FESA.
 */

public class FesaConstants {
    /** Extension of a Design file.*/
    public static String CLASS_EXTENSION = ".design";

    /** Extension of an Instantiation file.*/
    public static String INSTANTIATE_EXTENSION = ".instance";

    /** Extension of a Class Documentation file.*/
    public static String CLASS_DOC_EXTENSION = ".xmldoc";

    /** Extension of a Deployment file.*/
    public static String DEPLOY_EXTENSION = ".deploy";

    /** Extension of a backup file when the design model is upgraded.*/
    public static String UPDATED_EXTENSION = "_updated";

    /** Name of the XSD generated containing the relationship between class instance and deployment unit.*/
    public static String DEPLOY_INSTANCE_SCHEMA_FILENAME = "-InstantiationSchemaFEC.xsd";

    /** Validation Level Value for ERROR message.*/
    public static int ERROR_LEVEL = 1;

    /** Validation Level Value for WARNING message.*/
    public static int WARNING_LEVEL = 2;

    /** Validation Level Value for all message.*/
    public static int ALL_LEVEL = 3;

    /** Validation mode: always validate.*/
    public static int VALIDATE_ALWAYS = 1;

    /** Validation mode: validate on save.*/
    public static int VALIDATE_ONVALIDATESAVE = 2;

    /** WCT file name replacement to convert into Class Name.*/
    public static final String FESA_CLASS_NAME_FILE_NAME_REPLACEMENT = "className";

    /** WCT file name replacement to convert into Class Version.*/
    public static final String FESA_CLASS_VERSION_FILE_NAME_REPLACEMENT = "classVersion";

    /** WCT file name replacement to convert into FEC Name.*/
    public static final String FESA_INSTANCE_FEC_NAME_REPLACEMENT = "fecName";

    /** WCT Deployment File replacement to convert into Deploy Unit Name.*/
    public static final String DEPLOY_UNIT_NAME_REPLACEMENT = "name";

    /** WCT Deployment File replacement to convert into Deploy Unit Version.*/
    public static final String DEPLOY_UNIT_VERSION_REPLACEMENT = "deploy-unit-version";

    /** WCT Deployment File replacement to convert into Deploy Unit Executable Extension version used.*/
    public static final String DEPLOY_UNIT_EXECUTABLE_EXTENSION_REPLACEMENT = "extension";

    /** WCT Design File replacement to convert into Device Class Action File.*/
    public static final String CLASS_ACTION_REPLACEMENT = "action";

    /** WCT Design File replacement to convert into Device Class Event File.*/
    public static final String CLASS_EVENT_REPLACEMENT = "event";

    /** User Log subfolder name.*/
    public static String USER_LOG = "userLog";

    /** Deploy Unit Editor XML Schema Location.*/
    public static String FESA_DEPLOY_UNIT_SCHEMA = System.getProperty("fesa.deploy.unit.schema",
                                  "deployment/deployment-gsi.xsd");

    /** Class Doc File Editor XML Schema Location.*/
    public static String FESA_CLASS_DOC_SCHEMA = "core/documentation/documentation-core.xsd";


    /** XSLT FESA Deployment Instantation Schema Template Location.*/
    public static String FESA_INSTANTIATION_TEMPLATE =
                                  "instantiation/schema-class/InstantiationSchemaClass_xsd.xslt";

    /** XSLT FESA Template Location to be used to generate the Retrofit.xsl file.*/
    public static String FESA_RETROFIT_TEMPLATE = "migration/FESA_Retrofit.xslt";

    /** XSLT FESA Instantiation example Template Location.*/
    public static String FESA_INSTANTIATION_EXAMPLE_TEMPLATE =
        "instantiation/ExampleInstantiationUnitCreator.xslt";

    /** XSLT FESA Inherited View Template.*/
    public static String FESA_INHERITED_VIEW_TEMPLATE =
                                  "classes/FESA_InheritedViewTemplate.xslt";

    /** XSLT FESA Composite View Template.*/
    public static String FESA_COMPOSED_VIEW_TEMPLATE =
                                  "classes/FESA_ComposedViewTemplate.xslt";

    /** XSLT FESA HTML Doc Template.*/
    public static String FESA_HTML_DOC_TEMPLATE =
                                  "classes/documentation/FesaClassDoc.xslt";

    /** HTML CLass DocName.*/
    public static String FESA_HTML_DOC_NAME = "${className}.html";

    /** XSLT FESA Scheduling View Template.*/
    public static String FESA_SCHEDULING_VIEW_TEMPLATE =
                                  "classes/FESA_SchedulingViewTemplate.xslt";

    /** XML FESA Inherited View Location.*/
    public static String FESA_INHERITED_VIEW_FILE =
                                  "${className}InheritedView.xml";

    /** XML FESA Composite View Location.*/
    public static String FESA_COMPOSED_VIEW_FILE =
                                  "${className}ComposedView.xml";

    /** XML FESA Scheduling View Location.*/
    public static String FESA_SCHEDULING_VIEW_FILE =
                                  "${className}SchedulingView.xml";

    /** Name of the system XSLT Processor.*/
    public static String XML_FACTORY = "org.apache.xalan.processor.TransformerFactoryImpl";

    /** Name of the XSD generated containing the relationship between class following
    the graph relation between class defined in the design model.*/
    public static String FESA_INSTANCE_SCHEMA_NAME = "InstantiationSchemaClass.xsd";

    /** The name of the Device Data Instantiation file which is used for
     * the assignment of all memory spaces that hold data (data buffer, settings,
     * statuses). The file contains one data set (Device Data) for each FEC in the server
     * unit and includes the definitions for each FESA class instance in that FEC.
     */
    public static String FESA_INSTANCE_EXAMPLE_NAME =
          "DeviceData" + "_${name}" +  "_${deploy-unit-version}" + INSTANTIATE_EXTENSION;

    /** Location of the FESA classgen schema.*/
    public static String FESA_METAMODEL_SCHEMA =
                                 System.getProperty("fesa.metamodel.schema",
                                                    "design/design-gsi.xsd");

    /** Location of the FESA Metamodel documentation.*/
    public static String FESA_METAMODEL_DOC = "design/docgen/html/design-doc.html";

    /** Location of the Instantiation Schema Documentation. */
    public static String FESA_INSTANTIATION_DOC =
                                 "instantiation/docgen/html/instantiation-doc.html";

    /** Location of the Deployment Schema Documentation.*/
    public static String FESA_DEPLOY_DOC = "deployment/docgen/html/deployment-doc.html";

    /** XML Location of the TMPL XML file used during Promotion.*/
    public static String FESA_PROMOTION_TEMPLATE = "PromotionTemplate.xml";

    /** Location of the FESA Deployment Unit example.*/
    public static String FESA_DEPLOY_UNIT_TEMPLATE =
                                 "core/deployment/templates/DeploymentUnit" + DEPLOY_EXTENSION;

    /** Location of the FESA Class Documentation example.*/
    public static String FESA_CLASS_DOC_TEMPLATE =
                                 "core/documentation/FesaClassDocSample.xml";

    /** name of the FESA Class Documentation XML file.*/
    public static String FESA_CLASS_DOC_XML_NAME = "${className}" + CLASS_DOC_EXTENSION;

    /** Key Ref constraint Error String.*/
    public static String XSD_KEY_REF_CONSTRAINTS = "cvc-identity-constraint";

    /** FESA Versions Directory.*/
    public static String FESA_VERSIONS = "FESA_VERSIONS";

    /** Make Target Directory.*/
    public static String MAKE_TARGETS = "MAKE_TARGETS";

    /** List of Target CPUs for compilation. */
    public static String CPUs = "CPUs";

    /** FESA configuration properties file name. */
    public static String FESA_CONFIGURATION_FILE = "fesa.properties";

    /** List of local Resources. */
    public static String FESA_RESOURCES = "FESA_RESOURCES";

    /** XPath definition for direct-xsl. */
    public static String FESA_XPATH_FILE = "fesaXpath.properties";

    /** Extension of CPP XSL File. */
    public static String CPP_XSL_EXTENSION = "_Cpp.xsl";

    /** Extension of H XSL File. */
    public static String H_XSL_EXTENSION = "_Hpp.xsl";

    /** Extension of CPP Source File. */
    public static String CPP_EXTENSION = ".cpp";

    /** Extension of H Source File. */
    public static String H_EXTENSION = ".h";

    /** Obsolete File Extension. */
    public static String OBSOLETE_EXTENSION = ".obsolete";

    /** Code Generation Configuration File. */
    public static String CODE_GENERATION_CONFIG_FILE = "codeGenerationConfig.xml";

    /** FESA Action parameter name: actionName. */
    public static String FESA_ACTION_PARAMETER = "actionName";

    /** FESA Event parameter name: eventSourceName. */
    public static String FESA_EVENT_PARAMETER = "eventSourceName";

    /** FESA FEC parameter name: FEC-NAME. */
    public static String FESA_FEC_PARAMETER = "FEC-NAME";

    /** FESA FEC File parameter name: FEC-TIMING-FILE. */
    public static String FESA_FEC_FILE_PARAMETER = "FEC-TIMING-FILE";

    /** FESA GENERATE-TIMING-SIMULATION parameter name. */
    public static String FESA_TIMING_SIMULATION_PARAMETER = "GENERATE-TIMING-SIMULATION";

    /** FESA FESA_RELEASE parameter name: FESA_RELEASE. */
    public static String FESA_RELEASE_PARAMETER = "FESA_RELEASE";

    /** FESA FESA_VERSION parameter name: FESA_VERSION. */
    public static String FESA_VERSION_PARAMETER = "FESA_VERSION";

    /** FESA FESA_VERSION Class schema path. */
    public static String CLASS_SCHEMA_PATH = "CLASS_SCHEMA_PATH";

    /** FESA FESA TEMPLATE ACTION parameter name: ACTION-NAME. */
    public static String FESA_TEMPLATE_ACTION_NAME = "ACTION-NAME";

    /** FESA CPU parameter name for deliverable path: CPU. */
    public static String CPU_PARAMETER = "CPU";

    /** Local compile parameter name. */
    public static final String LOCAL_COMPILE = "IS_LOCAL_FRAMEWORK";

    /** Local resources parameter name. */
    public static final String LOCAL_RESOURCES = "LOCAL_RESOURCES";

    /** Inherited XPATH String.*/
    public static String INHERITED_PATH = "INHERITED_PATH";

    /** Composed XPATH String.*/
    public static String COMPOSED_PATH = "COMPOSED_PATH";

    /** Fesa Class main 'Design' directory name. */
    public static String FESA_CLASS_DESIGN = "FesaClassDesign";

    /** Code generated directory name. */
    public static String FESA_CODE_DIRECTORY = "GeneratedCode";

    /** RealTime generated code directory name. */
    public static String FESA_RT_DIRECTORY = "RealTime";

    /** Server generated code directory name. */
    public static String FESA_SERVER_DIRECTORY = "Server";

    /** Test directory name. */
    public static String FESA_TEST_DIRECTORY = "test";

    /** Common generated code directory name. */
    public static String FESA_COMMON_DIRECTORY = "Common";

    /** User code directory name. */
    public static String FESA_USERCODE_DIRECTORY = "UserCode";

    /** Source directory name. */
    public static String FESA_SRC_DIRECTORY = "src";

    /** Doc directory name. */
    public static String FESA_DOC_DIRECTORY = "docs";

    /** Generated directory name. */
    public static String FESA_GENERATED_DIRECTORY = "generated";

    /** Bean directory name. */
    public static String FESA_BEAN_DIRECTORY = "bean";

    /** CPP directory name. */
    public static String FESA_CPP_DIRECTORY = "cpp";

    /** XML directory name. */
    public static String FESA_XML_DIRECTORY = "xml";

    /** DepeloyMode directory name. */
    public static String FESA_DEPLOY_MODE_DIRECTORY = "DeployMode";

    /** Parent directory path. */
    public static String FESA_GETPARENT_DIRECTORY = "..";

    /** This is for the template file name in each CPU. */
    public static String FESA_TEMPLATE_FILE = "FILE";
    /** This is for the output name absolute or relative to the deployment dir. */
    public static String FESA_TEMPLATE_OUTPUT = "OUTPUT";

    /** Tag for the parameters. */
    public static String FESA_TEMPLATE_PARAMETERS = "PARAMETERS";

    /** Tag for overwriting generated source code. */
    public static String FESA_TEMPLATE_OVERWRITE = "OVERWRITE";

    /** Tag for parameters. */
    public static String FESA_TEMPLATE_PARAMETER = "PARAMETER";

    /** Tag for parameters names. */
    public static String FESA_TEMPLATE_PARAMETER_NAME = "NAME";

    /** This is to be replaced with CPU. */
    public static String FESA_DELIVERY_PATH_CPU = "CPU";

    /** This is to be replaced with FESA release. */
    public static String FESA_DELIVERY_PATH_FESA_RELEASE = "FESA_RELEASE";

    /** This is to be replaced with FESA version. */
    public static String FESA_DELIVERY_PATH_FESA_VERSION = "FESA_VERSION";

    /** This is to be replaced with CLASS_NAME. */
    public static String FESA_DELIVERY_PATH_FESA_CLASS_NAME = "CLASS_NAME";

    /** This is to be replaced with CLASS_VERSION. */
    public static String FESA_DELIVERY_PATH_FESA_CLASS_VERSION = "CLASS_VERSION";

    /** This is to be replaced with accelerator. */
    public static String FESA_DELIVERY_ACCELERATOR = "ACC";

    /** Deploy Unit 'Class' element name. */
    public static String FESA_DEPLOYUNIT_CLASSNODE = "/deploy-unit/class";

    /** 'Operational' class state. */
    public static String FESA_CLASSSTATE_OPERATIONAL = "operational";

    /** 'Development' class state. */
    public static String FESA_CLASSSTATE_DEVELOPMENT = "development";

    /** 'In Use' class state. */
    public static String FESA_CLASSSTATE_INUSE = "inUse";

    /** 'Deprecated' class state. */
    public static String FESA_CLASSSTATE_DEPRECATED = "deprecated";

    /** Xpath reference pointing to the instance file. */
    public static String FESA_INSTANCE_XPATH = "FESA_INSTANCE_XPATH";

    /** Xpath reference pointing to the instance file. */
    public static String FESA_INSTANCE = "FESA_INSTANCE";

    /** Xpath reference pointing to the global instance file part. */
    public static String FESA_GLOBAL_INSTANCE = "FESA_GLOBAL_INSTANCE";

    /** Xpath reference pointing to the instance-xpath-config file. */
    public static String FESA_INSTANCE_XPATH_CONFIG = "FESA_INSTANCE_XPATH_CONFIG";

    /** Xpath reference pointing to the RT actions definition. */
    public static String FESA_RT_ACTIONS_PATH = "FESA_RT_ACTIONS_PATH";

    /** Xpath string pointing to the event mapping file. */
    public static String FESA_EVENTS_MAPPING = "FESA_EVENTS_MAPPING";

    /** Xpath reference pointing to the event Configuration name. */
    public static String FESA_EVENT_CONFIGURATION = "FESA_EVENT_CONFIGURATION";

    /** Xpath reference pointing to the enumeration. */
    public static String FESA_ENUMS_PATH = "FESA_ENUMS_PATH";

    /** Xpath reference pointing to the bitmaps. */
    public static String FESA_BITMAPS_PATH = "FESA_BITMAPS_PATH";

    /**  Xpath reference pointing to the real-time action custom Xpath source. */
    public static String FESA_RT_CUSTOM_SOURCES_PATH = "FESA_RT_CUSTOM_SOURCES_PATH";

    /** Class Inheritance element name.*/
    public static String FESA_INHERITED_PATH = "FESA_INHERITED_PATH";

    /** Class Composition element name.*/
    public static String FESA_COMPOSITION_PATH = "FESA_COMPOSITION_PATH";

    /** Class and device property reference Xpath base path.*/
    public static String FESA_PROPERTIES_XPATH = "FESA_PROPERTIES_XPATH";

    /** RT Actions root string.*/
    public static String FESA_RT_ACTIONS_ELEMENT = "FESA_RT_ACTIONS_ELEMENT";

    /**
     * The value repeats the field name, so it acts as a key rather than as an XPath. It is public,
     * static and not final, so any code can reassign it, and every later reader sees the new
     * value.
     */
    public static String FESA_SET_SERVER_ACTIONS_ELEMENT = "FESA_SET_SERVER_ACTIONS_ELEMENT";

    /**
     * This is the key paired with FESA_SET_SERVER_ACTIONS_ELEMENT, and the two differ only in SET
     * and GET. Swapping them compiles without complaint and resolves the other action set.
     */
    public static String FESA_GET_SERVER_ACTIONS_ELEMENT = "FESA_GET_SERVER_ACTIONS_ELEMENT";

    /** Action name attribute.*/
    public static String FESA_ACTION_NAME_ATTRIBUTE = "FESA_ACTION_NAME_ATTRIBUTE";

    /** Action implementation attribute.*/
    public static String FESA_ACTION_IMPLEMENTATION_ATTRIBUTE = "FESA_ACTION_IMPLEMENTATION_ATTRIBUTE";

    /** Creator element name.*/
    public static String CREATOR_ELEMENT = "CREATOR_ELEMENT";

    /** Class Information root string.*/
    public static final String CLASS_INFORMATION_ELEMENT = "CLASS_INFORMATION_ELEMENT";

    /** Class type information attribute.*/
    public static final String CLASS_TYPE_ELEMENT = "CLASS_TYPE_ELEMENT";

    /** Class State information attribute.*/
    public static final String CLASS_STATE_ELEMENT = "CLASS_STATE_ELEMENT";

    /** Class description information attribute.*/
    public static final String CLASS_DESCRIPTION_ELEMENT = "CLASS_DESCRIPTION_ELEMENT";

    /** Class FESA Version information attribute.*/
    public static final String CLASS_FESA_VERSION_ELEMENT = "CLASS_FESA_VERSION_ELEMENT";

    /** Class Repository information attribute.*/
    public static final String CLASS_REPOSITORY_PATH_ELEMENT = "CLASS_REPOSITORY_PATH_ELEMENT";

    /** Class Name information attribute RelativePath.*/
    public static final String CLASS_NAME_ELEMENT_RELATIVE_PATH = "CLASS_NAME_ELEMENT_RELATIVE_PATH";

    /** Class Major Version information attribute Relative Path.*/
    public static final String CLASS_MAJOR_VERSION_ELEMENT_RELATIVE_PATH = "CLASS_MAJOR_VERSION_ELEMENT_RELATIVE_PATH";

    /** Class Minor Version information attribute Relative Path.*/
    public static final String CLASS_MINOR_VERSION_ELEMENT_RELATIVE_PATH = "CLASS_MINOR_VERSION_ELEMENT_RELATIVE_PATH";

    /** Class Tiny Version information attribute Relative Path.*/
    public static final String CLASS_TINY_VERSION_ELEMENT_RELATIVE_PATH = "CLASS_TINY_VERSION_ELEMENT_RELATIVE_PATH";

    /** PATH Obtentnion string.*/
    public static String CLASS_PATH = "CLASS_PATH";

    /** Relationship Include.*/
    public static String INCLUDE = "INCLUDE";

    /** Relationship Include Path.*/
    public static String INCLUDE_PATH = "INCLUDE_PATH";

    /** Relationship Root.*/
    public static String RELATIONSHIP = "RELATIONSHIP";

    /** Relationship Association.*/
    public static String ASSOCIATION = "ASSOCIATION";

    /** Relationship Composition.*/
    public static String COMPOSITION = "COMPOSITION";

    /** Relationship Inheritance.*/
    public static String INHERITANCE = "INHERITANCE";

    /** Information Root.*/
    public static String  INFORMATION = "INFORMATION";

    /** Class State Operational Value.*/
    public static String CLASS_STATE_OPERATIONAL_VALUE = "CLASS_STATE_OPERATIONAL_VALUE";

    /** FEC XPATH.*/
    public static String FEC_NAME_ELEMENT = "FEC_NAME_ELEMENT";

    /** Server name element.*/
    public static String SERVER_NAME_ELEMENT = "SERVER_NAME_ELEMENT";

    /** Deploy Unit Information Root.*/
    public static final String DEPLOY_UNIT_INFORMATION_ELEMENT = "DEPLOY_UNIT_INFORMATION_ELEMENT";

    /** Deploy Unit Major Version information attribute Relative Path.*/
    public static final String DEPLOY_UNIT_MAJOR_VERSION_RELATIVE_PATH = "DEPLOY_UNIT_MAJOR_VERSION_RELATIVE_PATH";

    /** Deploy Unit Minor Version information attribute Relative Path.*/
    public static final String DEPLOY_UNIT_MINOR_VERSION_RELATIVE_PATH = "DEPLOY_UNIT_MINOR_VERSION_RELATIVE_PATH";

    /** Deploy Unit Tiny Version information attribute Relative Path.*/
    public static final String DEPLOY_UNIT_TINY_VERSION_RELATIVE_PATH = "DEPLOY_UNIT_TINY_VERSION_RELATIVE_PATH";

    /** Deploy Name information attribute RelativePath.*/
    public static final String DEPLOY_UNIT_NAME_RELATIVE_PATH = "DEPLOY_UNIT_NAME_RELATIVE_PATH";

    /** Deploy Unit Class Element.*/
    public static final String DEPLOY_UNIT_CLASS_ELEMENT = "DEPLOY_UNIT_CLASS_ELEMENT";

    /** Deploy Unit Class Element path base.*/
    public static final String DEPLOY_UNIT_CLASS_ELEMENT_RELATIVE_PATH = "DEPLOY_UNIT_CLASS_ELEMENT_RELATIVE_PATH";

    /** Deployment Unit Element.*/
    public static final String DEPLOY_UNIT_FESA_VERSION_ELEMENT = "DEPLOY_UNIT_FESA_VERSION_ELEMENT";

    /** Deployment Unit priority attribute.*/
    public static final String DEPLOY_UNIT_PRIO_ATTRIBUTE = "DEPLOY_UNIT_PRIO_ATTRIBUTE";

    /** Deployment Unit Client Notification Threads element.*/
    public static final String DEPLOY_UNIT_CLIENT_NOTIFICATIONS_ELEMENT = "DEPLOY_UNIT_CLIENT_NOTIFICATIONS_ELEMENT";

    /** Instantiation Unit Element.*/
    public static String INSTANTIATION_ELEMENT = "INSTANTIATION_ELEMENT";

    /** Instantiation Unit Class attribute.*/
    public static String INSTANTIATION_CLASS_ATTRIBUTE = "INSTANTIATION_CLASS_ATTRIBUTE";

    /** Instantiation Unit Version attribute.*/
    public static String INSTANTIATION_VERSION_ATTRIBUTE = "INSTANTIATION_VERSION_ATTRIBUTE";

    /** Instantiation FESA Version attribute.*/
    public static String INSTANTIATION_FESA_VERSION_ATTRIBUTE = "INSTANTIATION_FESA_VERSION_ATTRIBUTE";

    /** Instantiation PRIO Management Classes Element.*/
    public static String INSTANTIATION_PRIO_MANAGEMENT_CLASSES_ELEMENT = "INSTANTIATION_PRIO_MANAGEMENT_CLASSES_ELEMENT";

    /** Instantiation Prio Attribute.*/
    public static String INSTANTIATION_PRIO_ATTRIBUTE = "INSTANTIATION_PRIO_ATTRIBUTE";

    /** Instantiation Client Notification Threads Element.*/
    public static String INSTANTIATION_CLIENT_NOTIFICATION_THREADS_ELEMENT = "INSTANTIATION_CLIENT_NOTIFICATION_THREADS_ELEMENT";

    /** Fesa Class Executable Instantiation Element.*/
    public static String FESA_EXECUTABLE_ELEMENT = "FESA_EXECUTABLE_ELEMENT";

    /** Fesa Class Executable Instantiation Attribute.*/
    public static String FESA_EXECUTABLE_EXTENSION_ATTRIBUTE = "FESA_EXECUTABLE_EXTENSION_ATTRIBUTE";

    /** Fesa Class Scheduler Element.*/
    public static String FESA_SCHEDULER_ELEMENT = "FESA_SCHEDULER_ELEMENT";

    /** Login Attribute.*/
    public static String LOGIN_ATTRIBUTE = "LOGIN_ATTRIBUTE";

    /** Value Attribute.*/
    public static String VALUE_ATTRIBUTE = "VALUE_ATTRIBUTE";

    /** Name Attribute.*/
    public static String NAME_ATTRIBUTE = "NAME_ATTRIBUTE";

    /** Default Attribute.*/
    public static String DEFAULT_ATTRIBUTE = "DEFAULT_ATTRIBUTE";

    /** Id Attribute.*/
    public static String ID_ATTRIBUTE = "ID_ATTRIBUTE";
    
    /** xsi:schemaLocation Attribute.*/
    public static String XSI_LOCATION = "XSI_LOCATION";

    /** FESA Template.*/
    public static String FESA_TEMPLATE = "FESA_TEMPLATE";

    /** FESA Template.*/
    public static String FESA_TEMPLATE_DEPLOY_UNIT_CODE = "FESA_TEMPLATE_DEPLOY_UNIT_CODE";

    /** FESA Template.*/
    public static String FESA_TEMPLATE_DEPLOY_FEC = "FESA_TEMPLATE_DEPLOY_FEC";

    /** FESA Import code */
    public static String FESA_IMPORT_CODE = "FESA_IMPORT_CODE";

    /** Fesa Template Location.*/
    public static String FESA_TEMPLATE_INSTANTIATION_CLASS_SCHEMA = "FESA_TEMPLATE_INSTANTIATION_CLASS_SCHEMA";

    /** Fesa Template Location.*/
    public static String FESA_TEMPLATE_INSTANTIATION_DEPLOY_SCHEMA = "FESA_TEMPLATE_INSTANTIATION_DEPLOY_SCHEMA";

    /**
     * This key is the same text as the field name. The field is not final, so it is not a
     * compile-time constant; other classes read it at run time, and a change here reaches them
     * without recompiling them.
     */
    public static String FESA_TEMPLATE_DEPLOY_UNIT_RT = "FESA_TEMPLATE_DEPLOY_UNIT_RT";

    /**
     * This is the Server counterpart of FESA_TEMPLATE_DEPLOY_UNIT_RT. The key text must stay
     * unique among the template keys, or two lookups would return the same entry.
     */
    public static String FESA_TEMPLATE_DEPLOY_UNIT_SERVER = "FESA_TEMPLATE_DEPLOY_UNIT_SERVER";

    /**
     * This key is one of a pair with FESA_TEMPLATE_DEPLOY_UNIT_MIXED_R that differ only in the
     * last letter. Using the wrong one still compiles and picks the other template.
     */
    public static String FESA_TEMPLATE_DEPLOY_UNIT_MIXED_S = "FESA_TEMPLATE_DEPLOY_UNIT_MIXED_S";

    /**
     * This is the partner of FESA_TEMPLATE_DEPLOY_UNIT_MIXED_S; the final letter is all that tells
     * the two keys apart.
     */
    public static String FESA_TEMPLATE_DEPLOY_UNIT_MIXED_R = "FESA_TEMPLATE_DEPLOY_UNIT_MIXED_R";

    /**
     * This key is the DeployMode variant of the RT deploy-unit template. It is kept apart from
     * FESA_TEMPLATE_DEPLOY_UNIT_RT, so a caller must choose one explicitly.
     */
    public static String FESA_TEMPLATE_DEPLOY_UNIT_RT_DEPLOY_MODE = "FESA_TEMPLATE_DEPLOY_UNIT_RT_DEPLOY_MODE";

    /**
     * This key is the DeployMode variant of the Server deploy-unit template. Its text matches the
     * field name like its siblings.
     */
    public static String FESA_TEMPLATE_DEPLOY_UNIT_SERVER_DEPLOY_MODE = "FESA_TEMPLATE_DEPLOY_UNIT_SERVER_DEPLOY_MODE";

    /**
     * This key is the DeployMode variant of the mixed template. There is one key here for both
     * mixed kinds, while the plain form above splits into MIXED_S and MIXED_R.
     */
    public static String FESA_TEMPLATE_DEPLOY_UNIT_MIXED_DEPLOY_MODE = "FESA_TEMPLATE_DEPLOY_UNIT_MIXED_DEPLOY_MODE";

    /**
     * This key is the _GEN variant for RT. Each of RT, SERVER and MIXED has plain, DEPLOY_MODE and
     * _GEN keys, so adding a kind means adding all three.
     */
    public static String FESA_TEMPLATE_DEPLOY_UNIT_RT_GEN = "FESA_TEMPLATE_DEPLOY_UNIT_RT_GEN";

    /**
     * This key is the _GEN variant for Server, alongside the RT and MIXED entries of the same
     * family.
     */
    public static String FESA_TEMPLATE_DEPLOY_UNIT_SERVER_GEN = "FESA_TEMPLATE_DEPLOY_UNIT_SERVER_GEN";

    /**
     * This key is the _GEN variant for the mixed kind. Like DEPLOY_MODE, it has no S or R split.
     */
    public static String FESA_TEMPLATE_DEPLOY_UNIT_MIXED_GEN = "FESA_TEMPLATE_DEPLOY_UNIT_MIXED_GEN";

    /**
     * This _GEN key carries no RT, SERVER or MIXED suffix. Its text differs from the three
     * suffixed keys above it, so it is a separate entry.
     */
    public static String FESA_TEMPLATE_DEPLOY_UNIT_GEN = "FESA_TEMPLATE_DEPLOY_UNIT_GEN";

    /**
     * This key is the RT member of the FESA_EXECUTABLE_ trio. It is distinct from
     * FESA_EXECUTABLE_ELEMENT and FESA_EXECUTABLE_EXTENSION_ATTRIBUTE despite the shared prefix.
     */
    public static String FESA_EXECUTABLE_RT = "FESA_EXECUTABLE_RT";

    /**
     * This key is the Server member of the FESA_EXECUTABLE_ trio. Its value is the field name, as
     * with the rest of the trio.
     */
    public static String FESA_EXECUTABLE_SERVER = "FESA_EXECUTABLE_SERVER";

    /**
     * This key is the mixed member of the FESA_EXECUTABLE_ trio. It has no S or R split, unlike
     * the plain deploy-unit template keys.
     */
    public static String FESA_EXECUTABLE_MIXED = "FESA_EXECUTABLE_MIXED";

    /**
     * This code-template key shares its prefix with the deploy-unit template keys but has a
     * different text, so it names its own entry.
     */
    public static String FESA_TEMPLATE_GENERATED_CODE = "FESA_TEMPLATE_GENERATED_CODE";

    /**
     * This key is the RT code template. The separate RT_ACTIONS and RT_EVENTS keys below are
     * distinct from it, not sub-paths of it.
     */
    public static String FESA_TEMPLATE_RT_CODE = "FESA_TEMPLATE_RT_CODE";

    /**
     * This key is the RT actions code template. Its text differs from FESA_RT_ACTIONS_PATH and
     * FESA_RT_ACTIONS_ELEMENT, which are separate keys.
     */
    public static String FESA_TEMPLATE_RT_ACTIONS_CODE = "FESA_TEMPLATE_RT_ACTIONS_CODE";

    /**
     * This key is the RT events code template, kept apart from the RT and RT_ACTIONS template
     * keys.
     */
    public static String FESA_TEMPLATE_RT_EVENTS_CODE = "FESA_TEMPLATE_RT_EVENTS_CODE";

    /**
     * This key is the Server code template, the counterpart of FESA_TEMPLATE_RT_CODE.
     */
    public static String FESA_TEMPLATE_SERVER_CODE = "FESA_TEMPLATE_SERVER_CODE";

    /**
     * This key is the Server actions code template. There is no server events key to match the RT
     * side.
     */
    public static String FESA_TEMPLATE_SERVER_ACTIONS_CODE = "FESA_TEMPLATE_SERVER_ACTIONS_CODE";

    /**
     * This key is the Common code template; the class also holds FESA_COMMON_DIRECTORY, which is a
     * separate directory name.
     */
    public static String FESA_TEMPLATE_COMMON_CODE = "FESA_TEMPLATE_COMMON_CODE";

    /**
     * This key is the top-level code template. The value equals the field name, like the other
     * keys in this group.
     */
    public static String FESA_TEMPLATE_TOP_CODE = "FESA_TEMPLATE_TOP_CODE";

    /**
     * This key names the timing network path. Only the text is fixed here, and since it is not
     * final, any caller may replace it.
     */
    public static String FESA_TIMING_NETWORK_PATH = "FESA_TIMING_NETWORK_PATH";

    /**
     * The key text keeps the spelling INSTANTATION exactly as written. A lookup spelled
     * INSTANTIATION would not match it.
     */
    public static String FESA_INSTANTATION_FULLCOPY_XPATH = "FESA_INSTANTATION_FULLCOPY_XPATH";

    /** Server Action name reference. */
    public static String FESA_SERVER_ACTION_NAME_REF = "FESA_SERVER_ACTION_NAME_REF";

    /** Scheduling Units Element. */
    public static String FESA_SCHEDULING_UNITS_ELEMENT = "FESA_SCHEDULING_UNITS_ELEMENT";

    /** Scheduling Unit Element. */
    public static String FESA_SCHEDULING_UNIT_ELEMENT = "FESA_SCHEDULING_UNIT_ELEMENT";

    /** Scheduling unit ref attribute. */
    public static String FESA_SCHEDULING_REF_ATTRIBUTE = "FESA_SCHEDULING_REF_ATTRIBUTE";

    /** Scheduling unit priority order attribute. */
    public static String FESA_SCHEDULING_PRIO_ORDER_ATTRIBUTE = "FESA_SCHEDULING_PRIO_ORDER_ATTRIBUTE";

    /** Deployment Unit Notification threads element. */
    public static String FESA_NOTIFICATION_THREADS_ELEMENT = "FESA_NOTIFICATION_THREADS_ELEMENT";

    /** Class reference attribute. */
    public static String CLASS_REF_ATTRIBUTE = "CLASS_REF_ATTRIBUTE";

    /** Root Class Name. */
    public static String CLASS_ROOT_ELEMENT = "CLASS_ROOT_ELEMENT";

    /** Root Deploy Name. */
    public static String DEPLOY_ROOT_ELEMENT = "DEPLOY_ROOT_ELEMENT";

    /** Root Class Documentation Name. */
    public static String CLASS_DOC_ROOT_ELEMENT = "CLASS_DOC_ROOT_ELEMENT";

    /** FESA version Attribute Name. */
    public static String CLASS_DOC_FESA_VERSION_ATTRIBUTE = "CLASS_DOC_FESA_VERSION_ATTRIBUTE";

    /** FESA Templates Location. */
    public static String FESA_DESIGN_TEMPLATES_ELEMENT_PATH = "FESA_DESIGN_TEMPLATES_ELEMENT_PATH";

    /** FESA Template element. */
    public static String FESA_DESIGN_TEMPLATE_ELEMENT = "FESA_DESIGN_TEMPLATE_ELEMENT";

    /** FESA Back-ward Compatible Xpaths. */
    public static String FESA_BACKWARD_COMPATIBLE_ELEMENTS_XPATH = "FESA_BACKWARD_COMPATIBLE_ELEMENTS_XPATH";

    /** FESA Inherited view location. */
    public static String FESA_INHERITED_VIEW_PATH = "FESA_INHERITED_VIEW_PATH";

    /** FESA repository path for XSD schemas. */
    public static final String SHARE_XML_LOCATION = System.getProperty
      (
       "share.xml.location","share/xml/"
      );

    /** FESA repository path for XSD schemas. */
    public static final String MODEL_XML_LOCATION = System.getProperty
      (
       "model.xml.location","/fesa-model-gsi/xml/"
      );

    /** FESA model core schema location. */
    public static final String MODEL_CORE_XML_LOCATION = System.getProperty
      (
       "model.core.xml.location","/fesa-model/xml/"
      );

    /** FESA codegen model core schema location. */
    public static final String CODEGEN_XML_LOCATION = System.getProperty
      (
       "codegen.xml.location","/fesa-codegen/xml/"
      );

    /** FESA codegen beans sub-directory location. */
    public static final String BEANS_XML_LOCATION = System.getProperty
      (
       "beans.xml.location","/fesa-codegen/xml/lab/javaBeans"
      );

    /** FESA Instance configuration location. */
    public static String FESA_INSTANCE_CONFIG = "FESA_INSTANCE_CONFIG";

    /** FESA Accelerator Timing name. For Instance purpose. */
    public static String FESA_AT_NAME_ATTRIBUTE = "FESA_AT_NAME_ATTRIBUTE";

    /** FESA Class Templates paths. */
    public static String FESA_CLASS_TEMPLATE_PATHS = "FESA_CLASS_TEMPLATE_PATHS";

    /** FESA Deployment Unit Templates paths. */
    public static String FESA_DEPLOYUNIT_TEMPLATE_PATHS = "FESA_DEPLOYUNIT_TEMPLATE_PATHS";

    /**
     * The value is the field's own name, not a toolchain id. Like the other name-valued constants
     * here, it works as a key for a value held elsewhere, and changing the text changes the key.
     */
    public static String CDT_TOOLCHAIN = "CDT_TOOLCHAIN";

    /**
     * The text must equal, character for character, the CDT identifier it stands for. Nothing
     * checks a string literal at compile time, so a typo or a renamed identifier only shows up
     * when the lookup fails at run time.
     */
    public static String CDT_GCCMAKEPERPRJ = "org.eclipse.cdt.make.core.GCCStandardMakePerFileProfile";

    /** Whether broken class templates are allowed. */
    public static boolean FESA_ALLOW_BROKEN_CLASS_TEMPLATES = false;
}
