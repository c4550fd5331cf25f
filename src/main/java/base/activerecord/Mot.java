/*
 * Un mot du dictionnaire : sa langue (type, par exemple "fr"), son nom, sa phonétique et son
 * genre. Les mots sont gardés dans la table mot (mode en ligne) ou dans mots.txt (hors ligne).
 */
package base.activerecord;

import java.util.ArrayList;

public class Mot extends Enregistrement {

    public static final Stockage STOCKAGE = new Stockage("mot", "mots.txt", "type", "nom", "phonetique", "genre");

    private final String type;
    private final String nom;
    private final String phonetique;
    private final String genre;

    /**
     * Un nouveau mot, dont l'id sera donné à l'insertion.
     */
    public Mot(String type, String nom, String phonetique, String genre) {
        this(0, type, nom, phonetique, genre);
    }

    public Mot(int id, String type, String nom, String phonetique, String genre) {
        super(id);
        this.type = type;
        this.nom = nom;
        this.phonetique = phonetique;
        this.genre = genre;
    }

    /**
     * Un mot lu dans le magasin : id;type;nom;phonetique;genre.
     */
    public Mot(String[] ligne) {
        this(Integer.parseInt(ligne[0]), ligne[1], ligne[2], ligne[3], ligne[4]);
    }

    public String getType() {
        return type;
    }

    public String getNom() {
        return nom;
    }

    public String getPhonetique() {
        return phonetique;
    }

    public String getGenre() {
        return genre;
    }

    @Override
    String[] ligne() {
        return new String[]{String.valueOf(id), type, nom, phonetique, genre};
    }

    @Override
    Stockage stockage() {
        return STOCKAGE;
    }

    /**
     * @return tous les mots (des Mot)
     */
    public static Object[] tousLesMots() {
        return STOCKAGE.tous(Mot::new);
    }

    /**
     * Enregistre les mots modifiés (voir Stockage.mettreAJour).
     *
     * @return les mots modifiés en mode en ligne, null sinon
     */
    public static ArrayList<String> updateDifference(Mot[] mots) {
        return STOCKAGE.mettreAJour(mots);
    }

    /**
     * Phonétique d'un mot.
     *
     * @param mots les mots où chercher (voir tousLesMots)
     * @return la phonétique du mot de cette langue et de ce nom, "" quand il n'y en a pas
     */
    public static String phonetiqueDe(Object[] mots, String type, String nom) {
        for (Object o : mots) {
            Mot mot = (Mot) o;
            if (mot.type.equals(type) && mot.nom.equals(nom)) {
                return mot.phonetique;
            }
        }
        return "";
    }
}
