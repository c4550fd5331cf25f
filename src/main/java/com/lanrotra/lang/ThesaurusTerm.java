/*
 * Turns the "term0" object of a thesaurus answer into a list of TermSense, in JSON order, so
 * callers can read the synonyms per sense or as one flat list.
 */
package com.lanrotra.lang;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The "term0" of a thesaurus answer: its senses, each with its synonyms.
 */
public class ThesaurusTerm {

    private final List<TermSense> senses = new ArrayList<>();

    public static ThesaurusTerm createInstance(JsonObject term0) {

        ThesaurusTerm tt = new ThesaurusTerm();

        // A term0 without "senses" yields an empty term rather than an error; each sense value
        // must be a JSON object.
        if (term0.has("senses")) {

            for (JsonElement e : term0.getAsJsonObject("senses").asMap().values()) {

                tt.senses.add(new TermSense(e.getAsJsonObject()));

            }

        }

        return tt;

    }

    public List<Synonym> getSynonyms() {

        List<Synonym> list = new ArrayList<>();
        // Builds a new list on every call, keeping sense order and then synonym order within each
        // sense.
        senses.forEach(s -> list.addAll(s.getSynonyms()));
        return list;

    }

    public List<TermSense> getTermSenses() {
        return senses;
    }

}
