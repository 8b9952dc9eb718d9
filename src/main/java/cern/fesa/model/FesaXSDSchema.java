package cern.fesa.model;

import cern.fesa.controllayer.FesaClassManagement;
import cern.fesa.controllayer.FesaUtils;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xerces.parsers.DOMParser;
import org.apache.xerces.xni.parser.XMLInputSource;
import org.apache.xpath.XPathAPI;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDIdentityConstraintDefinition;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDXPathDefinition;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.NodeIterator;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * Wraps an XSD schema loaded through EMF and keeps the key and keyref definitions found in its
 * included schema files, so attributes of a DOM document can be matched to keyrefs and offered
 * their allowed values.
 */
public class FesaXSDSchema implements 	Serializable {
	
	/**
	 * Serial UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Log4j Logger
	 */
	private static final Logger LOGGER = Logger.getLogger(FesaXSDSchema.class);

	/**
	 * XSD schema as Eclipse Internal Object
	 */
	protected XSDSchema internalSchema;
	
	/**
	 * Map containing all the keyref definitions of the XSD, by name.
	 */
	private Map<String,XSDIdentityConstraintDefinition> keyrefs;

	/**
	 * Map containing all the key definitions of the XSD, by name.
	 */
	private Map<String,XSDIdentityConstraintDefinition> keys;
	
	/**
	 * XSD file, as java URL.
	 */
	private URL url;
	
	/**
	 * Included XSD if any.
	 */
	protected XSDSchema includedSchema;
	
	/**
	 * Create a FESAXSDSchema only with URL (allow different loading configuration).
	 * 
	 * @param pURL XSD file URL
	 * @throws FesaException if the schema cannot be found
	 * @throws IOException if the schema cannot be loaded
	 */
	public FesaXSDSchema(URL pURL) throws FesaException, IOException {
		// Init
		super();
		// Both maps must exist before configuration() runs, because the walk over included schemas
		// fills them.
		keyrefs = new HashMap<String,XSDIdentityConstraintDefinition>();
		keys = new HashMap<String, XSDIdentityConstraintDefinition>();
		url = pURL;
		configuration();
	}
	
	/**
	 * Configure the schema.
	 * 
	 * @throws FesaException if the schema cannot be found
	 * @throws IOException if the schema cannot be loaded
	 */
	private void configuration() throws FesaException, IOException {
		// The external XSD configuration
		Resource.Factory.Registry reg = Resource.Factory.Registry.INSTANCE;
		// This is the process-wide registry, so the "xsd" factory is registered for every
		// ResourceSet; building another instance just replaces the entry.
		Map<String, Object> map = reg.getExtensionToFactoryMap();
		XSDResourceFactoryImpl resourceFactory = new XSDResourceFactoryImpl();
		map.put("xsd", resourceFactory);

		// The schema configuration
		ResourceSet resourceSet = new ResourceSetImpl();
		URI schemaUri = null;
		XSDResourceImpl schemaResource = null;
		try{
			schemaUri = URI.createURI(url.toString(),false,0);
			// Loading on demand can throw a RuntimeException for a missing or invalid file; it is
			// logged and rethrown as XSD_SCHEMA_NOT_FOUND.
			schemaResource = (XSDResourceImpl) resourceSet.getResource(schemaUri, true);
		} catch (RuntimeException rE) {
			// Can be thrown if the file is not valid
			FesaClassManagement.getLog().error(rE.getMessage(),rE);	
			// Throw the new exception
			throw new FesaException(FesaException.XSD_SCHEMA_NOT_FOUND, new String[] {url.toString()});
		}

		// The schema loading
		schemaResource.load(resourceSet.getLoadOptions());
		// internalSchema is set before includes are processed.
		internalSchema = schemaResource.getSchema();
		// we process include elements
		DocumentBuilder db;
		Document document;
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// Do not resolve external entities
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			db = dbf.newDocumentBuilder();
			// Only a file URI gives a path here; any exception in this block is logged and
			// rethrown as XSD_SCHEMA_NOT_FOUND, naming the main schema.
			document = db.parse(new File(schemaUri.toFileString()));
			// The root is matched by the literal qualified name "xsd:schema"; a schema using
			// another prefix returns here with no includes processed.
			Node xsdRootElement = document.getElementsByTagName("xsd:schema").item(0);
			if (xsdRootElement == null) return;
			// gather all nested include elements
			List<Element> includes = DocumentUtils.getElements(xsdRootElement, "xsd:include");
			for (Element include : includes) {
				URL includeURL;
				File importedFile = new File(url.toString());
				String schemaLocation = include.getAttribute("schemaLocation");
				// A location starting with the separator is taken as an absolute path; others are
				// resolved against the main schema's folder, e.g. "file:/a/b/main.xsd" with
				// "inc.xsd" gives "file:/a/b/inc.xsd".
				if (schemaLocation.startsWith(File.separator)) {
					includeURL = new URL("file://"+schemaLocation);
				} else {
					includeURL = new URL(importedFile.getParentFile().getPath()	+ File.separator + schemaLocation);
				}
				schemaUri = URI.createURI(includeURL.toString(),false,0);
				// Every include is loaded into the same ResourceSet; includedSchema ends up
				// holding the last include only.
				schemaResource = (XSDResourceImpl) resourceSet.getResource(schemaUri, true);
				schemaResource.load(resourceSet.getLoadOptions());
				includedSchema = schemaResource.getSchema();
				for (EObject tmp:includedSchema.eContents()) {
					// The starting path only feeds the pruning check in goThroughContents.
					goThroughContents(tmp,"//xsd:element");
				}
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new FesaException(FesaException.XSD_SCHEMA_NOT_FOUND, new String[] {url.toString()});
		}
	}

