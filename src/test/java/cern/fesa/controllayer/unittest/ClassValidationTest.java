/*
 * Checks that a FESA class document loaded from the Errors.design classpath resource can be
 * validated at every level without an exception being thrown.
 */
package cern.fesa.controllayer.unittest;

import cern.fesa.controllayer.FesaConfigurator;
import cern.fesa.controllayer.FesaConstants;
import cern.fesa.controllayer.FesaUtils;
import cern.fesa.model.FesaClass;
import cern.fesa.model.FesaException;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactoryConfigurationError;

import org.junit.Before;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class ClassValidationTest {
	
	private String APPLICATION_CONTEXT = "classpath*:testApplicationContext.xml";
	
	public static String LOG_DIRECTORY = "fesaLog.directory";
	
	private static FesaConfigurator fesaConfigurator = null;
	
	private static String ERRORS_FILE = "Errors.design";
	

	@Before
	public void setUp() throws Exception {
		// Static guard: the configurator is built and initialized once per JVM, with the log
		// directory property set first.
		if (fesaConfigurator == null) {
			System.setProperty(LOG_DIRECTORY, System.getProperty("user.dir"));
			ClassPathXmlApplicationContext classPath = new ClassPathXmlApplicationContext(APPLICATION_CONTEXT);		
			fesaConfigurator = classPath.getBean("configurator", FesaConfigurator.class);		
			fesaConfigurator.initialize();
		}
	}

	@Test
	public void testValidation()
			throws FesaException, TransformerFactoryConfigurationError, TransformerException, IOException, SAXException {
	    // getResourceAsStream returns null when the resource is not on the test classpath.
	    InputStream stream = Thread.currentThread().getContextClassLoader().getResourceAsStream(ERRORS_FILE);
	    Document doc = FesaUtils.extractDOM(stream);
	    FesaClass cl = new FesaClass();
	    cl.setXmlContent(doc);
	    
	    // The returned validation result is not checked, so the test fails only if loading or
	    // validation throws.
	    cl.validate(FesaConstants.ALL_LEVEL);
	}

}
