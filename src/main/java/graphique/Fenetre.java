/*
 * Builds the application's main window, a fixed-size frame whose menu bar swaps one panel at a
 * time into the content area. The constructor initializes Donnees first, then builds the menus,
 * where the import/export entry depends on Donnees.isModeBdd. It then shows the search panel and
 * applies the current contrast setting. Each menu handler calls setContentPane then pack, so the
 * frame takes the chosen panel's preferred size; some panels are created once and kept in static
 * fields, others are rebuilt on every selection. The static fields let activationContraste restyle
 * the panels already created, and actionBoutonContraste uses the Settings item's label as the
 * on/off state for high contrast.
 */
package graphique;

import graphique.chercher.PanChercher;
import graphique.internet.PanWordReference;
import graphique.liste.PanApprendre;
import graphique.liste.PanListe;
import graphique.liste.PanPratiquer;
import graphique.modifications.PanAjoutMots;
import graphique.modifications.PanAjoutOptimise;
import graphique.modifications.PanM;
import graphique.modifications.PanModification;
import graphique.options.PanContraste;
import graphique.options.PanImportExport;
import graphique.options.PanOptions;

import java.awt.Color;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.GroupLayout;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

import main.donnees.Contraste;
import main.donnees.Donnees;
import main.jlp;

/**
 * Cette classe représente la fenêtre principale de notre application.
 */
public class Fenetre extends javax.swing.JFrame
{

    /**
     * Static references to the panels; activationContraste reads them, and a null value means that
     * panel has not been created yet, so it is skipped there.
     */
    public static PanChercher panChercher;
    public static PanModification panModification;
    public static PanAjoutOptimise panAjoutDonnees;
    public static PanAjoutMots panAjoutMots;
    public static PanImportExport panImportExport;
    public static PanListe panListeCh;
    public static PanListe panListeEn;
    public static PanListe panListeDe;
    public static PanApprendre panApprendre;
    public static PanPratiquer panPratiquer;
    public static PanOptions panOptions;
    public static PanM panM;
    public static PanContraste panContraste;
    public static PanWordReference panWR;

    public static jlp mp = new jlp();

