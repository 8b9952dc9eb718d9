/*
 * Stand-in for the CLiX validator library, which no package registry serves: a small working
 * replacement written for this project from the calls that the control layer makes.
 */
package org.xdv.common;

/**
 * A rule could not be evaluated on a document.
 */
public class XdvValidationException extends Exception {

    private static final long serialVersionUID = 1L;

    public XdvValidationException(String message, Throwable cause) {
        super(message, cause);
    }
}
