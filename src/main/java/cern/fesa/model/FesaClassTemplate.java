/*
 * Immutable holder for a class template's name, description, path and file name, read back through
 * getters.
 */
package cern.fesa.model;

public class FesaClassTemplate {

	
	private final String templateName;
	private final String description;
	private final String path;
	private final String fileName;
	
	/**
	 * Arguments are stored unchecked, so any null is returned as given.
	 */
	public FesaClassTemplate(String templateName, String description, String path, String fileName) {
		
		this.templateName = templateName;
		this.description = description;
		this.path = path;
		this.fileName = fileName;
	}

	public String getTemplateName() {
		return templateName;
	}

	public String getDescription() {
		return description;
	}

	public String getPath() {
		return path;
	}

	public String getFileName() {
		return fileName;
	}
	
}
