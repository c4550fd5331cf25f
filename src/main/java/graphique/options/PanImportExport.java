/*
 * Runs the database import or export on a background thread and reports progress through a bar, an
 * elapsed-time label and a status label. Each button click creates a new Thread, stores it in t
 * and starts it, so the Swing handler returns at once. Import also starts a second thread that
 * refreshes the elapsed time every 40 ms until the import returns, at which point that thread is
 * interrupted. Export resets the request counter, writes links and then words, and moves the bar
 * to 50 and then 100; its button stays disabled while it runs. setValueBar and setLabQueryText
 * expose the same widgets to other callers.
 */
package graphique.options;

import base.io.Exporter;
import base.io.Importer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;

import main.donnees.Donnees;

public class PanImportExport extends JPanel {
    
    private JButton exporter;
    private JButton importer;
    private JLabel jLabel1;
    private JProgressBar jProgressBar1;
    private JLabel labQuery;
    private JLabel labTime;
    /**
     * Last worker thread started by either button. Each click replaces the reference without
     * waiting for the previous thread.
     */
    public Thread t;

    /** Constructeur Panel Importer/Exporter */
    public PanImportExport() {
        // initComponents must run first because activerContraste styles the components it creates.
        initComponents();
        activerContraste();
    }
    
    /**
     * Fonction d'initialisation des composant JPanel
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jProgressBar1 = new JProgressBar();
        importer = new JButton();
        exporter = new JButton();
        jLabel1 = new JLabel();
        labTime = new JLabel();
        labQuery = new JLabel();

        setPreferredSize(new Dimension(600, 450));

        importer.setText("Importer");
        importer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                importerActionPerformed(evt);
            }
        });

        exporter.setText("Exporter");
        exporter.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                exporterActionPerformed(evt);
            }
        });

        // The title colour set here is replaced by the 'labelTitre' entry in activerContraste.
        jLabel1.setFont(new Font("Dialog", Font.BOLD, 18));
        jLabel1.setForeground(new Color(0, 102, 0));
        jLabel1.setText("Import/Export de la base de données ");
        
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontal layout: the time label is pushed to the right, the progress bar has a 42 px
        // left margin, the two buttons sit near the right edge, and the query label spans the full
        // width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(labQuery, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(labTime, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(42, 42, 42)
                        .addComponent(jProgressBar1, GroupLayout.PREFERRED_SIZE, 521, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 42, Short.MAX_VALUE)))
                .addContainerGap())
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(importer, GroupLayout.PREFERRED_SIZE, 216, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(exporter, GroupLayout.PREFERRED_SIZE, 206, GroupLayout.PREFERRED_SIZE)
                .addGap(82, 82, 82))
            .addGroup(layout.createSequentialGroup()
                .addGap(25, 25, 25)
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 448, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(39, 39, 39)
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
                .addGap(66, 66, 66)
                .addComponent(jProgressBar1, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE)
                .addGap(60, 60, 60)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(importer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(exporter, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 82, Short.MAX_VALUE)
                .addComponent(labTime, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(labQuery, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
        );
    }

    /**
     * Runs the export on a new thread so the event handler returns immediately.
     */
    private void exporterActionPerformed(ActionEvent evt) {
        /* Création d'un Thread appelant l'exportation */
        exporter.setEnabled(false);
        t = new Thread(new TraitementExporter());
        t.start();
    }

    private void importerActionPerformed(ActionEvent evt) {
        /* Création d'un Thread appelant l'importation */
        t = new Thread(new TraitementImporter());
        t.start();
    }
    
    
    /*                              FONCTIONS/METHODES                              */
    
    
    /** Modification de la barre de progression */
    public void setValueBar(int value) {
        this.jProgressBar1.setValue(value);
    }

    /** Modification du Label en dessous de la barre de progression */
    public void setLabQueryText(String value) {
        this.labQuery.setText(value);
    }
    
