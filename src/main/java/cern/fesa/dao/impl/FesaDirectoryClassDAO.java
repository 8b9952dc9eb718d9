package cern.fesa.dao.impl;

import cern.fesa.controllayer.FesaConfigurator;
import cern.fesa.controllayer.FesaConstants;
import cern.fesa.controllayer.FesaUtils;
import cern.fesa.dao.IFesaClassDAO;
import cern.fesa.model.FesaClass;
import cern.fesa.model.FesaException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * Class designs kept in a repository folder, the one of the repository configurator:
 * &lt;repository&gt;/classes/&lt;Class&gt;/&lt;n&gt;/&lt;Class&gt;.design with its comment, where n is the
 * whole-number version that each export adds.
 */
public class FesaDirectoryClassDAO implements IFesaClassDAO {

    /** Logger */
    private static final Logger LOGGER = Logger.getLogger(FesaDirectoryClassDAO.class);

    /** Name of the file holding the comment of an export. */
    public static final String COMMENT_FILE = "comment.txt";

    /** Name of the file marking a locked version. */
    public static final String LOCK_FILE = "lock.txt";

    /**
     * @return the folder of the classes in the repository
     */
    protected File getClassesFolder() {
        return new File(FesaConfigurator.getInstance().getRepositoryConfigurator().getRepositoryFolder(), "classes");
    }

    @Override
    public FesaClass importFesaDesign(String className, Integer version) throws FesaException, TransformerException,
            IOException, SAXNotRecognizedException, SAXNotSupportedException {
        File design = new File(new File(new File(getClassesFolder(), className), version.toString()), className
                + FesaConstants.CLASS_EXTENSION);
        if (!design.exists()) {
            throw new FesaException(FesaException.IMPORT_DESIGN_FAILED);
        }
        try {
            FesaClass fesaClass = new FesaClass();
            fesaClass.setXmlContent(FesaUtils.extractDOM(design));
            return fesaClass;
        } catch (SAXException e) {
            LOGGER.error(e.getMessage(), e);
            throw new FesaException(FesaException.IMPORT_DESIGN_FAILED);
        }
    }

    /**
     * Stores the design as the next version of the class.
     */
    @Override
    public void exportFesaDesign(FesaClass fesaClass, String comment) throws FesaException {
        try {
            File folder = nextVersionFolder(new File(getClassesFolder(), fesaClass.getName()));
            FesaUtils.saveDocument(fesaClass.getXmlContent(), new File(folder, fesaClass.getName()
                    + FesaConstants.CLASS_EXTENSION));
            writeComment(folder, comment);
            LOGGER.info("Exported " + fesaClass.getName() + " as version " + folder.getName());
        } catch (IOException | TransformerException e) {
            LOGGER.error(e.getMessage(), e);
            throw new FesaException(FesaException.EXPORT_DESIGN_FAILED);
        }
    }

    /**
     * Exports the design of a class project &lt;baseDirectory&gt;/src/&lt;Class&gt;.design.
     */
    @Override
    public void exportFesaDesign(File baseDirectory, String comment) throws FesaException, IOException {
        File[] designs = new File(baseDirectory, FesaConstants.FESA_SRC_DIRECTORY).listFiles((dir, name) -> name
                .endsWith(FesaConstants.CLASS_EXTENSION));
        if (designs == null || designs.length == 0) {
            throw new FesaException(FesaException.FESA_CLASS_DIRECTORY_NOT_EXIST);
        }
        try {
            FesaClass fesaClass = new FesaClass();
            fesaClass.setXmlContent(FesaUtils.extractDOM(designs[0]));
            exportFesaDesign(fesaClass, comment);
        } catch (SAXException | TransformerException e) {
            LOGGER.error(e.getMessage(), e);
            throw new FesaException(FesaException.EXPORT_DESIGN_FAILED);
        }
    }

