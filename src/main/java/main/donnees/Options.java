/*
 * Réglages de l'utilisateur, gardés dans le fichier options.txt du dossier de travail (format
 * java.util.Properties, en UTF-8). Le fichier est relu à chaque lecture, si bien qu'une valeur
 * enregistrée est prise en compte tout de suite.
 */
package main.donnees;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Options {

    private static final Path FICHIER = Paths.get("options.txt");

    /**
     * Lit une option.
     *
     * @param cle le nom de l'option
     * @return sa valeur, ou null quand elle n'est pas définie
     */
    public static String getValue(String cle) {
        return charger().getProperty(cle);
    }

    /**
     * Enregistre une option et sauvegarde aussitôt le fichier.
     *
     * @param cle le nom de l'option
     * @param valeur sa valeur
     */
    public static void addValue(String cle, String valeur) {
        Properties proprietes = charger();
        proprietes.setProperty(cle, valeur);
        try (Writer ecrivain = Files.newBufferedWriter(FICHIER, StandardCharsets.UTF_8)) {
            proprietes.store(ecrivain, "Options de SuperMDico");
        } catch (IOException ex) {
            Logger.getLogger(Options.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private static Properties charger() {
        Properties proprietes = new Properties();
        if (Files.exists(FICHIER)) {
            try (Reader lecteur = Files.newBufferedReader(FICHIER, StandardCharsets.UTF_8)) {
                proprietes.load(lecteur);
            } catch (IOException ex) {
                Logger.getLogger(Options.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return proprietes;
    }
}
