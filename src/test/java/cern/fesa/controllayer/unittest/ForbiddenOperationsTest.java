/*
 * Checks that a FESA class model rejects two forbidden edits to its XML content, a renamed class
 * and a changed schema location, by throwing FesaRollBackException from setXmlContent. setUp
 * builds one class model, shared through a static field by both tests, from the first template of
 * the first configured FESA version. Each test first requires that the model validates without
 * errors.
 */
package cern.fesa.controllayer.unittest;

import cern.fesa.controllayer.FesaConfigurator;
import cern.fesa.controllayer.FesaConstants;
import cern.fesa.controllayer.IFesaClassManagement;
import cern.fesa.model.FesaClass;
import cern.fesa.model.FesaClassTemplate;
import cern.fesa.model.FesaException;
import cern.fesa.model.FesaRollBackException;
import cern.fesa.model.Header;
import cern.fesa.model.HeaderFactory;

import java.io.IOException;

import javax.xml.transform.TransformerException;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

public class ForbiddenOperationsTest {
	
	private String APPLICATION_CONTEXT = "classpath*:testApplicationContext.xml";
	
	public static String LOG_DIRECTORY = "fesaLog.directory";

	private static FesaConfigurator fesaConfigurator = null;
	
	private static FesaClass classTest = null;
	
	public ForbiddenOperationsTest() {
		
	}

	@Before
	public void setUp() throws Exception {
		// Runs once per JVM; both tests then work on the same classTest, and JUnit does not fix
		// their order.
		if (fesaConfigurator == null) {
			System.setProperty(LOG_DIRECTORY, System.getProperty("user.dir"));
			ClassPathXmlApplicationContext classPath = new ClassPathXmlApplicationContext(APPLICATION_CONTEXT);				
			fesaConfigurator = classPath.getBean("configurator", FesaConfigurator.class);		
			fesaConfigurator.initialize();
			IFesaClassManagement classManager = fesaConfigurator.getClassManagement();
			String fesaVersion = fesaConfigurator.getFesaVersions()[0];
			FesaClassTemplate[] templates = classManager.getFESAClassTemplates(fesaVersion);
			String className = templates[0].getTemplateName().trim();
			// The class name is the template name trimmed with every space removed, e.g. " My
			// Template " becomes "MyTemplate".
			className = className.replaceAll(" ", "");
			classTest = classManager.createNewClassModel(templates[0], fesaVersion, className, 0, 0, 1);
		}
	}
	
	@Test
	public void testChangeClassName()
			throws FesaException, TransformerException, IOException, 
				   SAXNotRecognizedException, SAXNotSupportedException {		
		Document doc = classTest.getXmlContent();
		
		if (!classTest.validate(FesaConstants.ERROR_LEVEL).isEmpty()) {
			Assert.fail();
		}
		
		Element information = (Element) doc.getElementsByTagName(FesaConfigurator.getInstance().getClassInformationElement()).item(0);
		// The renamed header is expected to make setXmlContent throw FesaRollBackException;
		// reaching Assert.fail means the rename was accepted.
		Header classHeader = HeaderFactory.getInstance().newClassHeader(information);
		
		String name = classHeader.getName();
		
		classHeader.setName("ThisIsNotTheNameOfTheClass");
		
		try {
			classTest.setXmlContent(doc);
			Assert.fail();
		} catch (FesaRollBackException e) {
			// After the original name is restored, setXmlContent must succeed; any exception here
			// fails the test.
			classHeader.setName(name);
			//test if the information was rolled back
			classTest.setXmlContent(doc);
		}		
	}
	
	@Test
	public void testChangeSchema()
			throws FesaException, TransformerException, IOException, 
				   SAXNotRecognizedException, SAXNotSupportedException {		
		Document doc = classTest.getXmlContent();
		
		if (!classTest.validate(FesaConstants.ERROR_LEVEL).isEmpty()) {
			Assert.fail();
		}
		
		// Sets the root element's schema-location attribute, whose name comes from the
		// configurator, to a different value; the document is not restored afterwards.
		doc.getDocumentElement().setAttribute(FesaConfigurator.getInstance().getFesaXsiLocation(), "SchemaChanged");
		try {
			classTest.setXmlContent(doc);
			Assert.fail();
		} catch (FesaRollBackException e) {
			//expected: changing the schema is rejected
		}		
	}
	
}
