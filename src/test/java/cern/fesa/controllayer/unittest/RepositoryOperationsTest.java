/*
 * Builds a shared FESA configurator once from the Spring test context, then checks that a scratch
 * directory for repository tests can be created. The configurator field is static, so the null
 * check in setUp makes initialisation run only for the first test in the class loader, and later
 * tests reuse it. The single test obtains class management from the configurator and then prepares
 * an empty temporary directory.
 */
package cern.fesa.controllayer.unittest;

import cern.fesa.controllayer.FesaConfigurator;
import cern.fesa.controllayer.FesaUtils;
import cern.fesa.model.FesaException;

import java.io.File;
import java.io.IOException;

import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactoryConfigurationError;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * This class tests the different repository operations.
 * 
 */
public class RepositoryOperationsTest {

    private String APPLICATION_CONTEXT = "classpath*:testApplicationContext.xml";

    public static String LOG_DIRECTORY = "fesaLog.directory";

    private static FesaConfigurator fesaConfigurator = null;

    private static String EQUIPMENT = "UnitTestBasic";

    @Before
    public void setUp() throws Exception {
        if (fesaConfigurator == null) {
            // The property must be set before the context is built so that anything created by the
            // context that reads it already sees the working directory.
            System.setProperty(LOG_DIRECTORY, System.getProperty("user.dir"));
            ClassPathXmlApplicationContext classPath = new ClassPathXmlApplicationContext(APPLICATION_CONTEXT);
            fesaConfigurator = classPath.getBean("configurator", FesaConfigurator.class);
            fesaConfigurator.initialize();
            FesaTestConfigurator.getInstance().initialize();
            // Credentials are copied only after both configurators are initialised, so the
            // repository configurator holds the test login and password.
            fesaConfigurator.getRepositoryConfigurator().setLogin(FesaTestConfigurator.getInstance().getLogin());
            fesaConfigurator.getRepositoryConfigurator().setPassword(FesaTestConfigurator.getInstance().getPassword());
        }
    }

    @Test
    public void equipmentImportContents() throws FesaException, TransformerFactoryConfigurationError,
            TransformerException, IOException {
        fesaConfigurator.getClassManagement();

        File baseDirectory = FesaUtils.generateTempDirectory("unitTests");
        if (baseDirectory.exists()) {
            // Deletion must succeed, because if the directory still exists the mkdir below returns
            // false and the test fails.
            Assert.assertTrue(FesaUtils.deleteDir(baseDirectory));
        }
        Assert.assertTrue(baseDirectory.mkdir());

    }

}
