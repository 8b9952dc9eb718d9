/*
 * Stand-in for the CLiX validator library, which no package registry serves: a small working
 * replacement written for this project from the calls that the control layer makes.
 */
package org.xdv.clx.base;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xdv.clx.builder.ClxBuilderException;

/**
 * Builds validators from rule documents.
 */
public class ClxValidatorFactory {

    /**
     * @param rules a rule document: a root holding rule elements
     * @return the validator of these rules
     * @throws ClxBuilderException when a rule is malformed
     */
    public ClxValidator createValidator(Document rules) throws ClxBuilderException {
        Element root = rules.getDocumentElement();
        if (root == null) {
            throw new ClxBuilderException("Empty rule document");
        }
        return new ClxValidator(root);
    }
}
