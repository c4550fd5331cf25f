/*
 * Lets the user load either the word list or the word-link list into one editable table, save the
 * edits back, and search the table by name. Each load button builds a fresh DefaultTableModel from
 * Mot.tousLesMots() or Liaison.toutesLesLiaisons(), stores the row count in t and sets motCharge
 * to record which kind is shown. The save button rebuilds objects from the first t rows according
 * to that flag and passes them to the matching updateDifference. Searching reads the live table,
 * so it reflects whatever was loaded last, including edits not yet saved.
 */
package graphique.modifications;

import base.activerecord.Liaison;
import base.activerecord.Mot;

import exception.ChampSaisieVideException;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;

import main.donnees.Donnees;

public class PanModification extends JPanel {

    /**
     * Row count of the last loaded list. The save loop reads exactly this many rows, so it must
     * match the model set by the most recent load. It stays 0 until a load button is pressed.
     */
    public int t; //taille de la table
    /**
     * Selects the branch in the save handler: true after loading words, false after loading links
     * and before any load.
     */
    boolean motCharge = false; //pour sauvegarder soit les mots ou les liaisons mot
    boolean liaisonCharge = false; //pour sauvegarder soit les mots ou les liaisons mot
    private JButton jButton1; //charger les mots
    private JButton jButton2; //charger les liaisons
    private JButton jButton3; //sauvegarder
    private JButton jButton4; //chercher
    private JTextField chercher;
    private JScrollPane jScrollPane1;
    private JTable jTable1;

    /** Constructeur Panel modification */
    public PanModification() {
        // The components must exist before the colours are applied, because activerContraste
        // dereferences them.
        initComponents();
        activerContraste();
    }

