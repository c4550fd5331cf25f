/*
 * Checks how Mot and Liaison records are stored, numbered, read back and updated. Each test first
 * calls mode, with false before the checks on mots.txt and liaisons.txt and true before the checks
 * on SQL queries. The expected values assume the stores hold only what the test writes, for
 * instance word ids starting at 1.
 */
package base.activerecord;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static outils.Outils.mode;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import main.donnees.Donnees;
import main.donnees.Options;

import org.junit.jupiter.api.Test;

class StockageTest {

    /**
     * Compares record arrays through Arrays.toString, so each record shows as its toString, the
     * same "id;type;…" text as a file line.
     */
    static String tous(Object[] enregistrements) {
        return Arrays.toString(enregistrements);
    }

    @Test
    void lesFichiersNumerotentApresLePlusGrandId() throws Exception {
        mode(false);
        new Mot("fr", "chat", "ʃa", "m").insert(false);
        new Mot("ch", "猫", "mao1", "").insert(false);
        // Writes ids 7 and 3 out of order, so the next insert must take the highest id plus one,
        // 8, and not the line count plus one (3) or the last id plus one (4).
        Files.write(Paths.get("liaisons.txt"), List.of("7;frch;chat;猫", "3;fren;chat;cat"));
        Liaison liaison = new Liaison("fren", "chien", "dog");
        liaison.insert(false);
        // The liaison with its own id 4 keeps it, and the listing puts it after 8: records come
        // back in file order, not in id order.
        new Liaison(4, "frde", "chat", "Katze").insert(true);

        // A word line is id;type;nom;phonetique;genre, and an empty genre leaves a trailing
        // semicolon.
        assertEquals(List.of("1;fr;chat;ʃa;m", "2;ch;猫;mao1;"), Files.readAllLines(Paths.get("mots.txt")));
        assertEquals(8, liaison.getId());
        assertEquals("[7;frch;chat;猫, 3;fren;chat;cat, 8;fren;chien;dog, 4;frde;chat;Katze]",
                tous(Liaison.toutesLesLiaisons()));
    }

    @Test
    void horsLigneUpdateDifferenceRemplaceLesLignesDonneesEtGardeLesAutres() throws Exception {
        mode(false);
        new Mot("fr", "chat", "ʃa", "m").insert(false);
        new Mot("fr", "chien", "ʃjɛ̃", "m").insert(false);
        new Mot("fr", "soleil", "sɔlɛj", "m").insert(false);
        assertNull(Mot.updateDifference(new Mot[]{new Mot(2, "fr", "chienne", "ʃjɛn", "f")}));
        assertEquals("[1;fr;chat;ʃa;m, 2;fr;chienne;ʃjɛn;f, 3;fr;soleil;sɔlɛj;m]", tous(Mot.tousLesMots()));
        new Liaison("frch", "chat", "猫").insert(false);
        // An empty array removes nothing: the existing liaison line is still there.
        assertNull(Liaison.updateDifference(new Liaison[0]));
        assertEquals(List.of("1;frch;chat;猫"), Files.readAllLines(Paths.get("liaisons.txt")));
    }

    @Test
    void enLigneUpdateDifferenceNeChangeQueLesLignesDifferentes() throws Exception {
        mode(true);
        Mot chat = new Mot("fr", "chat", "ʃa", "m");
        Mot chien = new Mot("fr", "chien", "ʃjɛ̃", "m");
        chat.insert(false);
        chien.insert(false);
        // Reuses the id given to chien by its insert, so chienne counts as the same record
        // changed.
        Mot chienne = new Mot(chien.getId(), "fr", "chienne", "ʃjɛn", "f");

        // Online, only the changed records come back, as their toString: chat is unchanged, so the
        // list holds chienne alone.
        assertEquals(List.of(chienne.toString()), Mot.updateDifference(new Mot[]{chat, chienne}));
        assertEquals(tous(new Mot[]{chat, chienne}), tous(Mot.tousLesMots()));

        Liaison liaison = new Liaison("frch", "chat", "猫");
        liaison.insert(false);
        Liaison modifiee = new Liaison(liaison.getId(), "frch", "chat", "貓");
        assertEquals(List.of(modifiee.toString()), Liaison.updateDifference(new Liaison[]{modifiee}));
        assertEquals(tous(new Liaison[]{modifiee}), tous(Liaison.toutesLesLiaisons()));
    }

    @Test
    void chaqueRequeteEstCompteeEtAfficheeEnModeVerbeux() throws Exception {
        mode(true);
        // The option is written to options.txt, and isModeVerbeux rereads it at each preparer
        // call.
        Options.addValue("modeverbeux", "oui");
        PrintStream sortie = System.out;
        ByteArrayOutputStream affiche = new ByteArrayOutputStream();
        // Captures standard output in UTF-8; the finally block restores it even when a call
        // throws.
        System.setOut(new PrintStream(affiche, true, "UTF-8"));
        try {
            new Mot("fr", "chat", "ʃa", "m").insert(false);
            Mot.tousLesMots();
        } finally {
            System.setOut(sortie);
        }
        // Expects two counted queries here, the INSERT and the SELECT.
        assertEquals(2, Donnees.nombreTotalRequetes);
        assertTrue(affiche.toString("UTF-8").contains("INSERT INTO mot (id, type, nom, phonetique, genre) VALUES (?, ?, ?, ?, ?)"));
        assertTrue(affiche.toString("UTF-8").contains("SELECT id, type, nom, phonetique, genre FROM mot ORDER BY id"));
    }
}
