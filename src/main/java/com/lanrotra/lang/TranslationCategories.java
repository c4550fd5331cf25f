package com.lanrotra.lang;

/**
 * Sections of a dictionary packet, each with its name in the JSON answer.
 */
public enum TranslationCategories {

    PRINCIPAL("PrincipalTranslations"),
    ADDITIONAL("AdditionalTranslations"),
    COMPOUNDS("Compounds");

    private final String name;

    TranslationCategories(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
