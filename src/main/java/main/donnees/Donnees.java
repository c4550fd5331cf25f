/*
 * État partagé du programme : le contraste en cours, le compteur de requêtes SQL et la connexion à
 * la base MariaDB. Quand la base répond, le programme est en mode en ligne ; sinon il travaille
 * sur les fichiers mots.txt et liaisons.txt (mode hors ligne).
 */
package main.donnees;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Donnees {

    /**
     * Contraste en cours ; les panneaux construits avant la fenêtre le lisent déjà.
     */
    public static Contraste contraste = new Contraste(false);
    /**
     * Nombre de requêtes SQL exécutées.
     */
    public static int nombreTotalRequetes = 0;
    private static Connection connexion;

    /**
     * Ouvre la connexion à la base décrite par les options bdd, utilisateur et motdepasse.
     * En cas d'échec, le programme passe en mode hors ligne.
     */
    public static void init() {
        try {
            if (connexion != null) {
                connexion.close();
            }
        } catch (SQLException ex) {
            Logger.getLogger(Donnees.class.getName()).log(Level.WARNING, null, ex);
        }
        try {
            connexion = DriverManager.getConnection(
                    valeur("bdd", "jdbc:mariadb://localhost:3306/supermdico"),
                    valeur("utilisateur", "supermdico"),
                    valeur("motdepasse", "supermdico"));
        } catch (SQLException ex) {
            connexion = null;
            Logger.getLogger(Donnees.class.getName()).log(Level.INFO, "Mode hors ligne : {0}", ex.getMessage());
        }
    }

    public static boolean isModeBdd() {
        return connexion != null;
    }

    public static boolean isModeVerbeux() {
        return "oui".equals(Options.getValue("modeverbeux"));
    }

    public static boolean isVoice() {
        return "oui".equals(Options.getValue("voice"));
    }

    /**
     * Prépare une requête SQL : elle est comptée, et affichée en mode verbeux.
     *
     * @param sql la requête, ses valeurs en paramètres
     * @return la requête préparée
     * @throws SQLException
     */
    public static PreparedStatement preparer(String sql) throws SQLException {
        nombreTotalRequetes++;
        if (isModeVerbeux()) {
            System.out.println(sql);
        }
        return connexion.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
    }

    private static String valeur(String cle, String defaut) {
        String valeur = Options.getValue(cle);
        return (valeur != null) ? valeur : defaut;
    }
}
