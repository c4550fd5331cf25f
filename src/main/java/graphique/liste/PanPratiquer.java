/*
 * Demande tour à tour la traduction de chaque mot de la liste. "Valider" dit si la réponse est
 * juste (sinon il donne la bonne) et tient le score.
 */
package graphique.liste;

import exception.ChampSaisieVideException;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import main.donnees.Donnees;

/**
 * Asks for the translation of each word in turn, compares the typed text with column 2 of the
 * current pair, then moves on whether the answer was right or wrong.
 */
public class PanPratiquer extends JPanel {

    private final String[][] lignes;
    /**
     * The current pair, the number of right answers and the number of checked answers; score never
     * exceeds essais, since both grow only in actionValider and score only on a match.
     */
    private int indice = 0;
    private int score = 0;
    private int essais = 0;
    private JLabel titre;
    private JLabel question;
    private JTextField reponse;
    private JButton valider;
    private JLabel resultat;

    /**
     * Constructeur
     *
     * @param lignes les paires : mot, phonétique, traduction, phonétique
     */
    public PanPratiquer(String[][] lignes) {
        this.lignes = lignes;
        // Creates the components before the palette and the first question are applied, since both
        // methods use those fields.
        initComponents();
        activerContraste();
        poserQuestion();
    }

    private void initComponents() {

        titre = new JLabel("Pratiquer");
        question = new JLabel("Aucune paire.");
        reponse = new JTextField();
        valider = new JButton("Valider");
        resultat = new JLabel();

        setPreferredSize(new Dimension(600, 450));
        setLayout(new GridLayout(5, 1, 0, 10));
        setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));

        titre.setFont(new Font("Dialog", Font.BOLD, 18));
        question.setFont(new Font("Dialog", Font.BOLD, 24));

        // Pressing Enter in the field and clicking the button go through the same handler.
        reponse.addActionListener(this::validerActionPerformed);
        valider.addActionListener(this::validerActionPerformed);

        add(titre);
        add(question);
        add(reponse);
        add(valider);
        add(resultat);
    }

    /**
     * Turns an empty field into an error dialog; nothing changes then: no attempt is counted and
     * the question stays.
     */
    private void validerActionPerformed(ActionEvent evt) {
        try {
            actionValider();
        } catch (ChampSaisieVideException ex) {
            JOptionPane.showMessageDialog(null, "Erreur, champ de saisie vide.", "Erreur", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Corrige la réponse et passe au mot suivant.
     *
     * @throws ChampSaisieVideException
     */
    public void actionValider() throws ChampSaisieVideException {
        // This check comes before the one on the list, so an empty field is reported even when
        // there are no pairs.
        if (reponse.getText().equals("")) {
            throw new ChampSaisieVideException();
        }
        // With no pairs, a non-empty answer is neither counted nor cleared.
        if (lignes.length == 0) {
            return;
        }
        String attendue = lignes[indice][2];
        // Counting the attempt before comparing makes the message include it: a first right answer
        // shows "1 / 1".
        essais++;
        // String.equals is exact: case, accents and spaces must all match, so "Chat" against
        // "chat" counts as wrong.
        if (reponse.getText().equals(attendue)) {
            score++;
            resultat.setText("Bonne réponse ! Score : " + score + " / " + essais);
        } else {
            resultat.setText("Mauvaise réponse, c'était " + attendue + ". Score : " + score + " / " + essais);
        }
        // Wraps to the first pair after the last: with 3 pairs, index 2 goes to (2 + 1) % 3 = 0.
        indice = (indice + 1) % lignes.length;
        reponse.setText("");
        poserQuestion();
    }

    private void poserQuestion() {
        if (lignes.length > 0) {
            // Only the word and its phonetics are shown; the translation and its phonetics in
            // columns 2 and 3 are not.
            question.setText("Traduire : " + lignes[indice][0] + " [" + lignes[indice][1] + "]");
        }
    }

    /**
     * Active le contraste
     */
    public final void activerContraste() {
        this.setBackground(Donnees.contraste.couleurs.get("fond"));
        titre.setForeground(Donnees.contraste.couleurs.get("labelTitre"));
        question.setForeground(Donnees.contraste.couleurs.get("label"));
        reponse.setForeground(Donnees.contraste.couleurs.get("textField"));
        reponse.setBackground(Donnees.contraste.couleurs.get("textFieldFond"));
        valider.setForeground(Donnees.contraste.couleurs.get("bouton"));
        valider.setBackground(Donnees.contraste.couleurs.get("boutonFond"));
        resultat.setForeground(Donnees.contraste.couleurs.get("labelResultats"));
    }
}
