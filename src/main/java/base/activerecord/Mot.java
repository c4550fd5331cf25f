/*
 * Un mot du dictionnaire : sa langue (type, par exemple "fr"), son nom, sa phonétique et son
 * genre. Les mots sont gardés dans la table mot (mode en ligne) ou dans mots.txt (hors ligne).
 */
package base.activerecord;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Mot {

    public static final Stockage STOCKAGE = new Stockage("mot", "mots.txt", "type", "nom", "phonetique", "genre");

    private int id;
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
        this.id = id;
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

    public int getId() {
        return id;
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

    private String[] ligne() {
        return new String[]{String.valueOf(id), type, nom, phonetique, genre};
    }

    @Override
    public String toString() {
        return String.join(";", ligne());
    }

    /**
     * Ajoute le mot au magasin.
     *
     * @param importation true pour garder l'id du mot, false pour lui en donner un nouveau
     * @return true quand le mot est ajouté
     */
    public boolean insert(boolean importation) {
        try {
            id = STOCKAGE.inserer(ligne(), importation);
            return true;
        } catch (SQLException | IOException ex) {
            Logger.getLogger(Mot.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }

    /**
     * @return tous les mots (des Mot)
     */
    public static Object[] tousLesMots() {
        try {
            return STOCKAGE.lire().stream().map(Mot::new).toArray();
        } catch (SQLException | IOException ex) {
            Logger.getLogger(Mot.class.getName()).log(Level.SEVERE, null, ex);
            return new Object[0];
        }
    }

    /**
     * Enregistre les mots modifiés (voir Stockage.mettreAJour).
     *
     * @return les mots modifiés en mode en ligne, null sinon
     */
    public static ArrayList<String> updateDifference(Mot[] mots) {
        List<String[]> lignes = new ArrayList<>();
        Arrays.stream(mots).forEach(mot -> lignes.add(mot.ligne()));
        try {
            return STOCKAGE.mettreAJour(lignes);
        } catch (SQLException | IOException ex) {
            Logger.getLogger(Mot.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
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
