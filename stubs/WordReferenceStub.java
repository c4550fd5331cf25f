/*
 * Stand-in for the WordReference JSON API server, which accepts no new keys and cannot be reached
 * from here. It is not the real service: it answers from a small UTF-8 data file.
 *
 *   java stubs/WordReferenceStub.java PORT stubs/wordreference.txt
 *
 * It listens on the loopback address and serves /[version/]{key}/json/{dictionary}/{term}. Each
 * data line is "dictionary;category;term;POS;sense;translation, translation…" (category P for the
 * principal translations, A for the additional ones); a thesaurus line is
 * "thesaurus;;term;;sense;synonym, synonym…", one line a sense. The compounds of a term are the
 * entries of the same dictionary that start with the term and a space.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Answers every request from the data lines loaded at start-up and never reads the key segment of
 * the path, so any key gets the same answers, unlike the real WordReference API, which refuses a
 * request whose key is not valid.
 */
public class WordReferenceStub {

    private static final String[] ORDINALS = {"First", "Second", "Third", "Fourth"};
    private static final List<String[]> ENTRIES = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        for (String line : Files.readAllLines(Paths.get(args[1]), StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                ENTRIES.add(line.split(";", -1));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/", WordReferenceStub::answer);
        server.start();
        System.out.println("WordReference stand-in on port " + args[0]);
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        int json = parts.length - 3;
        byte[] body;
        int status = 200;
        if (json < 2 || !parts[json].equals("json")) {
            status = 404;
            body = "{\"Error\": \"Unknown path\"}".getBytes(StandardCharsets.UTF_8);
        } else {
            String dictionary = parts[json + 1];
            String term = parts[json + 2];
            String text = dictionary.equals("thesaurus") ? thesaurus(term) : dictionary(dictionary, term);
            body = text.getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String dictionary(String dictionary, String term) {
        List<String> principal = new ArrayList<>();
        List<String> additional = new ArrayList<>();
        List<String> compounds = new ArrayList<>();
        for (String[] e : ENTRIES) {
            if (!e[0].equals(dictionary)) {
                continue;
            }
            if (e[2].equals(term)) {
                (e[1].equals("A") ? additional : principal).add(translation(e));
            } else if (e[2].startsWith(term + " ")) {
                compounds.add(translation(e));
            }
        }
        if (principal.isEmpty() && additional.isEmpty()) {
            return "{\"Note\": " + quote("No Translation was found for " + term) + "}";
        }
        String term0 = "\"PrincipalTranslations\": " + numbered(principal);
        if (!additional.isEmpty()) {
            term0 += ", \"AdditionalTranslations\": " + numbered(additional);
        }
        String answer = "{\"term0\": {" + term0 + "}";
        if (!compounds.isEmpty()) {
            answer += ", \"original\": {\"Compounds\": " + numbered(compounds) + "}";
        }
        return answer + ", \"Lines\": \"End Reached\", \"END\": true}";
    }

    private static String translation(String[] e) {
        String json = "{\"OriginalTerm\": {\"term\": " + quote(e[2]) + ", \"POS\": " + quote(e[3])
                + ", \"sense\": " + quote(e[4]) + ", \"usage\": \"\"}";
        String[] translations = e[5].split(",");
        for (int i = 0; i < translations.length && i < ORDINALS.length; i++) {
            json += ", \"" + ORDINALS[i] + "Translation\": {\"term\": " + quote(translations[i].trim())
                    + ", \"POS\": " + quote(e[3]) + ", \"sense\": \"\"}";
        }
        return json + ", \"Note\": \"\"}";
    }

    private static String thesaurus(String term) {
        List<String> senses = new ArrayList<>();
        for (String[] e : ENTRIES) {
            if (e[0].equals("thesaurus") && e[2].equals(term)) {
                List<String> synonyms = new ArrayList<>();
                for (String synonym : e[5].split(",")) {
                    synonyms.add("{\"synonym\": " + quote(synonym.trim()) + ", \"context\": \"\"}");
                }
                senses.add("{\"sensetext\": " + quote(e[4]) + ", \"synonyms\": " + numbered(synonyms) + "}");
            }
        }
        if (senses.isEmpty()) {
            return "{\"Note\": " + quote("No entry was found for " + term) + "}";
        }
        return "{\"term0\": {\"term\": " + quote(term) + ", \"senses\": " + numbered(senses) + "}}";
    }

    private static String numbered(List<String> values) {
        List<String> members = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            members.add("\"" + i + "\": " + values.get(i));
        }
        return "{" + String.join(", ", members) + "}";
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