    /** Activation du mode contraste */
    public void activerContraste() {
        this.setBackground(Donnees.contraste.couleurs.get("fond"));
        this.jLabel1.setForeground(Donnees.contraste.couleurs.get("labelTitre"));
        this.jLabel1.setBackground(Donnees.contraste.couleurs.get("fond"));
        this.labQuery.setForeground(Donnees.contraste.couleurs.get("label"));
        this.labQuery.setBackground(Donnees.contraste.couleurs.get("fond"));
        this.labTime.setForeground(Donnees.contraste.couleurs.get("label"));
        this.labTime.setBackground(Donnees.contraste.couleurs.get("fond"));
        this.exporter.setForeground(Donnees.contraste.couleurs.get("bouton"));
        this.exporter.setBackground(Donnees.contraste.couleurs.get("boutonFond"));
        this.importer.setForeground(Donnees.contraste.couleurs.get("bouton"));
        this.importer.setBackground(Donnees.contraste.couleurs.get("boutonFond"));
    }
    
    
    
    /*                              
            CLASSES INTERNES (THREAD pour l'exportacion/importation et le time)                               */
    
    
    /* Thread 1 : Importation */
    class TraitementImporter implements Runnable {
        /**
         * Disables the import button for the whole run and re-enables it only after
         * Importer.importer() has returned.
         */
        public void run() {
            /* Désactivation du bouton importation */
            importer.setEnabled(false);

            Thread t = new Thread(new TraitementTime());
            t.start(); //activation du thread pour le time

            jProgressBar1.setStringPainted(true); //affichage du pourcentage sur la jProgressBar
            Importer.compteur = 0;
            Importer.importer();
            // Ends the timer thread once the import call returns, leaving the last displayed time
            // on labTime.
            t.interrupt(); //arret thread pour le time
            setLabQueryText("Importation terminée !");

            importer.setEnabled(true); //activation du bouton importation

        }
    }

    /* Thread 2 : Time */
    class TraitementTime implements Runnable {
        public void run() {
            // The start time is taken once, so each tick shows the total elapsed time rather than
            // the time since the previous tick.
            long start = System.currentTimeMillis();
            // Loops until the thread is interrupted from outside. Each pass sleeps 40 ms and then
            // redraws the label on the event thread, about 25 times per second.
            for(;;) {
                try {
                    Thread.sleep(40); //bien laisser 40 comme param
                } catch (InterruptedException ex) {
                    return;
                }
                long ms = System.currentTimeMillis() - start;
                SwingUtilities.invokeLater(() -> afficherTime(ms));
            }
        }
        
        /* Affichage du temps en fonction du ms */
        private void afficherTime(long ms) {
            // Splits ms into minutes, seconds and hundredths. 75430 ms gives 75 s with remainder
            // 430, that is 1 minute and 15 s, shown as '1.15s43'. 5430 ms has no minutes and shows
            // '5s43'; 65050 ms shows '1.05s05'.
            long secondes = ms/1000;
            long millisecondes = ms%1000;
            long minutes = secondes/60;
            long secondesRestantes = secondes%60;

            if (minutes == 0) {
                labTime.setText(String.format("%ds%02d", secondesRestantes, millisecondes/10));
            } else {
                labTime.setText(String.format("%d.%02ds%02d", minutes, secondesRestantes, millisecondes/10));
            }
        }
    }
    
    
    /* Thread 3 : Exportation */
    class TraitementExporter implements Runnable {
        public void run() {
            jProgressBar1.setStringPainted(true); //affichage du pourcentage sur la jProgressBar
            // Resets the shared request counter before the export starts.
            Donnees.nombreTotalRequetes = 0;
            
            try {
                // Links are exported first. The bar jumps to 50 after them and to 100 after the
                // words, with no finer steps.
                Exporter.exporterLiaison();
                jProgressBar1.setValue(50);
                Exporter.exporterMot();
                jProgressBar1.setValue(100);
                setLabQueryText("Exportation terminée !");
                
            } catch (UnsupportedEncodingException | FileNotFoundException | SQLException ex) {
                // On any of the three exceptions the error is logged at SEVERE level and shown in
                // the status label; the bar keeps its last value.
                Logger.getLogger(PanImportExport.class.getName()).log(Level.SEVERE, null, ex);
                setLabQueryText("Erreur lors de l'exportation !");
            } finally {
                exporter.setEnabled(true);
            }
        }
    }
    
}
