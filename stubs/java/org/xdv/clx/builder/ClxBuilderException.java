/*
 * Stand-in for the CLiX validator library, which no package registry serves: a small working
 * replacement written for this project from the calls that the control layer makes.
 */
package org.xdv.clx.builder;

/**
 * A rule document could not be turned into a validator.
 */
public class ClxBuilderException extends Exception {

    private static final long serialVersionUID = 1L;

    public ClxBuilderException(String message) {
        super(message);
    }
}
