/*
 * Swing panel that collects the name, phonetic form and gender of one word in three text fields,
 * plus a language code chosen in a combo box, and stores them as a Mot when "Ajouter" is pressed.
 * The combo box handler keeps the public field type in step with the selection. The add handler
 * reads type and the three fields, refuses any empty field, and reports through a dialog whether
 * the insert worked. Each "Coller" button fills its field from the clipboard through
 * ModifPressPap, and "vider" clears all three fields. Colours come from Donnees.contraste and are
 * applied right after the components are built.
 */
package graphique.modifications;

import base.ModifPressPap;
import base.activerecord.Mot;

import java.awt.Dimension;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import main.donnees.Donnees;

/**
 * Le panneau d'ajout de mot.
 */
public class PanAjoutMots extends JPanel {

    /**
     * Language code handed to Mot on insert. It starts at "fr" to match the first combo entry
     * "Français" and is changed only by jComboBox1ActionPerformed. It is public, so other code can
     * set it, but the combo box will not show that change.
     */
    public String type = "fr";
    private javax.swing.JButton ajouter;
    private javax.swing.JButton collerGenre;
    private javax.swing.JButton collerNom;
    private javax.swing.JButton collerPhonetique;
    /**
     * Shows the code chosen last, for example "de:OK", and stays empty until the combo box fires.
     */
    private javax.swing.JLabel confirmChoix;
    private javax.swing.JButton jButton1;
    private javax.swing.JComboBox jComboBox1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JTextField saisieGenre;
    private javax.swing.JTextField saisieNom;
    private javax.swing.JTextField saisiePhonetique;

    /**
     * Constructeur.
     */
    public PanAjoutMots() {
        // initComponents must run first because activerContraste uses every component it creates;
        // in the other order the first color call would throw a NullPointerException.
        initComponents();
        activerContraste();
    }
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents

