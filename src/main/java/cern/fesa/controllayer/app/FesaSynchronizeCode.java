/*
 * Command-line entry point that synchronizes the source tree of the class whose XML design file is
 * args[0]. It follows the same sequence as the delivery tool: Spring context and configurator
 * initialization, English exception bundle, parse and check the document, configure for the
 * version it declares, then set the content again. synchronizeSourceCode then receives the class
 * directory derived from the file's canonical path. Failures of the caught types are printed and
 * main returns, but a missing args[0] is not among them.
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

public class FesaSynchronizeCode {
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
			// A non-empty result from setXmlContent is treated as document errors and aborts
			// before configuration.
			if (!fesaClass.setXmlContent(doc).isEmpty())
				throw new FesaException(
						FesaException.FESA_DOCUMENT_CONTAIN_ERRORS);

			String fesaVersion = fesaClass.getFesaVersion();
			fesaConfigurator.configure(fesaVersion);

			fesaClass.setXmlContent(doc);

			File baseDirectory = FesaUtils.getClassDirectory(new File(
					fesaClassFile.getCanonicalPath()));
			fesaConfigurator.getClassManagement().synchronizeSourceCode(
					fesaClass, baseDirectory);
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
