/*
 * Magasin d'une table de mots ou de liaisons. En mode en ligne, les lignes sont dans la table
 * MariaDB du même nom ; en mode hors ligne, dans un fichier texte UTF-8 du dossier de travail, une
 * ligne par enregistrement, les champs séparés par ';'. Une ligne commence toujours par l'id.
 */
package base.activerecord;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.logging.Level;
import java.util.logging.Logger;

import main.donnees.Donnees;

public class Stockage {

    private final String table;
    private final String fichier;
    private final String[] colonnes;

    /**
     * @param table la table en mode en ligne
     * @param fichier le fichier en mode hors ligne
     * @param colonnes les colonnes après l'id
     */
    public Stockage(String table, String fichier, String... colonnes) {
        this.table = table;
        this.fichier = fichier;
        this.colonnes = colonnes;
    }

    /**
     * @return toutes les lignes, par id croissant en mode en ligne
     */
    private List<String[]> lire() throws SQLException, IOException {
        return Donnees.isModeBdd() ? lireBase() : lireFichier();
    }

    /**
     * @param fabrique fait un enregistrement d'une ligne
     * @return tous les enregistrements, aucun quand la lecture échoue
     */
    Object[] tous(Function<String[], Object> fabrique) {
        try {
            return lire().stream().map(fabrique).toArray();
        } catch (SQLException | IOException ex) {
            Logger.getLogger(Stockage.class.getName()).log(Level.SEVERE, null, ex);
            return new Object[0];
        }
    }

    public List<String[]> lireBase() throws SQLException {
        List<String[]> lignes = new ArrayList<>();
        try (PreparedStatement requete = Donnees.preparer("SELECT id, " + String.join(", ", colonnes)
                + " FROM " + table + " ORDER BY id"); ResultSet resultat = requete.executeQuery()) {
            while (resultat.next()) {
                String[] ligne = new String[colonnes.length + 1];
                for (int i = 0; i < ligne.length; i++) {
                    ligne[i] = resultat.getString(i + 1);
                }
                lignes.add(ligne);
            }
        }
        return lignes;
    }

    public List<String[]> lireFichier() throws IOException {
        Path chemin = Paths.get(fichier);
        List<String[]> lignes = new ArrayList<>();
        if (Files.exists(chemin)) {
            for (String ligne : Files.readAllLines(chemin, StandardCharsets.UTF_8)) {
                if (!ligne.isEmpty()) {
                    lignes.add(ligne.split(";", -1));
                }
            }
        }
        return lignes;
    }

    /**
     * Remplace le contenu du fichier par ces lignes.
     */
    public void ecrireFichier(List<String[]> lignes) throws FileNotFoundException, UnsupportedEncodingException {
        try (PrintWriter ecrivain = new PrintWriter(fichier, "UTF-8")) {
            for (String[] ligne : lignes) {
                ecrivain.println(String.join(";", ligne));
            }
        }
    }

    /**
     * Ajoute une ligne.
     *
     * @param ligne la ligne, id compris
     * @param importation true pour garder l'id de la ligne, false pour en donner un nouveau
     * @return l'id de la ligne ajoutée
     */
    int inserer(String[] ligne, boolean importation) throws SQLException, IOException {
        if (Donnees.isModeBdd()) {
            try (PreparedStatement requete = Donnees.preparer("INSERT INTO " + table + " (id, "
                    + String.join(", ", colonnes) + ") VALUES (?" + ", ?".repeat(colonnes.length) + ")")) {
                if (importation) {
                    requete.setInt(1, Integer.parseInt(ligne[0]));
                } else {
                    requete.setNull(1, Types.INTEGER);
                }
                for (int i = 1; i < ligne.length; i++) {
                    requete.setString(i + 1, ligne[i]);
                }
                requete.executeUpdate();
                ResultSet cle = requete.getGeneratedKeys();
                return cle.next() ? cle.getInt(1) : Integer.parseInt(ligne[0]);
            }
        }
        List<String[]> lignes = lireFichier();
        int id = Integer.parseInt(ligne[0]);
        if (!importation) {
            id = 1;
            for (String[] autre : lignes) {
                id = Math.max(id, Integer.parseInt(autre[0]) + 1);
            }
        }
        String[] nouvelle = ligne.clone();
        nouvelle[0] = String.valueOf(id);
        lignes.add(nouvelle);
        ecrireFichier(lignes);
        return id;
    }

    /**
     * En mode en ligne, met à jour chaque ligne qui diffère de celle de même id dans la base ; en
     * mode hors ligne, remplace dans le fichier la ligne de même id que chaque enregistrement et
     * garde toutes les autres.
     *
     * @return les enregistrements modifiés, ou null en mode hors ligne et en cas d'erreur
     */
    ArrayList<String> mettreAJour(Enregistrement[] enregistrements) {
        List<String[]> lignes = new ArrayList<>();
        Arrays.stream(enregistrements).forEach(e -> lignes.add(e.ligne()));
        try {
            if (!Donnees.isModeBdd()) {
                Map<String, String[]> parId = new HashMap<>();
                lignes.forEach(ligne -> parId.put(ligne[0], ligne));
                List<String[]> fichierLu = lireFichier();
                fichierLu.replaceAll(ligne -> parId.getOrDefault(ligne[0], ligne));
                ecrireFichier(fichierLu);
                return null;
            }
            Map<String, String[]> base = new HashMap<>();
            for (String[] ligne : lireBase()) {
                base.put(ligne[0], ligne);
            }
            ArrayList<String> modifiees = new ArrayList<>();
            for (String[] ligne : lignes) {
                String[] ancienne = base.get(ligne[0]);
                if (ancienne != null && !Arrays.equals(ancienne, ligne)) {
                    try (PreparedStatement requete = Donnees.preparer("UPDATE " + table + " SET "
                            + String.join(" = ?, ", colonnes) + " = ? WHERE id = ?")) {
                        for (int i = 1; i < ligne.length; i++) {
                            requete.setString(i, ligne[i]);
                        }
                        requete.setInt(ligne.length, Integer.parseInt(ligne[0]));
                        requete.executeUpdate();
                    }
                    modifiees.add(String.join(";", ligne));
                }
            }
            return modifiees;
        } catch (SQLException | IOException ex) {
            Logger.getLogger(Stockage.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

    /**
     * Vide la table de la base.
     */
    public void vider() throws SQLException {
        try (PreparedStatement requete = Donnees.preparer("DELETE FROM " + table)) {
            requete.executeUpdate();
        }
    }
}
