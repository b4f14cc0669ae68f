// Stands in for the real-time recognition SDK's offline translation dictionaries, which can't be had:
// hands the text to Debian's apertium (packages apertium, apertium-eng-spa), English<->Spanish. The
// online translation server's replacement (stubs/translateserver) hands on to it too.
package com.mitavik.mobile.rtr;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public final class Apertium {
    private Apertium() {
    }

    // A language is given as a code or a name ("EN", "en", "English", "es", "Spanish"...); of a name of
    // several words, such as the app's "Language english", the last word counts.
    public static String apertiumCode(String language) {
        String l = language.toLowerCase(Locale.ROOT);
        l = l.substring(l.lastIndexOf(' ') + 1);
        if (l.startsWith("en")) return "eng";
        if (l.startsWith("es") || l.startsWith("sp")) return "spa";
        throw new IllegalArgumentException("No dictionary for " + language);
    }

    public static String translate(String source, String target, String text) throws IOException {
        Process process = new ProcessBuilder("apertium", "-u", apertiumCode(source) + "-" + apertiumCode(target))
                .redirectErrorStream(true).start();
        try (OutputStream in = process.getOutputStream()) {
            in.write(text.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream stream = process.getInputStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        try {
            if (process.waitFor() != 0) throw new IOException("apertium failed: " + out.toString("UTF-8"));
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        return out.toString("UTF-8").trim();
    }
}
