/*
 * Opens the Français-Chinois list from the menu and tests it along with its two modes. The list
 * table shows the frch links only. Apprendre steps through the pairs in a loop in both directions.
 * Pratiquer asks for each translation, corrects the answer and keeps a running score. The panels
 * are taken from Fenetre's static fields after each click.
 */
package graphique.liste;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static outils.Outils.bouton;
import static outils.Outils.champ;
import static outils.Outils.clic;
import static outils.Outils.composant;
import static outils.Outils.edt;
import static outils.Outils.fenetre;
import static outils.Outils.menu;
import static outils.Outils.message;
import static outils.Outils.mode;

import base.activerecord.Liaison;
import base.activerecord.Mot;

import graphique.Fenetre;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PanListeTest {

    Fenetre f;

    @BeforeEach
    void ouvrirLaListe() throws Exception {
        mode(false);
        new Mot("fr", "chat", "ʃa", "m").insert(false);
        new Mot("ch", "猫", "mao1", "").insert(false);
        new Mot("fr", "chien", "ʃjɛ̃", "m").insert(false);
        new Mot("ch", "狗", "gou3", "").insert(false);
        new Liaison("frch", "chat", "猫").insert(false);
        new Liaison("fren", "chat", "cat").insert(false);
        // Only the two frch links should be listed. chat→cat is fren, and no Mot exists for cat.
        new Liaison("frch", "chien", "狗").insert(false);
        f = fenetre();
        clic(menu(f, "Liste Français-Chinois"));
    }

    @Test
    void laListeMontreLesLiaisonsDeSonType() {
        assertSame(Fenetre.panListeCh, f.getContentPane());
        // The first JTable inside the list panel.
        JTable table = composant(Fenetre.panListeCh, JTable.class, t -> true);
        List<String> lignes = new ArrayList<>();
        for (int i = 0; i < table.getRowCount(); i++) {
            // Each row has four columns: word, its phonetic, translation, the translation's
            // phonetic. Rows are flattened in order.
            for (int j = 0; j < 4; j++) {
                lignes.add((String) table.getValueAt(i, j));
            }
        }
        // Two rows, in the order the links were inserted.
        assertEquals(List.of("chat", "ʃa", "猫", "mao1", "chien", "ʃjɛ̃", "狗", "gou3"), lignes);
        assertEquals("Liste Français - Chinois", composant(Fenetre.panListeCh, JLabel.class, l -> true).getText());
    }

    @Test
    void apprendrePasseDUnePaireALAutreEnBoucle() throws Exception {
        clic(bouton(Fenetre.panListeCh, "Apprendre"));
        PanApprendre panneau = Fenetre.panApprendre;
        assertSame(panneau, f.getContentPane());
        JLabel mot = champ(panneau, "mot");
        JLabel traduction = champ(panneau, "traduction");
        // Each label joins a word with its phonetic in brackets.
        assertEquals("chat [ʃa] 猫 [mao1]", mot.getText() + " " + traduction.getText());
        clic(bouton(panneau, "Suivant"));
        assertEquals("chien [ʃjɛ̃] 狗 [gou3]", mot.getText() + " " + traduction.getText());
        // A step past the last pair wraps back to the first.
        clic(bouton(panneau, "Suivant"));
        assertEquals("chat [ʃa]", mot.getText());
        // From the first pair, Précédent wraps back to the last.
        clic(bouton(panneau, "Précédent"));
        assertEquals("chien [ʃjɛ̃]", mot.getText());
    }

    @Test
    void pratiquerCorrigeEtTientLeScore() throws Exception {
        clic(bouton(Fenetre.panListeCh, "Pratiquer"));
        PanPratiquer panneau = Fenetre.panPratiquer;
        assertSame(panneau, f.getContentPane());
        JTextField reponse = champ(panneau, "reponse");
        JLabel question = champ(panneau, "question");
        JLabel resultat = champ(panneau, "resultat");

        // The questions come in list order, starting with chat.
        assertEquals("Traduire : chat [ʃa]", question.getText());
        edt(() -> reponse.setText("猫"));
        clic(bouton(panneau, "Valider"));
        // Score is correct answers over answers given: 1 / 1 after one correct answer.
        assertEquals("Bonne réponse ! Score : 1 / 1", resultat.getText());
        assertEquals("Traduire : chien [ʃjɛ̃]", question.getText());
        edt(() -> reponse.setText("猫"));
        clic(bouton(panneau, "Valider"));
        // 猫 given for chien is wrong, so the expected answer is shown and the score becomes 1 / 2.
        assertEquals("Mauvaise réponse, c'était 狗. Score : 1 / 2", resultat.getText());
        // The field still held 猫 before this click, yet the empty-input error appears. So the
        // field is emptied after each answer.
        assertEquals("Erreur, champ de saisie vide.", message(bouton(panneau, "Valider")));
        // A refused empty answer changes neither the message nor the score.
        assertEquals("Mauvaise réponse, c'était 狗. Score : 1 / 2", resultat.getText());
    }
}
