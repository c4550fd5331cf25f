package com.lanrotra.lang;

/**
 * Kinds of parsed terms.
 */
public enum TermTypes {
    TRANSLATION, SYNONYM
}
