/*
 * Exports two versions of one class into the test context's repository and checks what the
 * repository then reports: numbered exports for a class name, and the latest version of each class
 * for a FESA release. The folder target/test-repository is deleted first so the export numbers
 * start from 1, as the expected {1, 2} needs.
 */
package cern.fesa.controllayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cern.fesa.model.FesaClass;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The class versions kept in the repository of the test context.
 */
public class ClassRepositoryTest {

	@Test
	public void keepsTheVersionsOfAClass() throws Exception {
		FesaUtils.deleteDir(new File("target/test-repository"));
		FesaConfigurator configurator = new ClassPathXmlApplicationContext("classpath*:testApplicationContext.xml")
				.getBean("configurator", FesaConfigurator.class);
		configurator.initialize();
		FesaClassManagement classManagement = (FesaClassManagement) configurator.getClassManagement();
		FesaClass fesaClass = classManagement.createNewClassModel(classManagement.getFESAClassTemplates("3.0.0")[0],
				"3.0.0", "Gauge", 0, 1, 0);

		classManagement.exportFesaDesign(fesaClass, "first");
		fesaClass.setVersion(0, 2, 0);
		classManagement.exportFesaDesign(fesaClass, "second");

		// These are export numbers, one per exportFesaDesign call, not class versions.
		assertArrayEquals(new Integer[] {1, 2}, classManagement.getFESAClassVersions("Gauge"));
		List<FesaClass> classes = classManagement.getFesaClasses("3.0.0");
		assertEquals(1, classes.size());
		assertEquals("Gauge", classes.get(0).getName());
		// Only the latest export, version 0.2.0, is listed for the release.
		assertEquals("0.2.0", classes.get(0).getVersion());
		assertTrue(classManagement.getFesaClasses("2.10").isEmpty());
	}
}
