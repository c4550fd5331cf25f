/*
 * Panel that adds two words in two languages, and a link between them, in one action. Two combo
 * boxes, filled from ListLanguages in the constructor, choose the languages. Their handlers store
 * the chosen abbreviations and relabel the left column of a six-row table: rows 0 to 2 belong to
 * the first word and rows 3 to 5 to the second. The validate button reads the Valeur column,
 * builds and inserts both Mot objects, then inserts a Liaison keyed by the two abbreviations
 * joined together.
 */
package graphique.modifications;

import base.activerecord.Liaison;
import base.activerecord.Mot;

import java.awt.Dimension;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import main.donnees.ListLanguages;

public class PanAjoutOptimise extends JPanel {

    /**
     * Set by the combo box handlers: by the constructor for the language the combos show first,
     * then on each change.
     */
    private String language1 = "";
    private String language2 = "";

    /**
     * Constructeur.
     */
    public PanAjoutOptimise() {
        // initLanguages must run after initComponents because it replaces the models of the combo
        // boxes created there. This includes the fixed list set on choixLangue2.
        initComponents();
        initLanguages();
        // The combos show the first language: keep it, with its captions.
        choixLangue1ActionPerformed(null);
        choixLangue2ActionPerformed(null);
    }
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private javax.swing.JLabel LabTitre;
    private javax.swing.JButton boutonValider;
    private javax.swing.JComboBox choixLangue1;
    private javax.swing.JComboBox choixLangue2;
    private javax.swing.JLabel confirmLangues;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable jTable1;