	/**
	 * Browse all the content of an included XSD file in order to collect its keys and keyrefs.
	 * 
	 * @param object 
	 * @param path
	 */
	protected void goThroughContents(EObject object, String path) {
		// Recursive walk that files identity constraints by alias name; a later constraint with
		// the same name replaces the earlier one.
		if (object instanceof XSDElementDeclaration) {
			XSDElementDeclaration eObject = (XSDElementDeclaration)object;
			// An element reference has no name, so the declaration it points to is walked instead.
			if (eObject.getName() == null) {
				eObject = eObject.getResolvedElementDeclaration();
			}
			// A path ending in the element's own name means it is nested directly in itself, and
			// returning ends that recursion; any path containing "para" is pruned as well.
			if (path.endsWith("/" + eObject.getAliasName()) || path.contains("para")) {
				return;
			}
			String currentpath = path + "/" + eObject.getAliasName();
			// Members from index 1 on are walked with the parent path, not currentpath, since they
			// stand in place of this element.
			if(eObject.getSubstitutionGroup().size() > 1) {
				EList<XSDElementDeclaration> list = eObject.getSubstitutionGroup();
				for (int i = 1 ; i < list.size() ; i++) {
					goThroughContents((list.get(i)), path );
				}
			}
			if (eObject.getType() != null) {
				goThroughContents(eObject.getType(), currentpath);
			}
			for (EObject tmp : eObject.eContents()) {
					goThroughContents(tmp, currentpath);
			}
		} else if (object instanceof XSDAttributeDeclaration) {
			XSDAttributeDeclaration attributdecl = (XSDAttributeDeclaration)object;
			String currentpath = path + "/@" + attributdecl.getAliasName();
			for (EObject tmp : attributdecl.eContents()) {
				goThroughContents(tmp, currentpath);
			}
		} else if (object instanceof XSDIdentityConstraintDefinition) {
			XSDIdentityConstraintDefinition key = (XSDIdentityConstraintDefinition)object;
			// Only keyrefs have a referenced key; keys and unique constraints both go into keys.
			if (key.getReferencedKey() != null) {
				keyrefs.put(key.getAliasName(), key);
			} else {
				keys.put(key.getAliasName(), key);
			}
			for (EObject tmp: key.eContents()) {
				goThroughContents(tmp,path);
			}
		} else if (object instanceof XSDModelGroupDefinition) {
			XSDModelGroupDefinition modeldef = (XSDModelGroupDefinition)object;
			// A model group reference has no alias name, so the group it points to is walked.
			if (modeldef.getAliasName()==null) {
				modeldef = modeldef.getResolvedModelGroupDefinition();
			}
			for (EObject tmp:modeldef.eContents()) {
				goThroughContents(tmp,path);
			}
		} else if (object instanceof XSDComplexTypeDefinition) {
			XSDComplexTypeDefinition ctd = (XSDComplexTypeDefinition)object;
			XSDTypeDefinition base = ctd.getBaseType();
			// Base types are walked so inherited content contributes its constraints; anyType is
			// skipped as the root of the hierarchy.
			if (base != null && !base.getName().equals("anyType")) {
				goThroughContents(base,path);
			}
			for (EObject tmp: object.eContents()) {
				goThroughContents(tmp,path);
			}
		} else {
			for (EObject tmp: object.eContents()) {
				goThroughContents(tmp, path);
			}
		}
	}

