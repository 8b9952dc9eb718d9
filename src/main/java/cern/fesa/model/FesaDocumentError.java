package cern.fesa.model;

import java.io.Serializable;

/**
 * An error found while validating a FESA document: its message, the XPath of the faulty element
 * when it is known, and its line and column when the parser gave them (-1 otherwise).
 */
public class FesaDocumentError implements Serializable {

	private static final long serialVersionUID = 1L;

	private String message;

	private String xpath;

	private int line = -1;

	private int column = -1;

	/**
	 * An error located by its XPath only, as the CLX rules report them.
	 */
	public FesaDocumentError(String message, String xpath) {
		this.message = message;
		this.xpath = xpath;
	}

	/**
	 * An error located by its position only.
	 */
	public FesaDocumentError(String message, int line, int column) {
		this(message, null, line, column);
	}

	public FesaDocumentError(String message, String xpath, int line, int column) {
		this.message = message;
		this.xpath = xpath;
		this.line = line;
		this.column = column;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * @return the XPath of the faulty element, or null
	 */
	public String getXpath() {
		return xpath;
	}

	public int getLine() {
		return line;
	}

	public int getColumn() {
		return column;
	}

	@Override
	public String toString() {
		return message + (xpath != null && !message.contains(xpath) ? " (" + xpath + ")" : "") + (line >= 0 ? " at line " + line + ", column " + column : "");
	}
}
