/*
 * Tests the resource URL lookups of FesaUtils. Before each test, a Spring context built from the
 * test configuration supplies the "configurator" bean, which is initialized before the context is
 * closed. Each test calls one lookup with sample arguments and checks nothing in its result, so a
 * test passes as long as no exception escapes.
 */
package cern.fesa.controllayer;

import cern.fesa.model.FesaException;

import org.junit.Before;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class FesaUtilsTest {

	/**
	 * Application context config 
	 */
	private String APPLICATION_CONTEXT = "classpath*:testApplicationContext.xml";

	/**
	 * @throws FesaException
	 */
	@Before
	public void setUp() throws FesaException {
		// The context is built anew before every test, because @Before runs once per test method.
		ClassPathXmlApplicationContext appCtx = new ClassPathXmlApplicationContext(APPLICATION_CONTEXT);
		FesaConfigurator fesaConfigurator = (FesaConfigurator) appCtx.getBean("configurator", FesaConfigurator.class);
		fesaConfigurator.initialize();
		// The bean is initialized before the context is closed.
		appCtx.close();
	}

	/**
	 * Test method for
	 * {@link cern.fesa.controllayer.FesaUtils#getModelResourceURL(java.lang.String, java.lang.String)}.
	 */
	@Test
	public void testGetResourceURLStringString() throws FesaException {
		FesaUtils.getModelResourceURL("toto", "0.0.1-alpha1");
	}

	/**
	 * Test method for
	 * {@link cern.fesa.controllayer.FesaUtils#getCodegenResourceURL(java.lang.String, java.lang.String)}.
	 */
	@Test
	public void testGetResourceURLcodegen() throws FesaException {
		FesaUtils.getCodegenResourceURL("toto", "0.0.1-alpha1");
	}

	/**
	 * Test method for
	 * {@link cern.fesa.controllayer.FesaUtils#getResourceURL(java.lang.String, java.lang.String, java.lang.String)}.
	 */
	@Test
	public void testGetResourceURLStringStringString() throws FesaException {
		// This is the three-argument overload, unlike the single-argument call below.
		FesaUtils.getResourceURL("toto", "0.0.1-alpha1", "0.0.1");
	}

	/**
	 * Test method for
	 * {@link cern.fesa.controllayer.FesaUtils#getResourceURL(java.lang.String)}.
	 */
	@Test
	public void testGetResourceURLString() throws FesaException {
		FesaUtils.getResourceURL("toto");
	}

}
