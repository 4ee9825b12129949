package de.hp.global;

/**
 * The server addresses the app names keep their path; when the system property hpquiz.server is set
 * (for example http://127.0.0.1:8080), it replaces their scheme and host.
 */
public class ServerAddress {

    public static String of(String url) {
        String server = System.getProperty("hpquiz.server");
        return server == null ? url : url.replaceFirst("^https?://[^/]+", server);
    }
}