    /**
     * Fonction principale du programme
     */
    public static void main(String args[])
    {
        /*
         * Mise en place du look and feel Nimbus
         */
        try
        {
            // Picks the installed look and feel named "Nimbus"; if none matches, the loop ends
            // without error and the default look and feel stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels())
            {
                if ("Nimbus".equals(info.getName()))
                {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex)
        {
            // A failure of setLookAndFeel is only logged, so startup goes on with whatever look
            // and feel is in place.
            java.util.logging.Logger.getLogger(Fenetre.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex)
        {
            java.util.logging.Logger.getLogger(Fenetre.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex)
        {
            java.util.logging.Logger.getLogger(Fenetre.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex)
        {
            java.util.logging.Logger.getLogger(Fenetre.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(() ->
        {

            // The frame is built and shown on the event dispatch thread, after the look and feel
            // is set, so every component is created with it.
            new Fenetre().setVisible(true);
        });
    }

    public Fenetre()
    {
        // Must run before initComponents, which already calls Donnees.isModeBdd to decide whether
        // the import/export item is added.
        Donnees.init();

        initComponents();

        if (Donnees.isModeBdd())
        {
            // Appended after initComponents, this label sits to the right of the Settings menu;
            // the leading spaces push the text away from the menus.
            jMenuBar1.add(new javax.swing.JLabel("                                                           Mode en ligne."));
        } else
        {
            jMenuBar1.add(new javax.swing.JLabel("                                                           Mode hors ligne."));
            // Offline, the import/export item is also hidden; initComponents already left it out
            // of the Settings menu in this mode.
            jMenuItem7.setVisible(false);
        }

        //On passe le panel chercher en visible par défaut.
        panChercher = new PanChercher();
        // panChercher is assigned only here and reused by the Chercher item; activationContraste
        // calls it without a null check, so this assignment must come before that call.
        setContentPane(panChercher);

        //On teste si il y a du contraste élevé à activer.
        Donnees.contraste = new Contraste(false);
        activationContraste(); // activation du contraste
        //On positione la fenêtre au centre de l'écran.
        Rectangle r = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        // Centers a 600 by 450 window inside the usable screen area: with bounds of 1920 by 1040
        // the corner lands at 960 - 300 = 660 and 520 - 225 = 295. The pack that follows resizes
        // the frame to the search panel but keeps this corner.
        setLocation((int) (r.getWidth() / 2.0 - 300), (int) (r.getHeight() / 2.0 - 225));
        pack();
    }

    // Variables declaration - do not modify                     
    private JMenuItem itemListeFrDe;
    private JMenuItem itemListeFrCh;
    private JMenuItem itemListeFrEn;
    private JMenu jMenu1;
    private JMenu jMenu2;
    private JMenu jMenu3;
    private JMenu jMenu4;
    private JMenu jMenu5;
    private JMenuBar jMenuBar1;
    private JMenuItem jMenuItem1;
    private JMenuItem jMenuItem10;
    private JMenuItem jMenuItem11;
    private JMenuItem jMenuItem2;
    private JMenuItem jMenuItem3;
    private JMenuItem jMenuItem5;
    private JMenuItem jMenuItem6;
    private JMenuItem jMenuItem7;
    private JMenuItem jMenuItem8;
    private JMenuItem jMenuItem9;
    // End of variables declaration     
    private void initComponents()
    {

        // Builds the menu bar and wires each item to its handler; every handler below swaps the
        // content pane, so the menus are the only way to move between panels.
        jMenuBar1 = new JMenuBar();
        jMenu1 = new JMenu();
        jMenuItem1 = new JMenuItem();
        jMenu2 = new JMenu();
        jMenuItem2 = new JMenuItem();
        jMenuItem6 = new JMenuItem();
        jMenuItem3 = new JMenuItem();
        jMenuItem8 = new JMenuItem();
        jMenu5 = new JMenu();
        jMenuItem11 = new JMenuItem();
        jMenu4 = new JMenu();
        itemListeFrEn = new JMenuItem();
        itemListeFrCh = new JMenuItem();
        itemListeFrDe = new JMenuItem();
        jMenu3 = new JMenu();
        jMenuItem5 = new JMenuItem();
        jMenuItem7 = new JMenuItem();
        jMenuItem10 = new JMenuItem();
        jMenuItem9 = new JMenuItem();

        // Closing the frame ends the program; the user cannot resize it, so its size always comes
        // from pack and the current panel.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setTitle("SuperMDico ©2014");
        setResizable(false);

        jMenuBar1.setBackground(new Color(255, 0, 0));
        jMenuBar1.setForeground(new Color(0, 0, 255));
        jMenuBar1.setOpaque(true);

        jMenu1.setText("Menu");

        jMenuItem1.setText("Chercher");
        jMenuItem1.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                jMenuItem1ActionPerformed(evt);
            }
        });
        jMenu1.add(jMenuItem1);

        jMenuBar1.add(jMenu1);

        jMenu2.setText("Editions");

        jMenuItem2.setText("Modification");
        jMenuItem2.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                jMenuItem2ActionPerformed(evt);
            }
        });
        jMenu2.add(jMenuItem2);

        jMenuItem6.setText("Ajout données");
        jMenuItem6.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                jMenuItem6ActionPerformed(evt);
            }
        });
        jMenu2.add(jMenuItem6);

        jMenuItem3.setText("Ajout mot");
        jMenuItem3.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                jMenuItem3ActionPerformed(evt);
            }
        });
        jMenu2.add(jMenuItem3);

        jMenuItem8.setText("Langage M");
        jMenuItem8.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                jMenuItem8ActionPerformed(evt);
            }
        });
        jMenu2.add(jMenuItem8);

        jMenu5.setText("Internet");

        jMenuItem11.setText("WordReference");
        jMenuItem11.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                jMenuItem11ActionPerformed(evt);
            }
        });
        jMenu5.add(jMenuItem11);

        jMenu2.add(jMenu5);

        jMenuBar1.add(jMenu2);

        jMenu4.setText("Listes");

        itemListeFrEn.setText("Liste Français-Anglais");
        itemListeFrEn.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                itemListeFrEnActionPerformed(evt);
            }
        });
        jMenu4.add(itemListeFrEn);

        itemListeFrCh.setText("Liste Français-Chinois");
        itemListeFrCh.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                itemListeFrChActionPerformed(evt);
            }
        });
        jMenu4.add(itemListeFrCh);

        itemListeFrDe.setText("Liste Français-Allemand");
        itemListeFrDe.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                itemListeFrDeActionPerformed(evt);
            }
        });
        jMenu4.add(itemListeFrDe);

        jMenuBar1.add(jMenu4);

        jMenu3.setText("Settings");

        // Shift+Alt+E fires the contrast toggle from the keyboard.
        jMenuItem5.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.SHIFT_MASK | KeyEvent.ALT_MASK));
        // This exact text is compared in actionBoutonContraste to read the current state; changing
        // it here without changing those comparisons would stop the toggle from switching high
        // contrast on.
        jMenuItem5.setText("Activer le contraste élevé");
        jMenuItem5.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                jMenuItem5ActionPerformed(evt);
            }
        });
        jMenu3.add(jMenuItem5);

        jMenuItem7.setText("Importer/Exporter");
        jMenuItem7.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                jMenuItem7ActionPerformed(evt);
            }
        });
        // The import/export item only goes into the menu when Donnees.isModeBdd is true; its
        // listener is attached either way.
        if (Donnees.isModeBdd())
        {
            jMenu3.add(jMenuItem7);
        }

        jMenuItem10.setText("Contraste");
        jMenuItem10.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                jMenuItem10ActionPerformed(evt);
            }
        });
        jMenu3.add(jMenuItem10);

        jMenuItem9.setText("Options");
        jMenuItem9.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                jMenuItem9ActionPerformed(evt);
            }
        });
        jMenu3.add(jMenuItem9);

        jMenuBar1.add(jMenu3);

        setJMenuBar(jMenuBar1);

        // Gives the initial, empty content pane a preferred size of 600 by 431; the constructor
        // replaces that pane with the search panel right after.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 600, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 431, Short.MAX_VALUE)
        );

        pack();
    }

    //Evenement lorsque l'on appelle la fenêtre chercher.
    private void jMenuItem1ActionPerformed(java.awt.event.ActionEvent evt)
    {
        // The search panel created in the constructor is reused, so its contents stay as the user
        // left them.
        setContentPane(panChercher);
        pack();
    }

    //Evenement lorsque l'on appelle la fenêtre modifier.
    private void jMenuItem2ActionPerformed(java.awt.event.ActionEvent evt)
    {
        // Created on first use and then kept, so later visits show the same instance and its
        // state; pack then sizes the frame to it.
        if (panModification == null)
        {
            panModification = new PanModification();
        }
        setContentPane(panModification);
        pack();
    }

    //Evenement lorsque l'on appelle le contraste élevé.
    private void jMenuItem5ActionPerformed(java.awt.event.ActionEvent evt)
    {
        // Both the menu click and its Shift+Alt+E shortcut end up here.
        actionBoutonContraste();
    }

    //Evenement lorsque l'on appelle la liste français chinois.
    private void itemListeFrChActionPerformed(java.awt.event.ActionEvent evt)
    {
        // A new list panel is built on every selection, replacing the previous one in panListeCh,
        // which is the instance activationContraste later restyles.
        panListeCh = new PanListe("fr", "ch", this);
        setContentPane(panListeCh);
        pack();
    }

    //Evenement lorsque l'on veut importer/exporter des données.
    private void jMenuItem7ActionPerformed(java.awt.event.ActionEvent evt)
    {
        // Same create-once rule as the modification panel; the item that leads here is only in the
        // menu in online mode.
        if (panImportExport == null)
        {
            panImportExport = new PanImportExport();
        }
        setContentPane(panImportExport);
        pack();
    }

    //Evenement lorsque l'on veut appeler la fonction Langage M.
    private void jMenuItem8ActionPerformed(java.awt.event.ActionEvent evt)
    {
        // Rebuilt on each selection and given this frame; the static field keeps only the latest
        // instance for activationContraste.
        panM = new PanM(this);
        setContentPane(panM);
        pack();
    }

    //Evenement lorsque l'on veut afficher le panel des options.
    private void jMenuItem9ActionPerformed(java.awt.event.ActionEvent evt)
    {
        if (panOptions == null)
        {
            panOptions = new PanOptions();
        }
        setContentPane(panOptions);
        pack();
    }

    //Evenement lorsque l'on veut afficher le panel des options du contraste.
    private void jMenuItem10ActionPerformed(java.awt.event.ActionEvent evt)
    {
        // Rebuilt each time the item is chosen, so this panel keeps no state between visits.
        panContraste = new PanContraste();
        setContentPane(panContraste);
        pack();
    }

    //Evenement lorsque l'on veut afficher le panel de WordReference.
    private void jMenuItem11ActionPerformed(java.awt.event.ActionEvent evt)
    {
        // Created on first use and kept, like the other cached panels.
        if (panWR == null)
        {
            panWR = new PanWordReference();
        }
        setContentPane(panWR);
        pack();
    }

    //Evenement lorsque l'on veut afficher la liste français-anglais.
    private void itemListeFrEnActionPerformed(java.awt.event.ActionEvent evt)
    {
        // Same per-selection rebuild as the French-Chinese list, here with the "en" code.
        panListeEn = new PanListe("fr", "en", this);
        setContentPane(panListeEn);
        pack();
    }

    //Evenement lorsque l'on veut afficher le panel d'ajout de données.
    private void jMenuItem6ActionPerformed(java.awt.event.ActionEvent evt)
    {
        if (panAjoutDonnees == null)
        {
            panAjoutDonnees = new PanAjoutOptimise();
        }
        setContentPane(panAjoutDonnees);
        pack();
    }

    //Evenement lorsque l'on veut afficher le panel d'ajout de mot.
    private void jMenuItem3ActionPerformed(java.awt.event.ActionEvent evt)
    {
        if (panAjoutMots == null)
        {
            panAjoutMots = new PanAjoutMots();
        }
        setContentPane(panAjoutMots);
        pack();
    }

    /**
     * French-German list, built like the other two lists with the "de" code.
     */
    private void itemListeFrDeActionPerformed(ActionEvent evt)
    {
        panListeDe = new PanListe("fr", "de", this);
        setContentPane(panListeDe);
        pack();
    }

    //Simple méthode d'activation du contraste.
    public final boolean activationContraste()
    {
        // Returns false as soon as the current Donnees.contraste is refused by verifier, leaving
        // every panel as it is; actionBoutonContraste uses that result to decide whether the new
        // setting stays.
        if (!Donnees.contraste.verifier())
        {
            return false;
        }
        // The search panel is restyled with no null check, since the constructor creates it before
        // the first call; each other panel below is restyled only if its field is non-null, that
        // is, once it has been opened.
        panChercher.activerContraste();
        if (panModification != null)
        {
            panModification.activerContraste();
        }
        if (panImportExport != null)
        {
            panImportExport.activerContraste();
        }
        if (panListeCh != null)
        {
            panListeCh.activerContraste();
        }
        if (panListeEn != null)
        {
            panListeEn.activerContraste();
        }
        if (panListeDe != null)
        {
            panListeDe.activerContraste();
        }
        if (panM != null)
        {
            panM.activerContraste();
        }
        if (panApprendre != null)
        {
            panApprendre.activerContraste();
        }
        if (panPratiquer != null)
        {
            panPratiquer.activerContraste();
        }
        if (panOptions != null)
        {
            panOptions.activerContraste();
        }
        if (panAjoutMots != null)
        {
            panAjoutMots.activerContraste();
        }
        // True means the setting passed verifier and was pushed to the panels above.
        return true;
    }

    /**
     * Méthode qui gère l'activation du contraste élevé
     */
    public final void actionBoutonContraste()
    {
        // Kept so the previous setting can be put back if the new one is refused.
        Contraste enCours = Donnees.contraste;
        // The item's label holds the toggle state: "Activer le contraste élevé" means contrast is
        // off, so a high-contrast Contraste is built, otherwise a normal one.
        if (jMenuItem5.getText().equals("Activer le contraste élevé"))
        {
            Donnees.contraste = new Contraste(true);
        } else
        {
            Donnees.contraste = new Contraste(false);
        }
        // Example: with the label "Activer le contraste élevé", Contraste(true) is accepted by
        // verifier, the panels are restyled and the label becomes "Désactiver le contraste élevé";
        // if it is refused, the label stays and the branch below reinstates the saved setting.
        if (activationContraste())
        {
            if (jMenuItem5.getText().equals("Activer le contraste élevé"))
            {
                jMenuItem5.setText("Désactiver le contraste élevé");
            } else
            {
                jMenuItem5.setText("Activer le contraste élevé");
            }
        } else
        {
            // A refused palette is dropped, so panels opened later keep the one in use.
            Donnees.contraste = enCours;
        }
    }

}
