/*
 * Builds one thesaurus sense from its JSON object: the "sensetext" value plus one Synonym per
 * value of its "synonyms" object, kept in the JSON's order, and renders them as a single line.
 */
package com.lanrotra.lang;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One sense of a thesaurus term and its synonyms.
 */
public class TermSense {

    private final String sense;
    private final List<Synonym> synonyms = new ArrayList<>();

    public TermSense(JsonObject obj) {

        sense = Translation.text(obj, "sensetext");

        if (obj.has("synonyms")) {

            // Each value under "synonyms" must be a JSON object; a sense without "synonyms" keeps
            // an empty list.
            for (JsonElement e : obj.getAsJsonObject("synonyms").asMap().values()) {

                synonyms.add(new Synonym(e.getAsJsonObject()));

            }

        }

    }

    public List<Synonym> getSynonyms() {
        return synonyms;
    }

    @Override
    public String toString() {

        List<String> list = new ArrayList<>();
        synonyms.forEach(s -> list.add(s.toString()));
        // For sense "feline" with synonyms cat and kitty (pet), this gives "feline : cat, kitty
        // (pet)".
        return sense + " : " + String.join(", ", list);

    }

}
