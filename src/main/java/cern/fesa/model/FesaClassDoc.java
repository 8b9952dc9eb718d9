package cern.fesa.model;

import cern.fesa.controllayer.FesaConfigurator;

import java.io.IOException;
import java.io.Serializable;
import java.net.MalformedURLException;

import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * A class documentation document bound to a design class by name. It skips rollback and
 * compatibility checks and enforces only FESA version consistency.
 */
public class FesaClassDoc extends FesaModel implements Serializable {

	private static final long serialVersionUID = 12L;

	/** The associated FESA class design name. */
	private String designClassName;

	public FesaClassDoc() {
		
		xmlContent = null;
		designClassName = null;
	}

	public FesaClassDoc(Document content, String fesaVersion) throws FesaException, SAXNotRecognizedException, SAXNotSupportedException, TransformerException, IOException {

		// The given version is stored and stamped as the root's "fesa-version" attribute before
		// the content is set.
		this.fesaVersion = fesaVersion;
		if (content != null) {
			Element element = content.getDocumentElement();
			element.setAttribute("fesa-version", fesaVersion);
			this.setXmlContent(content);
		}
	}

	/**
	 * Checks the validity of the changes on the document
	 * 
	 * @param doc
	 *            The changes on the document
	 */
	@Override
	protected void checkRollbackChanges(Document doc) {
	}

	/**
	 * Updates the FESA model element with the document content
	 */
	@Override
	protected void updateFESADocument() {
	}

	/**
	 * Updates the FESA version on the FESA model element with the document content
	 * 
	 * @param content
	 *            FESA content
	 */
	@Override
	protected void updateFesaVersion(Document content) throws FesaException {

		// The first version comes from the root attribute and configures the shared
		// FesaConfigurator. Later content must carry the same value. Null content is always
		// rejected.
		if (content != null) {
			if (fesaVersion == null) {
				fesaVersion = content.getDocumentElement().getAttribute(FesaConfigurator.getInstance().getFesaClassDocFesaVersionAttribute());
				FesaConfigurator.getInstance().configure(fesaVersion);

			} else if (!fesaVersion.equals(content.getDocumentElement().getAttribute(FesaConfigurator.getInstance().getFesaClassDocFesaVersionAttribute()))) {
				throw new FesaRollBackException(FesaRollBackException.MISMATCH_FESA_VERSION, this);
			}
		} else {
			throw new FesaException(FesaException.XML_PARSING_ERROR);
		}
	}

	@Override
	protected FesaXSDSchema defaultSchema(Document content) throws FesaException, MalformedURLException, IOException {
		return FesaConfigurator.getInstance().getClassDocSchemas();
	}
	
	/**
	 * Checks the changes on the FESA document to see if they are backward compatible or not last FESA class backup. Rollback the changes if the new version of the class
	 * is not backward compatible. This type of document is not checked, so just returns.
	 * 
	 * @param content
	 *            Content document to be compared with the design FESA document backup
	 */
	@Override
	protected void checkBackwardCompatibility(Document content) {
	}

	
	public String getDesignClassName() {
		return designClassName;
	}

	public void setDesignClassName(String designClassName) {
		this.designClassName = designClassName;
	}

	@Override
	public String getName() {
		// A design class name that is not set gives "nullDoc".
		return designClassName + "Doc";
	}

}
