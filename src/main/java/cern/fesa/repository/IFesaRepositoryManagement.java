package cern.fesa.repository;

import cern.fesa.model.FesaException;

import java.io.File;
import java.util.List;

import org.eclipse.core.resources.IProject;

/**
 * FESA repository interface
 */
public interface IFesaRepositoryManagement {

	/**
	 * Creates SVN "remote" repository and shares into it the FESA resources from a given path.
	 * It creates the repository structure and subfolders, imports the resources and creates the location in the Eclipse workspace.
	 * 
	 * @param project the selected project
	 * @param repositoryURL the repository url
	 * @throws FesaException when error occurs           
	 */
	public void shareProjectIntoRepository( IProject project,String repositoryURL) throws FesaException;
	
	/**
	 * Moves the FESA project from one location to another. It also move the folder to the new SVN tree location.
	 * 
	 * @param project
	 * @param url
	 * @return true / false
	 * @throws FesaException when error occurs
	 */
	public boolean moveProjectInWorkspace( IProject project, String url) throws FesaException;

	/**
	 * Checks out a working copy from the specified remote repository path and sets the working copy location
	 * into the Eclipse workspace. If the local copy already exists then it overwrites it.
	 * 
	 * @param url
	 * @param location
	 * @return true / false
	 * @throws FesaException when error occurs
	 */
	public boolean checkoutWorkingCopy(String url,String location) throws FesaException;

	/**
	 * Adds the resource dir to the svn ignore property
	 * @throws FesaException if FESA resource is not versioned under SVN
	 */
	public void add2SVNIgnore(File resource) throws FesaException;
	
	/**
	 * Commits (sends) the FESA resources from the local working copy to the SVN repository.
	 * The project should be checked out from SVN repository
	 * 
	 * @param project
	 * @param log
	 * @param jarName
	 * @throws FesaException when error occurs
	 */
	public void commitChanges2SVN(IProject project,String log,String jarName)throws FesaException;
	
	/**
	 * Update the FESA class resources from the local working copy with the latest revision from the SVN repository 
	 * 
	 * @param project
	 * @throws FesaException
	 */
	public void update2HeadRevision(IProject project)throws FesaException;
	
	/**
	 * Checks if the project is under Version Control.
	 *  
	 * @param repository - the repository url
	 * @param user - the user name
	 * @param password - the password
	 * @return true = if project under version control, false = otherwise
	 * @throws FesaException when error occurs checking repository
	 */
	public boolean checkProjectUnderVersionControl(String repository, String user, String password)throws FesaException;
	
	/**
	 * Checks if the resource is under Version Control.
	 *  
	 * @param resource - the resource
	 * @param recursivelly - true if the check is recursive
	 * @return list of File that are not under version control 
	 * @throws FesaException when error occurs checking repository
	 */
	public List<File> checkResourceUnderVersionControl(File resource, boolean recursivelly)throws FesaException;
	
	/**
	 * Calculates the full SVN URL for the project base on the SVN "root" and "tpmSpecificKey"
	 * @param project
	 * @param repositoryURL
	 * @return the SVN URL
	 */
	public String getSVNURL(IProject project, String repositoryURL);
	
	/**
	 * Calculates the full SVN URL for the project base on the SVN "root" 
	 * @param root
	 * @param projectName
	 * @return the SVN URL
	 */
	public String getSVNURL(String root, String projectName);
}
