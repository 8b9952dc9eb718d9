/*
 * Accepts .h and .cpp names but rejects any name containing RTDeviceClass or ServerDeviceClass, so
 * the synchronization code never lists those files and so never renames them as obsolete.
 */
package cern.fesa.controllayer.sourcecode;

import cern.fesa.controllayer.FesaConstants;

import java.io.File;
import java.io.FileFilter;

public class FesaActionSourceCodeFile implements FileFilter {

	public FesaActionSourceCodeFile() {
	}

	public boolean accept(File pathname) {
		String fileName = pathname.getName();
		if ((fileName.endsWith(FesaConstants.H_EXTENSION) || fileName
				.endsWith(FesaConstants.CPP_EXTENSION))
				&& !fileName.contains("RTDeviceClass")
				&& !fileName.contains("ServerDeviceClass"))
			return true;
		else
			return false;
	}
}
