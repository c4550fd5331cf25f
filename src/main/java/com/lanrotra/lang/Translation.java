/*
 * Parses one dictionary entry object into the original term's text, part of speech and sense plus
 * the ordered list of translated terms, and formats them as one display line; its text helper is
 * shared by the other term classes.
 */
package com.lanrotra.lang;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One entry of a dictionary packet: the original term with its part of speech and sense, and the
 * translated terms (FirstTranslation, SecondTranslation, …) in order.
 */
public class Translation extends WordReferenceTerm {

    private String originalTerm = "";
    private String pos = "";
    private String sense = "";
    private final List<String> translations = new ArrayList<>();

    public static Translation createInstance(JsonObject entry) {

        Translation t = new Translation();
        t.setTermType(TermTypes.TRANSLATION);

        // Entries are visited in the JSON's order, so the translations list follows
        // FirstTranslation, SecondTranslation and so on as they appear.
        for (Map.Entry<String, JsonElement> e : entry.entrySet()) {

            // Plain values such as a note string are skipped; only object values describe a term.
            if (!e.getValue().isJsonObject()) {
                continue;
            }

            JsonObject term = e.getValue().getAsJsonObject();

            if (e.getKey().equals("OriginalTerm")) {

                t.originalTerm = text(term, "term");
                t.pos = text(term, "POS");
                t.sense = text(term, "sense");

            } else {

                // Any object key other than "OriginalTerm" counts as a translation, whatever its
                // name.
                t.translations.add(text(term, "term"));

            }

        }

        return t;

    }

    static String text(JsonObject obj, String key) {

        // A missing key gives "" so absent POS or sense can be dropped from the output.
        return obj.has(key) ? obj.get(key).getAsString() : "";

    }

    @Override
    public String toString() {

        // With term "chat", POS "n", no sense and translations cat and kitty this yields "chat (n)
        // : cat, kitty".
        return originalTerm + (pos.isEmpty() ? "" : " (" + pos + ")")
                + (sense.isEmpty() ? "" : " [" + sense + "]") + " : " + String.join(", ", translations);

    }

}
