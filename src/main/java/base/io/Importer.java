package base.io;

import base.activerecord.Liaison;
import base.activerecord.Mot;

import graphique.Fenetre;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Importation des fichiers du mode hors ligne dans la base, dont ils remplacent le contenu.
 */
public class Importer {

    /**
     * Nombre de lignes importées.
     */
    public static int compteur;

    /**
     * Importe mots.txt puis liaisons.txt en gardant leurs id ; la barre de Fenetre.panImportExport
     * avance après chaque ligne.
     */
    public static void importer() {
        try {
            List<String[]> mots = Mot.STOCKAGE.lireFichier();
            List<String[]> liaisons = Liaison.STOCKAGE.lireFichier();
            int total = mots.size() + liaisons.size();
            Liaison.STOCKAGE.vider();
            Mot.STOCKAGE.vider();
            for (String[] ligne : mots) {
                Mot mot = new Mot(ligne);
                mot.insert(true);
                avancer(mot, total);
            }
            for (String[] ligne : liaisons) {
                Liaison liaison = new Liaison(ligne);
                liaison.insert(true);
                avancer(liaison, total);
            }
        } catch (IOException | SQLException ex) {
            Logger.getLogger(Importer.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private static void avancer(Object ligne, int total) {
        compteur++;
        Fenetre.panImportExport.setValueBar(compteur * 100 / total);
        Fenetre.panImportExport.setLabQueryText(ligne.toString());
    }
}
