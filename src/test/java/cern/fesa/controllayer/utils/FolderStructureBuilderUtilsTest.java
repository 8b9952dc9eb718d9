/*
 * Builds the base and full folder structures of a class and of a deploy unit twice in one
 * temporary folder, then checks a sample of the expected directories.
 */
package cern.fesa.controllayer.utils;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The folder structures of classes and deploy units.
 */
public class FolderStructureBuilderUtilsTest {

	/** The four structures, built twice over the same folders. */
	@Test
	public void buildsTheClassAndDeployUnitStructures() throws Exception {
		File base = Files.createTempDirectory("folders").toFile();
		FolderStructureBuilderUtils builder = new FolderStructureBuilderUtils();
		// The second pass runs over folders made by the first, so a builder method that failed on
		// existing folders would fail the test here.
		for (int run = 0; run < 2; run++) {
			builder.createBaseClassStructure(base, "Pump");
			builder.createClassStructure(base, "Pump");
			builder.createBaseDeployUnitStructure(base, "PumpDU");
			builder.createDeployUnitStructure(base, "PumpDU");
		}
		for (String folder : new String[] {"Pump/src", "Pump/docs", "Pump/generated/cpp", "Pump/generated/xml",
				"PumpDU/src/PumpDU/RealTime", "PumpDU/src/PumpDU/Server", "PumpDU/generated/xml",
				"PumpDU/generated/cpp/PumpDU/GeneratedCode/DeployMode"}) {
			assertTrue(folder, new File(base, folder).isDirectory());
		}
	}
}
