/*
 * Command-line style panel: the user types a command and presses Enter. The text is split on ';'
 * and dispatched by the number of fields and by the first keyword, while progress is written as
 * HTML into the res label. One-field commands are stat, contraste (passed to the Fenetre given to
 * the constructor) and help. A six-field lfrch command adds a French word, a Chinese word and
 * their "frch" link. Any other input leaves only the split message.
 */
package graphique.modifications;

import base.activerecord.Liaison;
import base.activerecord.Mot;

import graphique.Fenetre;

import java.awt.Dimension;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

import main.donnees.Donnees;

/**
 * Le panneau principal utilisant l'interface en lignes de commandes.
 */
public class PanM extends javax.swing.JPanel {

    /**
     * The window passed to the constructor; only the contraste command uses it.
     */
    Fenetre f;
    private javax.swing.JLabel res;
    private javax.swing.JTextField saisie;

    /**
     * Constructeur
     *
     * @param f la fenêtre
     */
    public PanM(Fenetre f) {
        // initComponents must come before activerContraste, which colours the components it
        // creates.
        initComponents();
        this.f = f;
        activerContraste();
    }
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents

    private void initComponents() {

        saisie = new javax.swing.JTextField();
        res = new javax.swing.JLabel();

        setPreferredSize(new Dimension(600, 450));

        saisie.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saisieActionPerformed(evt);
            }
        });

        res.setVerticalAlignment(javax.swing.JLabel.TOP);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING,
                layout.createSequentialGroup().addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(res, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(saisie, GroupLayout.DEFAULT_SIZE, 576, Short.MAX_VALUE)).addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addGap(38, 38, 38).addComponent(saisie, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(res, GroupLayout.PREFERRED_SIZE, 216, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(148, Short.MAX_VALUE)));
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Fires when Enter is pressed in the text field. Example: "lfrch;m;chat;sha;mao;mao" splits
     * into six fields, and field 0 is "lfrch".
     */
    private void saisieActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_saisieActionPerformed
        // String.split drops trailing empty strings, so "lfrch;m;chat;sha;mao;" gives five fields
        // and is ignored.
        String[] motsCLES = saisie.getText().split(";");
        // Each command starts a new <html> text and replaces the earlier output; the methods
        // called below add to it.
        res.setText("<html>Split de la requête ... taille " + motsCLES.length + "<br/>");
        // Only inputs with one or six fields go further; an unknown single word returns after the
        // split message.
        switch (motsCLES.length) {
            case 1:
                // A switch on a String compares with equals, so it is case-sensitive: "Stat" falls
                // to default.
                switch (motsCLES[0]) {
                    case "stat":
                        afficherStatistiques();
                        return;
                    case "contraste":
                        f.actionBoutonContraste();
                        return;
                    case "help":
                        afficherAide();
                        return;
                    default:
                        break;
                }
                return;
            case 6:
                break;
            default:
                return;
        }

        switch (motsCLES[0]) {
            case "lfrch":
                ajoutLiaisonFrch(motsCLES[1], motsCLES[2], motsCLES[3], motsCLES[4], motsCLES[5]);
                return;
            default:
                return;
        }
    }//GEN-LAST:event_saisieActionPerformed

    /**
     * Ajoute un mot français, un mot chinois et leur liaison
     * (commande lfrch;genre;nom;phonétique;nom chinois;phonétique chinoise).
     *
     * @param frGenre
     * @param frName
     * @param frPhon
     * @param chName
     * @param chPhon
     */
    private void ajoutLiaisonFrch(String frGenre, String frName, String frPhon, String chName, String chPhon) {
        // Each step adds to the current label text. The closing </html> comes only in the last
        // append, and the label renders HTML because the text starts with <html>.
        res.setText(res.getText() + "Compris ! Ajout d'une liaison frch ... <br/>");
        res.setText(res.getText() + "Construction du mot français ... ");
        Mot mot = new Mot("fr", frName, frPhon, frGenre);
        res.setText(res.getText() + "OK -> " + mot.toString() + "<br/>");
        res.setText(res.getText() + "Ajout du mot français à la base ... ");
        // "OK" is added after each insert whatever insert returns.
        mot.insert(false);
        res.setText(res.getText() + " OK.<br/>");
        res.setText(res.getText() + "Construction du mot chinois ... ");
        // The Chinese word is stored with an empty gender. The link below joins the French and
        // Chinese names under the key "frch", in that order.
        Mot mot2 = new Mot("ch", chName, chPhon, "");
        res.setText(res.getText() + "OK -> " + mot2.toString() + "<br/>");
        res.setText(res.getText() + "Ajout du mot chinois à la base ... ");
        mot2.insert(false);
        res.setText(res.getText() + " OK.<br/>");
        res.setText(res.getText() + "Construction de la liaison française-chinoise ... ");
        Liaison liaison = new Liaison("frch", frName, chName);
        res.setText(res.getText() + "OK -> " + liaison.toString() + "<br/>");
        res.setText(res.getText() + "Ajout de la liaison à la base ... ");
        liaison.insert(false);
        res.setText(res.getText() + " OK.<br/></html>");
    }

    /**
     * Active le contraste
     */
    public final void activerContraste() {
        // The field uses "textFieldFond" and "textField", the panel and label background use
        // "fond", and result text uses "labelResultats".
        saisie.setBackground(Donnees.contraste.couleurs.get("textFieldFond"));
        saisie.setForeground(Donnees.contraste.couleurs.get("textField"));
        this.setBackground(Donnees.contraste.couleurs.get("fond"));
        res.setBackground(Donnees.contraste.couleurs.get("fond"));
        res.setForeground(Donnees.contraste.couleurs.get("labelResultats"));
    }

    /**
     * Affiche les statistiques sur la base
     */
    private void afficherStatistiques() {
        // Adds the closing </html> to the text started in saisieActionPerformed.
        res.setText(res.getText() + "Mots : " + Mot.tousLesMots().length + "<br/>"
                + "Liaisons : " + Liaison.toutesLesLiaisons().length + "<br/>"
                + "Requêtes SQL : " + Donnees.nombreTotalRequetes + "</html>");
    }

    /**
     * Affiche quelques informations sur l'utilisation de la ligne de
     * commandes ainsi que le nom des commandes
     */
    private void afficherAide() {
        res.setText(res.getText() + "stat : nombre de mots, de liaisons et de requêtes SQL<br/>"
                + "contraste : active ou désactive le contraste élevé<br/>"
                + "help : cette aide<br/>"
                + "lfrch;genre;nom;phonétique;nom chinois;phonétique chinoise : ajoute un mot français, "
                + "un mot chinois et leur liaison</html>");
    }
}
