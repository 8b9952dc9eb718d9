/*
 * Brings a FESA class's source tree in line with its XML design by applying XSLT transformation
 * templates chosen for the class's FESA version. synchronizeSourceCode validates the class, resets
 * the shared replacements and paramValues maps, builds the src and generated directories, then
 * runs the generation steps in a fixed order and wraps any failure as SYNCHRONIZATION_ERROR. The
 * rt and server steps generate files only for actions or events whose header is absent, and rename
 * leftover .h/.cpp files as obsolete. Both maps are instance state used across steps, so calls on
 * one instance must not overlap.
 */
package cern.fesa.controllayer.sourcecode;

import cern.fesa.controllayer.FesaConfigurator;
import cern.fesa.controllayer.FesaConstants;
import cern.fesa.controllayer.FesaLabConfigurator;
import cern.fesa.controllayer.FesaTemplateConfigurator;
import cern.fesa.controllayer.FesaUtils;
import cern.fesa.model.FESAXsltTransformation;
import cern.fesa.model.FesaClass;
import cern.fesa.model.FesaException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.springframework.util.Assert;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FesaClassSourceCodeManagement3 implements
		IFesaClassSourceCodeManagement {
	public static Logger LOGGER = Logger
			.getLogger(FesaClassSourceCodeManagement3.class);

	/**
	 * Holds className plus the current action or event name; entries put inside loops stay after
	 * them, so later templates in the same run see the last name put.
	 */
	private final Map<String, String> replacements = new HashMap<String, String>();
	/**
	 * Passed to every applyTemplate call: FESA version, CPU, IS_LOCAL_FRAMEWORK and
	 * LOCAL_RESOURCES, plus the current action or event per iteration.
	 */
	private final Map<String, String> paramValues = new HashMap<String, String>();
	private final FesaTemplateConfigurator templateConfigurator = FesaTemplateConfigurator
			.getInstance();

	/**
	 * Default constructor.
	 */
	public FesaClassSourceCodeManagement3() {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void synchronizeSourceCode(final FesaClass fesaClass,
			final File classDirectory) throws FesaException {
		LOGGER.info("Synchronizing code...");
		final FesaConfigurator config = FesaConfigurator.getInstance();
		FesaLabConfigurator labConfig = config.getLabConfigurator();

		LOGGER.info("Validating params");
		// Name and version are checked before any directory is touched.
		FesaUtils.validateFESAClassName(fesaClass.getName());
		FesaUtils.validateFESAVersion(fesaClass.getMajorVersion(),
				fesaClass.getMinorVersion(), fesaClass.getTinyVersion());

		// Clearing both maps keeps entries from an earlier run on this instance out of this one.
		replacements.clear();
		replacements.put("className", fesaClass.getName());
		paramValues.clear();
		paramValues.put(FesaConstants.FESA_VERSION_PARAMETER,
				fesaClass.getFesaVersion());
		paramValues.put(FesaConstants.CPU_PARAMETER, labConfig.getCpu());
		paramValues.put("IS_LOCAL_FRAMEWORK",
				Boolean.toString(config.isLocalCompile()));
		paramValues.put("LOCAL_RESOURCES", config.getLocalResources());

		LOGGER.info("Creating directory structure");
		// createIfMissing makes a single level with mkdir, so src must exist before
		// src/<className> is created.
		File srcDirectory = new File(classDirectory.getAbsolutePath()
				+ File.separator + FesaConstants.FESA_SRC_DIRECTORY);
		createIfMissing(srcDirectory);
		File srcClassDirectory = new File(srcDirectory.getAbsolutePath()
				+ File.separator + fesaClass.getName());
		createIfMissing(srcClassDirectory);
		// Only the last level is created here; the generated and cpp directories above it must
		// already exist, or createIfMissing throws SYNCHRONIZATION_DIRECTORY_NOT_EXISTS.
		File generatedDirectory = new File(classDirectory.getAbsolutePath()
				+ File.separator + FesaConstants.FESA_GENERATED_DIRECTORY
				+ File.separator + FesaConstants.FESA_CPP_DIRECTORY
				+ File.separator + fesaClass.getName());
		createIfMissing(generatedDirectory);

		LOGGER.info("Generating the code");
		// Order matters: synchronizeRTCode and synchronizeSERVERCode create the rt and server
		// directories that generateUserCode extends with single-level mkdir calls.
		try {
			generateBasicSourceCode(fesaClass, generatedDirectory);
			synchronizeRTCode(fesaClass, srcClassDirectory);
			synchronizeSERVERCode(fesaClass, srcClassDirectory);
			generateTEST(fesaClass, srcDirectory);
			generateCOMMON(fesaClass, srcClassDirectory);
			generateUserCode(srcClassDirectory);
			generateTopFiles(fesaClass, classDirectory);

		} catch (Exception e) {
			// Any exception, including a FesaException from a step, is rewrapped as
			// SYNCHRONIZATION_ERROR carrying only the original message.
			LOGGER.error(e);
			throw new FesaException(FesaException.SYNCHRONIZATION_ERROR,
					new String[] { e.getMessage() });
		}
	}

	/**
	 * Applies the top-level templates into the class directory with no replacements; the first
	 * failing template stops the loop, and its toString plus the exception text form the error
	 * message.
	 */
	private void generateTopFiles(final FesaClass fesaClass,
			final File classDirectory) throws FesaException {
		final FESAXsltTransformation[] topTemplates = templateConfigurator
				.getTransformationTemplates(
						fesaClass.getFesaVersion(),
						FesaConfigurator.getInstance()
								.getFesaTemplateTopCode());
		for (int j = 0; j < topTemplates.length; j++) {
			try {
				topTemplates[j].applyTemplate(fesaClass,
						classDirectory.getAbsolutePath(), null, paramValues);
			} catch (Exception e) {
				final String ErrorMessage = "processing "
						+ topTemplates[j].toString() + "\n" + e;
				LOGGER.error(ErrorMessage);
				throw new FesaException(FesaException.SYNCHRONIZATION_ERROR,
						new String[] { ErrorMessage });
			}
		}
	}

	/**
	 * Creates exactly one level if the path is absent; a null argument fails Spring's Assert with
	 * IllegalArgumentException, and an existing path, even a plain file, is accepted unchanged.
	 */
	private void createIfMissing(File directory) throws FesaException {
		Assert.notNull(directory, "Null directory not allowed");
		if (!directory.exists())
			if (!directory.mkdir())
				throw new FesaException(
						FesaException.SYNCHRONIZATION_DIRECTORY_NOT_EXISTS);
	}

	/**
	 * Writes the version's generated-code templates into a code subdirectory with the className
	 * replacement, on every run and without checking for existing files.
	 */
	protected void generateBasicSourceCode(FesaClass fesaClass,
			File directory) throws FesaException, TransformerException,
			URISyntaxException, IOException {
		LOGGER.info("Loading templates for GENERATED_SOURCE");
		final FESAXsltTransformation[] codeGenerationTemplates = templateConfigurator
				.getTransformationTemplates(
						fesaClass.getFesaVersion(),
						FesaConfigurator.getInstance()
								.getFesaTemplateGeneratedCode());

		File sourceCodeDirectory = new File(directory.getAbsolutePath()
				+ File.separator + FesaConstants.FESA_CODE_DIRECTORY);
		createIfMissing(sourceCodeDirectory);

		LOGGER.info("Generating source code in directory "
				+ sourceCodeDirectory.getAbsolutePath());
		for (int i = 0; i < codeGenerationTemplates.length; i++) {
			codeGenerationTemplates[i].applyTemplate(fesaClass,
					sourceCodeDirectory.getAbsolutePath(), replacements,
					paramValues);
		}
	}

	/**
	 * Existing .h/.cpp names are listed first; each RT action, and each event the configured XPath
	 * selects, gets its templates applied only if <name>.h is missing, otherwise its .h and .cpp
	 * names are struck from the list. The rt templates then run and the remaining names get the
	 * obsolete suffix. Example: files A.h, A.cpp, B.h, B.cpp with actions A and C give new C
	 * files, untouched A files, and B.h and B.cpp renamed.
	 */
	protected void synchronizeRTCode(FesaClass fesaClass, File directory)
			throws FesaException, TransformerException, URISyntaxException,
			IOException {
		final String fesaVersion = fesaClass.getFesaVersion();
		final FESAXsltTransformation[] actionTemplates = templateConfigurator
				.getTransformationTemplates(
						fesaVersion,
						FesaConfigurator.getInstance()
								.getFesaTemplateRtActionsCode());
		final FESAXsltTransformation[] eventTemplates = templateConfigurator
				.getTransformationTemplates(
						fesaVersion,
						FesaConfigurator.getInstance()
								.getFesaTemplateRtEventsCode());
		final FESAXsltTransformation[] rtTemplates = templateConfigurator
				.getTransformationTemplates(fesaVersion, FesaConfigurator
						.getInstance().getFesaTemplateRtCode());

		LOGGER.info("Synchronizing source code ..." + directory.getAbsolutePath());

		File rtDirectory = new File(directory.getAbsolutePath()
				+ File.separator + FesaConstants.FESA_RT_DIRECTORY);
		createIfMissing(rtDirectory);

		List<String> actions = fesaClass.getRtActions();
		// A snapshot taken before generation, so files created during this call are absent from it
		// and are not renamed at the end.
		List<String> fileNames = getSourceFileNames(rtDirectory);

		if (actions != null) {
			for (String actionName : actions) {
				// Only the header decides: an action whose .h exists is kept as is, even if its
				// .cpp is missing.
				if (!fileNames.contains(actionName + FesaConstants.H_EXTENSION)) {
					for (int j = 0; j < actionTemplates.length; j++) {
						LOGGER.info("Generating source code for action " + actionName);
						paramValues.put(FesaConstants.FESA_ACTION_PARAMETER,
								actionName);
						replacements.put("action", actionName);
						try {
							actionTemplates[j].applyTemplate(fesaClass,
									rtDirectory.getAbsolutePath(),
									replacements, paramValues);
						} catch (FileNotFoundException e) {
							// A FileNotFoundException here becomes SYNCHRONIZATION_ERROR with its
							// message; other exceptions reach synchronizeSourceCode.
							LOGGER.error(e);
							throw new FesaException(
									FesaException.SYNCHRONIZATION_ERROR,
									new String[] { e.getMessage() });
						}
					}
				} else {
					fileNames.remove(actionName + FesaConstants.H_EXTENSION);
					fileNames.remove(actionName + FesaConstants.CPP_EXTENSION);
				}
			}
		}

		// Event names are read from the attribute the configurator names, on the nodes its
		// custom-sources path selects in the class document.
		NodeList events = XPathAPI.selectNodeList(fesaClass.getXmlContent(), FesaConfigurator.getInstance()
				.getFesaRtCustomSourcesPath());

		if (events != null) {
			for (int i = 0; i < events.getLength(); i++) {
				String eventName = ((Element) events.item(i))
						.getAttribute(FesaConfigurator.getInstance().getFesaActionNameAttribute());
				if (!fileNames.contains(eventName + FesaConstants.H_EXTENSION)) {

					for (int j = 0; j < eventTemplates.length; j++) {
						LOGGER.info("Generating source code for event " + eventName);
						paramValues.put(FesaConstants.FESA_EVENT_PARAMETER,
								eventName);
						replacements.put("event", eventName);
						eventTemplates[j].applyTemplate(fesaClass,
								rtDirectory.getAbsolutePath(), replacements,
								paramValues);
					}
				} else {
					fileNames.remove(eventName + FesaConstants.H_EXTENSION);
					fileNames.remove(eventName + FesaConstants.CPP_EXTENSION);
				}
			}
		}
		// The rt templates run on every call, after the per-name files, with whatever action and
		// event entries the loops left in the maps.
		for (int j = 0; j < rtTemplates.length; j++) {
			rtTemplates[j].applyTemplate(fesaClass,
					rtDirectory.getAbsolutePath(), replacements, paramValues);
		}

		// Obsolete files remained in the rtDirectory.
		// They should be renamed

		for (int i = 0; i < fileNames.size(); i++) {
			// A name still listed matched no action or event, so it gets the obsolete suffix
			// instead of being deleted.
			File tmp = new File(rtDirectory.getAbsolutePath() + File.separator
					+ fileNames.get(i));
			File newFile = new File(rtDirectory.getAbsolutePath()
					+ File.separator + fileNames.get(i)
					+ FesaConstants.OBSOLETE_EXTENSION);
			LOGGER.info("Renaming file " + tmp.getAbsolutePath() + " " + newFile.getAbsolutePath());
			tmp.renameTo(newFile);
		}
	}

	/**
	 * Same scheme as synchronizeRTCode for custom server actions, without events. For an action
	 * whose header already exists, its .h and .cpp are also edited according to whether the owning
	 * property in the design has filter-item elements. The server templates then run and leftover
	 * names get the obsolete suffix.
	 */
	protected void synchronizeSERVERCode(FesaClass fesaClass, File directory)
			throws FesaException, TransformerException, URISyntaxException,
			IOException {
		final String fesaVersion = fesaClass.getFesaVersion();
		final FESAXsltTransformation[] serverActionTemplates = templateConfigurator
				.getTransformationTemplates(
						fesaVersion,
						FesaConfigurator.getInstance()
								.getFesaTemplateServerActionsCode());
		final FESAXsltTransformation[] serverTemplates = templateConfigurator
				.getTransformationTemplates(fesaVersion, FesaConfigurator
						.getInstance().getFesaTemplateServerCode());

		File serverDirectory = new File(directory.getAbsolutePath()
				+ File.separator + FesaConstants.FESA_SERVER_DIRECTORY);
		createIfMissing(serverDirectory);

		List<String> serverActions = fesaClass.getCustomServerActions();
		List<String> fileNames = getSourceFileNames(serverDirectory);

		for (String actionName : serverActions) {
			if (!fileNames.contains(actionName + FesaConstants.H_EXTENSION)) {
				for (int j = 0; j < serverActionTemplates.length; j++) {
					paramValues.put(FesaConstants.FESA_ACTION_PARAMETER,
							actionName);
					replacements.put("action", actionName);
					serverActionTemplates[j].applyTemplate(fesaClass,
							serverDirectory.getAbsolutePath(), replacements,
							paramValues);
				}
			} else {
				fileNames.remove(actionName + FesaConstants.H_EXTENSION);
				fileNames.remove(actionName + FesaConstants.CPP_EXTENSION);
				// Both files of a kept action are checked and edited the same way.
				File[] files = new File[2];
				files[0] = new File(serverDirectory.getAbsolutePath()
						+ File.separator + actionName + FesaConstants.H_EXTENSION);
				files[1] = new File(serverDirectory.getAbsolutePath()
						+ File.separator + actionName
						+ FesaConstants.CPP_EXTENSION);
				// Matches the element five levels below interface whose server-action-name-ref
				// equals the action name, which is inserted literally into the expression.
				Node serverAction = XPathAPI.selectSingleNode(
						fesaClass.getXmlContent().getDocumentElement(),
						"//interface/*/*/*/*/*[@server-action-name-ref='"
								+ actionName + "']");
				// A kept action with no matching element is left as it is.
				if (null != serverAction) {
					// The property is the grandparent of the matched element; its name attribute
					// forms the filter type name.
					Element property = (Element) serverAction.getParentNode()
							.getParentNode();

					// With filter items, each file lacking _FilterType goes to
					// replaceLimitedStringsinFile with the text '& data,const P_FilterType&
					// filter' for a property named P.
					if (property.getElementsByTagName("filter-item").getLength() > 0) {
						for (File f : files) {
							if (!FesaUtils.findStringInFile(f, "_FilterType")) {
								FesaUtils
										.replaceLimitedStringsinFile(
												f,
												"_DataType",
												"data",
												"& data,const "
														+ property
																.getAttribute("name")
														+ "_FilterType& filter");
							}
						}
					} else {
						// Without filter items, files still mentioning _FilterType get the search
						// text filter and the replacement '& data'.
						for (File f : files) {
							if (FesaUtils.findStringInFile(f, "_FilterType")) {
								FesaUtils.replaceLimitedStringsinFile(f,
										"_DataType", "filter", "& data");
							}
						}
					}
				}
			}
		}
		for (int j = 0; j < serverTemplates.length; j++) {
			serverTemplates[j].applyTemplate(fesaClass,
					serverDirectory.getAbsolutePath(), replacements, paramValues);
		}
		// Obsolete files remained in the serverDirectory.
		// They should be renamed
		for (int i = 0; i < fileNames.size(); i++) {
			File tmp = new File(serverDirectory.getAbsolutePath()
					+ File.separator + fileNames.get(i));
			File newFile = new File(serverDirectory.getAbsolutePath()
					+ File.separator + fileNames.get(i)
					+ FesaConstants.OBSOLETE_EXTENSION);

			tmp.renameTo(newFile);
		}

	}

	/**
	 * Only ensures the test directory exists under src; no templates are applied.
	 */
	protected void generateTEST(FesaClass fesaClass, File directory)
			throws TransformerException, URISyntaxException, IOException,
			FesaException {
		File testDirectory = new File(directory.getAbsolutePath()
				+ File.separator + FesaConstants.FESA_TEST_DIRECTORY);
		createIfMissing(testDirectory);
	}

	/**
	 * Applies the common templates into the common subdirectory of src/<className>, with
	 * parameters but no replacements.
	 */
	protected void generateCOMMON(FesaClass fesaClass, File directory)
			throws FesaException, TransformerException, URISyntaxException,
			IOException {
		final String fesaVersion = fesaClass.getFesaVersion();
		final FESAXsltTransformation[] commonTemplates = templateConfigurator
				.getTransformationTemplates(fesaVersion, FesaConfigurator
						.getInstance().getFesaTemplateCommonCode());
		File commonDirectory = new File(directory.getAbsolutePath()
				+ File.separator + FesaConstants.FESA_COMMON_DIRECTORY);
		createIfMissing(commonDirectory);

		for (int j = 0; j < commonTemplates.length; j++) {
			commonTemplates[j].applyTemplate(fesaClass,
					commonDirectory.getAbsolutePath(), null, paramValues);
		}
	}

	/**
	 * Creates usercode under rt and under server; mkdir makes one level, so both parents must
	 * already exist from the earlier steps.
	 */
	protected void generateUserCode(File directory)
			throws TransformerException, URISyntaxException, IOException {
		File rtUserCodeDirectory = new File(directory.getAbsolutePath()
				+ File.separator + FesaConstants.FESA_RT_DIRECTORY
				+ File.separator + FesaConstants.FESA_USERCODE_DIRECTORY);
		if (!rtUserCodeDirectory.exists())
			rtUserCodeDirectory.mkdir();
		File serverUserCodeDirectory = new File(directory.getAbsolutePath()
				+ File.separator + FesaConstants.FESA_SERVER_DIRECTORY
				+ File.separator + FesaConstants.FESA_USERCODE_DIRECTORY);
		if (!serverUserCodeDirectory.exists())
			serverUserCodeDirectory.mkdir();
	}

	/**
	 * Returns bare names of entries the action filter accepts; listFiles gives null for a missing
	 * directory, so callers create it first. The new ArrayList is shrunk by callers as names
	 * match.
	 */
	protected List<String> getSourceFileNames(File directory) {
		List<String> result = new ArrayList<String>();
		File[] files = directory.listFiles(new FesaActionSourceCodeFile());
		for (int i = 0; i < files.length; i++) {
			result.add(files[i].getName());
		}
		return result;
	}
}
