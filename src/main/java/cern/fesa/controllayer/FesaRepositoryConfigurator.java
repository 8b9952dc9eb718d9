package cern.fesa.controllayer;

import cern.fesa.model.FesaException;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * Configuration of the repository access: the folder of the repository and the login and password
 * of the user who reads and writes it.
 */
public class FesaRepositoryConfigurator {

    /** Logger */
    private static final Logger LOGGER = Logger.getLogger(FesaRepositoryConfigurator.class);

    /** Folder of the repository. */
    private String repositoryDirectory;

    /** Login of the repository user. */
    private String login;

    /** Password of the repository user. */
    private String password;

    /**
     * Creates the repository folder when it doesn't exist yet.
     *
     * @throws FesaException FESA_CONFIGURATION_ERROR when no folder is set or it can't be created
     */
    public void initialize() throws FesaException {
        if (repositoryDirectory == null) {
            LOGGER.error("No repository directory configured");
            throw new FesaException(FesaException.FESA_CONFIGURATION_ERROR);
        }
        File dir = getRepositoryFolder();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            LOGGER.error("Cannot create the repository directory " + dir.getAbsolutePath());
            throw new FesaException(FesaException.FESA_CONFIGURATION_ERROR);
        }
        LOGGER.debug("Repository at " + dir.getAbsolutePath());
    }

    /**
     * @return the folder of the repository
     */
    public File getRepositoryFolder() {
        return new File(repositoryDirectory);
    }

    public String getRepositoryDirectory() {
        return repositoryDirectory;
    }

    public void setRepositoryDirectory(String repositoryDirectory) {
        this.repositoryDirectory = repositoryDirectory;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
