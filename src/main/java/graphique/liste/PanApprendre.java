/*
 * Montre une paire de la liste à la fois : le mot et sa phonétique, la traduction et la sienne.
 * "Précédent" et "Suivant" passent d'une paire à l'autre, en boucle ; la traduction est prononcée.
 */
package graphique.liste;

import graphique.Fenetre;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import main.donnees.Donnees;

/**
 * Keeps a cursor into the pairs it was given and redraws the title, word and translation from that
 * cursor each time it moves; no labels are rebuilt, only their text changes.
 */
public class PanApprendre extends JPanel {

    private final String[][] lignes;
    /**
     * Index of the pair shown; while the list is non-empty, deplacer keeps it between 0 and
     * lignes.length - 1.
     */
    private int indice = 0;
    private JLabel titre;
    private JLabel mot;
    private JLabel traduction;
    private JButton precedent;
    private JButton suivant;

    /**
     * Constructeur
     *
     * @param lignes les paires : mot, phonétique, traduction, phonétique
     */
    public PanApprendre(String[][] lignes) {
        this.lignes = lignes;
        // initComponents must run first: activerContraste and afficher both use the labels and
        // buttons it creates, and would fail on null fields before it.
        initComponents();
        activerContraste();
        afficher();
    }

    private void initComponents() {

        titre = new JLabel("Apprendre");
        // This text stays on screen when the list is empty, because afficher then changes nothing.
        mot = new JLabel("Aucune paire.");
        traduction = new JLabel();
        precedent = new JButton("Précédent");
        suivant = new JButton("Suivant");

        setPreferredSize(new Dimension(600, 450));
        // Five rows for the five components, filled in the order they are added below.
        setLayout(new GridLayout(5, 1, 0, 10));
        setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));

        titre.setFont(new Font("Dialog", Font.BOLD, 18));
        mot.setFont(new Font("Dialog", Font.BOLD, 24));
        traduction.setFont(new Font("Dialog", Font.PLAIN, 24));

        precedent.addActionListener(evt -> deplacer(-1));
        suivant.addActionListener(evt -> deplacer(1));

        add(titre);
        add(mot);
        add(traduction);
        add(precedent);
        add(suivant);
    }

    private void deplacer(int pas) {
        // The guard avoids a modulo by zero on an empty list, where the buttons then do nothing.
        if (lignes.length > 0) {
            // Adding lignes.length keeps the sum non-negative before the modulo, so with 3 pairs,
            // stepping back from 0 gives (0 - 1 + 3) % 3 = 2, and stepping on from 2 gives (2 + 1
            // + 3) % 3 = 0.
            indice = (indice + pas + lignes.length) % lignes.length;
            afficher();
        }
    }

    private void afficher() {
        if (lignes.length > 0) {
            String[] ligne = lignes[indice];
            titre.setText("Apprendre : " + (indice + 1) + " / " + lignes.length);
            mot.setText(ligne[0] + " [" + ligne[1] + "]");
            traduction.setText(ligne[2] + " [" + ligne[3] + "]");
            // Each display, the first one from the constructor included, passes the translation in
            // column 2 to play.
            Fenetre.mp.play(ligne[2]);
        }
    }

    /**
     * Active le contraste
     */
    public final void activerContraste() {
        // Reads Donnees.contraste at each call, so calling it again applies whichever palette is
        // current then.
        this.setBackground(Donnees.contraste.couleurs.get("fond"));
        titre.setForeground(Donnees.contraste.couleurs.get("labelTitre"));
        mot.setForeground(Donnees.contraste.couleurs.get("label"));
        traduction.setForeground(Donnees.contraste.couleurs.get("labelResultats"));
        precedent.setForeground(Donnees.contraste.couleurs.get("bouton"));
        precedent.setBackground(Donnees.contraste.couleurs.get("boutonFond"));
        suivant.setForeground(Donnees.contraste.couleurs.get("bouton"));
        suivant.setBackground(Donnees.contraste.couleurs.get("boutonFond"));
    }
}
