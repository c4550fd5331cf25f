/*
 * Une liaison entre deux mots de deux langues : son type joint les deux codes de langue (par
 * exemple "frch"), mot1 et mot2 sont les noms des mots. Les liaisons sont gardées dans la table
 * liaison (mode en ligne) ou dans liaisons.txt (hors ligne).
 */
package base.activerecord;

import java.util.ArrayList;

public class Liaison extends Enregistrement {

    public static final Stockage STOCKAGE = new Stockage("liaison", "liaisons.txt", "type", "mot1", "mot2");

    private final String type;
    private final String mot1;
    private final String mot2;

    /**
     * Une nouvelle liaison, dont l'id sera donné à l'insertion.
     */
    public Liaison(String type, String mot1, String mot2) {
        this(0, type, mot1, mot2);
    }

    public Liaison(int id, String type, String mot1, String mot2) {
        super(id);
        this.type = type;
        this.mot1 = mot1;
        this.mot2 = mot2;
    }

    /**
     * Une liaison lue dans le magasin : id;type;mot1;mot2.
     */
    public Liaison(String[] ligne) {
        this(Integer.parseInt(ligne[0]), ligne[1], ligne[2], ligne[3]);
    }

    public String getType() {
        return type;
    }

    public String getMot1() {
        return mot1;
    }

    public String getMot2() {
        return mot2;
    }

    @Override
    String[] ligne() {
        return new String[]{String.valueOf(id), type, mot1, mot2};
    }

    @Override
    Stockage stockage() {
        return STOCKAGE;
    }

    /**
     * @return toutes les liaisons (des Liaison)
     */
    public static Object[] toutesLesLiaisons() {
        return STOCKAGE.tous(Liaison::new);
    }

    /**
     * Enregistre les liaisons modifiées (voir Stockage.mettreAJour).
     *
     * @return les liaisons modifiées en mode en ligne, null sinon
     */
    public static ArrayList<String> updateDifference(Liaison[] liaisons) {
        return STOCKAGE.mettreAJour(liaisons);
    }
}
