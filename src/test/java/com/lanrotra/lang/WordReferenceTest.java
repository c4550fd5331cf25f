/*
 * Runs a WordReference client against a local Serveur started before each test and stopped after
 * it. It checks that translations come back in response order and how they are read by index,
 * packet and category. It also checks the thesaurus calls and a local JSON library that answers
 * once the server is down. Results are compared as the toString of the returned lists.
 */
package com.lanrotra.lang;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import outils.Serveur;

class WordReferenceTest {

    Serveur serveur;

    @BeforeEach
    void demarrer() throws Exception {
        serveur = new Serveur();
    }

    @AfterEach
    void arreter() throws Exception {
        serveur.arreter();
    }

    WordReference client() {
        WordReference wr = new WordReference("cle");
        // Points the client at the test server as host:port, with the port the server chose.
        wr.setUrl("localhost:" + serveur.port);
        return wr;
    }

    static String texte(List<?> termes) {
        return termes.toString();
    }

    @Test
    void traductionsEtPaquetsDansLOrdreDeLaReponse() throws Exception {
        WordReference wr = client();
        wr.setVersion("0.8");
        wr.setSourceLanguage("fr");
        wr.setTargetLanguage(Locale.ENGLISH);
        // Principal translations come before the additional ones, as in the response.
        assertEquals("[maison (nf) [habitation] : house, home, maison (nf) [entreprise] : firm, company, "
                + "maison (adj) [fait à la maison] : homemade]", texte(wr.translate("maison")));
        // getAllTranslations gives the same list as the last translate.
        assertEquals(texte(wr.translate("maison")), texte(wr.getAllTranslations()));
        // The index counts from 0 across all translations, so 1 is the second.
        assertEquals("maison (nf) [entreprise] : firm, company", wr.getTranslation(1).toString());
        assertEquals("maison (adj) [fait à la maison] : homemade",
                wr.getTranslation("term0", TranslationCategories.ADDITIONAL).toString());
        // An unknown packet name throws IllegalArgumentException, while an int out of range for
        // term0 throws IndexOutOfBoundsException.
        assertThrows(IllegalArgumentException.class, () -> wr.getTranslation("term1", 0));
        assertThrows(IndexOutOfBoundsException.class, () -> wr.getTranslation("term0", 2));
        assertEquals(1, wr.getTermPackets().size());
        // The names list "original" besides the one term packet.
        assertEquals("[term0, original]", wr.getPacketNames().toString());
        assertEquals("[PrincipalTranslations, AdditionalTranslations]", wr.getTranslationCategoryNames().toString());
        assertEquals("[maison de campagne (nf) : country house, maison mère (nf) : parent company]",
                texte(wr.getTranslationCompounds()));

        // A failed lookup throws and leaves the packets of the previous response in place.
        assertThrows(WordReferenceException.class, () -> wr.translate("maisonnette", "fren"));
        assertEquals("[term0, original]", wr.getPacketNames().toString());

        assertEquals("[cat (n) [animal] : chat]", texte(wr.translate("cat", "enfr")));
        // These calls depend on the last response: after the "cat" lookup, compounds can't be read
        // and the call throws IllegalStateException.
        assertThrows(IllegalStateException.class, wr::getTranslationCompounds);
    }

    @Test
    void synonymesEtSensDuThesaurus() throws Exception {
        WordReference wr = client();
        // getSynonyms gives one flat list over all senses; getSynonymsBySense groups them under
        // each sense.
        assertEquals("[home, residence, dwelling, abode, dynasty, lineage, clan]", texte(wr.getSynonyms("house")));
        assertEquals("[animal : feline, kitty, puss]", texte(wr.getSynonymsBySense("cat")));
        // A word the thesaurus doesn't answer throws WordReferenceException.
        assertThrows(WordReferenceException.class, () -> wr.getSynonyms("maison"));
    }

    @Test
    void laBibliothequeLocaleRepondSansServeur() throws Exception {
        Path dossier = Files.createTempDirectory("wr");
        WordReference wr = client();
        wr.setLocalLibrary(dossier.toString());
        wr.setAutoSave(true);
        assertEquals("[chien (nm) [animal] : dog]", texte(wr.translate("chien", "fren")));
        // With autosave on, the answer is written to <word>_<direction>.json in the library
        // folder.
        assertTrue(Files.readString(dossier.resolve("chien_fren.json")).contains("\"dog\""));

        serveur.arreter();
        // With the server stopped, a client without the local library fails with IOException.
        assertThrows(IOException.class, () -> client().translate("chien", "fren"));
        WordReference local = client();
        local.setLocalLibrary(dossier.toString());
        // Reads the file saved above instead of asking the server.
        local.setUseLocalLibrary(true);
        assertEquals("[chien (nm) [animal] : dog]", texte(local.translate("chien", "fren")));
    }
}
