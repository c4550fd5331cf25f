/*
 * Tests the search panel against a small offline store of words and links. It checks the HTML
 * result text and the empty-input message. It also checks that a found word is played through
 * JLayer, depending on the voice option. Playback is captured by swapping the system audio factory
 * for a device that counts samples, then comparing the count with a direct decode of the same MP3.
 */
package graphique.chercher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static outils.Outils.bouton;
import static outils.Outils.champ;
import static outils.Outils.clic;
import static outils.Outils.message;
import static outils.Outils.mode;

import base.activerecord.Liaison;
import base.activerecord.Mot;

import java.io.FileInputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JLabel;
import javax.swing.JTextField;

import javazoom.jl.player.AudioDevice;
import javazoom.jl.player.AudioDeviceBase;
import javazoom.jl.player.AudioDeviceFactory;
import javazoom.jl.player.FactoryRegistry;
import javazoom.jl.player.JavaSoundAudioDeviceFactory;
import javazoom.jl.player.Player;

import main.donnees.Options;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PanChercherTest {

    PanChercher panneau;

    @BeforeEach
    void remplir() throws Exception {
        mode(false);
        // chien is linked to 狗, but no Mot exists for 狗. chaton matches nothing.
        new Mot("fr", "chat", "ʃa", "m").insert(false);
        new Mot("ch", "猫", "mao1", "").insert(false);
        new Mot("en", "cat", "kæt", "").insert(false);
        new Mot("fr", "chien", "ʃjɛ̃", "m").insert(false);
        new Liaison("frch", "chat", "猫").insert(false);
        new Liaison("enfr", "cat", "chat").insert(false);
        new Liaison("frch", "chien", "狗").insert(false);
        panneau = new PanChercher();
    }

    /**
     * The text is typed, the button is clicked, and the result label is returned as HTML. The
     * click goes through clic on the EDT, so the label is read only after the search has run.
     */
    String chercher(String texte) throws Exception {
        ((JTextField) champ(panneau, "saisie")).setText(texte);
        clic(bouton(panneau, "Chercher"));
        return ((JLabel) champ(panneau, "resultats")).getText();
    }

    @Test
    void chercherUnMotEtSesTraductions() throws Exception {
        // The link enfr cat→chat is stored in the reverse direction, yet the English translation
        // still appears under chat. The expected order is the Chinese line first, then the English
        // line.
        assertEquals("<html><b>chat</b> (Français) [ʃa] m<br/>"
                + "&nbsp;&nbsp;&nbsp;Chinois : 猫 [mao1]<br/>"
                + "&nbsp;&nbsp;&nbsp;Anglais : cat [kæt]<br/></html>", chercher("chat"));
        assertEquals("Aucun résultat.", chercher("chaton"));
        ((JTextField) champ(panneau, "saisie")).setText("");
        assertEquals("Erreur, champ de saisie vide.", message(bouton(panneau, "Chercher")));
    }

    /** Périphérique audio qui compte les échantillons reçus. */
    static class Compteur extends AudioDeviceBase {

        /**
         * This counter is updated from the playback thread, which is why it is an AtomicInteger.
         */
        final AtomicInteger echantillons = new AtomicInteger();
        /**
         * This latch is released once, when the player closes the device at the end of the file.
         */
        final CountDownLatch ferme = new CountDownLatch(1);

        @Override
        protected void writeImpl(short[] samples, int offs, int len) {
            echantillons.addAndGet(len);
        }

        @Override
        protected void closeImpl() {
            ferme.countDown();
        }

        @Override
        public int getPosition() {
            // Fixed at 0; these tests read the sample count, not the position.
            return 0;
        }
    }

    @Test
    void unMotTrouveEstPrononce() throws Exception {
        Compteur joue = new Compteur();
        // The JavaSound factory is removed and one that always returns joue is added. Devices the
        // system registry hands out are then this counter, not the sound card.
        FactoryRegistry.systemRegistry().removeFactoryType(JavaSoundAudioDeviceFactory.class);
        FactoryRegistry.systemRegistry().addFactory(new AudioDeviceFactory() {
            @Override
            public AudioDevice createAudioDevice() {
                return joue;
            }
        });
        // The MP3 is named after the searched word, and its folder becomes the dossier option.
        Path voix = Paths.get(getClass().getResource("/voix/chat.mp3").toURI());
        Options.addValue("dossier", voix.getParent().toString());
        Compteur attendu = new Compteur();
        // With an explicit device, play() decodes the whole file on this thread. attendu then
        // holds the full expected sample count.
        new Player(new FileInputStream(voix.toFile()), attendu).play();

        Options.addValue("voice", "non");
        chercher("chat");
        // This fixed wait only shows that nothing was played within half a second of the search.
        Thread.sleep(500);
        assertEquals(0, joue.echantillons.get(), "rien n'est joué sans voix");

        Options.addValue("voice", "oui");
        chercher("chat");
        // Waits up to 10 s for the device to be closed, which marks the end of playback.
        assertTrue(joue.ferme.await(10, TimeUnit.SECONDS));
        assertTrue(attendu.echantillons.get() > 0);
        // Equal counts mean the panel played the whole file, not just its start.
        assertEquals(attendu.echantillons.get(), joue.echantillons.get());
    }
}
