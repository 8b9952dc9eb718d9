/*
 * Runs class delivery end to end in two ways. The first test builds a configurator from a Spring
 * context and creates a fresh class project. It then runs the delivery program with the design
 * path and a comment, and checks the files placed in the delivery area and the new repository
 * version. The second test hands a design with errors straight to class management and expects a
 * refusal that creates no version. Each test calls initialize on its configurator before using it.
 */
package cern.fesa.controllayer.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cern.fesa.controllayer.FesaConfigurator;
import cern.fesa.controllayer.FesaUtils;
import cern.fesa.model.FesaClass;
import cern.fesa.model.FesaException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * FesaDeliverClass run on a class project made by the library example, with the programs' context.
 */
public class FesaDeliverClassTest {

	/** The design and views land in the delivery area and the class gets a new version in the repository. */
	@Test
	public void deliversAClass() throws Exception {
		FesaConfigurator configurator = new ClassPathXmlApplicationContext("classpath*:scriptsApplicationContext.xml")
				.getBean("configurator", FesaConfigurator.class);
		configurator.initialize();
		File design = FesaNewClassProject.createClassProject(configurator,
				Files.createTempDirectory("deliver").toFile(), "Conveyor");
		// The count is taken before delivery so the later check can expect exactly one more
		// version, whatever the repository already held.
		int versions = configurator.getClassManagement().getFESAClassVersions("Conveyor").length;

		FesaDeliverClass.main(new String[] {design.getPath(), "alice"});

		// The delivery folder is the configured views directory pattern with every placeholder
		// filled in; release 3.0.0, version 0.1.0, CPU L865 and state development are the values
		// these assertions rely on for the new project.
		File delivery = new File(configurator.getLabConfigurator().getInheritanceViewsDirectory()
				.replace("${FESA_RELEASE}", "3.0.0").replace("${CLASS_NAME}", "Conveyor")
				.replace("${CLASS_VERSION}", "0.1.0").replace("${CPU}", "L865").replace("${STATE}", "development"));
		for (String file : new String[] {"Conveyor.design", "ConveyorInheritedView.xml", "ConveyorComposedView.xml",
				"ConveyorSchedulingView.xml"}) {
			assertTrue(file, new File(delivery, file).isFile());
		}
		Integer[] after = configurator.getClassManagement().getFESAClassVersions("Conveyor");
		assertEquals(versions + 1, after.length);
		File exported = new File(configurator.getRepositoryConfigurator().getRepositoryFolder(), "classes/Conveyor/"
				+ after[after.length - 1]);
		assertTrue(new File(exported, "Conveyor.design").isFile());
		// The second argument given to main is expected back, unchanged, as the whole text of
		// comment.txt.
		assertEquals("alice", new String(Files.readAllBytes(new File(exported, "comment.txt").toPath()),
				StandardCharsets.UTF_8));
	}

	/** A design with errors is not delivered. */
	@Test
	public void refusesAClassWithErrors() throws Exception {
		FesaConfigurator configurator = new ClassPathXmlApplicationContext("classpath*:testApplicationContext.xml")
				.getBean("configurator", FesaConfigurator.class);
		configurator.initialize();
		FesaClass errors = new FesaClass();
		errors.setXmlContent(FesaUtils.extractDOM(Thread.currentThread().getContextClassLoader()
				.getResourceAsStream("Errors.design")));
		try {
			configurator.getClassManagement().deliverFESAClass(errors, "alice", Files.createTempDirectory("errors")
					.toFile());
			fail();
		} catch (FesaException e) {
			assertEquals(FesaException.FESA_DOCUMENT_CONTAIN_ERRORS, e.getErrorCode());
		}
		// The refusal must leave no trace: the class named Errors still has zero versions.
		assertEquals(0, configurator.getClassManagement().getFESAClassVersions("Errors").length);
	}
}
