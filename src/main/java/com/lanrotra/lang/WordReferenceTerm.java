/*
 * Abstract base holding a term's type, which stays null until setTermType assigns it.
 */
package com.lanrotra.lang;

public abstract class WordReferenceTerm {

    protected TermTypes TermType;

    public void setTermType(TermTypes t) {
        TermType = t;
    }

    public TermTypes getTermType() {
        return TermType;
    }

}
