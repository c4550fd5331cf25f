/*
 * Covers the contrast palette editor and the options panel, including their modal dialogs.
 * dialogue() opens each chooser without waiting and finds it among the showing windows. The choice
 * is then made on the EDT, and the test checks the value written to the options. One test then
 * applies the chosen colour through high contrast. The other saves the checkboxes to options.txt
 * and reads them back.
 */
package graphique.options;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static outils.Outils.bouton;
import static outils.Outils.champ;
import static outils.Outils.clic;
import static outils.Outils.composant;
import static outils.Outils.dialogue;
import static outils.Outils.edt;
import static outils.Outils.fenetre;
import static outils.Outils.menu;
import static outils.Outils.mode;

import graphique.Fenetre;

import java.awt.Color;
import java.awt.Component;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import main.donnees.Options;

import org.junit.jupiter.api.Test;

class PanContrasteOptionsTest {

    @Test
    void uneCouleurChoisieSertAuProchainContrasteEleve() throws Exception {
        mode(false);
        Fenetre f = fenetre();
        clic(menu(f, "Contraste"));
        List<Component> composants = Arrays.asList(Fenetre.panContraste.getComponents());
        // The "Choisir" button for the fond colour is the component right after the fond label.
        JButton choisir = (JButton) composants.get(1 + composants.indexOf(
                composants.stream().filter(c -> c instanceof JLabel && "fond".equals(((JLabel) c).getText())).findFirst().get()));

        // The chooser is modal. dialogue starts the click with invokeLater, which avoids blocking
        // on a dialog that waits for input.
        JColorChooser chooser = dialogue(choisir::doClick, JColorChooser.class);
        edt(() -> {
            chooser.setColor(new Color(0x12, 0x34, 0x56));
            // OK belongs to the dialog window that holds the chooser, not to the chooser itself.
            bouton(SwingUtilities.getWindowAncestor(chooser), "OK").doClick();
        });
        // An empty invokeAndWait returns only after the events queued by closing the dialog have
        // run. The option is written by then.
        edt(() -> { });
        // The chosen colour is stored as #RRGGBB: 0x12,0x34,0x56 gives #123456.
        assertEquals("#123456", Options.getValue("contraste.fond"));

        clic(menu(f, "Activer le contraste élevé"));
        // The next switch to high contrast uses the saved fond colour as the panels' background.
        assertEquals(new Color(0x12, 0x34, 0x56), Fenetre.panChercher.getBackground());
        clic(menu(f, "Contraste"));
        assertEquals(Color.YELLOW, composant(Fenetre.panContraste, JLabel.class, l -> "fond".equals(l.getText())).getForeground());
    }

    @Test
    void lesOptionsSontSauvegardeesEtRelues() throws Exception {
        mode(false);
        PanOptions panneau = new PanOptions();
        JCheckBox verbeux = champ(panneau, "checkVerbeux");
        JCheckBox voix = champ(panneau, "checkVoice");
        assertEquals(false, verbeux.isSelected() || voix.isSelected());
        clic(verbeux);
        clic(voix);
        clic(bouton(panneau, "Sauvegarder"));
        String fichier = Files.readString(Paths.get("options.txt"));
        // Options are saved to options.txt as key=oui lines.
        assertTrue(fichier.contains("modeverbeux=oui") && fichier.contains("voice=oui"), fichier);
        PanOptions relu = new PanOptions();
        // A new panel reads the saved choices back and starts with both boxes ticked.
        assertEquals(true, ((JCheckBox) champ(relu, "checkVerbeux")).isSelected() && ((JCheckBox) champ(relu, "checkVoice")).isSelected());

        File dossier = Files.createTempDirectory("voix").toFile();
        JFileChooser chooser = dialogue(bouton(relu, "Choisir")::doClick, JFileChooser.class);
        edt(() -> {
            chooser.setSelectedFile(dossier);
            chooser.approveSelection();
        });
        edt(() -> { });
        assertEquals(dossier.toString(), Options.getValue("dossier"));
    }
}
