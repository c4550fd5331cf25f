/*
 * Checks the WordReference panel against a local test server. The options wrcle and wrserveur
 * point it at that server. Translations and thesaurus results come back as lines in the text area,
 * along with the not-found and empty-input messages. Once the server is stopped, a search must
 * report a network error.
 */
package graphique.internet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static outils.Outils.bouton;
import static outils.Outils.champ;
import static outils.Outils.clic;
import static outils.Outils.edt;
import static outils.Outils.mode;

import javax.swing.JComboBox;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import main.donnees.Options;

import org.junit.jupiter.api.Test;

import outils.Serveur;

class PanWordReferenceTest {

    PanWordReference panneau;

    String chercher(String terme, String dictionnaire) throws Exception {
        JTextField saisie = champ(panneau, "saisie");
        JComboBox<?> dictionnaires = champ(panneau, "dictionnaire");
        // The text and the dictionary are set in one EDT task, so the click that follows sees
        // both.
        edt(() -> {
            saisie.setText(terme);
            dictionnaires.setSelectedItem(dictionnaire);
        });
        clic(bouton(panneau, "Chercher"));
        return ((JTextArea) champ(panneau, "resultats")).getText();
    }

    @Test
    void traductionsSynonymesEtMessages() throws Exception {
        mode(false);
        Serveur serveur = new Serveur();
        try {
            Options.addValue("wrcle", "cle");
            // The panel is created after these options are set, presumably because it reads them
            // when it is built.
            Options.addValue("wrserveur", "localhost:" + serveur.port);
            panneau = new PanWordReference();
            // Each line has the form word (category) [sense] : translations separated by commas.
            // Each line ends with \n.
            assertEquals("maison (nf) [habitation] : house, home\nmaison (nf) [entreprise] : firm, company\n"
                    + "maison (adj) [fait à la maison] : homemade\n", chercher("maison", "fren"));
            assertEquals("dwelling : home, residence, dwelling, abode\nfamily line : dynasty, lineage, clan\n",
                    chercher("house", "thesaurus"));
            assertEquals("Aucune traduction trouvée pour maisonnette.", chercher("maisonnette", "fren"));
            assertEquals("Erreur, champ de saisie vide.", chercher("", "enfr"));
        } finally {
            // finally stops the server even if an assertion fails. The check after it relies on
            // the port being closed.
            serveur.arreter();
        }
        assertTrue(chercher("maison", "fren").startsWith("Erreur réseau : "));
    }
}
