package outils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Paths;

/**
 * Le remplaçant du serveur WordReference (stubs/), lancé comme le README l'indique, sur un port
 * libre de la boucle locale.
 */
public final class Serveur {

    public final int port;
    private final Process processus;

    public Serveur() throws Exception {
        try (ServerSocket libre = new ServerSocket(0)) {
            port = libre.getLocalPort();
        }
        String racine = System.getProperty("basedir", Paths.get("../..").toAbsolutePath().toString());
        processus = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "stubs/WordReferenceStub.java", String.valueOf(port), "stubs/wordreference.txt")
                .directory(Paths.get(racine).toFile()).redirectErrorStream(true).start();
        // La première ligne dit que le serveur écoute.
        new BufferedReader(new InputStreamReader(processus.getInputStream())).readLine();
    }

    public void arreter() throws Exception {
        processus.destroy();
        processus.waitFor();
    }
}
