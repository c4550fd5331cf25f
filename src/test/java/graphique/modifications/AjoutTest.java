/*
 * Tests the three ways of adding data, both offline and against the database. These are the
 * optimised table form, the single-word form reached from the menu, and commands typed into the M
 * language panel. After each action, magasin() dumps every word and link without ids, and that
 * dump is compared with the expected content. The M panel is also checked for its request count,
 * its help text and its contrast command.
 */
package graphique.modifications;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static outils.Outils.bouton;
import static outils.Outils.champ;
import static outils.Outils.clic;
import static outils.Outils.edt;
import static outils.Outils.fenetre;
import static outils.Outils.menu;
import static outils.Outils.message;
import static outils.Outils.mode;
import static outils.Outils.taper;

import base.activerecord.Liaison;
import base.activerecord.Mot;

import graphique.Fenetre;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.util.Arrays;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import main.donnees.Donnees;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class AjoutTest {

    /** Les mots et liaisons du magasin, sans leurs id. */
    static String magasin() {
        // The regex drops the id that starts each entry, after [ or ", ". For example,
        // [1;fr;chat;ʃa;m, 2;ch;猫;mao1;] becomes [fr;chat;ʃa;m, ch;猫;mao1;]. With no words and no
        // links, the dump is [][].
        return (Arrays.toString(Mot.tousLesMots()) + Arrays.toString(Liaison.toutesLesLiaisons()))
                .replaceAll("(\\[|, )\\d+;", "$1");
    }

    @ParameterizedTest
    @ValueSource(booleans = {false, true})
    void ajoutDeDonneesSansToucherLaPremiereLangue(boolean enLigne) throws Exception {
        mode(enLigne);
        PanAjoutOptimise panneau = new PanAjoutOptimise();
        JTable table = champ(panneau, "jTable1");
        JComboBox<?> langue2 = champ(panneau, "choixLangue2");
        edt(() -> langue2.setSelectedItem("Chinois"));
        // Column 1 holds the values and column 0 the labels, in the order French word, phonetic,
        // gender, then Chinese word, phonetic, gender. Row 5 is the Chinese gender.
        assertEquals("Mot Français", table.getValueAt(0, 0));
        assertEquals("Genre Chinois", table.getValueAt(5, 0));
        String[] valeurs = {"chat", "ʃa", "m", "猫", "mao1"};
        for (int i = 0; i < valeurs.length; i++) {
            table.setValueAt(valeurs[i], i, 1);
        }
        // Only rows 0 to 4 are filled, so the empty Chinese gender makes the whole add fail.
        // Nothing is stored.
        assertEquals("Erreur: champs vides.", message(bouton(panneau, "Valider l'ajout")));
        assertEquals("[][]", magasin());
        // The "-" sits only in the cell editor and is not committed, yet the add below succeeds
        // and stores it.
        taper(table, 5, 1, "-");
        assertEquals("Insert with success !", message(bouton(panneau, "Valider l'ajout")));
        // Both words and the frch link between them are stored in one action.
        assertEquals("[fr;chat;ʃa;m, ch;猫;mao1;-][frch;chat;猫]", magasin());
    }

    @Test
    void ajoutDeDonneesArreteAPremiereInsertionRatee() throws Exception {
        mode(true);
        PanAjoutOptimise panneau = new PanAjoutOptimise();
        JTable table = champ(panneau, "jTable1");
        JComboBox<?> langue2 = champ(panneau, "choixLangue2");
        edt(() -> langue2.setSelectedItem("Anglais"));
        // The row filled with the long gender text causes the failure.
        String[] valeurs = {"après-midi", "apʁɛmidi", "masculin ou féminin, les deux se disent", "afternoon", "ˌɑːftəˈnuːn", "-"};
        for (int i = 0; i < valeurs.length; i++) {
            table.setValueAt(valeurs[i], i, 1);
        }
        assertEquals("Erreur lors de l'insertion.", message(bouton(panneau, "Valider l'ajout")));
        // The store is still empty, so the French word from the rows before the failure was not
        // kept.
        assertEquals("[][]", magasin());
    }

    @ParameterizedTest
    @ValueSource(booleans = {false, true})
    void ajoutDUnMotDepuisLeMenu(boolean enLigne) throws Exception {
        mode(enLigne);
        Fenetre f = fenetre();
        clic(menu(f, "Ajout mot"));
        PanAjoutMots panneau = Fenetre.panAjoutMots;
        assertSame(panneau, f.getContentPane());
        JTextField nom = champ(panneau, "saisieNom");
        JTextField phonetique = champ(panneau, "saisiePhonetique");
        JTextField genre = champ(panneau, "saisieGenre");
        JComboBox<?> langue = champ(panneau, "jComboBox1");

        edt(() -> langue.setSelectedItem("Anglais"));
        nom.setText("cat");
        // The phonetic is still empty at this point.
        assertEquals("Erreur: champs vides.", message(bouton(panneau, "Ajouter")));
        phonetique.setText("kæt");
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("n"), null);
        // This button takes the genre from the system clipboard.
        clic(champ(panneau, "collerGenre"));
        assertEquals("n", genre.getText());
        assertEquals("Mot ajouté avec succès.", message(bouton(panneau, "Ajouter")));
        assertEquals("[en;cat;kæt;n][]", magasin());

        clic(bouton(panneau, "vider"));
        // vider empties all three text fields.
        assertEquals("", nom.getText() + phonetique.getText() + genre.getText());
    }

    /**
     * The text is set and Enter is simulated in one EDT task, then the res label is read.
     */
    static String commande(PanM panneau, String texte) throws Exception {
        JTextField saisie = champ(panneau, "saisie");
        edt(() -> {
            saisie.setText(texte);
            saisie.postActionEvent();
        });
        return ((JLabel) champ(panneau, "res")).getText();
    }

    @ParameterizedTest
    @ValueSource(booleans = {false, true})
    void langageMAjouteUneLiaisonEtCompte(boolean enLigne) throws Exception {
        mode(enLigne);
        PanM panneau = new PanM(null);
        assertTrue(commande(panneau, "lfrch;m;chat;mao1;mao;mao1").endsWith(" OK.<br/></html>"));
        assertEquals("[fr;chat;mao1;m, ch;mao;mao1;][frch;chat;mao]", magasin());
        String stat = commande(panneau, "stat");
        // stat reports 2 words, 1 link and the current request count.
        assertTrue(stat.contains("Mots : 2<br/>Liaisons : 1<br/>Requêtes SQL : " + Donnees.nombreTotalRequetes), stat);
        // mode() reset the counter to 0. Online, the add and stat make 7 requests; offline they
        // make none.
        assertEquals(enLigne ? 7 : 0, Donnees.nombreTotalRequetes);
    }

    @Test
    void langageMAideEtContraste() throws Exception {
        mode(false);
        Fenetre f = fenetre();
        clic(menu(f, "Langage M"));
        PanM panneau = Fenetre.panM;
        assertTrue(commande(panneau, "help").contains("lfrch;genre;nom;phonétique;nom chinois;phonétique chinoise"));
        // The contraste command turns on high contrast for the whole window, menu label included.
        commande(panneau, "contraste");
        assertEquals(Color.BLACK, panneau.getBackground());
        assertEquals("Désactiver le contraste élevé", menu(f, "Désactiver le contraste élevé").getText());
        // substring(6) drops the leading <html>. With a capital S the input is not taken as stat,
        // and only the one-part split of the request is reported.
        assertEquals("Split de la requête ... taille 1<br/>", commande(panneau, "Stat").substring(6));
    }
}
