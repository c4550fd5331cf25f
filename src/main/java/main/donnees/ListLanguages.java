package main.donnees;

import java.util.Arrays;
import java.util.List;

/**
 * Les langues disponibles, dans l'ordre des listes déroulantes.
 */
public class ListLanguages {

    public static final List<Language> listLanguages = Arrays.asList(
            new Language("Français", "fr"),
            new Language("Anglais", "en"),
            new Language("Allemand", "de"),
            new Language("Chinois", "ch"));

    /**
     * Nom d'une langue à partir de son abréviation.
     *
     * @param abbr l'abréviation, par exemple "ch"
     * @return le nom, par exemple "Chinois", ou l'abréviation quand elle est inconnue
     */
    public static String getName(String abbr) {
        for (Language langue : listLanguages) {
            if (langue.getAbbr().equals(abbr)) {
                return langue.getName();
            }
        }
        return abbr;
    }
}
