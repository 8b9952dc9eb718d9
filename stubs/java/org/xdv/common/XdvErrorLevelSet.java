/*
 * Stand-in for the CLiX validator library, which no package registry serves: a small working
 * replacement written for this project from the calls that the control layer makes.
 */
package org.xdv.common;

/**
 * The levels of rule violations that a validation reports.
 */
public enum XdvErrorLevelSet {

    /** Only the rules of level "error". */
    ERROR,

    /** The rules of every level. */
    ALL;

    /**
     * @return true if a rule of that level ("error", "warning") is reported
     */
    public boolean contains(String level) {
        return this == ALL || "error".equals(level);
    }
}
