/*
 * Choix des couleurs du contraste élevé : pour chacune des neuf clés de la palette, un bouton
 * "Choisir" ouvre un JColorChooser. La couleur choisie est enregistrée dans l'option
 * contraste.<clé> et sert la prochaine fois que le contraste élevé est activé.
 */
package graphique.options;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

import main.donnees.Contraste;
import main.donnees.Donnees;
import main.donnees.Options;

public class PanContraste extends JPanel {

    private JLabel titre;
    /**
     * Les libellés des neuf clés.
     */
    private final List<JLabel> libelles = new ArrayList<>();

    /** Constructeur Panel Contraste */
    public PanContraste() {
        initComponents();
        activerContraste();
    }

    private void initComponents() {

        titre = new JLabel("Contraste élevé : ");

        setPreferredSize(new Dimension(600, 450));
        setLayout(new GridLayout(Contraste.CLES.length + 1, 2, 10, 5));
        setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));

        titre.setFont(new Font("Dialog", Font.BOLD, 18));
        add(titre);
        add(new JLabel());

        for (String cle : Contraste.CLES) {
            JButton choisir = new JButton("Choisir");
            choisir.addActionListener(evt -> choisirCouleur(cle));
            JLabel libelle = new JLabel(cle);
            libelles.add(libelle);
            add(libelle);
            add(choisir);
        }
    }

    /**
     * Demande une couleur et l'enregistre sous contraste.&lt;clé&gt; ; l'annulation ne change rien.
     */
    private void choisirCouleur(String cle) {
        Color couleur = JColorChooser.showDialog(this, "Couleur : " + cle, new Contraste(true).couleurs.get(cle));
        if (couleur != null) {
            Options.addValue("contraste." + cle, String.format("#%02x%02x%02x", couleur.getRed(), couleur.getGreen(), couleur.getBlue()));
        }
    }

    /** Activation du mode contraste */
    public final void activerContraste() {
        this.setBackground(Donnees.contraste.couleurs.get("fond"));
        titre.setForeground(Donnees.contraste.couleurs.get("labelTitre"));
        libelles.forEach(libelle -> libelle.setForeground(Donnees.contraste.couleurs.get("label")));
    }
}
