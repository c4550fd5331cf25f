/*
 * Tests the edit panel, which loads words or links into one table, saves edits and searches by
 * name. Offline, saving shows a fixed message. Online, the dialog lists the saved rows. ouvrir()
 * stores one linked pair of words, then builds the panel on the EDT before each test.
 */
package graphique.modifications;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static outils.Outils.bouton;
import static outils.Outils.clic;
import static outils.Outils.composant;
import static outils.Outils.edt;
import static outils.Outils.message;
import static outils.Outils.mode;
import static outils.Outils.taper;

import base.activerecord.Liaison;
import base.activerecord.Mot;

import java.util.Arrays;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class PanModificationTest {

    PanModification panneau;
    JTable table;

    void ouvrir(boolean enLigne) throws Exception {
        mode(enLigne);
        new Mot("fr", "chat", "ʃa", "m").insert(false);
        new Mot("ch", "猫", "mao1", "").insert(false);
        new Liaison("frch", "chat", "猫").insert(false);
        // The panel is built on the EDT. The field is written there and read back after
        // invokeAndWait returns.
        edt(() -> panneau = new PanModification());
        table = composant(panneau, JTable.class, t -> true);
    }

    @ParameterizedTest
    @ValueSource(booleans = {false, true})
    void chargerModifierEtSauvegarderMotsEtLiaisons(boolean enLigne) throws Exception {
        ouvrir(enLigne);
        clic(bouton(panneau, "Charger les mots"));
        assertEquals(2, table.getRowCount());
        // Column 2 is the name and column 3 the phonetic.
        assertEquals("ʃa", table.getValueAt(0, 3));
        // setValueAt writes straight into the model. The link edit below goes through taper
        // instead, leaving text only in the cell editor.
        edt(() -> table.setValueAt("chatte", 0, 2));
        String dialogue = message(bouton(panneau, "Sauvegarder"));
        String mot = Mot.tousLesMots()[0].toString();
        assertTrue(mot.endsWith(";fr;chatte;ʃa;m"), mot);
        // Online, the dialog lists each saved word between a tab and a newline. Offline, it shows
        // one fixed sentence.
        assertTrue(enLigne ? dialogue.contains("\t" + mot + "\n") : dialogue.equals("Tous a été mis à jour."), dialogue);

        clic(bouton(panneau, "Charger les liaisons"));
        assertEquals(1, table.getRowCount());
        taper(table, 0, 2, "chatte");
        dialogue = message(bouton(panneau, "Sauvegarder"));
        String liaison = Arrays.toString(Liaison.toutesLesLiaisons());
        assertTrue(liaison.endsWith(";frch;chatte;猫]"), liaison);
        // Only the online dialog names the saved link.
        assertEquals(enLigne, dialogue.contains("chatte"), dialogue);
    }

    @Test
    void chercherUnNomDansLaTable() throws Exception {
        ouvrir(false);
        // The first text field of the panel is the search box.
        JTextField champ = composant(panneau, JTextField.class, c -> true);
        // Searching before any table is loaded gives an error instead of a result.
        assertEquals("Erreur, table non initialisé.", message(() -> {
            champ.setText("chat");
            bouton(panneau, "Chercher").doClick();
        }));
        clic(bouton(panneau, "Charger les mots"));
        // chat is found on the row with ID 1, the first word inserted.
        assertEquals("Trouvé !\nID=1\n", message(bouton(panneau, "Chercher")));
        assertEquals("Erreur, non trouvé.", message(() -> {
            champ.setText("chien");
            // Pressing Enter in the field runs the same search as the button.
            champ.postActionEvent();
        }));
        assertEquals("Erreur, champ de saisie vide.", message(() -> {
            champ.setText("");
            bouton(panneau, "Chercher").doClick();
        }));
    }
}