	/**
	 * Validate the document with the contents of the XSD. 
	 * 
	 * @param pDocument
	 * 
	 * @return List<FesaDocumentError> list of element errors
	 * 
	 * @throws FesaException
	 * @throws TransformerException
	 * @throws IOException
	 * @throws SAXNotSupportedException
	 * @throws SAXNotRecognizedException
	 */
	public List<FesaDocumentError> validateDocument(Document pDocument, int level) throws FesaException, TransformerException, IOException, SAXNotRecognizedException, SAXNotSupportedException {
		// The level argument plays no part in the validation below.
		DOMParser parser;
		// Create the DOM parser
		parser = FesaUtils.getDOMParser();
		// The handler receives the keyrefs so keyref errors can be reported against the document.
		FesaErrorHandler errorHandler = new FesaErrorHandler(getKeyrefs(),parser,pDocument);
		// Get the document URI
		String fileName = pDocument.getDocumentURI();
		// Set the error handler
		parser.setErrorHandler(errorHandler);
		// The document URI serves as system and base id so relative references resolve from its
		// location; the stream is read as UTF-8.
		parser.parse(new XMLInputSource("",fileName,fileName,FesaUtils.getInputStream(pDocument),"UTF-8"));	
		// We get the error list
		return errorHandler.getErrors();

	}
	/**
	 * Provide the possible values for an attribute.
	 * 
	 * @param attr
	 * @return the possible values, or null if the attribute is not a keyref
	 * @throws FesaException
	 * @throws TransformerException TransformerException Issue with the underlying method while retrieving result
	 */
	public String[] getKeyRefPossibleValues(Attr attr) throws FesaException, TransformerException {

		// Returns the distinct values of the referenced key's first field, over the nodes its
		// selector picks under the keyref's declaring element.
		List<String> res = null;

		// We find the keyref of the attribute
		XSDIdentityConstraintDefinition xsdref = findKeyRef(attr);
		if (xsdref == null) return null;
		if (res == null) {
			res = new ArrayList<String>();
		}
		// Get the referenced key
		XSDIdentityConstraintDefinition xsdkey = keys.get(xsdref.getReferencedKey().getAliasName());
		// The referenced key must have been collected into keys; a key without a selector is
		// queried with an empty path.
		String currentPath = xsdkey.getSelector()!=null?xsdkey.getSelector().getValue():"";
		// Search for the root element of the constraint
		Node rootElement = null;

		if (xsdref.getContainer() instanceof XSDElementDeclaration) {
			XSDElementDeclaration xsdcontainer = (XSDElementDeclaration) xsdref.getContainer();
			String element = xsdcontainer.getName();
			// The declaring element is searched from the parent of the attribute's owner element.
			Element parent = (Element)attr.getOwnerElement().getParentNode();
			rootElement = FesaUtils.findElement(element,parent);
		}
		// Null also when the keyref is not declared on an element or that element is not found.
		if (rootElement == null) return null;
		// Now we navigate through all the selected nodes
		NodeIterator nodeIterator = XPathAPI.selectNodeIterator(rootElement,currentPath);
		for (Node tmpNode = nodeIterator.nextNode() ; tmpNode != null ; tmpNode=nodeIterator.nextNode()) {
			// We find the attribute which need to be read with the select path
			String attrName = xsdkey.getFields().get(0).getValue().substring(1);
			// A selected node without that attribute (an optional field of a unique) offers no value.
			Node idNode = tmpNode.getAttributes().getNamedItem(attrName);
			// We then add the value
			if (idNode != null && !res.contains(idNode.getNodeValue())) {
				res.add(idNode.getNodeValue());
			}									
		}
		// Finally we return the objects

		if (res!=null) {
			return res.toArray(new String[res.size()]);
		}	
		return null;
	}

