/*
 * Checks the option file and the contrast palette check. An option saved with addValue is written
 * to options.txt in UTF-8, and a later read reflects edits made to that file. Contraste.verifier
 * accepts both built-in palettes. It rejects a palette with a text colour equal to its background,
 * or with a key missing.
 */
package main.donnees;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static outils.Outils.mode;

import java.awt.Color;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

class DonneesTest {

    @Test
    void uneOptionEnregistreeEstRelueDuFichier() throws Exception {
        mode(false);
        // mode() deleted options.txt and set only bdd, so dossier has no value.
        assertNull(Options.getValue("dossier"));
        Options.addValue("dossier", "/voix/école");
        assertTrue(Files.readString(Paths.get("options.txt"), StandardCharsets.UTF_8).contains("école"));
        // The file is rewritten directly. The read below must return the new value, not the one
        // set a moment ago.
        Files.writeString(Paths.get("options.txt"), "dossier=/ailleurs\n");
        assertEquals("/ailleurs", Options.getValue("dossier"));
    }

    @Test
    void verifierRefuseUneCleSansCouleurEtUnTexteSurSonFond() {
        assertTrue(new Contraste(false).verifier());
        assertTrue(new Contraste(true).verifier());
        // Each pair is a text key and the background it is drawn on. Copying the background colour
        // onto the text must make the palette fail.
        String[][] paires = {{"label", "fond"}, {"labelTitre", "fond"}, {"labelResultats", "fond"},
            {"table", "fond"}, {"textField", "textFieldFond"}, {"bouton", "boutonFond"}};
        for (String[] paire : paires) {
            Contraste c = new Contraste(true);
            c.couleurs.put(paire[0], c.couleurs.get(paire[1]));
            assertFalse(c.verifier(), paire[0]);
        }
        Contraste incomplet = new Contraste(false);
        // A palette missing one key, such as table, fails even though no pair matches.
        incomplet.couleurs.remove("table");
        assertFalse(incomplet.verifier());
        Contraste autre = new Contraste(false);
        autre.couleurs.put("label", Color.WHITE);
        autre.couleurs.put("textField", new Color(238, 238, 238));
        // The palette still passes with these two text colours changed.
        assertTrue(autre.verifier(), "seules les paires texte/fond comptent");
    }
}
