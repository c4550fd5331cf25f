/*
 * Une liaison entre deux mots de deux langues : son type joint les deux codes de langue (par
 * exemple "frch"), mot1 et mot2 sont les noms des mots. Les liaisons sont gardées dans la table
 * liaison (mode en ligne) ou dans liaisons.txt (hors ligne).
 */
package base.activerecord;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Liaison {

    public static final Stockage STOCKAGE = new Stockage("liaison", "liaisons.txt", "type", "mot1", "mot2");

    private int id;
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
        this.id = id;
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

    public int getId() {
        return id;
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

    private String[] ligne() {
        return new String[]{String.valueOf(id), type, mot1, mot2};
    }

    @Override
    public String toString() {
        return String.join(";", ligne());
    }

    /**
     * Ajoute la liaison au magasin.
     *
     * @param importation true pour garder l'id de la liaison, false pour lui en donner un nouveau
     * @return true quand la liaison est ajoutée
     */
    public boolean insert(boolean importation) {
        try {
            id = STOCKAGE.inserer(ligne(), importation);
            return true;
        } catch (SQLException | IOException ex) {
            Logger.getLogger(Liaison.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }

    /**
     * @return toutes les liaisons (des Liaison)
     */
    public static Object[] toutesLesLiaisons() {
        try {
            return STOCKAGE.lire().stream().map(Liaison::new).toArray();
        } catch (SQLException | IOException ex) {
            Logger.getLogger(Liaison.class.getName()).log(Level.SEVERE, null, ex);
            return new Object[0];
        }
    }

    /**
     * Enregistre les liaisons modifiées (voir Stockage.mettreAJour).
     *
     * @return les liaisons modifiées en mode en ligne, null sinon
     */
    public static ArrayList<String> updateDifference(Liaison[] liaisons) {
        List<String[]> lignes = new ArrayList<>();
        Arrays.stream(liaisons).forEach(liaison -> lignes.add(liaison.ligne()));
        try {
            return STOCKAGE.mettreAJour(lignes);
        } catch (SQLException | IOException ex) {
            Logger.getLogger(Liaison.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }
}
