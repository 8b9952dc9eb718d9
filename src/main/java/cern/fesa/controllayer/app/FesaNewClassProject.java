package cern.fesa.controllayer.app;

import cern.fesa.controllayer.FesaConfigurator;
import cern.fesa.controllayer.FesaConstants;
import cern.fesa.controllayer.FesaUtils;
import cern.fesa.controllayer.IFesaClassManagement;
import cern.fesa.controllayer.utils.FolderStructureBuilderUtils;
import cern.fesa.model.FesaClass;
import cern.fesa.model.FesaException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.xml.transform.TransformerException;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Example of the library: creates a class project, its folder structure and its design
 * &lt;directory&gt;/&lt;Class&gt;/src/&lt;Class&gt;.design from the first class template of the first FESA
 * version, ready for FesaSynchronizeCode and FesaDeliverClass.
 */
public class FesaNewClassProject {
	private static String APPLICATION_CONTEXT = "classpath*:scriptsApplicationContext.xml";
	private static String FESA_EXCEPTIONS = "fesaExceptions";

	/**
	 * Expects args[0] as the directory of the project and args[1] as the class name.
	 */
	public static void main(String args[]) {
		try {
			ClassPathXmlApplicationContext classPath = new ClassPathXmlApplicationContext(APPLICATION_CONTEXT);
			FesaConfigurator fesaConfigurator = classPath.getBean("configurator", FesaConfigurator.class);
			fesaConfigurator.initialize();
			FesaException.setBundle(ResourceBundle.getBundle(FESA_EXCEPTIONS, Locale.ENGLISH));

			File design = createClassProject(fesaConfigurator, new File(args[0]), args[1]);
			System.out.println("Created " + design.getPath());
		} catch (FesaException | IOException | TransformerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates the class project of a new class, version 0.1.0, in the directory.
	 *
	 * @return the design file of the class
	 */
	public static File createClassProject(FesaConfigurator fesaConfigurator, File directory, String className)
			throws FesaException, IOException, TransformerException {
		String fesaVersion = fesaConfigurator.getFesaVersions()[0];
		IFesaClassManagement classManagement = fesaConfigurator.getClassManagement();
		FesaClass fesaClass = classManagement.createNewClassModel(
				classManagement.getFESAClassTemplates(fesaVersion)[0], fesaVersion, className, 0, 1, 0);

		Files.createDirectories(directory.toPath());
		FolderStructureBuilderUtils folderBuilder = new FolderStructureBuilderUtils();
		folderBuilder.createBaseClassStructure(directory, className);
		folderBuilder.createClassStructure(directory, className);

		File design = new File(directory, className + File.separator + FesaConstants.FESA_SRC_DIRECTORY
				+ File.separator + className + FesaConstants.CLASS_EXTENSION);
		FesaUtils.saveDocument(fesaClass.getXmlContent(), design);
		return design;
	}
}
