/*
 * Drives the main window through its menu bar to check its start state and the high-contrast
 * toggle. Each test first resets state with mode, then builds a fresh window with fenetre. The
 * panels that the menu items open are read back from Fenetre's static fields and compared by
 * background colour. A palette that fails the contrast check must leave every panel as it was.
 */
package graphique;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static outils.Outils.clic;
import static outils.Outils.composant;
import static outils.Outils.fenetre;
import static outils.Outils.menu;
import static outils.Outils.mode;

import graphique.chercher.PanChercher;

import java.awt.Color;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;

import main.donnees.Options;

import org.junit.jupiter.api.Test;

class FenetreTest {

    /**
     * The first JLabel found depth-first in the menu bar holds the connection mode. trim drops the
     * padding around its text.
     */
    static String modeAffiche(Fenetre f) {
        return composant(f.getJMenuBar(), JLabel.class, l -> true).getText().trim();
    }

    @Test
    void demarreDansLeModeDeLaBase() throws Exception {
        // mode(false) points the bdd option at a closed port, so the window starts offline.
        // Offline, the Importer/Exporter item does not exist at all; it is not merely disabled.
        mode(false);
        Fenetre f = fenetre();
        assertEquals("SuperMDico ©2014", f.getTitle());
        assertInstanceOf(PanChercher.class, f.getContentPane());
        assertEquals("Mode hors ligne.", modeAffiche(f));
        assertNull(menu(f, "Importer/Exporter"));

        mode(true);
        f = fenetre();
        assertEquals("Mode en ligne.", modeAffiche(f));
        assertNotNull(menu(f, "Importer/Exporter"));
    }

    /** Ouvre Modification, Options et Ajout mot ; rend ces panneaux et Chercher. */
    static List<JComponent> ouvrirPanneaux(Fenetre f) throws Exception {
        // fenetre() cleared every static panel field, and List.of rejects null. So this list can
        // only be built if each click below has filled its field. Chercher needs no click because
        // it is the starting content pane.
        clic(menu(f, "Modification"));
        clic(menu(f, "Options"));
        clic(menu(f, "Ajout mot"));
        return List.of(Fenetre.panChercher, Fenetre.panModification, Fenetre.panOptions, Fenetre.panAjoutMots);
    }

    @Test
    void contrasteEleveRestyleChaquePanneauPuisRevient() throws Exception {
        mode(false);
        Fenetre f = fenetre();
        List<JComponent> panneaux = ouvrirPanneaux(f);
        assertEquals(Fenetre.panAjoutMots, f.getContentPane());
        // The same item object is kept across clicks, because its label flips between Activer and
        // Désactiver.
        JMenuItem contraste = menu(f, "Activer le contraste élevé");

        clic(contraste);
        assertEquals("Désactiver le contraste élevé", contraste.getText());
        panneaux.forEach(p -> assertEquals(Color.BLACK, p.getBackground()));

        clic(contraste);
        assertEquals("Activer le contraste élevé", contraste.getText());
        // 238,238,238 is the background the panels have with normal contrast. Every panel, not
        // only the shown one, must get it back.
        panneaux.forEach(p -> assertEquals(new Color(238, 238, 238), p.getBackground()));
    }

    @Test
    void paletteIlisibleNeChangeRien() throws Exception {
        mode(false);
        // A black label colour matches the black high-contrast background, so the palette fails
        // the check. The toggle must then be refused.
        Options.addValue("contraste.label", "#000000");
        Fenetre f = fenetre();
        List<JComponent> panneaux = ouvrirPanneaux(f);
        JMenuItem contraste = menu(f, "Activer le contraste élevé");

        clic(contraste);
        // The label staying on Activer shows the toggle was not applied.
        assertEquals("Activer le contraste élevé", contraste.getText());
        panneaux.forEach(p -> assertEquals(new Color(238, 238, 238), p.getBackground()));
        clic(menu(f, "Liste Français-Anglais"));
        // A list panel opened after the refused toggle must also start with the normal background.
        assertEquals(new Color(238, 238, 238), Fenetre.panListeEn.getBackground());
    }
}
