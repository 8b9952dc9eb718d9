/*
 * Checks the FesaUtils path and node helpers against one small parsed document: two groups with id
 * attributes, items with name attributes, one name holding an apostrophe, and a nested root
 * element inside the second group. The context is initialized once before parsing, and all tests
 * read the same static document through select. copiesElementsUnderTheirParents also builds a
 * second document from its nodes.
 */
package cern.fesa.controllayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.apache.xpath.XPathAPI;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The XPaths that FesaUtils builds for nodes, and the node searches that the error patterns and the
 * class differences rest on.
 */
public class FesaUtilsPathTest {

	/**
	 * The apostrophe in it's forces a double-quoted literal in built paths, and the inner root
	 * element has the same name as the document element.
	 */
	private static final String XML = "<root xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' xsi:noNamespaceSchemaLocation='a.xsd'>"
			+ "<group id='g1'><item name='a' type='x'/><item name=\"it's\"/></group>"
			+ "<group id='g2'><item name='b'/><root/></group></root>";

	private static Document doc;

	@BeforeClass
	public static void setUpClass() throws Exception {
		new ClassPathXmlApplicationContext("classpath*:testApplicationContext.xml").getBean("configurator",
				FesaConfigurator.class).initialize();
		doc = FesaUtils.extractDOM(new ByteArrayInputStream(XML.getBytes(StandardCharsets.UTF_8)));
	}

	private static Element select(String xpath) throws Exception {
		return (Element) XPathAPI.selectSingleNode(doc, xpath);
	}

	@Test
	public void buildsThePathsOfANode() throws Exception {
		Element item = select("/root/group[1]/item[1]");
		// getPath gives names only, with no positions, and an attribute step as @name.
		assertEquals("/root/group/item", FesaUtils.getPath(item));
		assertEquals("/root/group/item/@type", FesaUtils.getPath(item.getAttributeNode("type")));
		// getPathElementsAndAttributes joins all attributes of a step with and, while
		// getPathWithID keeps only the id predicate.
		assertEquals("/root/group[@id='g1']/item[@name='a' and @type='x']", FesaUtils.getPathElementsAndAttributes(item));
		assertEquals("/root/group[@id='g1']/item", FesaUtils.getPathWithID(item));

		Element quoted = select("/root/group[1]/item[2]");
		// A value holding an apostrophe is quoted with double quotes, so the built path selects
		// the same node again.
		assertEquals("/root/group[@id='g1']/item[@name=\"it's\"]", FesaUtils.getPathElementsAndAttributes(quoted));
		assertSame(quoted, select(FesaUtils.getPathElementsAndAttributes(quoted)));
		assertSame(select("/root/group[2]/item"), select(FesaUtils.getPathWithID(select("//item[@name='b']"))));
	}

	@Test
	public void findsElementsAndQuotedNames() throws Exception {
		Element inner = select("/root/group[2]/root");
		Element item = select("/root/group[2]/item");
		// The search counts the start node itself, reaches its ancestors (the outer root from the
		// item, not the inner root beside it) and can reach a child (the item from its group); no
		// match gives null.
		assertSame(select("/root/group[2]"), FesaUtils.findElement("group", item));
		assertSame(doc.getDocumentElement(), FesaUtils.findElement("root", item));
		assertSame(inner, FesaUtils.findElement("root", inner));
		assertSame(item, FesaUtils.findElement("item", select("/root/group[2]")));
		assertNull(FesaUtils.findElement("missing", item));

		String message = "cvc-complex-type.4: Attribute 'name' must appear on element 'property'.";
		// Returns the text in the next single-quoted pair at or after the index: from "element" it
		// is property, from 0 it is name; indexOf("property") + 9 lies just past property's
		// closing quote, where no pair remains, so the result is empty.
		assertEquals("property", FesaUtils.extractQuotes(message, message.indexOf("element")));
		assertEquals("name", FesaUtils.extractQuotes(message, 0));
		assertEquals("", FesaUtils.extractQuotes(message, message.indexOf("property") + 9));
	}

	@Test
	public void copiesElementsUnderTheirParents() throws Exception {
		Document result = FesaUtils.createNewDocument();
		// importNode without deep copy brings the root element with its attributes but no
		// children, leaving addNodeToDocument to rebuild the parents.
		result.appendChild(result.importNode(doc.getDocumentElement(), false));
		FesaUtils.addNodeToDocument(select("//item[@name='a']"), result, true);
		FesaUtils.addNodeToDocument(select("//item[@name=\"it's\"]"), result, true);
		FesaUtils.addNodeToDocument(select("//item[@name='b']"), result, true);

		// The group g1 is reused for the second item instead of being added twice, giving two
		// groups and two items in g1.
		assertEquals(2, XPathAPI.selectNodeList(result, "/root/group").getLength());
		assertEquals(2, XPathAPI.selectNodeList(result, "/root/group[@id='g1']/item").getLength());
		assertEquals("b", XPathAPI.eval(result, "/root/group[@id='g2']/item/@name").str());
	}

	@Test
	public void replacesTheKnownParameters() {
		// A known parameter is replaced, and an unknown placeholder is left as written.
		assertEquals("out/Pump_${missing}.h",
				FesaUtils.replaceParameters("out/${className}_${missing}.h", Collections.singletonMap("className", "Pump")));
	}
}