    private void initComponents() {

        jLabel5 = new javax.swing.JLabel();
        jComboBox1 = new javax.swing.JComboBox();
        confirmChoix = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        saisieNom = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        saisiePhonetique = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        saisieGenre = new javax.swing.JTextField();
        ajouter = new javax.swing.JButton();
        collerNom = new javax.swing.JButton();
        collerGenre = new javax.swing.JButton();
        collerPhonetique = new javax.swing.JButton();
        jButton1 = new javax.swing.JButton();

        // Same preferred size as the other panels in this package, 600 by 450.
        setPreferredSize(new Dimension(600, 450));

        jLabel5.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 18));
        // This green only lasts until the constructor calls activerContraste, which replaces it
        // with the "labelTitre" colour.
        jLabel5.setForeground(new java.awt.Color(0, 102, 0));
        jLabel5.setText("Ajout de mots : ");

        // The order of entries matters: jComboBox1ActionPerformed maps index 0 to 3 onto fr, de,
        // en, ch, so any reordering here needs the same change in that switch.
        jComboBox1.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"Français", "Allemand", "Anglais", "Chinois"}));
        jComboBox1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBox1ActionPerformed(evt);
            }
        });

        jLabel1.setText("Nom");

        jLabel2.setText("Phonétique");

        jLabel3.setText("Genre");

        ajouter.setText("Ajouter");
        ajouter.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ajouterActionPerformed(evt);
            }
        });

        collerNom.setText("Coller");
        collerNom.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                collerNomActionPerformed(evt);
            }
        });

        collerGenre.setText("Coller");
        collerGenre.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                collerGenreActionPerformed(evt);
            }
        });

        collerPhonetique.setText("Coller");
        collerPhonetique.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                collerPhonetiqueActionPerformed(evt);
            }
        });

        jButton1.setText("vider");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        // Horizontally, the three input rows start 40 px from the left, each with a 193 px label,
        // a 220 px field and its paste button. Each component must belong to both the horizontal
        // and the vertical group, or GroupLayout throws when it lays out the panel.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addGap(70, 70, 70).addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, 171, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(confirmChoix, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addGap(212, 212, 212).addComponent(ajouter, GroupLayout.PREFERRED_SIZE, 197, GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createSequentialGroup().addGap(50, 50, 50).addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 236, GroupLayout.PREFERRED_SIZE)
                .addGap(73, 73, 73).addComponent(jButton1))).addGap(0, 0, Short.MAX_VALUE))).addContainerGap())
                .addGroup(layout.createSequentialGroup().addGap(40, 40, 40)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 193, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(saisieGenre, GroupLayout.PREFERRED_SIZE, 220, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(collerGenre))
                .addGroup(layout.createSequentialGroup().addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 193, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(saisiePhonetique, GroupLayout.PREFERRED_SIZE, 220, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(collerPhonetique))
                .addGroup(layout.createSequentialGroup().addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 193, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(saisieNom, GroupLayout.PREFERRED_SIZE, 220, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(collerNom)))
                .addContainerGap(56, Short.MAX_VALUE)));
        // Vertically, the title row sits 33 px from the top, then there is a 48 px gap before the
        // combo box and 18 px between later rows. Fields and paste buttons are 30 px tall and
        // share a baseline.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addGap(33, 33, 33)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                .addComponent(jButton1)).addGap(48, 48, 48)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(jComboBox1)
                .addComponent(confirmChoix, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)).addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(saisieNom, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                .addComponent(collerNom, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))).addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, 31, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(saisiePhonetique, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE).addComponent(collerPhonetique, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(jLabel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(saisieGenre, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE).addComponent(collerGenre, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))).addGap(18, 18, 18)
                .addComponent(ajouter).addContainerGap(123, Short.MAX_VALUE)));
    }// </editor-fold>//GEN-END:initComponents

    private void jComboBox1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBox1ActionPerformed
        // All four entries have a case. getSelectedIndex gives -1 when nothing is selected, and
        // then type keeps its old value. Example: choosing "Anglais" gives index 2, so type
        // becomes "en" and the label reads "en:OK".
        switch (jComboBox1.getSelectedIndex()) {
            case 0:
                type = "fr";
                break;
            case 1:
                type = "de";
                break;
            case 2:
                type = "en";
                break;
            case 3:
                type = "ch";
                break;
        }
        // Runs even when no case matched, and then only repeats the code already in use.
        confirmChoix.setText(type + ":OK");
    }//GEN-LAST:event_jComboBox1ActionPerformed

    private void collerNomActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_collerNomActionPerformed
        // A new ModifPressPap is made on each click. Its result replaces the field text instead of
        // being added to it.
        ModifPressPap pap = new ModifPressPap();
        saisieNom.setText(pap.getClipboardContents());
    }//GEN-LAST:event_collerNomActionPerformed

    private void collerPhonetiqueActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_collerPhonetiqueActionPerformed
        ModifPressPap pap = new ModifPressPap();
        saisiePhonetique.setText(pap.getClipboardContents());
    }//GEN-LAST:event_collerPhonetiqueActionPerformed

    private void collerGenreActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_collerGenreActionPerformed
        ModifPressPap pap = new ModifPressPap();
        saisieGenre.setText(pap.getClipboardContents());
    }//GEN-LAST:event_collerGenreActionPerformed

    private void ajouterActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ajouterActionPerformed
        // All three fields are required. The test is equals(""), so a field that holds only spaces
        // counts as filled.
        if (!saisieNom.getText().equals("") && !saisieGenre.getText().equals("") && !saisiePhonetique.getText().equals("")) {
            // Mot takes its arguments as language, name, phonetic form, gender; the last three
            // match the rows on screen.
            Mot mot = new Mot(type, saisieNom.getText(), saisiePhonetique.getText(), saisieGenre.getText());
            // The boolean from insert chooses which dialog appears. The fields are not cleared
            // after a success, so pressing again sends the same word again.
            if (mot.insert(false)) {
                // With a null parent, JOptionPane uses a default frame and centres the dialog on
                // the screen.
                JOptionPane.showMessageDialog(null, "Mot ajouté avec succès.", "Succès", JOptionPane.INFORMATION_MESSAGE);
            } else {
                JOptionPane.showMessageDialog(null, "Erreur lors de l'insertion.", "Information", JOptionPane.ERROR_MESSAGE);
            }
        } else {
            // Reached when at least one of the three fields is empty; nothing is built or
            // inserted.
            JOptionPane.showMessageDialog(null, "Erreur: champs vides.", "Information", JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_ajouterActionPerformed

    /**
     * Clears only the three text fields; type and the confirmChoix label keep their values.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        saisieGenre.setText("");
        saisieNom.setText("");
        saisiePhonetique.setText("");
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Active le contraste
     */
    public final void activerContraste() {
        // The method is public, so it can be called again after Donnees.contraste changes, and
        // every call applies each colour from the map again. Being final, it cannot be overridden,
        // so the constructor always runs this version. The combo box is not recoloured.
        this.setBackground(Donnees.contraste.couleurs.get("fond"));

        // The title takes the "labelTitre" colour; the field labels and confirmChoix use "label".
        jLabel5.setForeground(Donnees.contraste.couleurs.get("labelTitre"));
        jLabel5.setBackground(Donnees.contraste.couleurs.get("fond"));

        jLabel1.setBackground(Donnees.contraste.couleurs.get("fond"));
        jLabel1.setForeground(Donnees.contraste.couleurs.get("label"));
        jLabel2.setBackground(Donnees.contraste.couleurs.get("fond"));
        jLabel2.setForeground(Donnees.contraste.couleurs.get("label"));
        jLabel3.setBackground(Donnees.contraste.couleurs.get("fond"));
        jLabel3.setForeground(Donnees.contraste.couleurs.get("label"));
        confirmChoix.setBackground(Donnees.contraste.couleurs.get("fond"));
        confirmChoix.setForeground(Donnees.contraste.couleurs.get("label"));

        // Text fields use the pair "textField" and "textFieldFond".
        saisieNom.setForeground(Donnees.contraste.couleurs.get("textField"));
        saisieNom.setBackground(Donnees.contraste.couleurs.get("textFieldFond"));
        saisieGenre.setForeground(Donnees.contraste.couleurs.get("textField"));
        saisieGenre.setBackground(Donnees.contraste.couleurs.get("textFieldFond"));
        saisiePhonetique.setForeground(Donnees.contraste.couleurs.get("textField"));
        saisiePhonetique.setBackground(Donnees.contraste.couleurs.get("textFieldFond"));

        // All five buttons use the pair "bouton" and "boutonFond".
        jButton1.setForeground(Donnees.contraste.couleurs.get("bouton"));
        jButton1.setBackground(Donnees.contraste.couleurs.get("boutonFond"));
        collerPhonetique.setForeground(Donnees.contraste.couleurs.get("bouton"));
        collerPhonetique.setBackground(Donnees.contraste.couleurs.get("boutonFond"));
        collerNom.setForeground(Donnees.contraste.couleurs.get("bouton"));
        collerNom.setBackground(Donnees.contraste.couleurs.get("boutonFond"));
        collerGenre.setForeground(Donnees.contraste.couleurs.get("bouton"));
        collerGenre.setBackground(Donnees.contraste.couleurs.get("boutonFond"));
        ajouter.setForeground(Donnees.contraste.couleurs.get("bouton"));
        ajouter.setBackground(Donnees.contraste.couleurs.get("boutonFond"));
    }
}