    /**
     * Fonction d'initialisation des composant JPanel
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        jTable1 = new JTable();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jButton3 = new JButton();
        chercher = new JTextField();
        jButton4 = new JButton();

        setPreferredSize(new Dimension(600, 450));

        // Placeholder model of 40 empty rows and a single column, shown until a list is loaded.
        // With only one column, a search before any load fails on column 2 and ends in the 'table
        // non initialisé' message.
        jTable1.setModel(new DefaultTableModel(
            new Object [][] {
                {null},
                {null},
                {null},
                {null},
                {null},
                {null},
                {null},
                {null},
                {null},
                {null},
                {null},
                {null},
                {null},
                {null},
                {null},
                {null},
                {null},
                {null},
                {null},
                {null},
                {null},
                {null},
                {null},
                {null},
                {null},
                {null},
                {null},
                {null},
                {null},
                {null},
                {null},
                {null},
                {null},
                {null},
                {null},
                {null},
                {null},
                {null},
                {null},
                {null}
            },
            new String [] {
                "En attente ..."
            }
        ));
        jScrollPane1.setViewportView(jTable1);

        jButton1.setText("Charger les mots");
        // Each listener only forwards the event to its handler method below.
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setText("Charger les liaisons");
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jButton3.setText("Sauvegarder");
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        /* Bouton "Entré" permet aussi d'activer la recherche */
        chercher.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chercherActionPerformed(evt);
            }
        });

        jButton4.setText("Chercher");
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        // GroupLayout puts the three action buttons in a row above the scrolling table, with the
        // search field and its button below it. The Sauvegarder button absorbs any extra width.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(43, 43, 43)
                        .addComponent(jButton1)
                        .addGap(54, 54, 54)
                        .addComponent(jButton2, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                        .addGap(73, 73, 73)
                        .addComponent(jButton3, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE)))
                .addContainerGap())
            .addGroup(layout.createSequentialGroup()
                .addGap(130, 130, 130)
                .addComponent(chercher, GroupLayout.PREFERRED_SIZE, 235, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jButton4)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton1)
                    .addComponent(jButton2)
                    .addComponent(jButton3))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 8, Short.MAX_VALUE)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 334, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(chercher, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton4))
                .addGap(26, 26, 26))
        );
    }

    /**
     * Loads every word, switches the save mode to words, and replaces the table model with one row
     * per Mot.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        liaisonCharge = false;
        motCharge = true;
        // Elements are cast to Mot below, so the returned array must hold only Mot instances.
        Object[] tousLesMots = Mot.tousLesMots();

        /* Chargement des mots sur la table */
        int n = tousLesMots.length;
        // Recorded for the save handler. An empty result gives t = 0 and a table with headers but
        // no rows.
        t = n;
        // The column order Id, Type, Intitulé, Phonétique, Genre must stay in step with the
        // indices read back in jButton3ActionPerformed and with column 2 used by the search.
        Object[][] mot_interne = new Object[n][5];

        for (int i = 0; i < n; i++) {
            Mot mot = (Mot) tousLesMots[i];
            mot_interne[i][0] = mot.getId();
            mot_interne[i][1] = mot.getType();
            mot_interne[i][2] = mot.getNom();
            mot_interne[i][3] = mot.getPhonetique();
            mot_interne[i][4] = mot.getGenre();
        }

        /* Association du tableau à la table d'affichage */
        jTable1.setModel(new DefaultTableModel(
            mot_interne,
            new String[] { "Id", "Type", "Intitulé", "Phonétique", "Genre" }
        ));
    }

    /**
     * Rebuilds domain objects from the edited table, hands them to updateDifference, then reports
     * the result in a dialog.
     */
    private void jButton3ActionPerformed(ActionEvent evt) {
        // The value being typed goes into the model before the table is read.
        if (jTable1.isEditing())
            jTable1.getCellEditor().stopCellEditing();
        
        /* Ce bouton permet de sauvegarder aussi bien les mots que les liaisons mot */
        if (motCharge) {
            // Reads rows 0 to t-1. Every cell must be non-null because toString() is called on
            // each, and the Id cell must hold integer text for the Integer conversion.
            Mot[] mots = new Mot[t];
            
            for (int i = 0; i < t; i++) {
                int id = new Integer(jTable1.getValueAt(i, 0).toString());
                String type = jTable1.getValueAt(i, 1).toString();
                String nom = jTable1.getValueAt(i, 2).toString();
                String phonetique = jTable1.getValueAt(i, 3).toString();
                String genre = jTable1.getValueAt(i, 4).toString();
                mots[i] = new Mot(id, type, nom, phonetique, genre);
            }
            
            // The returned list names the changed entries. It may be null, which is checked before
            // the message is built.
            ArrayList<String> modifElem = Mot.updateDifference(mots);
            
            // Default text, replaced only in database mode by a header followed by the changed
            // entries.
            String affichage = "Tous a été mis à jour.";
            
            if(Donnees.isModeBdd()) {
                affichage = "Liste des mots mis à jour : \n"
                          + "----------------------------------\n";
                // Appends each entry to the header as a tab, the entry and a newline. For entries
                // a and b, the text ends with one indented line for a and one for b.
                if (modifElem != null)
                    affichage = modifElem.stream().map((a) -> "\t" + a + "\n").reduce(affichage, String::concat);
            }
            
            JOptionPane.showMessageDialog(null, affichage, "Succès", JOptionPane.INFORMATION_MESSAGE);
            
        } else {
            // Link branch. It is also taken when nothing has been loaded yet; t is then 0, so an
            // empty array is passed on.
            Liaison[] liaisons = new Liaison[t];
            
            for (int i = 0; i < t; i++) {
                // Columns Id, Type, Mot 1 and Mot 2, matching the model built in
                // jButton2ActionPerformed.
                int id = new Integer(jTable1.getValueAt(i, 0).toString());
                String type = jTable1.getValueAt(i, 1).toString();
                String mot1 = jTable1.getValueAt(i, 2).toString();
                String mot2 = jTable1.getValueAt(i, 3).toString();
                liaisons[i] = new Liaison(id, type, mot1, mot2);
            }
            
            ArrayList<String> modifElem = Liaison.updateDifference(liaisons);
            String affichage = "Tous a été mis à jour.";
            
            if(Donnees.isModeBdd()) {
                affichage = "Liste des liaisons mis à jour : \n"
                          + "--------------------------------------\n";
                if (modifElem != null)
                    affichage = modifElem.stream().map((a) -> "\t" + a + "\n").reduce(affichage, String::concat);
            }
            
            JOptionPane.showMessageDialog(null, affichage, "Succès", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Mirror of the word loader for links: it sets the link mode, records the row count in t and
     * shows four columns.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {
        liaisonCharge = true;
        motCharge = false;
        Object[] liaison = Liaison.toutesLesLiaisons();
        int n = liaison.length;
        t = n;
        Object[][] mot_interne = new Object[n][4];
        for (int i = 0; i < n; i++) {
            Liaison l = (Liaison) liaison[i];
            mot_interne[i][0] = l.getId();
            mot_interne[i][1] = l.getType();
            mot_interne[i][2] = l.getMot1();
            mot_interne[i][3] = l.getMot2();
        }
        jTable1.setModel(new DefaultTableModel(
            mot_interne,
            new String [] { "Id","Type","Mot 1","Mot 2" }
        ));
    }

    /**
     * Enter in the search field and the Chercher button share actionChercher and the same
     * empty-field message.
     */
    private void chercherActionPerformed(ActionEvent evt) {
        try {
            actionChercher();
        } catch (ChampSaisieVideException ex) {
            JOptionPane.showMessageDialog(null, "Erreur, champ de saisie vide.", "Erreur", JOptionPane.ERROR_MESSAGE);
        }
    }

    private void jButton4ActionPerformed(ActionEvent evt) {
        try {
            actionChercher();
        } catch (ChampSaisieVideException ex) {
            JOptionPane.showMessageDialog(null, "Erreur, champ de saisie vide.", "Erreur", JOptionPane.ERROR_MESSAGE);
        }
    }

    
    
    /*                              FONCTIONS/METHODES                              */

    
    /**
     * Fonction activer contraste
     */
    public final void activerContraste() {
        // Colours come from the shared Donnees.contraste map by key: 'fond' for backgrounds,
        // 'table' for table text, and the bouton keys for the three top buttons.
        this.setBackground(Donnees.contraste.couleurs.get("fond"));
        this.jTable1.setBackground(Donnees.contraste.couleurs.get("fond"));
        this.jTable1.setForeground(Donnees.contraste.couleurs.get("table"));
        this.jButton1.setBackground(Donnees.contraste.couleurs.get("boutonFond"));
        this.jButton1.setForeground(Donnees.contraste.couleurs.get("bouton"));
        this.jButton2.setBackground(Donnees.contraste.couleurs.get("boutonFond"));
        this.jButton2.setForeground(Donnees.contraste.couleurs.get("bouton"));
        this.jButton3.setBackground(Donnees.contraste.couleurs.get("boutonFond"));
        this.jButton3.setForeground(Donnees.contraste.couleurs.get("bouton"));
    }

    /**
     * Action sur le bouton rechercher/chercher
     * 
     * @throws ChampSaisieVideException 
     */
    public void actionChercher() throws ChampSaisieVideException {
        
        // An empty field raises ChampSaisieVideException, which both callers turn into an error
        // dialog. Text is not trimmed, so a single space is searched as typed.
        if (chercher.getText().equals(""))
            throw new ChampSaisieVideException();
        
        // getValueAt takes view column indices, so index 2 is the third visible column: Intitulé
        // for words and Mot 1 for links.
        int hauteurTable = jTable1.getModel().getRowCount();
        int trouve = 0;
        String stringFlux = "";
        
        try {
            /* Parcours de la table pour voir si disponible */
            for (int i = 0; i < hauteurTable; i++) {
                // Exact, case-sensitive match on the whole cell text. Every matching row adds its
                // own entry, so ids 3 and 7 with the same name give two 'Trouvé !' blocks in one
                // dialog.
                if (jTable1.getValueAt(i,2).toString().equals(chercher.getText())) {
                    stringFlux += "Trouvé !\n"+ "ID=" + jTable1.getValueAt(i,0).toString() + "\n";
                    trouve = 1;
                }
            }

            /* Execution des actions en fonction du resultat */
            if (trouve!=0) {
                JOptionPane.showMessageDialog(null, stringFlux, "OK", JOptionPane.INFORMATION_MESSAGE);
            } else {
                JOptionPane.showMessageDialog(null, "Erreur, non trouvé.", "Erreur", JOptionPane.ERROR_MESSAGE);
            }
            
        } catch (ArrayIndexOutOfBoundsException e2) {
            // Reached when column 2 does not exist, as with the one-column placeholder model.
            JOptionPane.showMessageDialog(null, "Erreur, table non initialisé.", "Erreur", JOptionPane.ERROR_MESSAGE);
        }
    }

   
}
