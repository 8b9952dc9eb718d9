package cern.fesa.controllayer.unittest;

import cern.fesa.model.FesaException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Configurator class to centralize access to the test properties used from the
 * test cases
 */
public class FesaTestConfigurator {

	/** The singleton instance */
	private static FesaTestConfigurator instance = null;

	/**
	 * Project name used for the tests
	 */
	private String projectName;

	/**
	 * Class name used for the tests
	 */
	private String className;

	/**
	 * FESA version used for the tests
	 */
	private String fesaVersion;

	/**
	 * FEC used for the tests
	 */
	private String fec;

	/**
	 * CPU used for the tests
	 */
	private String cpu;

	/**
	 * User login used for the tests
	 */
	private String login;

	/**
	 * User password used for the tests
	 */
	private String password;

	/**
	 * Constructor
	 * 
	 * @throws FesaException
	 */
	protected FesaTestConfigurator() throws FesaException {
	}

	/**
	 * Singleton implementation
	 * 
	 * @return the instance of the FesaTestConfigurator
	 * @throws FesaException
	 */
	public static FesaTestConfigurator getInstance() throws FesaException {
		// Created on the first call; every later call returns the same instance.
		if (instance == null) {
			instance = new FesaTestConfigurator();
		}
		return instance;
	}

	/**
	 * Initializes the configurator
	 * 
	 * @throws FesaException
	 */
	public final void initialize() throws FesaException {

		Properties prop = new Properties();
		// Returns null when test.properties is not on the classpath. Properties.load(null) then
		// throws NullPointerException, which the RuntimeException branch maps to
		// FESA_CONFIGURATION_ERROR.
		InputStream stream = Thread.currentThread().getContextClassLoader().getResourceAsStream(FesaTestConstants.FESA_CONFIGURATION_FILE);

		try {
			prop.load(stream);
			stream.close();

			// Properties.getProperty returns null for a key that is absent, so missing entries
			// leave the field null.
			projectName = prop.getProperty(FesaTestConstants.PROJECT_NAME);
			className = prop.getProperty(FesaTestConstants.CLASS_NAME);
			fesaVersion = prop.getProperty(FesaTestConstants.FESA_VERSION);
			fec = prop.getProperty(FesaTestConstants.FEC);
			cpu = prop.getProperty(FesaTestConstants.CPU);
			login = prop.getProperty(FesaTestConstants.LOGIN);
			password = prop.getProperty(FesaTestConstants.PASSWORD);

		}
		catch (IOException e) {
			throw new FesaException(FesaException.FESA_CONFIGURATION_ERROR);
		}
		catch (RuntimeException e) {
			throw new FesaException(FesaException.FESA_CONFIGURATION_ERROR);
		}

	}

	/**
	 * The project name used for the tests
	 */
	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	/**
	 * The class name used for the tests
	 */
	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	/**
	 * The FESA version used for the tests
	 */
	public String getFesaVersion() {
		return fesaVersion;
	}

	public void setFesaVersion(String fesaVersion) {
		this.fesaVersion = fesaVersion;
	}

	/**
	 * The FEC used for the tests
	 */
	public String getFec() {
		return fec;
	}

	public void setFec(String fec) {
		this.fec = fec;
	}

	/**
	 * The CPU used for the tests
	 */
	public String getCpu() {
		return cpu;
	}

	public void setCpu(String cpu) {
		this.cpu = cpu;
	}

	/**
	 * The user login used for the tests
	 */
	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	/**
	 * The user password used for the tests
	 */
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

}