	/**
	 * Find the keyref definition matching the Attr provided. 
	 * 
	 * @param target
	 * @return the keyref definition if any
	 * @throws TransformerException Issue with the underlying method while retrieving result
	 */
	private XSDIdentityConstraintDefinition findKeyRef(Attr target) throws TransformerException {

		// Returns the first keyref with a field "@" plus the attribute name whose selector, run
		// from its declaring element, picks the attribute's owner element; HashMap order decides
		// which keyref comes first.
		Collection<XSDIdentityConstraintDefinition> keyRefsVal = keyrefs.values();
		Node baseElement = target.getOwnerElement();
		for (XSDIdentityConstraintDefinition xsdref: keyRefsVal) {
			if (xsdref.getSelector() != null) {
				String currentPath = xsdref.getSelector().getValue();
				// Check whether one of the fields refers to this attribute
				EList<XSDXPathDefinition> list = xsdref.getFields();
				for (XSDXPathDefinition fields : list) {
					// Only fields of the exact form "@name" match; a field with a path before the
					// "@" does not.
					if (fields.getValue().equals("@"+target.getName())) {
						Node parent = null;
						if (xsdref.getContainer() instanceof XSDElementDeclaration) {
							XSDElementDeclaration xsdcontainer = (XSDElementDeclaration) xsdref.getContainer();
							String element = xsdcontainer.getName();
							parent = FesaUtils.findElement(element,(Element) baseElement.getParentNode()); 
						}
						if (parent != null) {
							// Iterate through search XPath and check for element
							NodeList nodes = XPathAPI.selectNodeList(parent,currentPath);
							if (nodes != null) {
								for (int i = 0 ; i < nodes.getLength(); i++) {
									String string1 = FesaUtils.getPath(nodes.item(i));
									String string2 = FesaUtils.getPath(baseElement);
									// Nodes are compared by their FesaUtils.getPath strings, not
									// by identity.
									if (string1.equals(string2)){
										return xsdref;
									}
								}
							} 
						}
					}
				}
			}
		}
		// Found nothing
		return null;
	}

	/**
	 * Getter for keyrefs
	 * @return Map<String, XSDIdentityConstraintDefinition>
	 */
	public Map<String,XSDIdentityConstraintDefinition> getKeyrefs() {
		// Read-only view; it reflects later changes made through setKeyrefs.
		return Collections.unmodifiableMap(keyrefs);
	}

	/**
	 * setter for keyrefs
	 * 
	 * @param pKeyrefs
	 */
	public void setKeyrefs(Map<String,XSDIdentityConstraintDefinition> pKeyrefs) {
		// The existing map is refilled rather than replaced, so views handed out earlier see the
		// new entries.
		keyrefs.clear();
		keyrefs.putAll(pKeyrefs);
	}

	/**
	 * Getter for keys;
	 * @return Map<String, XSDIdentityConstraintDefinition>
	 */
	public Map<String, XSDIdentityConstraintDefinition> getKeys() {
		return Collections.unmodifiableMap(keys);
	}

	/**
	 * Setter for keys. clear old keys.
	 * @param keys
	 */
	public void setKeys(Map<String, XSDIdentityConstraintDefinition> keys) {
		// The existing map is refilled rather than replaced, so views handed out earlier see the
		// new entries.
		this.keys.clear();
		this.keys.putAll(keys);
	}
	
	/**
	 * Null when no keyref has that alias name.
	 */
	public XSDIdentityConstraintDefinition getKeyRef(String key) {
		return keyrefs.get(key);
	}
	
	public String getSchemaLocation() {
		return internalSchema.getSchemaLocation();
	}
}
