package main.donnees;

/**
 * Une langue du dictionnaire : son nom affiché et son abréviation (fr, en, de, ch).
 */
public class Language {

    private final String name;
    private final String abbr;

    public Language(String name, String abbr) {
        this.name = name;
        this.abbr = abbr;
    }

    public String getName() {
        return name;
    }

    public String getAbbr() {
        return abbr;
    }
}
