/*
 * Checks the code synchronization program on a class project that setUp creates in a new temporary
 * folder before each test. Each test runs the program, edits the design file in place through DOM
 * and XPath, runs it again, and reads source files to see which were kept, added, renamed or
 * rewritten. read, edit and save all use the design and classDir fields, so setUp must run first.
 * save overwrites the design file, which the next main call reads again.
 */
package cern.fesa.controllayer.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cern.fesa.controllayer.FesaConfigurator;
import cern.fesa.controllayer.FesaUtils;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.apache.xpath.XPathAPI;
import org.junit.Before;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * FesaSynchronizeCode run on a class project made by the library example, as a user runs them.
 */
public class FesaSynchronizeCodeTest {

	/**
	 * Root of the class project, the folder named after the class inside the temporary base; every
	 * path given to read is relative to it.
	 */
	private File classDir;

	/**
	 * Design file returned by createClassProject; it is both the program argument and the file
	 * that edit and save overwrite.
	 */
	private File design;

	@Before
	public void setUp() throws Exception {
		FesaConfigurator configurator = new ClassPathXmlApplicationContext("classpath*:testApplicationContext.xml")
				.getBean("configurator", FesaConfigurator.class);
		configurator.initialize();
		File base = Files.createTempDirectory("sync").toFile();
		design = FesaNewClassProject.createClassProject(configurator, base, "Pump");
		classDir = new File(base, "Pump");
	}

	/** The tree, then a second run that keeps user files, adds a new action and renames a removed one. */
	@Test
	public void synchronizesTheSourceTreeOfAClass() throws Exception {
		// The first run creates the whole tree: the Makefile, the generated code and the user
		// source files for each action and device class.
		FesaSynchronizeCode.main(new String[] {design.getPath()});

		for (String file : new String[] {"Makefile", "generated/cpp/Pump/GeneratedCode/PumpGenerated.h",
				"generated/cpp/Pump/GeneratedCode/PumpGenerated.cpp", "src/Pump/RealTime/RTAction.h",
				"src/Pump/RealTime/RTAction.cpp", "src/Pump/RealTime/TimerSource.cpp",
				"src/Pump/RealTime/PumpRTDeviceClass.cpp", "src/Pump/Server/GetSetting.h",
				"src/Pump/Server/SetSetting.cpp", "src/Pump/Server/PumpServerDeviceClass.h", "src/Pump/Common/Common.h"}) {
			assertTrue(file, new File(classDir, file).isFile());
		}
		assertTrue(read("src/Pump/Server/SetSetting.h").contains("void execute(const Setting_DataType& data);"));

		File eventSource = new File(classDir, "src/Pump/RealTime/TimerSource.cpp");
		// Overwriting a user file here lets the second run show that it keeps user edits instead
		// of regenerating the file.
		Files.write(eventSource.toPath(), "// edited".getBytes(StandardCharsets.UTF_8));
		edit("//rt-action/@name", "Measure");
		// Renaming the action alone would leave the scheduling unit pointing at a name that no
		// longer exists, so its reference is changed to the same new name.
		edit("//scheduling-unit/@rt-action-ref", "Measure");
		FesaSynchronizeCode.main(new String[] {design.getPath()});

		assertEquals("// edited", read("src/Pump/RealTime/TimerSource.cpp"));
		assertTrue(new File(classDir, "src/Pump/RealTime/Measure.h").isFile());
		assertTrue(new File(classDir, "src/Pump/RealTime/Measure.cpp").isFile());
		// The files of the renamed action are kept with an .obsolete suffix, and the original
		// names no longer exist.
		assertTrue(new File(classDir, "src/Pump/RealTime/RTAction.h.obsolete").isFile());
		assertTrue(new File(classDir, "src/Pump/RealTime/RTAction.cpp.obsolete").isFile());
		assertFalse(new File(classDir, "src/Pump/RealTime/RTAction.h").exists());
		// The device class is regenerated, so it now names the new action in quotes.
		assertTrue(read("src/Pump/RealTime/PumpRTDeviceClass.cpp").contains("\"Measure\""));
	}

	/** A kept server action follows the filter items of its property, both ways. */
	@Test
	public void mendsTheFilterOfKeptServerActions() throws Exception {
		FesaSynchronizeCode.main(new String[] {design.getPath()});

		// The design is read back from disk so the edit starts from the file as the first run left
		// it.
		Document doc = FesaUtils.extractDOM(design);
		Element property = (Element) XPathAPI.selectSingleNode(doc, "//property[@name='Setting']");
		Element filter = doc.createElement("filter-item");
		filter.setAttribute("id", "_p1f1");
		filter.setAttribute("name", "cycle");
		filter.setAttribute("type", "int32_t");
		// The filter item is inserted before set-action, so it comes before the actions among the
		// property's children.
		property.insertBefore(filter, XPathAPI.selectSingleNode(property, "set-action"));
		save(doc);
		FesaSynchronizeCode.main(new String[] {design.getPath()});

		String withFilter = "execute(const Setting_DataType& data,const Setting_FilterType& filter)";
		// The file content is the failure message, which shows what was generated when the
		// signature is missing.
		assertTrue(read("src/Pump/Server/SetSetting.h"), read("src/Pump/Server/SetSetting.h").contains(withFilter));
		// Both the get and the set server action of the property must take the filter type.
		assertTrue(read("src/Pump/Server/GetSetting.cpp").contains(withFilter));

		// Removing the same element from the kept document and saving returns the design to its
		// state without a filter.
		property.removeChild(filter);
		save(doc);
		FesaSynchronizeCode.main(new String[] {design.getPath()});

		assertTrue(read("src/Pump/Server/SetSetting.h").contains("execute(const Setting_DataType& data);"));
		// The reverse direction: no trace of the filter type may remain in the get action.
		assertFalse(read("src/Pump/Server/GetSetting.cpp").contains("_FilterType"));
	}

	private String read(String file) throws Exception {
		return new String(Files.readAllBytes(new File(classDir, file).toPath()), StandardCharsets.UTF_8);
	}

	/**
	 * selectSingleNode returns only the first match in document order, so only that node changes;
	 * the whole document is then written over the design.
	 */
	private void edit(String xpath, String value) throws Exception {
		Document doc = FesaUtils.extractDOM(design);
		Node node = XPathAPI.selectSingleNode(doc, xpath);
		node.setNodeValue(value);
		save(doc);
	}

	private void save(Document doc) throws Exception {
		// try-with-resources closes the stream; REPLACE_EXISTING is needed because the design file
		// already exists.
		try (InputStream in = FesaUtils.getInputStream(doc)) {
			Files.copy(in, design.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}
}
