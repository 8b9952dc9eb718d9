/*
 * Loads the FESA classes for each FESA version the configurator lists; the test passes when no
 * call throws.
 */
package cern.fesa.controllayer.unittest;

import cern.fesa.controllayer.FesaConfigurator;
import cern.fesa.controllayer.IFesaClassManagement;
import cern.fesa.model.FesaException;

import java.io.IOException;

import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactoryConfigurationError;

import org.junit.Before;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

public class ConfigurationManagerOperationTest {
	
	private String APPLICATION_CONTEXT = "classpath*:testApplicationContext.xml";
	
	public static String LOG_DIRECTORY = "fesaLog.directory";
	
	private static FesaConfigurator fesaConfigurator = null;
	

	public ConfigurationManagerOperationTest() {

	}

	@Before
	public void setUp() throws Exception {
		// Static guard, so the Spring context and configurator are built once per JVM rather than
		// before each test.
		if (fesaConfigurator == null) {
			System.setProperty(LOG_DIRECTORY, System.getProperty("user.dir"));
			ClassPathXmlApplicationContext classPath = new ClassPathXmlApplicationContext(APPLICATION_CONTEXT);		
			fesaConfigurator = classPath.getBean("configurator", FesaConfigurator.class);		
			fesaConfigurator.initialize();
		}
	}
	
	/**
	 * Loads the FESA classes for every configured FESA version
	 * @throws FesaException 
	 */
	@Test
	public void testImportClasses()
			throws FesaException, TransformerFactoryConfigurationError, TransformerException, IOException, 
				   SAXNotRecognizedException, SAXNotSupportedException {
		// The class manager is fetched once and reused for every version.
		IFesaClassManagement classManager = fesaConfigurator.getClassManagement();
		// configure switches the shared configurator to each version before getFesaClasses is
		// asked for that version's classes; the returned classes are not checked.
		for (String fesaVersion : fesaConfigurator.getFesaVersions()) {
			fesaConfigurator.configure(fesaVersion);
			
			classManager.getFesaClasses(fesaVersion);
		
		}
	}

}
