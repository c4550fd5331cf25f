/*
 * Recherche sur WordReference : un terme, un dictionnaire (fren, enfr ou thesaurus) et
 * "Chercher". Les traductions, ou les synonymes par sens pour le thesaurus, sont listés dans la
 * zone de texte. La clé et le serveur viennent des options wrcle et wrserveur.
 */
package graphique.internet;

import com.lanrotra.lang.TermSense;
import com.lanrotra.lang.Translation;
import com.lanrotra.lang.WordReference;
import com.lanrotra.lang.WordReferenceException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import main.donnees.Donnees;
import main.donnees.Options;

/**
 * Built once, then each search rebuilds the WordReference client and replaces the whole text of
 * the result area.
 */
public class PanWordReference extends JPanel {

    private JLabel titre;
    private JTextField saisie;
    private JComboBox<String> dictionnaire;
    private JButton chercher;
    private JPanel ligne;
    private JTextArea resultats;

    /** Constructeur Panel WordReference */
    public PanWordReference() {
        initComponents();
        // Must follow initComponents, since it sets colours on the components created there; it is
        // final so this constructor call cannot reach a subclass override.
        activerContraste();
    }

    private void initComponents() {

        titre = new JLabel("WordReference : ");
        saisie = new JTextField();
        dictionnaire = new JComboBox<>(new String[]{"fren", "enfr", "thesaurus"});
        chercher = new JButton("Chercher");
        ligne = new JPanel(new BorderLayout(10, 0));
        resultats = new JTextArea();

        setPreferredSize(new Dimension(600, 450));
        setLayout(new BorderLayout(0, 10));
        setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));

        titre.setFont(new Font("Dialog", Font.BOLD, 18));
        // Results are read-only text; the field and the combo box are the only inputs.
        resultats.setEditable(false);

        // Enter in the field and a click on the button run the same search.
        saisie.addActionListener(this::chercherActionPerformed);
        chercher.addActionListener(this::chercherActionPerformed);

        ligne.setOpaque(false);
        ligne.add(titre, BorderLayout.WEST);
        ligne.add(saisie, BorderLayout.CENTER);
        ligne.add(dictionnaire, BorderLayout.EAST);
        add(ligne, BorderLayout.NORTH);
        add(new JScrollPane(resultats), BorderLayout.CENTER);
        add(chercher, BorderLayout.SOUTH);
    }

    private void chercherActionPerformed(ActionEvent evt) {
        String terme = saisie.getText();
        // An empty term is reported inside the result area itself and no request is made.
        if (terme.equals("")) {
            resultats.setText("Erreur, champ de saisie vide.");
            return;
        }
        // The client is created on each search, so changes to the wrcle and wrserveur options take
        // effect on the next search without reopening the panel.
        WordReference wr = new WordReference(Options.getValue("wrcle"));
        String serveur = Options.getValue("wrserveur");
        // Without a wrserveur option the client keeps whatever address it starts with.
        if (serveur != null) {
            wr.setUrl(serveur);
        }
        String dico = (String) dictionnaire.getSelectedItem();
        String texte = "";
        try {
            // The combo value doubles as the dictionary code: "thesaurus" switches to synonyms
            // grouped by sense, while fren or enfr is passed as is to translate.
            if (dico.equals("thesaurus")) {
                for (TermSense sens : wr.getSynonymsBySense(terme)) {
                    // Each sense prints one line in TermSense form, for example "feline : cat,
                    // kitty (pet)"; translations below print in Translation form.
                    texte += sens + "\n";
                }
            } else {
                for (Translation traduction : wr.translate(terme, dico)) {
                    texte += traduction + "\n";
                }
            }
        } catch (WordReferenceException ex) {
            texte = "Aucune traduction trouvée pour " + terme + ".";
        } catch (IOException ex) {
            texte = "Erreur réseau : " + ex.getMessage();
        }
        resultats.setText(texte);
    }

    /** Activation du mode contraste */
    public final void activerContraste() {
        // The result area also takes the panel's "fond" background so it blends with the panel in
        // contrast mode.
        this.setBackground(Donnees.contraste.couleurs.get("fond"));
        titre.setForeground(Donnees.contraste.couleurs.get("labelTitre"));
        saisie.setForeground(Donnees.contraste.couleurs.get("textField"));
        saisie.setBackground(Donnees.contraste.couleurs.get("textFieldFond"));
        chercher.setForeground(Donnees.contraste.couleurs.get("bouton"));
        chercher.setBackground(Donnees.contraste.couleurs.get("boutonFond"));
        resultats.setForeground(Donnees.contraste.couleurs.get("labelResultats"));
        resultats.setBackground(Donnees.contraste.couleurs.get("fond"));
    }
}
