package outils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;

import base.activerecord.Liaison;
import base.activerecord.Mot;

import graphique.Fenetre;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import main.donnees.Contraste;
import main.donnees.Donnees;
import main.donnees.Options;

/**
 * Aides des tests : un état de départ propre, et la main sur les composants Swing.
 */
public final class Outils {

    /**
     * Repart de zéro : ni options ni fichiers, base vide en mode en ligne, contraste normal. Hors
     * ligne, l'option bdd vise un port fermé.
     */
    public static void mode(boolean enLigne) throws Exception {
        for (String fichier : new String[]{"options.txt", "mots.txt", "liaisons.txt"}) {
            Files.deleteIfExists(Paths.get(fichier));
        }
        if (!enLigne) {
            Options.addValue("bdd", "jdbc:mariadb://localhost:1/supermdico");
        }
        Donnees.init();
        assertEquals(enLigne, Donnees.isModeBdd(), "MariaDB doit répondre en mode en ligne");
        if (enLigne) {
            Liaison.STOCKAGE.vider();
            Mot.STOCKAGE.vider();
        }
        Donnees.contraste = new Contraste(false);
        Donnees.nombreTotalRequetes = 0;
    }

    /**
     * Une fenêtre neuve : les panneaux gardés par Fenetre sont oubliés d'abord.
     */
    public static Fenetre fenetre() throws Exception {
        for (Field champ : Fenetre.class.getFields()) {
            if (JPanel.class.isAssignableFrom(champ.getType())) {
                champ.set(null, null);
            }
        }
        Fenetre[] f = new Fenetre[1];
        edt(() -> f[0] = new Fenetre());
        return f[0];
    }

    public static void edt(Runnable action) throws Exception {
        SwingUtilities.invokeAndWait(action);
    }

    /**
     * Le premier composant de ce type qui passe le test, menus compris, ou null.
     */
    public static <T extends Component> T composant(Component c, Class<T> type, Predicate<T> test) {
        if (type.isInstance(c) && test.test(type.cast(c))) {
            return type.cast(c);
        }
        Component[] enfants = (c instanceof JMenu) ? ((JMenu) c).getMenuComponents()
                : (c instanceof Container) ? ((Container) c).getComponents() : new Component[0];
        for (Component enfant : enfants) {
            T trouve = composant(enfant, type, test);
            if (trouve != null) {
                return trouve;
            }
        }
        return null;
    }

    public static JMenuItem menu(Fenetre f, String texte) {
        return composant(f.getJMenuBar(), JMenuItem.class, m -> texte.equals(m.getText()));
    }

    /**
     * Le champ privé d'un panneau, pour les composants qu'aucun texte ne désigne.
     */
    @SuppressWarnings("unchecked")
    public static <T> T champ(Object panneau, String nom) throws Exception {
        Field champ = panneau.getClass().getDeclaredField(nom);
        champ.setAccessible(true);
        return (T) champ.get(panneau);
    }

    /**
     * Tape ce texte dans l'éditeur de la cellule, sans valider la saisie.
     */
    public static void taper(JTable table, int ligne, int colonne, String texte) throws Exception {
        edt(() -> {
            table.editCellAt(ligne, colonne);
            ((JTextField) table.getEditorComponent()).setText(texte);
        });
    }

    public static JButton bouton(Component c, String texte) {
        return composant(c, JButton.class, b -> texte.equals(b.getText()));
    }

    public static void clic(AbstractButton bouton) throws Exception {
        edt(bouton::doClick);
    }

    /**
     * Lance l'action sur l'EDT sans l'attendre et rend le premier composant de ce type dans un
     * dialogue qui s'ouvre.
     */
    public static <T extends Component> T dialogue(Runnable action, Class<T> type) throws Exception {
        SwingUtilities.invokeLater(action);
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                T trouve = (w instanceof JDialog && w.isShowing()) ? composant(w, type, x -> true) : null;
                if (trouve != null) {
                    return trouve;
                }
            }
            Thread.sleep(50);
        }
        return fail("aucun dialogue ne s'est ouvert");
    }

    /**
     * Le message du JOptionPane que l'action ouvre ; le dialogue est fermé.
     */
    public static String message(Runnable action) throws Exception {
        JOptionPane pane = dialogue(action, JOptionPane.class);
        edt(() -> SwingUtilities.getWindowAncestor(pane).dispose());
        return String.valueOf(pane.getMessage());
    }

    public static String message(AbstractButton bouton) throws Exception {
        return message(bouton::doClick);
    }
}
