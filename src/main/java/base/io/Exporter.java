package base.io;

import base.activerecord.Liaison;
import base.activerecord.Mot;

import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;

/**
 * Exportation de la base vers les fichiers du mode hors ligne.
 */
public class Exporter {

    /**
     * Écrit toutes les liaisons de la base dans liaisons.txt, qu'elles remplacent.
     */
    public static void exporterLiaison() throws UnsupportedEncodingException, FileNotFoundException, SQLException {
        Liaison.STOCKAGE.ecrireFichier(Liaison.STOCKAGE.lireBase());
    }

    /**
     * Écrit tous les mots de la base dans mots.txt, qu'ils remplacent.
     */
    public static void exporterMot() throws UnsupportedEncodingException, FileNotFoundException, SQLException {
        Mot.STOCKAGE.ecrireFichier(Mot.STOCKAGE.lireBase());
    }
}