    @Override
    public void reserveClassName(String className) throws FesaException {
        File folder = new File(getClassesFolder(), className);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new FesaException(FesaException.EXPORT_DESIGN_FAILED);
        }
    }

    /**
     * @return the latest design of each class of the repository that is of the given FESA version
     */
    @Override
    public List<FesaClass> getFesaClasses(String fesaVersion) throws FesaException, TransformerException,
            IOException, SAXNotRecognizedException, SAXNotSupportedException {
        List<FesaClass> result = new ArrayList<FesaClass>();
        String[] names = getClassesFolder().list();
        if (names != null) {
            Arrays.sort(names);
            for (String name : names) {
                Integer[] versions = getFESAClassVersions(name);
                if (versions.length > 0) {
                    FesaClass fesaClass = importFesaDesign(name, versions[versions.length - 1]);
                    if (fesaClass.getFesaVersion().equals(fesaVersion)) {
                        result.add(fesaClass);
                    }
                }
            }
        }
        return result;
    }

    /**
     * @return the versions of the class in the repository, in increasing order
     */
    @Override
    public Integer[] getFESAClassVersions(String className) {
        return getVersions(new File(getClassesFolder(), className));
    }

    /**
     * @return the whole-number versions of an entry folder of the repository, in increasing order
     */
    static Integer[] getVersions(File entry) {
        List<Integer> versions = new ArrayList<Integer>();
        String[] names = entry.list();
        if (names != null) {
            for (String name : names) {
                if (name.matches("[0-9]+")) {
                    versions.add(Integer.valueOf(name));
                }
            }
        }
        Integer[] result = versions.toArray(new Integer[versions.size()]);
        Arrays.sort(result);
        return result;
    }

    /**
     * Nothing to do: every export is written at once.
     */
    @Override
    public void commit() {
    }

    /**
     * Nothing to do: every export is written at once.
     */
    @Override
    public void rollback() {
    }

    @Override
    public void lock(String className, int version, String comment) throws FesaException {
        File folder = new File(new File(getClassesFolder(), className), Integer.toString(version));
        if (!folder.isDirectory()) {
            throw new FesaException(FesaException.MANDATORY_RESOURCE_NOT_IN_REPOSITORY);
        }
        try {
            Files.write(new File(folder, LOCK_FILE).toPath(), comment.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            LOGGER.error(e.getMessage(), e);
            throw new FesaException(FesaException.FESA_SVN_REPOSITORY_ERROR);
        }
    }

    @Override
    public void unlock(String className, int version, String comment) {
        new File(new File(new File(getClassesFolder(), className), Integer.toString(version)), LOCK_FILE).delete();
    }

    /**
     * @return true if the latest design of another class of the repository extends this class
     */
    @Override
    public boolean hasDeliveredExtendedClasses(String className, Integer version) throws FesaException {
        String[] names = getClassesFolder().list();
        try {
            for (String name : names == null ? new String[0] : names) {
                Integer[] versions = getFESAClassVersions(name);
                if (versions.length > 0) {
                    FesaClass parent = importFesaDesign(name, versions[versions.length - 1]).getExtendedClass();
                    if (parent != null && parent.getName().equals(className)) {
                        return true;
                    }
                }
            }
        } catch (TransformerException | IOException | SAXException e) {
            LOGGER.error(e.getMessage(), e);
            throw new FesaException(FesaException.IMPORT_DESIGN_FAILED);
        }
        return false;
    }

    /**
     * Creates the folder of the next whole-number version of an entry folder of the repository.
     */
    static File nextVersionFolder(File entry) throws IOException {
        Integer[] versions = getVersions(entry);
        File folder = new File(entry, Integer.toString(versions.length == 0 ? 1 : versions[versions.length - 1] + 1));
        if (!folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        return folder;
    }

    /**
     * Writes the comment of an export, with the login of the repository user.
     */
    static void writeComment(File folder, String comment) throws IOException {
        String login = FesaConfigurator.getInstance().getRepositoryConfigurator().getLogin();
        String text = (login != null ? login + ": " : "") + (comment != null ? comment : "");
        Files.write(new File(folder, COMMENT_FILE).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
