/*
 * Builds one dictionary section from its JSON object: every object-valued key becomes a category
 * holding its entries parsed by Translation.createInstance. The LinkedHashMap keeps categories in
 * JSON order, which getAllTranslations and getCategoryNames then reflect. Lookups go by the JSON
 * key names held in TranslationCategories.
 */
package com.lanrotra.lang;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A dictionary section of the answer ("term0", "term1", … or "original"): its categories, in the
 * order of the JSON, each holding its translations.
 */
public class TranslationPacket extends WordReferencePacket {

    private final String name;
    private final Map<String, List<Translation>> categories = new LinkedHashMap<>();

    private TranslationPacket(String name) {

        this.name = name;
        setPacketType(PacketTypes.DICTIONARY);

    }

    public static TranslationPacket createInstance(String name, JsonObject obj) {

        TranslationPacket packet = new TranslationPacket(name);

        for (Map.Entry<String, JsonElement> category : obj.entrySet()) {

            // Non-object values at this level are not categories and are dropped.
            if (!category.getValue().isJsonObject()) {
                continue;
            }

            List<Translation> list = new ArrayList<>();

            for (Map.Entry<String, JsonElement> entry : category.getValue().getAsJsonObject().entrySet()) {

                // Every entry inside a category must itself be a JSON object; its own key is
                // discarded, only the order is kept.
                list.add(Translation.createInstance(entry.getValue().getAsJsonObject()));

            }

            packet.categories.put(category.getKey(), list);

        }

        return packet;

    }

    public String getName() {
        return name;
    }

    public Translation getTranslation(TranslationCategories category, int index) throws IllegalArgumentException, IndexOutOfBoundsException {

        List<Translation> list = categories.get(category.getName());

        // A category the answer did not contain is reported as an IllegalArgumentException,
        // distinct from an index past the end, which list.get reports as
        // IndexOutOfBoundsException.
        if (list == null) {

            throw new IllegalArgumentException("No " + category.getName() + " in packet " + name);

        }

        return list.get(index);

    }

    public List<Translation> getAllTranslations() {

        List<Translation> list = new ArrayList<>();

        // Flattens categories in their stored order, so principal translations come before
        // additional ones when the JSON lists them that way.
        for (List<Translation> category : categories.values()) {

            list.addAll(category);

        }

        return list;

    }

    public List<Translation> getCompounds() {

        // When there are no compounds a fresh empty list is returned, so adding to it changes
        // nothing in the packet.
        return categories.getOrDefault(TranslationCategories.COMPOUNDS.getName(), new ArrayList<>());

    }

    public Set<String> getCategoryNames() {
        // This is the map's live key set, so removing a name here also removes that category.
        return categories.keySet();
    }

}
