package cern.fesa.controllayer;

import cern.fesa.model.FesaClass;
import cern.fesa.model.FesaDeployUnit;
import cern.fesa.model.FesaException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * Static helpers of the control layer: DOM parsing and serialisation, XPaths of nodes, resource
 * lookup in the FESA release folders, name and version checks, and file utilities.
 */
public final class FesaUtils {

    /** Logger */
    private static final Logger LOGGER = Logger.getLogger(FesaUtils.class);

    /** Xerces feature and property names used by the parsers. */
    private static final String XERCES_FEATURE = "http://apache.org/xml/features/";

    private FesaUtils() {
    }

    // ------------------------------------------------------------------ DOM

    /**
     * Parses an XML file; the document keeps the file URI as its document URI, so that validation
     * resolves relative references from it.
     */
    public static Document extractDOM(File file) throws SAXException, IOException {
        Document doc = newDocumentBuilder().parse(file);
        doc.setDocumentURI(file.toURI().toString());
        return doc;
    }

    /**
     * Parses an XML stream.
     */
    public static Document extractDOM(InputStream stream) throws SAXException, IOException {
        try {
            return newDocumentBuilder().parse(stream);
        } finally {
            stream.close();
        }
    }

    /**
     * @return a new empty namespace aware document
     */
    public static Document createNewDocument() throws ParserConfigurationException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().newDocument();
    }

    private static DocumentBuilder newDocumentBuilder() throws IOException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            return factory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            LOGGER.error(e.getMessage(), e);
            throw new IOException(e.getMessage());
        }
    }

    /**
     * @return a Xerces DOM parser validating against the XML schema named by the document. Deferred
     *         node expansion is off so that the error handler can read the current element node.
     */
    public static DOMParser getDOMParser() throws SAXNotRecognizedException, SAXNotSupportedException {
        DOMParser parser = new DOMParser();
        parser.setFeature("http://xml.org/sax/features/validation", true);
        parser.setFeature("http://xml.org/sax/features/namespaces", true);
        parser.setFeature(XERCES_FEATURE + "validation/schema", true);
        parser.setFeature(XERCES_FEATURE + "dom/defer-node-expansion", false);
        return parser;
    }

    /**
     * @return a Xerces DOM parser that only checks well-formedness
     */
    public static DOMParser getDOMParserNoValidation() throws SAXNotRecognizedException, SAXNotSupportedException {
        DOMParser parser = new DOMParser();
        parser.setFeature("http://xml.org/sax/features/validation", false);
        parser.setFeature("http://xml.org/sax/features/namespaces", true);
        return parser;
    }

    /**
     * @return the serialised document, as UTF-8
     */
    public static InputStream getInputStream(Document document) throws TransformerException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Transformer transformer = TransformerFactory.newInstance(FesaConstants.XML_FACTORY, null).newTransformer();
        transformer.setOutputProperty("encoding", "UTF-8");
        transformer.transform(new DOMSource(document), new StreamResult(out));
        return new ByteArrayInputStream(out.toByteArray());
    }

    /**
     * Writes a document into a file, replacing it.
     */
    public static void saveDocument(Document document, File file) throws TransformerException, IOException {
        try (InputStream content = getInputStream(document)) {
            Files.copy(content, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * Copies an element into another document, below copies of its ancestors. An ancestor already
     * in the document (same name and same id attribute) is reused, so several elements of one
     * parent end up under one copy of it.
     *
     * @param element the element to copy
     * @param document the target document, whose root stands for the element's root
     * @param deep true to copy the element's descendants too
     */
    public static void addNodeToDocument(Element element, Document document, boolean deep) {
        List<Element> ancestors = new ArrayList<Element>();
        for (Node n = element.getParentNode(); n instanceof Element && n.getParentNode() instanceof Element; n = n
                .getParentNode()) {
            ancestors.add(0, (Element) n);
        }
        Node parent = document.getDocumentElement();
        for (Element ancestor : ancestors) {
            Node copy = findSameChild(parent, ancestor);
            if (copy == null) {
                copy = parent.appendChild(document.importNode(ancestor, false));
            }
            parent = copy;
        }
        parent.appendChild(document.importNode(element, deep));
    }

    private static Node findSameChild(Node parent, Element model) {
        String id = FesaConfigurator.getInstance().getFesaIdAttribute();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && n.getNodeName().equals(model.getNodeName())
                    && ((Element) n).getAttribute(id).equals(model.getAttribute(id))) {
                return n;
            }
        }
        return null;
    }

    /**
     * Finds the nearest element with the given name: the element itself or its closest ancestor of that
     * name, else its first descendant of that name, depth first.
     *
     * @return the element or null
     */
    public static Element findElement(String name, Element from) {
        for (Node n = from; n instanceof Element; n = n.getParentNode()) {
            if (n.getNodeName().equals(name)) {
                return (Element) n;
            }
        }
        return findDescendant(name, from);
    }

    private static Element findDescendant(String name, Element root) {
        if (root == null) {
            return null;
        }
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                Element found = n.getNodeName().equals(name) ? (Element) n : findDescendant(name, (Element) n);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ XPaths of nodes

    /**
     * @return the absolute path of element names of a node, e.g. /equipment-model/interface/property; an
     *         attribute ends with /@name
     */
    public static String getPath(Node node) {
        if (node instanceof Attr) {
            return getPath(((Attr) node).getOwnerElement()) + "/@" + node.getNodeName();
        }
        StringBuilder path = new StringBuilder();
        for (Node n = node; n instanceof Element; n = n.getParentNode()) {
            path.insert(0, "/" + n.getNodeName());
        }
        return path.toString();
    }

    /**
     * @return the absolute path of a node where each element carries its attributes as predicates,
     *         e.g. /equipment-model/interface/property[@name='Setting']; namespace declarations and
     *         attributes of other namespaces are left out
     */
    public static String getPathElementsAndAttributes(Node node) {
        if (node instanceof Attr) {
            return getPathElementsAndAttributes(((Attr) node).getOwnerElement()) + "/@" + node.getNodeName();
        }
        StringBuilder path = new StringBuilder();
        for (Node n = node; n instanceof Element; n = n.getParentNode()) {
            StringBuilder step = new StringBuilder("/" + n.getNodeName());
            NamedNodeMap attributes = n.getAttributes();
            List<String> predicates = new ArrayList<String>();
            for (int i = 0; i < attributes.getLength(); i++) {
                Attr attr = (Attr) attributes.item(i);
                if (attr.getNodeName().indexOf(':') < 0 && !attr.getNodeName().equals("xmlns")) {
                    predicates.add("@" + attr.getNodeName() + "=" + quote(attr.getValue()));
                }
            }
            if (!predicates.isEmpty()) {
                step.append("[").append(String.join(" and ", predicates)).append("]");
            }
            path.insert(0, step);
        }
        return path.toString();
    }

    /**
     * @return the absolute path of an element where the elements that have an id attribute carry it
     *         as predicate, e.g. /equipment-model/interface/property[@id='_3']
     */
    public static String getPathWithID(Element element) {
        String id = FesaConfigurator.getInstance().getFesaIdAttribute();
        StringBuilder path = new StringBuilder();
        for (Node n = element; n instanceof Element; n = n.getParentNode()) {
            Element e = (Element) n;
            String step = "/" + e.getNodeName();
            if (e.hasAttribute(id)) {
                step += "[@" + id + "=" + quote(e.getAttribute(id)) + "]";
            }
            path.insert(0, step);
        }
        return path.toString();
    }

    private static String quote(String value) {
        return value.indexOf('\'') < 0 ? "'" + value + "'" : "\"" + value + "\"";
    }

    /**
     * @return the text between the first pair of single quotes found from the given index, "" if there
     *         is none
     */
    public static String extractQuotes(String text, int fromIndex) {
        int begin = text.indexOf('\'', fromIndex);
        if (begin < 0) {
            return "";
        }
        int end = text.indexOf('\'', begin + 1);
        if (end < 0) {
            return "";
        }
        return text.substring(begin + 1, end);
    }

    // ------------------------------------------------------------------ parameters and checks

    /**
     * Replaces each ${NAME} of the text by the value of NAME; unknown names stay as written.
     */
    public static String replaceParameters(String text, Map<String, String> parameters) {
        String result = text;
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            if (entry.getValue() != null) {
                result = result.replace("${" + entry.getKey() + "}", entry.getValue());
            }
        }
        return result;
    }

    /**
     * @throws FesaException CLASS_NAME_EMPTY when the name is null or blank
     */
    public static void validateFESAClassName(String className) throws FesaException {
        if (className == null || className.trim().isEmpty()) {
            throw new FesaException(FesaException.CLASS_NAME_EMPTY);
        }
    }

    /**
     * @throws FesaException VERSION_NUMER_NEGATIVE when a number is negative
     */
    public static void validateFESAVersion(int major, int minor, int tiny) throws FesaException {
        if (major < 0 || minor < 0 || tiny < 0) {
            throw new FesaException(FesaException.VERSION_NUMER_NEGATIVE);
        }
    }

    /**
     * @return the name of the instance file of a deploy unit (FESA_INSTANCE_EXAMPLE_NAME)
     */
    public static String composeInstantiationFileName(FesaDeployUnit deployUnit) {
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put(FesaConstants.DEPLOY_UNIT_NAME_REPLACEMENT, deployUnit.getDeployUnitName());
        parameters.put(FesaConstants.DEPLOY_UNIT_VERSION_REPLACEMENT, deployUnit.getDeployUnitVersion());
        return replaceParameters(FesaConstants.FESA_INSTANCE_EXAMPLE_NAME, parameters);
    }

    /**
     * Puts an element at the top of the stack trace of an exception.
     */
    public static void addMessageToStackTrace(Throwable exception, StackTraceElement element) {
        StackTraceElement[] trace = exception.getStackTrace();
        StackTraceElement[] result = new StackTraceElement[trace.length + 1];
        result[0] = element;
        System.arraycopy(trace, 0, result, 1, trace.length);
        exception.setStackTrace(result);
    }

    // ------------------------------------------------------------------ resources

    /**
     * @return the file of a release resource: FESA_RESOURCES[0]/version/location/name
     */
    private static File getResourceFile(String name, String version, String location) throws FesaException {
        return new File(new File(getResourcesRoot(), version), location + name);
    }

    private static String getResourcesRoot() throws FesaException {
        FesaLabConfigurator lab = FesaConfigurator.getInstance().getLabConfigurator();
        if (lab == null || lab.getFesaResources() == null || lab.getFesaResources().length == 0) {
            throw new FesaException(FesaException.FESA_CONFIGURATION_ERROR);
        }
        return lab.getFesaResources()[0];
    }

    private static URL toURL(File file) throws FesaException {
        try {
            return file.getAbsoluteFile().toURI().toURL();
        } catch (MalformedURLException e) {
            LOGGER.error(e.getMessage(), e);
            throw new FesaException(FesaException.RESOURCE_NOT_FOUND, new String[] {file.getPath()});
        }
    }

    /**
     * @return the URL of a resource of the FESA resources folder
     */
    public static URL getResourceURL(String name) throws FesaException {
        return toURL(new File(getResourcesRoot(), name));
    }

    /**
     * @return the URL of a resource in a location of a FESA version; the file may not exist
     */
    public static URL getResourceURL(String name, String version, String location) throws FesaException {
        return toURL(getResourceFile(name, version, location));
    }

    /**
     * @return true if the resource exists in that location of the FESA version
     */
    public static boolean isResourceThere(String name, String version, String location) throws FesaException {
        return getResourceFile(name, version, location).exists();
    }

    /**
     * @return the URL of a model resource, looked up in MODEL_XML_LOCATION then in
     *         MODEL_CORE_XML_LOCATION; the first one when neither has it
     */
    public static URL getModelResourceURL(String name, String version) throws FesaException {
        if (!isResourceThere(name, version, FesaConstants.MODEL_XML_LOCATION)
                && isResourceThere(name, version, FesaConstants.MODEL_CORE_XML_LOCATION)) {
            return getResourceURL(name, version, FesaConstants.MODEL_CORE_XML_LOCATION);
        }
        return getResourceURL(name, version, FesaConstants.MODEL_XML_LOCATION);
    }

    /**
     * @return the URL of a code generation resource of a FESA version
     */
    public static URL getCodegenResourceURL(String name, String version) throws FesaException {
        return getResourceURL(name, version, FesaConstants.CODEGEN_XML_LOCATION);
    }

    /**
     * @return the FESA versions: the folder names of the FESA resources folder, sorted
     */
    public static String[] getListFesaVersionFolder() throws FesaException {
        File[] folders = getFolders(new File(getResourcesRoot()));
        String[] versions = new String[folders.length];
        for (int i = 0; i < folders.length; i++) {
            versions[i] = folders[i].getName();
        }
        Arrays.sort(versions);
        return versions;
    }

    // ------------------------------------------------------------------ files and folders

    /**
     * @return the class folder of a design file &lt;classDir&gt;/src/&lt;Class&gt;.design
     */
    public static File getClassDirectory(File designFile) {
        return designFile.getParentFile().getParentFile();
    }

    /**
     * @return the folder of the class sources under a base folder: &lt;baseDirectory&gt;/&lt;Class&gt;
     */
    public static File getSourceDirectory(File baseDirectory, FesaClass fesaClass) {
        return new File(baseDirectory, fesaClass.getName());
    }

    /**
     * @return the FEC folders of a deploy unit test folder
     */
    public static File[] getFECDirectories(File testDirectory) {
        return getFolders(testDirectory);
    }

    /**
     * @return the folders in a folder, none when it is no folder
     */
    private static File[] getFolders(File directory) {
        File[] folders = directory.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.isDirectory();
            }
        });
        return folders == null ? new File[0] : folders;
    }

    /**
     * @return a folder of that name in the user's temporary folder; it is not created
     */
    public static File generateTempDirectory(String name) {
        return new File(FesaConfigurator.getInstance().getTmpDirectory(), name);
    }

    /**
     * Deletes a file or a folder with its content.
     *
     * @return true if it is gone
     */
    public static boolean deleteDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return dir.delete();
    }

    /**
     * @return true if the file exists and contains the text
     */
    public static boolean findStringInFile(File file, String text) throws IOException {
        return file.exists() && readFile(file).contains(text);
    }

    /**
     * On each line of the file holding the begin text, replaces what follows it up to the end of the
     * next end text of that line.
     * For example begin "_DataType", end "data" and replacement "&amp; data, X filter" turn
     * "A_DataType&amp; data)" into "A_DataType&amp; data, X filter)".
     */
    public static void replaceLimitedStringsinFile(File file, String begin, String end, String replacement)
            throws IOException {
        if (!file.exists()) {
            return;
        }
        String[] lines = readFile(file).split("\n", -1);
        for (int i = 0; i < lines.length; i++) {
            int from = lines[i].indexOf(begin);
            if (from >= 0) {
                from += begin.length();
                int to = lines[i].indexOf(end, from);
                if (to >= 0) {
                    lines[i] = lines[i].substring(0, from) + replacement + lines[i].substring(to + end.length());
                }
            }
        }
        Files.write(file.toPath(), String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
    }

    private static String readFile(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
