/*
 * Palette de couleurs des panneaux. Chaque panneau lit ses couleurs dans couleurs par clé : fond,
 * label, labelTitre, labelResultats, textField, textFieldFond, bouton, boutonFond et table.
 */
package main.donnees;

import java.awt.Color;
import java.util.HashMap;

public class Contraste {

    /**
     * Les neuf clés de la palette.
     */
    public static final String[] CLES = {"fond", "label", "labelTitre", "labelResultats", "textField",
        "textFieldFond", "bouton", "boutonFond", "table"};

    public HashMap<String, Color> couleurs = new HashMap<>();

    /**
     * Constructeur.
     *
     * @param eleve true pour le contraste élevé, dont chaque couleur peut être remplacée par
     * l'option contraste.&lt;clé&gt; (#rrggbb)
     */
    public Contraste(boolean eleve) {
        if (eleve) {
            couleurs.put("fond", Color.BLACK);
            couleurs.put("label", Color.YELLOW);
            couleurs.put("labelTitre", Color.GREEN);
            couleurs.put("labelResultats", Color.WHITE);
            couleurs.put("textField", Color.WHITE);
            couleurs.put("textFieldFond", Color.DARK_GRAY);
            couleurs.put("bouton", Color.YELLOW);
            couleurs.put("boutonFond", Color.DARK_GRAY);
            couleurs.put("table", Color.WHITE);
            for (String cle : CLES) {
                String valeur = Options.getValue("contraste." + cle);
                if (valeur != null) {
                    couleurs.put(cle, Color.decode(valeur));
                }
            }
        } else {
            couleurs.put("fond", new Color(238, 238, 238));
            couleurs.put("label", Color.BLACK);
            couleurs.put("labelTitre", new Color(0, 102, 0));
            couleurs.put("labelResultats", Color.BLACK);
            couleurs.put("textField", Color.BLACK);
            couleurs.put("textFieldFond", Color.WHITE);
            couleurs.put("bouton", Color.BLACK);
            couleurs.put("boutonFond", new Color(238, 238, 238));
            couleurs.put("table", Color.BLACK);
        }
    }

    /**
     * Vérifie que la palette est lisible.
     *
     * @return false quand une clé n'a pas de couleur ou qu'un texte a la couleur de son fond
     */
    public boolean verifier() {
        for (String cle : CLES) {
            if (couleurs.get(cle) == null) {
                return false;
            }
        }
        Color fond = couleurs.get("fond");
        return !fond.equals(couleurs.get("label")) && !fond.equals(couleurs.get("labelTitre"))
                && !fond.equals(couleurs.get("labelResultats")) && !fond.equals(couleurs.get("table"))
                && !couleurs.get("textField").equals(couleurs.get("textFieldFond"))
                && !couleurs.get("bouton").equals(couleurs.get("boutonFond"));
    }
}
