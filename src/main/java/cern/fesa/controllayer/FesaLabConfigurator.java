package cern.fesa.controllayer;

import cern.fesa.model.FesaException;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

/**
 * The configuration class of the Fesa Editor for the LAB environment
 * 
 */
public abstract class FesaLabConfigurator {

	/**
	 * FESA supported Versions and respective resources assets
	 */
	protected String[] fesaResources;

	/**
	 * Database Environment
	 */
	protected String dbEnv;

	/**
	 * Default cpu
	 */
	protected String cpu;

	/**
	 * A list of allocatable cpus for the client
	 */
	protected String[] cpus;

	/**
	 * Default accelerator
	 */
	protected String acc;

	/**
	 * A list of allocatable accelerators for the client
	 */
	protected String[] accs;

	/**
	 * Path where Deploy Units are stored by default
	 */
	protected String deployUnitPath;

	/**
	 * Default welcome page for the online help
	 */
	protected String welcomePageURL;

	/**
	 * Video links the user wants to integrate through the online help
	 */
	protected ResourceBundle videos;

	/**
	 * URL of the Host of video linked to of the online help pages
	 */
	protected String videoHostURL;

	/** Java webstart path **/
	protected String javawsPath;

	/** Platform default navigator **/
	protected String navigatorPath;

	/** Java class for delivering XML Repository **/
	protected String deliveryXMLClass;

	/** Directory storing all views **/
	protected String inheritanceViewsDirectory;

	/** Java class for delivering c++ includes **/
	protected String deliveryIncludesClass;

	/** Java class for delivering c++ libs **/
	protected String deliveryLibsClass;

	/** Attribute not visible in the properties dialog **/
	protected List<String> hiddenAttributes;

	/**
	 * Read through getNotModifiedElement; there is no setter, so only subclasses fill it.
	 */
	protected List<String> notModifieElement;

	/**
	 * Read through getNotRemoveElement; as above, only subclasses fill it.
	 */
	protected List<String> notRemoveElement;

	/** List of users desclared as admins (highest level rights) **/
	protected List<String> admins;

	/** Folder to find CDT (Cross Compilers) **/
	protected String cdtToolchain;
	
	/**
	 * Fields without an initializer stay null until a subclass sets them here or in initialize.
	 */
	public abstract void configure(String fileName) throws FesaException;

	/**
	 * Subclass hook for completing setup.
	 */
	public abstract void initialize() throws FesaException;

	/**
	 * Default contructor
	 */
	protected FesaLabConfigurator() {

	}

	/**
	 * The default cpu is kept apart from the cpus list; nothing here checks that it is one of
	 * them.
	 */
	public String getCpu() {
		return cpu;
	}

	public void setCpu(String cpu) {
		this.cpu = cpu;
	}

	/**
	 * Arrays and lists are handed out and stored as the same objects, so caller changes show up in
	 * the configurator.
	 */
	public String[] getCpus() {
		return cpus;
	}

	public void setCpus(String[] cpus) {
		this.cpus = cpus;
	}

	public String getAcc() {
		return acc;
	}

	public void setAcc(String acc) {
		this.acc = acc;
	}

	public String[] getAccs() {
		return accs;
	}

	public void setAccs(String[] accs) {
		this.accs = accs;
	}

	public String[] getFesaResources() {
		return fesaResources;
	}

	public void setFesaResources(String[] fesaResources) {
		this.fesaResources = fesaResources;
	}

	/**
	 * Returns hidden Attributes of the fesa project
	 * 
	 * @return
	 */
	public List<String> getHiddenAttributes() {
		return hiddenAttributes;
	}

	public List<String> getNotModifiedElement() {
		return notModifieElement;
	}

	public List<String> getNotRemoveElement() {
		return notRemoveElement;
	}

	public String getWelcomePageURL() {
		return welcomePageURL;
	}

	/**
	 * The fallback text covers a missing bundle, an unknown key or an empty value.
	 */
	public String getVideo(String key) {
		if (this.videos != null && this.videos.containsKey(key)) {
			String vid = this.videos.getString(key);
			if (vid != null && !vid.equals("")) {
				return vid;
			}
		}
		return "Unexpected error";
	}

