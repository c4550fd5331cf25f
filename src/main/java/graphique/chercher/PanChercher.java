/*
 * Premier panneau de la fenêtre : l'utilisateur tape un mot et appuie sur "Chercher" (ou Entrée).
 * Chaque mot de ce nom est affiché avec sa langue, sa phonétique et son genre, suivi des mots qui
 * lui sont liés par une Liaison (d'un côté ou de l'autre), avec leur langue et leur phonétique.
 * Un mot trouvé est prononcé.
 */
package graphique.chercher;

import base.activerecord.Liaison;
import base.activerecord.Mot;

import exception.ChampSaisieVideException;

import graphique.Fenetre;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import main.donnees.Donnees;
import main.donnees.ListLanguages;

public class PanChercher extends JPanel {

    private JLabel titre;
    private JTextField saisie;
    private JButton chercher;
    private JPanel ligne;
    private JLabel resultats;

    /**
     * Constructeur
     */
    public PanChercher() {
        initComponents();
        activerContraste();
    }

    private void initComponents() {

        titre = new JLabel("Chercher un mot : ");
        saisie = new JTextField();
        chercher = new JButton("Chercher");
        ligne = new JPanel(new BorderLayout(10, 0));
        resultats = new JLabel();

        setPreferredSize(new Dimension(600, 450));
        setLayout(new BorderLayout(0, 10));
        setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));

        titre.setFont(new Font("Dialog", Font.BOLD, 18));

        /* Bouton "Entré" permet aussi d'activer la recherche */
        saisie.addActionListener(this::chercherActionPerformed);
        chercher.addActionListener(this::chercherActionPerformed);

        resultats.setVerticalAlignment(JLabel.TOP);

        ligne.setOpaque(false);
        ligne.add(titre, BorderLayout.NORTH);
        ligne.add(saisie, BorderLayout.CENTER);
        ligne.add(chercher, BorderLayout.EAST);
        add(ligne, BorderLayout.NORTH);
        add(resultats, BorderLayout.CENTER);
    }

    private void chercherActionPerformed(ActionEvent evt) {
        try {
            actionChercher();
        } catch (ChampSaisieVideException ex) {
            JOptionPane.showMessageDialog(null, "Erreur, champ de saisie vide.", "Erreur", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Cherche les mots du nom saisi et leurs traductions.
     *
     * @throws ChampSaisieVideException
     */
    public void actionChercher() throws ChampSaisieVideException {
        String nom = saisie.getText();
        if (nom.equals("")) {
            throw new ChampSaisieVideException();
        }
        Object[] mots = Mot.tousLesMots();
        Object[] liaisons = Liaison.toutesLesLiaisons();
        String affichage = "";

        for (Object o : mots) {
            Mot mot = (Mot) o;
            if (!mot.getNom().equals(nom)) {
                continue;
            }
            affichage += "<b>" + mot.getNom() + "</b> (" + ListLanguages.getName(mot.getType()) + ") ["
                    + mot.getPhonetique() + "] " + mot.getGenre() + "<br/>";
            // Le type d'une liaison joint les deux langues : "frch" lie mot1 (fr) à mot2 (ch).
            for (Object l : liaisons) {
                Liaison liaison = (Liaison) l;
                String type = liaison.getType();
                String langue;
                String autre;
                if (liaison.getMot1().equals(nom) && type.startsWith(mot.getType())) {
                    langue = type.substring(mot.getType().length());
                    autre = liaison.getMot2();
                } else if (liaison.getMot2().equals(nom) && type.endsWith(mot.getType())) {
                    langue = type.substring(0, type.length() - mot.getType().length());
                    autre = liaison.getMot1();
                } else {
                    continue;
                }
                affichage += "&nbsp;&nbsp;&nbsp;" + ListLanguages.getName(langue) + " : " + autre + " ["
                        + Mot.phonetiqueDe(mots, langue, autre) + "]<br/>";
            }
        }

        if (affichage.isEmpty()) {
            resultats.setText("Aucun résultat.");
        } else {
            resultats.setText("<html>" + affichage + "</html>");
            Fenetre.mp.play(nom);
        }
    }

    /**
     * Active le contraste
     */
    public final void activerContraste() {
        this.setBackground(Donnees.contraste.couleurs.get("fond"));
        titre.setForeground(Donnees.contraste.couleurs.get("labelTitre"));
        saisie.setForeground(Donnees.contraste.couleurs.get("textField"));
        saisie.setBackground(Donnees.contraste.couleurs.get("textFieldFond"));
        chercher.setForeground(Donnees.contraste.couleurs.get("bouton"));
        chercher.setBackground(Donnees.contraste.couleurs.get("boutonFond"));
        resultats.setForeground(Donnees.contraste.couleurs.get("labelResultats"));
    }
}
