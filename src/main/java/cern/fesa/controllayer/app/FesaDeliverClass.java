/*
 * Command-line entry point that parses the class XML named by args[0] and passes it, with args[1]
 * and a derived source directory, to deliverFESAClass. It loads the Spring context, initializes
 * the configurator bean and installs the English exception message bundle. The document is checked
 * and its FESA version read before configure is called for that version. Failures of the caught
 * types are only printed, and main then returns normally.
 */
package cern.fesa.controllayer.app;

import cern.fesa.controllayer.FesaConfigurator;
import cern.fesa.controllayer.FesaUtils;
import cern.fesa.model.FesaClass;
import cern.fesa.model.FesaException;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.xml.transform.TransformerException;

import org.springframework.beans.BeansException;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class FesaDeliverClass {
	private static String APPLICATION_CONTEXT = "classpath*:scriptsApplicationContext.xml";
	private static String FESA_EXCEPTIONS = "fesaExceptions";

	public static void main(String args[]) {
		try {
			ClassPathXmlApplicationContext classPath;
			classPath = new ClassPathXmlApplicationContext(APPLICATION_CONTEXT);
			FesaConfigurator fesaConfigurator = classPath.getBean("configurator",
					FesaConfigurator.class);
			fesaConfigurator.initialize();

			ResourceBundle bundle = ResourceBundle.getBundle(FESA_EXCEPTIONS,
					Locale.ENGLISH);
			FesaException.setBundle(bundle);

			File fesaClassFile = new File(args[0]);
			Document doc = FesaUtils.extractDOM(fesaClassFile);
			FesaClass fesaClass = new FesaClass();
			// A non-empty result from setXmlContent counts as document errors and stops delivery
			// before anything is configured.
			if (!fesaClass.setXmlContent(doc).isEmpty())
				throw new FesaException(
						FesaException.FESA_DOCUMENT_CONTAIN_ERRORS);

			String fesaVersion = fesaClass.getFesaVersion();
			fesaConfigurator.configure(fesaVersion);

			// The same DOM is set again now that configure has selected the configuration for the
			// class's version.
			fesaClass.setXmlContent(doc);

			// The canonical path makes a relative args[0] absolute before the class directory and
			// its parent are derived.
			File baseDirectory = FesaUtils.getClassDirectory(new File(
					fesaClassFile.getCanonicalPath()));
			File source = FesaUtils.getSourceDirectory(
					baseDirectory.getParentFile(), fesaClass);
			fesaConfigurator.getClassManagement().deliverFESAClass(fesaClass,
					args[1], source);
		} catch (BeansException e) {
			e.printStackTrace();
		} catch (FesaException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (TransformerException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
	}
}
