/*
 * Tests the import/export panel, which is only in the online menu. Each button starts a background
 * thread held in the field t. lancer clicks, waits for that thread, then reads the progress bar
 * and status label. Export overwrites mots.txt and liaisons.txt with the toString of each record.
 * Import replaces the store with the files, keeping their ids.
 */
package graphique.options;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static outils.Outils.bouton;
import static outils.Outils.champ;
import static outils.Outils.clic;
import static outils.Outils.edt;
import static outils.Outils.fenetre;
import static outils.Outils.menu;
import static outils.Outils.mode;

import base.activerecord.Liaison;
import base.activerecord.Mot;

import graphique.Fenetre;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PanImportExportTest {

    PanImportExport panneau;

    @BeforeEach
    void ouvrir() throws Exception {
        mode(true);
        clic(menu(fenetre(), "Importer/Exporter"));
        panneau = Fenetre.panImportExport;
    }

    /** Clique et attend la fin du travail ; rend la barre et le texte sous elle. */
    String lancer(String texte) throws Exception {
        clic(bouton(panneau, texte));
        // join returns after 10 s even if the thread is still running. A slow task then shows up
        // as a wrong bar value, not as a hang.
        panneau.t.join(10000);
        // The bar value and the label are joined by a space, for example "100 Exportation terminée
        // !".
        return ((JProgressBar) champ(panneau, "jProgressBar1")).getValue() + " " + ((JLabel) champ(panneau, "labQuery")).getText();
    }

    @Test
    void exporterEcritLaBaseDansLesFichiers() throws Exception {
        // An old line with id 99 must be gone from the exported file.
        Files.write(Paths.get("mots.txt"), List.of("99;fr;ancien;ɑ̃sjɛ̃;m"));
        Mot chat = new Mot("fr", "chat", "ʃa", "m");
        Mot mao = new Mot("ch", "猫", "mao1", "");
        Liaison liaison = new Liaison("frch", "chat", "猫");
        chat.insert(false);
        mao.insert(false);
        liaison.insert(false);

        JButton exporter = bouton(panneau, "Exporter");
        Thread[] premier = new Thread[1];
        // Both clicks run in one EDT task, so the second one comes while the first export still
        // holds t.
        edt(() -> {
            exporter.doClick();
            premier[0] = panneau.t;
            exporter.doClick();
        });
        assertSame(premier[0], panneau.t, "un second clic ne lance pas une seconde exportation");
        premier[0].join(10000);
        // A later export, once the first has finished, still ends at 100 with the same files.
        assertEquals("100 Exportation terminée !", lancer("Exporter"));
        assertEquals(List.of(chat.toString(), mao.toString()), Files.readAllLines(Paths.get("mots.txt")));
        assertEquals(List.of(liaison.toString()), Files.readAllLines(Paths.get("liaisons.txt")));
    }

    @Test
    void importerRemplaceLaBaseEnGardantLesId() throws Exception {
        // Katze is not in the files, so the import must remove it.
        new Mot("de", "Katze", "ˈkat͡sə", "f").insert(false);
        List<String> mots = List.of("5;fr;chat;ʃa;m", "9;ch;猫;mao1;");
        Files.write(Paths.get("mots.txt"), mots);
        Files.write(Paths.get("liaisons.txt"), List.of("3;frch;chat;猫"));

        // A second import over the imported store must give the same words, ids and link.
        for (int fois = 0; fois < 2; fois++) {
            assertEquals("100 Importation terminée !", lancer("Importer"));
            assertEquals(mots.toString(), Arrays.toString(Mot.tousLesMots()));
            assertEquals("[3;frch;chat;猫]", Arrays.toString(Liaison.toutesLesLiaisons()));
        }
    }
}
