/*
 * Shows the voice and verbose-mode settings as check boxes and lets the user pick the folder that
 * holds the voice files. The constructor builds the widgets, copies the current values from
 * Donnees into the check boxes, then applies the contrast colours. The Sauvegarder button writes
 * both check boxes to Options as 'oui' or 'non'. The folder choice is written to Options as soon
 * as it is approved, independently of that button.
 */
package graphique.options;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import main.donnees.Donnees;
import main.donnees.Options;

public class PanOptions extends JPanel {

    private JButton boutonSauve;
    /**
     * Set from Donnees.isModeVerbeux() at construction and saved under the 'modeverbeux' key.
     */
    private JCheckBox checkVerbeux;
    /**
     * Set from Donnees.isVoice() at construction and saved under the 'voice' key.
     */
    private JCheckBox checkVoice;
    private JButton choixDossier;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;

    
  /* CONSTRUCTEUR PANEL OPTIONS */
    public PanOptions() {
        // Order matters: the components must exist before initialiserDonneesPanel and
        // activerContraste touch them.
        initComponents();
        initialiserDonneesPanel();
        activerContraste();
    }

    
    /**
     * Fonction d'initialisation des composants graphiques du Panel Options
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        checkVerbeux = new JCheckBox();
        jLabel3 = new JLabel();
        checkVoice = new JCheckBox();
        boutonSauve = new JButton();
        jLabel4 = new JLabel();
        choixDossier = new JButton();

        setPreferredSize(new Dimension(600, 450));

        jLabel1.setFont(new Font("Dialog", Font.BOLD, 18));
        jLabel1.setText("Options sur le logiciel : ");

        jLabel2.setText("Activer le mode verbeux : ");

        jLabel3.setText("Activer les voix : ");

        boutonSauve.setText("Sauvegarder");
        boutonSauve.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                boutonSauveActionPerformed(evt);
            }
        });

        jLabel4.setText("Choisir le dossier qui contient les voix : ");

        choixDossier.setText("Choisir");
        choixDossier.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                choixDossierActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Title at the top; labels right-aligned in a 226 px column indented 94 px, with their
        // check boxes and the Choisir button beside them; Sauvegarder is anchored near the bottom.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(boutonSauve, GroupLayout.PREFERRED_SIZE, 171, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                            .addContainerGap()
                            .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 310, GroupLayout.PREFERRED_SIZE))
                        .addGroup(layout.createSequentialGroup()
                            .addGap(94, 94, 94)
                            .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 226, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(choixDossier))
                        .addGroup(layout.createSequentialGroup()
                            .addGap(94, 94, 94)
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 226, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 226, GroupLayout.PREFERRED_SIZE))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(checkVoice)
                                .addComponent(checkVerbeux, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)))))
                .addContainerGap(201, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                .addGap(77, 77, 77)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(checkVerbeux))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(checkVoice)
                    .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(choixDossier))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 167, Short.MAX_VALUE)
                .addComponent(boutonSauve)
                .addGap(52, 52, 52))
        );
    }

    private void boutonSauveActionPerformed(ActionEvent evt) {
        sauvegarderDonnees();
    }

    /**
     * Opens a chooser that accepts both files and directories, so a plain file can also be stored
     * under the 'dossier' key. Cancelling leaves the stored value unchanged.
     */
    private void choixDossierActionPerformed(ActionEvent evt) {
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        if (fileChooser.showDialog(fileChooser, "Choisir") == JFileChooser.APPROVE_OPTION)
            Options.addValue("dossier", fileChooser.getSelectedFile().toString());
    }
    
    
    /*                              FONCTIONS/METHODES                          */
    
    
    /**
     * Fonction activer contraste
     */
    public final void activerContraste() {
        
        // Each component takes its background and text colour from the shared Donnees.contraste
        // map: 'labelTitre' for the title, 'label' for the other labels, and the bouton keys for
        // both buttons.
        this.setBackground(Donnees.contraste.couleurs.get("fond"));
        this.jLabel1.setBackground(Donnees.contraste.couleurs.get("fond"));
        this.jLabel1.setForeground(Donnees.contraste.couleurs.get("labelTitre"));
        this.jLabel2.setBackground(Donnees.contraste.couleurs.get("fond"));
        this.jLabel2.setForeground(Donnees.contraste.couleurs.get("label"));
        this.jLabel3.setBackground(Donnees.contraste.couleurs.get("fond"));
        this.jLabel3.setForeground(Donnees.contraste.couleurs.get("label"));
        this.jLabel4.setBackground(Donnees.contraste.couleurs.get("fond"));
        this.jLabel4.setForeground(Donnees.contraste.couleurs.get("label"));
        this.boutonSauve.setBackground(Donnees.contraste.couleurs.get("boutonFond"));
        this.boutonSauve.setForeground(Donnees.contraste.couleurs.get("bouton"));
        this.choixDossier.setBackground(Donnees.contraste.couleurs.get("boutonFond"));
        this.choixDossier.setForeground(Donnees.contraste.couleurs.get("bouton"));
    }

    /**
     * Fonction d'initialisation des données sur le panel Options
     */
    private void initialiserDonneesPanel() {
        // Reads the current in-memory settings once, so the check boxes show the values as they
        // were when the panel was built.
        checkVerbeux.setSelected(Donnees.isModeVerbeux());
        checkVoice.setSelected(Donnees.isVoice());
    }

    /**
     * Sauvegarde des données dans les Options
     */
    private void sauvegarderDonnees() {
        // The booleans are stored as the strings 'oui' and 'non' in Options, not as true and
        // false.
        Options.addValue("modeverbeux", (checkVerbeux.isSelected())?"oui":"non");
        Options.addValue("voice", (checkVoice.isSelected())?"oui":"non");
    }

}