    private void initComponents() {

        LabTitre = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();
        choixLangue1 = new javax.swing.JComboBox();
        confirmLangues = new javax.swing.JLabel();
        boutonValider = new javax.swing.JButton();
        choixLangue2 = new javax.swing.JComboBox();

        setPreferredSize(new Dimension(600, 450));

        LabTitre.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 18));
        LabTitre.setForeground(new java.awt.Color(0, 102, 0));
        LabTitre.setText("Ajout de données : ");

        // Six rows and two columns, all null at first. Column 0 gets its captions from the combo
        // handlers, and the user types into column 1. Row positions are fixed: rows 0, 1, 2 hold
        // the name, phonetic form and gender of the first word, and rows 3, 4, 5 those of the
        // second.
        jTable1.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null},
                    {null, null},
                    {null, null},
                    {null, null},
                    {null, null},
                    {null, null}
                },
                new String[]{
                    "Caractéristiques", "Valeur"
                }) {

            Class[] types = new Class[]{
                java.lang.String.class, java.lang.String.class
            };

            // Both columns report String, so JTable edits their cells with its default text
            // editor.
            @Override
            public Class getColumnClass(int i) {
                return types[i];
            }
        });
        jScrollPane1.setViewportView(jTable1);
        // The model declares two columns, so this test always passes; the Valeur column cannot be
        // resized by dragging.
        if (jTable1.getColumnModel().getColumnCount() > 0) {
            jTable1.getColumnModel().getColumn(1).setResizable(false);
        }

        choixLangue1.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                choixLangue1ActionPerformed(evt);
            }
        });

        boutonValider.setText("Valider l'ajout");
        boutonValider.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                boutonValiderActionPerformed(evt);
            }
        });

        // initLanguages replaces this model in the constructor, so this order of names never
        // reaches the user.
        choixLangue2.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"Français", "Anglais", "Allemand", "Chinois"}));
        choixLangue2.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                choixLangue2ActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING,
                layout.createSequentialGroup().addGap(0, 39, Short.MAX_VALUE).addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 524, GroupLayout.PREFERRED_SIZE)
                .addGap(37, 37, 37))
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addGap(233, 233, 233).addComponent(boutonValider, GroupLayout.PREFERRED_SIZE, 132, GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createSequentialGroup().addGap(110, 110, 110).addComponent(choixLangue1, GroupLayout.PREFERRED_SIZE, 159, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18).addComponent(choixLangue2, GroupLayout.PREFERRED_SIZE, 159, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(confirmLangues, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createSequentialGroup().addGap(20, 20, 20).addComponent(LabTitre, GroupLayout.PREFERRED_SIZE, 236, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addContainerGap().addComponent(LabTitre, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(confirmLangues, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(choixLangue2)
                .addComponent(choixLangue1))).addGap(18, 18, 18).addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18).addComponent(boutonValider).addContainerGap(182, Short.MAX_VALUE)));
    }// </editor-fold>//GEN-END:initComponents

    private void boutonValiderActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_boutonValiderActionPerformed
        // The value being typed goes into the model first. Every Valeur cell must hold a value:
        // untouched cells are null, and nothing is inserted while one is null or empty.
        if (jTable1.isEditing())
            jTable1.getCellEditor().stopCellEditing();
        for (int i = 0; i < jTable1.getRowCount(); i++) {
            Object valeur = jTable1.getModel().getValueAt(i, 1);
            if (valeur == null || valeur.equals("")) {
                JOptionPane.showMessageDialog(null, "Erreur: champs vides.", "Insert data", JOptionPane.ERROR_MESSAGE);
                return;
            }
        }
        System.out.println("Language 1 : " + language1 + " ; Language 2 : " + language2);
        // Construction Mot 1
        Mot mot = new Mot(language1,
                jTable1.getModel().getValueAt(0, 1).toString(), // Nom
                jTable1.getModel().getValueAt(1, 1).toString(), // Phonétique
                jTable1.getModel().getValueAt(2, 1).toString());// Genre
        // Each insert runs only when the ones before it succeeded.
        boolean insere = mot.insert(false);
        // Construction Mot 2
        Mot mot2 = new Mot(language2,
                jTable1.getModel().getValueAt(3, 1).toString(), // Nom
                jTable1.getModel().getValueAt(4, 1).toString(), // Phonétique
                jTable1.getModel().getValueAt(5, 1).toString());// Genre
        insere = insere && mot2.insert(false);
        // Construction de la Liaison
        Liaison liaison = new Liaison(language1 + language2, mot.getNom(), mot2.getNom());
        // The link key is language1 followed by language2; for example "fr" and "ch" give "frch".
        // The link joins the two words by their names.
        insere = insere && liaison.insert(false);
        if (insere) {
            JOptionPane.showMessageDialog(null, "Insert with success !", "Insert data", JOptionPane.INFORMATION_MESSAGE);
        } else {
            JOptionPane.showMessageDialog(null, "Erreur lors de l'insertion.", "Insert data", JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_boutonValiderActionPerformed

    private void choixLangue1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_choixLangue1ActionPerformed
        // The selected index can serve as an index into ListLanguages because initLanguages built
        // this combo from that list, in the same order. If the selected name is "Anglais", rows 0
        // to 2 become "Mot Anglais", "Phonétique Anglais" and "Genre Anglais".
        language1 = getLanguageWithIndice(choixLangue1.getSelectedIndex());
        jTable1.setValueAt("Mot " + choixLangue1.getSelectedItem(), 0, 0);
        jTable1.setValueAt("Phonétique " + choixLangue1.getSelectedItem(), 1, 0);
        jTable1.setValueAt("Genre " + choixLangue1.getSelectedItem(), 2, 0);

    }//GEN-LAST:event_choixLangue1ActionPerformed

    private void choixLangue2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_choixLangue2ActionPerformed
        // Same as the first handler, but for language2 and rows 3 to 5.
        language2 = getLanguageWithIndice(choixLangue2.getSelectedIndex());
        jTable1.setValueAt("Mot " + choixLangue2.getSelectedItem(), 3, 0);
        jTable1.setValueAt("Phonétique " + choixLangue2.getSelectedItem(), 4, 0);
        jTable1.setValueAt("Genre " + choixLangue2.getSelectedItem(), 5, 0);
    }//GEN-LAST:event_choixLangue2ActionPerformed

    /**
     * Obtenir le nom abrégé de la langue à partir de son indice
     *
     * @param indice l'indice de la langue dans la liste
     * @return l'abréviation de la langue
     */
    public String getLanguageWithIndice(int indice) {
        // indice must fall within the list; -1, which means no selection, makes get throw
        // IndexOutOfBoundsException.
        return ListLanguages.listLanguages.get(indice).getAbbr();
    }

    /**
     * Initialise les langues disponibles
     */
    private void initLanguages() {
        // Display names are copied in list order, and that keeps combo indices in line with
        // getLanguageWithIndice.
        String[] choix = new String[ListLanguages.listLanguages.size()];
        for (int i = 0; i < choix.length; i++) {
            choix[i] = ListLanguages.listLanguages.get(i).getName();
        }
        // Each combo box gets its own DefaultComboBoxModel built on the same array, so their
        // selections stay independent.
        choixLangue1.setModel(new javax.swing.DefaultComboBoxModel(choix));
        choixLangue2.setModel(new javax.swing.DefaultComboBoxModel(choix));
    }
}
