package com.lanrotra.lang;

import com.google.gson.JsonObject;

/**
 * A synonym of a thesaurus sense, with its context when the answer gives one.
 */
public class Synonym extends WordReferenceTerm {

    private final String synonym;
    private final String context;

    public Synonym(JsonObject obj) {

        setTermType(TermTypes.SYNONYM);
        synonym = Translation.text(obj, "synonym");
        context = Translation.text(obj, "context");

    }

    @Override
    public String toString() {

        return context.isEmpty() ? synonym : synonym + " (" + context + ")";

    }

}
