/*
 * Stand-in for the CLiX validator library, which no package registry serves: a small working
 * replacement written for this project from the calls that the control layer makes.
 */
package org.xdv.clx.base;

/**
 * A violation of a rule: "message (xpath of the offending node)".
 */
public class ClxValidationError {

    private final String message;

    private final String level;

    public ClxValidationError(String message, String level) {
        this.message = message;
        this.level = level;
    }

    public String getMessage() {
        return message;
    }

    public String getLevel() {
        return level;
    }

    @Override
    public String toString() {
        return level + ": " + message;
    }
}
