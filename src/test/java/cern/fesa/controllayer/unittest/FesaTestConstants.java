/*
 * Names the properties file that FesaTestConfigurator loads through the context class loader, and
 * the keys it reads from that file.
 */
package cern.fesa.controllayer.unittest;

/**
 * Class that regroups common constants for the tests definition
 */
public class FesaTestConstants {

	public static String FESA_CONFIGURATION_FILE = "test.properties";

	public static String PROJECT_NAME = "PROJECT_NAME";

	public static String CLASS_NAME = "CLASS_NAME";

	public static String FESA_VERSION = "FESA_VERSION";

	public static String FEC = "FEC";

	public static String CPU = "CPU";

	public static String LOGIN = "LOGIN";

	public static String PASSWORD = "PASSWORD";

}
