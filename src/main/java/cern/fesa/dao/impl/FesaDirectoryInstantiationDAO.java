/*
 * Stores FEC instance files as numbered versions under the instances folder of the repository,
 * reusing the version-folder and comment helpers of FesaDirectoryClassDAO. The model overload
 * saves one instance document. The folder overload copies each instance file of a FEC folder into
 * one new version. Both write the comment after the files. Import parses a file at the given path,
 * and the FEC listing returns the sorted names under the instances folder.
 */
package cern.fesa.dao.impl;

import cern.fesa.controllayer.FesaConfigurator;
import cern.fesa.controllayer.FesaConstants;
import cern.fesa.controllayer.FesaUtils;
import cern.fesa.dao.IFesaInstantiationDAO;
import cern.fesa.model.FesaClass;
import cern.fesa.model.FesaException;
import cern.fesa.model.FesaInstantiationClass;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;

/**
 * Instances kept in the repository folder: &lt;repository&gt;/instances/&lt;FEC&gt;/&lt;n&gt;/ holds the
 * instance file of each export with its comment, n being the next whole-number version.
 */
public class FesaDirectoryInstantiationDAO implements IFesaInstantiationDAO {

    /** Logger */
    private static final Logger LOGGER = Logger.getLogger(FesaDirectoryInstantiationDAO.class);

    private File getInstancesFolder() {
        return new File(FesaConfigurator.getInstance().getRepositoryConfigurator().getRepositoryFolder(), "instances");
    }

    @Override
    public void exportFesaInstantiation(FesaInstantiationClass instantiationClass, String comment)
            throws FesaException {
        String uri = instantiationClass.getXmlContent().getDocumentURI();
        // A DOM with a document URI keeps its last path segment as file name, so a URI ending in
        // /a/b/f.xml saves as f.xml. Without a URI, the name is built from the FEC name and the
        // instance extension.
        String name = uri == null ? instantiationClass.getFecName() + FesaConstants.INSTANTIATE_EXTENSION : uri
                .substring(uri.lastIndexOf('/') + 1);
        try {
            File folder = FesaDirectoryClassDAO.nextVersionFolder(new File(getInstancesFolder(), instantiationClass
                    .getFecName()));
            FesaUtils.saveDocument(instantiationClass.getXmlContent(), new File(folder, name));
            FesaDirectoryClassDAO.writeComment(folder, comment);
        } catch (IOException | TransformerException e) {
            LOGGER.error(e.getMessage(), e);
            throw new FesaException(FesaException.EXPORT_INSTANTIATION_FAILED);
        }
    }

    /**
     * Exports the instance files of a FEC folder.
     */
    @Override
    public void exportFesaInstantiation(File directory, String comment) throws FesaException, IOException {
        File[] files = directory.listFiles((dir, name) -> name.endsWith(FesaConstants.INSTANTIATE_EXTENSION));
        // listFiles gives null only when the folder is missing or unreadable. An existing folder
        // with no instance files still gets a new version holding just the comment.
        if (files == null) {
            throw new FesaException(FesaException.FESA_FEC_DIRECTORY_NOT_EXIST);
        }
        File folder = FesaDirectoryClassDAO.nextVersionFolder(new File(getInstancesFolder(), directory.getName()));
        // Copies keep the original names. A failed copy propagates as IOException and leaves the
        // version folder partly filled.
        for (File f : files) {
            Files.copy(f.toPath(), new File(folder, f.getName()).toPath());
        }
        FesaDirectoryClassDAO.writeComment(folder, comment);
    }

    /**
     * Reads the instance file at the given location.
     */
    @Override
    public FesaInstantiationClass importFesaInstantiation(FesaClass fesaClass, String location) throws FesaException {
        try {
            FesaInstantiationClass instance = new FesaInstantiationClass();
            instance.setXmlContent(FesaUtils.extractDOM(new File(location)));
            return instance;
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            // Any failure while reading or parsing, a missing file included, is logged and
            // reported as an import failure.
            throw new FesaException(FesaException.IMPORT_INSTANTIATION_FAILED);
        }
    }

    /**
     * @return the FECs of the repository that have an instance
     */
    @Override
    public String[] getFECNames(FesaClass fesaClass) {
        List<String> names = new ArrayList<String>();
        String[] fecs = getInstancesFolder().list();
        if (fecs != null) {
            names.addAll(Arrays.asList(fecs));
        }
        // A null comparator means natural String order, so FEC10 sorts before FEC2. A missing
        // instances folder gives an empty array.
        names.sort(null);
        return names.toArray(new String[names.size()]);
    }
}