	public String getJavawsPath() {
		return javawsPath;
	}

	public String getNavigatorPath() {
		return navigatorPath;
	}

	/**
	 * returns the fully qualified name of the class to be used to delivery the Repository
	 * 
	 * @return
	 */
	public String getDeliveryXMLClass() {
		return deliveryXMLClass;
	}

	public void setDeliveryXMLClass(String deliveryXMLClass) {
		this.deliveryXMLClass = deliveryXMLClass;
	}

	/**
	 * Fully qualified name of the class to be used to delivery the Includes
	 * 
	 * @return
	 */
	public String getDeliveryIncludesClass() {
		return deliveryIncludesClass;
	}

	public String getDeliveryLibsClass() {
		return deliveryLibsClass;
	}

	public void setDeliveryIncludesClass(String deliveryIncludesClass) {
		this.deliveryIncludesClass = deliveryIncludesClass;
	}

	public void setDeliveryLibsClass(String deliveryLibsClass) {
		this.deliveryLibsClass = deliveryLibsClass;
	}

	/**
	 * Name of the host for accessing the video
	 * 
	 * @return
	 */
	public String getVideoHostURL() {
		return videoHostURL;
	}

	/**
	 * List of UserName who are admins (highest level rights) 
	 * 
	 * @return
	 */
	public List<String> getAdmins() {
		return admins;
	}

	/**
	 * 
	 * @return set to the path where deployUnits are saved
	 */
	public String getDeployUnitPath() {
		return deployUnitPath;
	}

	public void setDeployUnitPath(String deployUnitPath) {
		this.deployUnitPath = deployUnitPath;
	}

	/**
	 * 
	 * @return set to the path where the inheritance views structure is saved.
	 */
	public String getInheritanceViewsDirectory() {
		return inheritanceViewsDirectory;
	}

	/**
	 * 
	 * @return set the database Environment
	 */
	public String getDbEnv() {
		return dbEnv;
	}

	/**
	 * SVN Class Repository URL
	 */
	protected String fesaSVNrepoClass = "";

	/**
	 * 
	 * @return the SVN Class Repository URL
	 */
	public String getSVNrepoClass() {
		// Empty string until set, never null unless a setter passes null.
		return fesaSVNrepoClass;
	}

	/**
	 * 
	 * @param fesaClassRepo
	 */
	public void setFesaSVNrepoClass(String fesaClassRepo) {
		this.fesaSVNrepoClass = fesaClassRepo;
	}

	/**
	 * SVN DeployUnit Repository
	 */
	protected String fesaSVNrepoDeployUnit = "";

	/**
	 * 
	 * @return the SVN DeployUnit Repository
	 */
	public String getSVNrepoDeployUnit() {
		return fesaSVNrepoDeployUnit;
	}

	/**
	 * 
	 * @param fesaDURepo
	 */
	public void setFesaSVNrepoDeployUnit(String fesaDURepo) {
		this.fesaSVNrepoDeployUnit = fesaDURepo;
	}

	/** SVN accepted extensions */
	public final List<String> fesaSVNacceptedExtensions = new ArrayList<String>();;

	/**
	 * SVN accepted extensions
	 * 
	 * @return
	 */
	public List<String> getSVNacceptedExtensions() {
		// The list reference is final, but it is public and returned directly, so any caller may
		// add or remove entries.
		return fesaSVNacceptedExtensions;
	}

	/** SVN ignore directories */
	public final List<String> fesaSVNignoreDirectories = new ArrayList<String>();;

	/**
	 * SVN ignore directories
	 * 
	 * @return
	 */
	public List<String> getSVNignoreDirectories() {
		return fesaSVNignoreDirectories;
	}

	/**
	 * CDT toolchain path
	 * 
	 * @return
	 */
	public String getCdtToolchain() {
		return cdtToolchain;
	}

	/**
	 * CDT toolchain path
	 * @param cdtToolchain
	 */
	public void setCdtToolchain(String cdtToolchain) {
		this.cdtToolchain = cdtToolchain;
	}

}
