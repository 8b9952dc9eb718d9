/*
 * Generates a deploy unit's source files by running the XSLT templates that the template
 * configurator returns for the deploy unit's FESA version. generateDeployUnitCode fills the two
 * parameter maps, switches the configurator to that version and creates the folder tree below
 * srcDirectory. It then applies template groups in turn: common deploy-unit templates, generated
 * ones, the rt, server or mixed groups for each executable, and last the FEC templates fed with
 * each test FEC's timing XML. Both applyTemplates overloads turn the first failure into
 * GENERATE_DEPLOY_UNIT_CODE_FAILED; only the FEC step catches that and goes on.
 */
package cern.fesa.controllayer.sourcecode;

import cern.fesa.controllayer.FesaConfigurator;
import cern.fesa.controllayer.FesaConstants;
import cern.fesa.controllayer.FesaTemplateConfigurator;
import cern.fesa.controllayer.FesaUtils;
import cern.fesa.model.FESAXsltTransformation;
import cern.fesa.model.FesaDeployUnit;
import cern.fesa.model.FesaException;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.dom.DOMSource;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public class FesaDeployUnitSourceCodeManagement3 implements IFesaDeployUnitSourceCodeManagement {
	
	public static Logger LOGGER = Logger.getLogger(FesaDeployUnitSourceCodeManagement3.class);
	
	/**
	 * Instance state filled by generateDeployUnitCode and handed to every applyTemplate call.
	 * Neither map is ever cleared, so keys such as extension or fec-name stay visible to a later
	 * call on the same instance until they are overwritten.
	 */
	private final Map<String,String> xslParams = new HashMap<String,String>();
	private final Map<String,String> outputFileParams = new HashMap<String,String>();
	
	@Override
	public void generateDeployUnitCode(FesaDeployUnit deployUnit, File srcDirectory) throws FesaException {
		String fesaVersion = deployUnit.getFesaVersion();
		xslParams.put(FesaConstants.FESA_VERSION_PARAMETER, fesaVersion);
		FesaConfigurator config = FesaConfigurator.getInstance();
		FesaTemplateConfigurator templateFact = FesaTemplateConfigurator.getInstance();
		String cpu = config.getLabConfigurator().getCpu();
		xslParams.put(FesaConstants.CPU_PARAMETER,cpu);
		//local framework compile
		xslParams.put("IS_LOCAL_FRAMEWORK",Boolean.toString(config.isLocalCompile()));
		xslParams.put("LOCAL_RESOURCES",config.getLocalResources());
		outputFileParams.put("deploy-unit-version", deployUnit.getDeployUnitVersion());
		outputFileParams.put("name", deployUnit.getDeployUnitName());
		
		// Switches the configurator to the deploy unit's version before the template and
		// executable names are read from it below; the CPU, local-compile and local-resource
		// values above are read before this call.
		config.configure(fesaVersion);
		
		//folder deployunit
		File deployUnitRootFolder = new File(srcDirectory + File.separator + FesaConstants.FESA_GETPARENT_DIRECTORY);
		//folder genrated
		File generatedFolder = new File(srcDirectory + File.separator + FesaConstants.FESA_GETPARENT_DIRECTORY + File.separator
				+ FesaConstants.FESA_GENERATED_DIRECTORY);
		// mkdir creates only the last level and its false result is ignored, so the
		// FESA_GETPARENT_DIRECTORY folder under srcDirectory must already exist; the deploy unit
		// root folder itself is never created here.
		if (!generatedFolder.exists()) generatedFolder.mkdir();
		
		//folder DU_Name
		File deployUnitFolder = new File(srcDirectory + File.separator + deployUnit.getDeployUnitName());
		if (!deployUnitFolder.exists()) deployUnitFolder.mkdir();
		
		//folder rt
		File rtFolder = new File(deployUnitFolder + File.separator + FesaConstants.FESA_RT_DIRECTORY);
		if (!rtFolder.exists()) rtFolder.mkdir();
		
		//folder server
		File serverFolder = new File(deployUnitFolder + File.separator + FesaConstants.FESA_SERVER_DIRECTORY);
		if (!serverFolder.exists()) serverFolder.mkdir();
		
		//folder cpp
		File cppFolder = new File(generatedFolder + File.separator + FesaConstants.FESA_CPP_DIRECTORY);
		if (!cppFolder.exists()) cppFolder.mkdir();
		
		//folder xml
		File xmlFolder = new File(generatedFolder + File.separator + FesaConstants.FESA_XML_DIRECTORY);
		if (!xmlFolder.exists()) xmlFolder.mkdir();
		
		//folder DU_Name
		deployUnitFolder = new File(cppFolder + File.separator + deployUnit.getDeployUnitName());
		// deployUnitFolder now names cpp/<deploy unit name> inside the generated folder; the rt
		// and server folders above keep the earlier srcDirectory/<deploy unit name> path.
		if (!deployUnitFolder.exists()) deployUnitFolder.mkdir();
		
		//folder code
		File generatedCodeFolder = new File(deployUnitFolder + File.separator + FesaConstants.FESA_CODE_DIRECTORY);
		if (!generatedCodeFolder.exists()) generatedCodeFolder.mkdir();
		
		//folder deploymode
		File deployModeFolder = new File(generatedCodeFolder + File.separator + FesaConstants.FESA_DEPLOY_MODE_DIRECTORY);
		if (!deployModeFolder.exists()) deployModeFolder.mkdir();
		
		FESAXsltTransformation[] templates;
		
		//deploy unit code templates into the deploy unit root folder
		templates = templateFact.getTransformationTemplates(fesaVersion,config.getFesaTemplateDeployUnitCode());
		// A null array means the version has no templates of that kind; the map-based groups below
		// rely on applyTemplates' own null check instead.
		if (templates != null) {
			applyTemplates(templates, deployUnit, deployUnitRootFolder);
		}
		
		//generated deploy unit templates into the generated code folder
		templates = templateFact.getTransformationTemplates(fesaVersion,config.getFesaTemplateDeployUnitGen());
		if (templates != null) {
			applyTemplates(templates, deployUnit, generatedCodeFolder);
		}
		
		//rt, server and mixed templates into the rt and server folders
		Map<FESAXsltTransformation[],File> templatesRT = new HashMap<FESAXsltTransformation[],File>();
		Map<FESAXsltTransformation[],File> templatesServer = new HashMap<FESAXsltTransformation[],File>();
		Map<FESAXsltTransformation[],File> templatesMixed = new HashMap<FESAXsltTransformation[],File>();
		// Each group maps a template array to its target folder. Arrays hash by identity and a
		// null result becomes the null key, so a second null in one map replaces the first entry,
		// which is skipped anyway. HashMap iteration order is unspecified, so the order in which a
		// group's folders are written is not fixed.
		templatesRT.put(templateFact.getTransformationTemplates(fesaVersion,config.getFesaTemplateDeployUnitRt()),rtFolder);
		templatesServer.put(templateFact.getTransformationTemplates(fesaVersion,config.getFesaTemplateDeployUnitServer()),serverFolder);
		// A mixed executable runs the server-side mixed templates into the server folder and the
		// rt-side ones into the rt folder, so it writes files in both.
		templatesMixed.put(templateFact.getTransformationTemplates(fesaVersion,config.getFesaTemplateDeployUnitMixedS()),serverFolder);
		templatesMixed.put(templateFact.getTransformationTemplates(fesaVersion,config.getFesaTemplateDeployUnitMixedR()),rtFolder);
		//generated rt, server and mixed templates into the generated code folder
		templatesRT.put(templateFact.getTransformationTemplates(fesaVersion,config.getFesaTemplateDeployUnitRtGen()),generatedCodeFolder);
		templatesServer.put(templateFact.getTransformationTemplates(fesaVersion,config.getFesaTemplateDeployUnitServerGen()),generatedCodeFolder);
		templatesMixed.put(templateFact.getTransformationTemplates(fesaVersion,config.getFesaTemplateDeployUnitMixedGen()),generatedCodeFolder);
		//deploy mode templates into the deploy mode folder
		templatesRT.put(templateFact.getTransformationTemplates(fesaVersion,config.getFesaTemplateDeployUnitRtDeployMode()),deployModeFolder);
		templatesServer.put(templateFact.getTransformationTemplates(fesaVersion,config.getFesaTemplateDeployUnitServerDeployMode()),deployModeFolder);
		templatesMixed.put(templateFact.getTransformationTemplates(fesaVersion,config.getFesaTemplateDeployUnitMixedDeployMode()),deployModeFolder);
		
		Map<String,String> executables = deployUnit.getExecutables();
		//creating rt,server or mixed files for each executable
		for (String ex : executables.keySet()) {
			// Set before the group runs so every file of this executable uses its value; it stays
			// set after the loop, including during the FEC step.
			outputFileParams.put("extension", executables.get(ex));
			// Exact match against the configured executable names; a key matching none of the
			// three is skipped. For example, a key equal to getFesaExecutableRt() runs the rt
			// templates into the rt, generated code and deploy mode folders.
			if (ex.equals(config.getFesaExecutableRt())) {
				for (Map.Entry<FESAXsltTransformation[], File> t : templatesRT.entrySet()) {
					applyTemplates(t.getKey(), deployUnit, t.getValue());
				}
			} else if (ex.equals(config.getFesaExecutableServer())) {
				for (Map.Entry<FESAXsltTransformation[],File> t : templatesServer.entrySet()) {
					applyTemplates(t.getKey(), deployUnit, t.getValue());
				}
			} else if (ex.equals(config.getFesaExecutableMixed())) {
				for (Map.Entry<FESAXsltTransformation[],File> t : templatesMixed.entrySet()) {
					applyTemplates(t.getKey(), deployUnit, t.getValue());
				}
			}
		}
		
		//creating generated FEC files from the timing file of each FEC folder in the test directory
		File testFolder = new File(srcDirectory.getAbsolutePath() + File.separator + FesaConstants.FESA_TEST_DIRECTORY);
		// The FEC step runs only when a test folder exists under srcDirectory, and its output goes
		// to the generated xml folder.
		if (testFolder.exists()) {
			File[] listFecs = FesaUtils.getFECDirectories(testFolder);
			templates = templateFact.getTransformationTemplates(fesaVersion,config.getFesaTemplateDeployUnitFEC());
			for (File f : listFecs) {
				// Each FEC has its own try, so a missing or unparsable timing file or a
				// FesaException from applyTemplates is logged and the loop moves on. The timing
				// file is <FEC folder>/<folder name>Timing.xml, e.g. folder myFec gives
				// myFec/myFecTiming.xml.
				try {
					File fectTimingFile = new File(f.getAbsolutePath() + File.separator + f.getName() + "Timing.xml");
					Document doc = FesaUtils.extractDOM(fectTimingFile);
					// Set before the templates run so they see this FEC's name; the last FEC's
					// name stays in the map.
					outputFileParams.put("fec-name",f.getName());
					applyTemplates(templates,fesaVersion,doc,xmlFolder);
				} catch (Exception e) {
					LOGGER.error(e.getMessage(),e);
				}
			}
		}
	}
	
	/**
	 * Applies each template in array order. The first failure is logged and rethrown as
	 * GENERATE_DEPLOY_UNIT_CODE_FAILED, and the remaining templates are not applied. A kind with
	 * no templates in this version (null) is skipped.
	 */
	private void applyTemplates(FESAXsltTransformation[] templates, FesaDeployUnit deployUnit, File directory) throws FesaException {
		if (templates == null) return;
		for (FESAXsltTransformation t : templates) {
			try {
				// The shared maps are passed as they stand, so the templates see whatever
				// extension and other keys the caller set just before.
				t.applyTemplate(deployUnit, directory.getAbsolutePath(),outputFileParams,xslParams);
			} catch (Exception e) {
				LOGGER.error(e.getMessage(),e);
				throw new FesaException(FesaException.GENERATE_DEPLOY_UNIT_CODE_FAILED);
			}
		}
	}
	
	/**
	 * FEC variant: feeds a parsed timing document, wrapped in a new DOMSource for each template,
	 * instead of the deploy unit model; as in the other overload, the first failure stops the loop
	 * and is rethrown.
	 */
	private void applyTemplates(FESAXsltTransformation[] templates, String fesaVersion, Document xmldoc, File directory) throws FesaException {
		for (FESAXsltTransformation t : templates) {
			try {
				t.applyTemplate(new DOMSource(xmldoc),fesaVersion,directory.getAbsolutePath(),outputFileParams,xslParams);
			} catch (Exception e) {
				LOGGER.error(e.getMessage(),e);
				throw new FesaException(FesaException.GENERATE_DEPLOY_UNIT_CODE_FAILED);
			}
		}
	}
}
