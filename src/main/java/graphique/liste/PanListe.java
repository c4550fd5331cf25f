/*
 * Liste des liaisons d'un type (par exemple "frch") : chaque ligne donne le mot de la première
 * langue, sa phonétique, sa traduction et la phonétique de celle-ci. "Apprendre" et "Pratiquer"
 * ouvrent les panneaux du même nom sur ces lignes, dans la fenêtre donnée au constructeur.
 */
package graphique.liste;

import base.activerecord.Liaison;
import base.activerecord.Mot;

import graphique.Fenetre;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import main.donnees.Donnees;
import main.donnees.ListLanguages;

public class PanListe extends JPanel {

    private final String langue1;
    private final String langue2;
    private final Fenetre f;
    /**
     * Les lignes de la table : mot, phonétique, traduction, phonétique.
     */
    private String[][] lignes;
    private JLabel titre;
    private JTable table;
    private JPanel boutons;
    private JButton apprendre;
    private JButton pratiquer;

    /**
     * Constructeur
     *
     * @param langue1 l'abréviation de la première langue
     * @param langue2 l'abréviation de la seconde langue
     * @param f la fenêtre où ouvrir Apprendre et Pratiquer
     */
    public PanListe(String langue1, String langue2, Fenetre f) {
        this.langue1 = langue1;
        this.langue2 = langue2;
        this.f = f;
        chargerLignes();
        initComponents();
        activerContraste();
    }

    private void chargerLignes() {
        Object[] mots = Mot.tousLesMots();
        List<String[]> liste = new ArrayList<>();
        for (Object o : Liaison.toutesLesLiaisons()) {
            Liaison liaison = (Liaison) o;
            if (liaison.getType().equals(langue1 + langue2)) {
                liste.add(new String[]{liaison.getMot1(), Mot.phonetiqueDe(mots, langue1, liaison.getMot1()),
                    liaison.getMot2(), Mot.phonetiqueDe(mots, langue2, liaison.getMot2())});
            }
        }
        lignes = liste.toArray(new String[0][]);
    }

    private void initComponents() {

        String nom1 = ListLanguages.getName(langue1);
        String nom2 = ListLanguages.getName(langue2);
        titre = new JLabel("Liste " + nom1 + " - " + nom2);
        table = new JTable(lignes, new String[]{nom1, "Phonétique", nom2, "Phonétique"});
        boutons = new JPanel(new FlowLayout());
        apprendre = new JButton("Apprendre");
        pratiquer = new JButton("Pratiquer");

        setPreferredSize(new Dimension(600, 450));
        setLayout(new BorderLayout(0, 10));
        setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));

        titre.setFont(new Font("Dialog", Font.BOLD, 18));

        apprendre.addActionListener(this::apprendreActionPerformed);
        pratiquer.addActionListener(this::pratiquerActionPerformed);

        boutons.setOpaque(false);
        boutons.add(apprendre);
        boutons.add(pratiquer);
        add(titre, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(boutons, BorderLayout.SOUTH);
    }

    private void apprendreActionPerformed(ActionEvent evt) {
        Fenetre.panApprendre = new PanApprendre(lignes);
        f.setContentPane(Fenetre.panApprendre);
        f.pack();
    }

    private void pratiquerActionPerformed(ActionEvent evt) {
        Fenetre.panPratiquer = new PanPratiquer(lignes);
        f.setContentPane(Fenetre.panPratiquer);
        f.pack();
    }

    /**
     * Active le contraste
     */
    public final void activerContraste() {
        this.setBackground(Donnees.contraste.couleurs.get("fond"));
        titre.setForeground(Donnees.contraste.couleurs.get("labelTitre"));
        table.setBackground(Donnees.contraste.couleurs.get("fond"));
        table.setForeground(Donnees.contraste.couleurs.get("table"));
        apprendre.setForeground(Donnees.contraste.couleurs.get("bouton"));
        apprendre.setBackground(Donnees.contraste.couleurs.get("boutonFond"));
        pratiquer.setForeground(Donnees.contraste.couleurs.get("bouton"));
        pratiquer.setBackground(Donnees.contraste.couleurs.get("boutonFond"));
    }
}
