/*
 * Stand-in for the CLiX validator library, which no package registry serves: a small working
 * replacement written for this project from the calls that the control layer makes.
 *
 * It evaluates a plain subset of CLiX rules. A rule document holds rule elements:
 *
 *   <rule id="..." level="error|warning" message="...">
 *     <forall var="p" in="//property">               every node of the set satisfies the body
 *       <exists var="a" in="$p/../..//action">      some node of the set satisfies the body
 *         <equal op1="$p/@name" op2="$a/@ref"/>      both XPaths have the same string value
 *       </exists>
 *     </forall>
 *   </rule>
 *
 * with not, and, or around them. The "in", "op1" and "op2" attributes are XPaths evaluated on the
 * validated document, where $var is the node bound by an enclosing forall or exists. A rule whose
 * outermost expression is a forall reports each node for which its body fails; any other rule reports
 * the document element when it fails.
 */
package org.xdv.clx.base;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xdv.clx.builder.ClxBuilderException;
import org.xdv.common.XdvErrorLevelSet;
import org.xdv.common.XdvValidationException;

/**
 * Validates documents against the rules of one rule document.
 */
public class ClxValidator {

    private final List<Element> rules = new ArrayList<Element>();

    private final XPathFactory xpathFactory = XPathFactory.newInstance();

    ClxValidator(Element root) throws ClxBuilderException {
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && "rule".equals(name(n))) {
                Element rule = (Element) n;
                if (body(rule) == null) {
                    throw new ClxBuilderException("Rule " + rule.getAttribute("id") + " has no expression");
                }
                rules.add(rule);
            }
        }
    }

    /**
     * Checks every rule of a level in the set against the whole document.
     *
     * @return the violations, each message ending with the XPath of the offending node in brackets
     * @throws XdvValidationException when an XPath of a rule can't be evaluated
     */
    public Collection<ClxValidationError> validateDeep(Document document, XdvErrorLevelSet levels)
            throws XdvValidationException {
        List<ClxValidationError> errors = new ArrayList<ClxValidationError>();
        for (Element rule : rules) {
            String level = rule.getAttribute("level").isEmpty() ? "error" : rule.getAttribute("level");
            if (!levels.contains(level)) {
                continue;
            }
            String message = rule.getAttribute("message").isEmpty() ? "Rule " + rule.getAttribute("id") + " violated"
                    : rule.getAttribute("message");
            Element expression = body(rule);
            Map<String, Node> bindings = new HashMap<String, Node>();
            try {
                if ("forall".equals(name(expression))) {
                    for (Node node : select(expression.getAttribute("in"), document, bindings)) {
                        bindings.put(expression.getAttribute("var"), node);
                        if (!evaluate(body(expression), document, bindings)) {
                            errors.add(new ClxValidationError(message + " (" + path(node) + ")", level));
                        }
                    }
                } else if (!evaluate(expression, document, bindings)) {
                    errors.add(new ClxValidationError(message + " (" + path(document.getDocumentElement()) + ")",
                            level));
                }
            } catch (XPathExpressionException e) {
                throw new XdvValidationException("Rule " + rule.getAttribute("id") + ": " + e.getMessage(), e);
            }
        }
        return errors;
    }

    private boolean evaluate(Element expression, Document document, Map<String, Node> bindings)
            throws XPathExpressionException {
        String kind = name(expression);
        if ("forall".equals(kind) || "exists".equals(kind)) {
            boolean all = "forall".equals(kind);
            String var = expression.getAttribute("var");
            Map<String, Node> inner = new HashMap<String, Node>(bindings);
            for (Node node : select(expression.getAttribute("in"), document, bindings)) {
                inner.put(var, node);
                if (evaluate(body(expression), document, inner) != all) {
                    return !all;
                }
            }
            return all;
        } else if ("equal".equals(kind)) {
            return string(expression.getAttribute("op1"), document, bindings)
                    .equals(string(expression.getAttribute("op2"), document, bindings));
        } else if ("not".equals(kind)) {
            return !evaluate(body(expression), document, bindings);
        } else if ("and".equals(kind) || "or".equals(kind)) {
            boolean and = "and".equals(kind);
            for (Node n = expression.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element && evaluate((Element) n, document, bindings) != and) {
                    return !and;
                }
            }
            return and;
        }
        throw new XPathExpressionException("Unknown rule expression " + kind);
    }

    private List<Node> select(String expression, Document document, Map<String, Node> bindings)
            throws XPathExpressionException {
        NodeList list = (NodeList) xpath(bindings).evaluate(expression, document, XPathConstants.NODESET);
        List<Node> nodes = new ArrayList<Node>();
        for (int i = 0; i < list.getLength(); i++) {
            nodes.add(list.item(i));
        }
        return nodes;
    }

    private String string(String expression, Document document, Map<String, Node> bindings)
            throws XPathExpressionException {
        return (String) xpath(bindings).evaluate(expression, document, XPathConstants.STRING);
    }

    private XPath xpath(final Map<String, Node> bindings) {
        XPath xpath = xpathFactory.newXPath();
        xpath.setXPathVariableResolver((QName variable) -> bindings.get(variable.getLocalPart()));
        return xpath;
    }

    /** @return the first element child, the expression of a rule or the body of a quantifier */
    private static Element body(Element parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String name(Node node) {
        return node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
    }

    /** @return the absolute XPath of a node, with the position of each element among its like siblings */
    private static String path(Node node) {
        if (node instanceof Attr) {
            return path(((Attr) node).getOwnerElement()) + "/@" + node.getNodeName();
        }
        StringBuilder path = new StringBuilder();
        for (Node n = node; n instanceof Element; n = n.getParentNode()) {
            int position = 1;
            for (Node s = n.getPreviousSibling(); s != null; s = s.getPreviousSibling()) {
                if (s instanceof Element && s.getNodeName().equals(n.getNodeName())) {
                    position++;
                }
            }
            path.insert(0, "/" + n.getNodeName() + "[" + position + "]");
        }
        return path.toString();
    }
}
