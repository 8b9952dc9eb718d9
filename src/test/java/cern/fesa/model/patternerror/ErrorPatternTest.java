/*
 * Validates the Basic template after one deliberate edit and checks that the error whose message
 * matches carries an XPath leading back to the element at fault. A static setup initializes a
 * configurator once. Each case calls load first, which reloads the template into the shared doc
 * field, so edits never accumulate. assertErrorAt then validates doc at error level and compares
 * the selected node.
 */
package cern.fesa.model.patternerror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import cern.fesa.controllayer.FesaConfigurator;
import cern.fesa.controllayer.FesaConstants;
import cern.fesa.controllayer.FesaUtils;
import cern.fesa.model.FesaClass;
import cern.fesa.model.FesaDocumentError;

import java.io.File;
import java.util.List;

import org.apache.xpath.XPathAPI;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The element at fault that each error pattern finds for the schema errors of a design.
 */
public class ErrorPatternTest {

	/**
	 * Relative path, resolved against the working directory of the test run.
	 */
	private static final File TEMPLATE = new File(
			"stubs/fesa-release/3.0.0/fesa-model-gsi/xml/design/templates/Basic.design");

	@BeforeClass
	public static void setUpClass() throws Exception {
		// The configurator is initialized only for its effect on later validation; no reference to
		// it is kept.
		new ClassPathXmlApplicationContext("classpath*:testApplicationContext.xml").getBean("configurator",
				FesaConfigurator.class).initialize();
	}

	private Document doc;

	private Element select(String xpath) throws Exception {
		return (Element) XPathAPI.selectSingleNode(doc, xpath);
	}

	/**
	 * Validates the edited template and checks that the error whose message has the given text points
	 * at the expected element.
	 */
	private void assertErrorAt(String message, Element expected) throws Exception {
		FesaClass fesaClass = new FesaClass();
		fesaClass.setXmlContent(doc);
		List<FesaDocumentError> errors = fesaClass.validate(FesaConstants.ERROR_LEVEL);
		for (FesaDocumentError error : errors) {
			// Only the first error whose message contains the text is checked, and the method
			// returns after it; if none matches, the failure lists all the errors.
			if (error.getMessage().contains(message)) {
				assertNotNull(error.toString(), error.getXpath());
				// The error's XPath is evaluated on the same doc and must select the very node
				// passed in.
				assertEquals(error.toString(), expected, XPathAPI.selectSingleNode(doc, error.getXpath()));
				return;
			}
		}
		fail("no error " + message + " in " + errors);
	}

	private void load() throws Exception {
		doc = FesaUtils.extractDOM(TEMPLATE);
	}

	@Test
	public void locatesAttributeErrors() throws Exception {
		load();
		Element property = select("//property");
		property.removeAttribute("name");
		assertErrorAt("Attribute 'name' must appear on element 'property'", property);

		load();
		Element item = select("//value-item");
		item.setAttribute("color", "red");
		assertErrorAt("Attribute 'color' is not allowed to appear in element 'value-item'", item);
	}

	@Test
	public void locatesContentErrors() throws Exception {
		load();
		Element property = select("//property");
		// Without get-action the property's content is incomplete, so the error is expected on the
		// property itself.
		property.removeChild(select("//property/get-action"));
		assertErrorAt("is not complete", property);

		load();
		// appendChild returns the added node, and that node is where the error must point.
		Node bogus = select("//data").appendChild(doc.createElement("bogus"));
		assertErrorAt("Invalid content was found starting with element 'bogus'", (Element) bogus);
	}

	@Test
	public void locatesKeyErrors() throws Exception {
		load();
		Element ref = select("//set-action/server-action-ref");
		ref.setAttribute("server-action-name-ref", "Missing");
		assertErrorAt("Error keyref", ref);

		load();
		// Renaming the set action to GetSetting gives two server actions the same key; the
		// duplicate is expected at the get-server-action element.
		select("//set-server-action").setAttribute("name", "GetSetting");
		assertErrorAt("Duplicate key value [GetSetting]", select("//get-server-action"));
	}
}
