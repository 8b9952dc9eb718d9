/*
 * Test harness for FESA class operations: setUp loads the test properties and builds the
 * Spring-configured FesaConfigurator once, and a helper builds a class folder structure in the
 * workspace. The workflow test has no body, so it passes whenever setUp succeeds.
 */
package cern.fesa.controllayer.unittest;

import cern.fesa.controllayer.FesaConfigurator;
import cern.fesa.controllayer.utils.FolderStructureBuilderUtils;
import cern.fesa.model.FesaException;
import cern.fesa.utils.ServiceLocator;

import java.io.IOException;

import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactoryConfigurationError;

import org.apache.log4j.Logger;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.junit.Before;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.xml.sax.SAXException;

public class ClassOperationsTest {
	
	private final static Logger LOGGER = Logger.getLogger(ClassOperationsTest.class);
	
	private String APPLICATION_CONTEXT = "classpath*:testApplicationContext.xml";
	
	public static String LOG_DIRECTORY = "fesaLog.directory";
	
	private static FesaConfigurator fesaConfigurator = null;
	
	public ClassOperationsTest() {
		
	}
	 
	@Before
	public void setUp() throws Exception {	
		// The configurator is static, so this guard runs the setup once per JVM even though JUnit
		// makes a new instance for each test.
		if (fesaConfigurator == null) {
			FesaTestConfigurator.getInstance().initialize();
			// Set before the Spring context is created so that anything the context builds that
			// reads fesaLog.directory sees the working directory.
			System.setProperty(LOG_DIRECTORY, System.getProperty("user.dir"));
			ClassPathXmlApplicationContext classPath = new ClassPathXmlApplicationContext(APPLICATION_CONTEXT);		
			fesaConfigurator = classPath.getBean("configurator", FesaConfigurator.class);		
			fesaConfigurator.initialize();
		}
	}
	
	/**
	 * Creates the FESA class folder structure of the given project in the workspace
	 * @throws FesaException 
	 */
	private void createFolderStructure(IProject project) throws FesaException {
		LOGGER.debug("Creating FESA class folder structure for " + project.getName());
		FolderStructureBuilderUtils folderBuilder = ServiceLocator.getService(FolderStructureBuilderUtils.class);
		// The structure is built under the Eclipse workspace root's file-system location, in a
		// folder named after the project.
		folderBuilder.createClassStructure(ResourcesPlugin.getWorkspace().getRoot().getLocation().toFile(), project.getName());
		LOGGER.debug("Folder structure created for new FESA class " + project.getName());			
	}

	@Test
	public void testWorkflow()
			throws FesaException, TransformerFactoryConfigurationError, TransformerException, IOException, SAXException {			
	}
	
}
