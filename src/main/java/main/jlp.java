/*
 * Lecteur MP3 des voix, sur JLayer. Un mot est prononcé quand les voix sont activées (option
 * voice) et que le dossier des voix (option dossier) contient le fichier &lt;mot&gt;.mp3.
 */
package main;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javazoom.jl.decoder.JavaLayerException;
import javazoom.jl.player.Player;

import main.donnees.Donnees;
import main.donnees.Options;

public class jlp {

    /**
     * Constructeur ; la carte son n'est demandée qu'à la lecture.
     */
    public jlp() {
    }

    /**
     * Prononce un mot sur son propre thread.
     *
     * @param nom le mot, qui est aussi le nom du fichier sans .mp3
     */
    public void play(String nom) {
        String dossier = Options.getValue("dossier");
        if (!Donnees.isVoice() || dossier == null) {
            return;
        }
        File fichier = new File(dossier, nom + ".mp3");
        if (!fichier.isFile()) {
            return;
        }
        new Thread(() -> {
            try (InputStream flux = new BufferedInputStream(new FileInputStream(fichier))) {
                new Player(flux).play();
            } catch (IOException | JavaLayerException ex) {
                Logger.getLogger(jlp.class.getName()).log(Level.SEVERE, null, ex);
            }
        }).start();
    }
}
