/*
 * Stand-in for the quiz server, NOT the real one. The real quiz server is a separate game server
 * that is not part of this project; this class only lets the app's code run against something.
 * It keeps users, friends, blocks, games, rounds and statistics in memory, answers every
 * "action" the app sends with the JSON fields the app reads, and sends no push messages.
 * Questions come from stubs/fragen.json (working directory), else from the file named by the
 * system property hpquiz.fragen.
 */
package de.hp.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class QuizServer {

    /** Actions whose response model declares "fehler" as a String; the rest use a list. */
    private static final Set<String> FEHLER_ALS_TEXT = new HashSet<>(Arrays.asList(
            "gegner_suchen", "gegner_zu_blockieren_suchen", "spiel_einladung_senden", "psstat",
            "refresh_mainactivity"));
    private static final int MAX_SPIELE = 80;
    private static final int RUNDEN = 6;

    static class Frage {
        String id, themenId, frage, bemerkung;
        String[] antworten;
        int richtig;
    }

    static class User {
        String id, username, passwortHash, email, anrede, vorname, nachname, geburtstag, land, telefon,
                istSchueler, token, lastAction, newsletterEmail, psstat;
        Set<String> freunde = new LinkedHashSet<>(), blockiert = new LinkedHashSet<>(), gelesen = new LinkedHashSet<>();
        int[] einzel = new int[5];   // richtig, falsch, total, spiele, score
        int[] online = new int[6];   // richtig, falsch, total, spiele, aufgegeben, score
        int gewonnen, runden;
        long passwortVergessenAm;
        String statistikAm = "";
    }

    static class Game {
        String id, ersteller, spieler2, status, type, startzeit, endzeit = "", aufgeben = "0", aufgegebenVon = "0";
        int runde = 1;
        /** The player who chooses the topic of the current round (Teil 1). */
        String waehler;
        /** True once the chooser has played; then the other player answers the same questions (Teil 0). */
        boolean gegenzug;
        String[] thema = new String[RUNDEN + 1];
        String[][] fragenIds = new String[RUNDEN + 1][];
        String[][][] antworten = new String[2][RUNDEN][3];
        int[] letzte = new int[2];
    }

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<String, List<Frage>> themen = new LinkedHashMap<>();
    private final Map<String, Frage> fragen = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Game> games = new LinkedHashMap<>();
    private final List<Game> verlauf = new ArrayList<>();
    private final List<String> warteschlange = new ArrayList<>();
    private final List<String[]> schreibfehler = new ArrayList<>();
    /** Actions whose next request gets a given HTTP status and an empty body (for tests). */
    private final Map<String, Integer> stoerungen = new HashMap<>();
    private int nextUserId = 1, nextGameId = 1;
    private String statistikStand = jetzt();

    private QuizServer(int port) throws IOException {
        fragenLaden();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static QuizServer start() throws IOException {
        return start(0);
    }

    public static QuizServer start(int port) throws IOException {
        QuizServer q = new QuizServer(port);
        q.server.start();
        return q;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    /** The next request of this action is answered with this HTTP status and an empty body: with 200 the app can't read it. */
    public synchronized void stoerung(String action, int status) {
        stoerungen.put(action, status);
    }

    // ---------------------------------------------------------------- HTTP

    private synchronized void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        formLesen(ex.getRequestURI().getRawQuery(), p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String typ = ex.getRequestHeaders().getFirst("Content-Type");
        if (typ != null && typ.contains("form-urlencoded")) {
            formLesen(new String(body, StandardCharsets.UTF_8), p);
        }
        String action = p.getOrDefault("action", "");
        Integer stoerung = stoerungen.remove(action);
        if (stoerung != null) {
            ex.sendResponseHeaders(stoerung, -1);
            ex.close();
            return;
        }
        JsonObject antwort;
        try {
            antwort = dispatch(action, p);
        } catch (RuntimeException e) {
            antwort = fail(action, "serverfehler: " + e, null);
        }
        byte[] out = antwort.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void formLesen(String text, Map<String, String> p) {
        if (text == null || text.isEmpty()) return;
        for (String teil : text.split("&")) {
            int i = teil.indexOf('=');
            String k = i < 0 ? teil : teil.substring(0, i);
            String v = i < 0 ? "" : teil.substring(i + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private JsonObject dispatch(String action, Map<String, String> p) {
        switch (action) {
            case "game_register_user": return registrieren(p);
            case "passwort_vergessen_2": return passwortVergessen(p);
            case "fetch_reward_text": return belohnungText();
            case "benachrichtigungen": {
                // A tapped news notification is reported with username, serial and token, no password.
                User leser = p.get("username") == null ? null : findUser(p.get("username"));
                if (leser == null) return fail(action, "login", null);
                leser.gelesen.add(p.get("id"));
                return ok(action, new JsonPrimitive(""));
            }
        }
        User u = anmelden(p);
        if (u == null) return fail(action, "login", null);
        switch (action) {
            case "game_login":
            case "refresh_mainactivity":
                return ok(action, new JsonArray());
            case "get_account_info": return ok(action, kontoDaten(u, p.get("token")));
            case "main_activity_refresh_2_ab_24":
            case "refresh_runde_ab_24":
                return ok(action, refreshDaten(u));
            case "passwort_wechseln": return passwortWechseln(u, p);
            case "profil_bearbeitung": return profilBearbeiten(u, p);
            case "gegner_suchen":
            case "gegner_zu_blockieren_suchen":
                return suchen(action, u, p.getOrDefault("username_zu_suchen", ""));
            case "einladung_senden": return freundHinzufuegen(u, p.get("id_suchende_username"));
            case "delete_freunde":
                u.freunde.remove(p.get("id_freunde"));
                return ok(action, new JsonArray());
            case "spieler_blockieren": return blockieren(u, p.get("id_blockiert_spieler"));
            case "remove_blockierte_spieler":
                u.blockiert.remove(p.get("id_blockiert_spieler"));
                return ok(action, new JsonArray());
            case "spiel_einladung_senden": return spielEinladen(u, users.get(p.get("id_gegner")));
            case "spiel_einladung_antwort": return einladungBeantworten(u, p);
            case "unbekannte_spieler": return unbekannterSpieler(u);
            case "get_fragen": return fragenWaehlen(u, p);
            case "get_defined_fragen": return fragenNachIds(p);
            case "nachderrunde_2": return nachDerRunde(u, p);
            case "aufgeben_2": return aufgeben(u, p);
            case "aufgeben_reply":
            case "getallespielverlauf":
                return ok(action, verlaufDaten(u));
            case "update_einzel_statistiken_2":
                addieren(u, false, p);
                return ok(action, new JsonArray());
            case "geteinzelstat":
            case "geteinzelstat_3":
                return ok(action, statistikDaten(u, false));
            case "getonlinestat":
            case "getonlinestat_3":
                return ok(action, statistikDaten(u, true));
            case "schreibfehler":
                schreibfehler.add(new String[]{u.id, p.get("frage_id"), p.get("nachricht")});
                return ok(action, new JsonArray());
            case "psstat":
                u.psstat = p.get("result");
                return ok(action, new JsonArray());
            case "newsletter_check": return newsletterCheck(u);
            case "newsletter_insert":
                u.newsletterEmail = p.get("email");
                return ok(action, new JsonPrimitive("eingetragen"));
            default:
                return fail(action, "unbekannte action", null);
        }
    }

    private JsonObject ok(String action, JsonElement daten) {
        return antwort(action, true, null, daten);
    }

    private JsonObject fail(String action, String fehler, JsonElement daten) {
        return antwort(action, false, fehler, daten);
    }

    private JsonObject antwort(String action, boolean erfolg, String fehler, JsonElement daten) {
        JsonObject r = new JsonObject();
        r.addProperty("action", action);
        r.addProperty("erfolg", erfolg);
        if (FEHLER_ALS_TEXT.contains(action)) {
            r.addProperty("fehler", fehler == null ? "" : fehler);
        } else {
            JsonArray f = new JsonArray();
            if (fehler != null) f.add(fehler);
            r.add("fehler", f);
        }
        if (daten != null) r.add("daten", daten);
        return r;
    }

    // ---------------------------------------------------------------- accounts

    private User findUser(String username) {
        for (User u : users.values()) {
            if (u.username.equalsIgnoreCase(username)) return u;
        }
        return null;
    }

    private User anmelden(Map<String, String> p) {
        User u = p.get("username") == null ? null : findUser(p.get("username"));
        if (u == null || !u.passwortHash.equals(p.get("passwort_hash"))) return null;
        u.lastAction = jetzt();
        return u;
    }

    private JsonObject registrieren(Map<String, String> p) {
        String action = "game_register_user";
        String username = p.getOrDefault("username", ""), email = p.getOrDefault("email", "");
        JsonObject fehler = new JsonObject();
        if (username.isEmpty() || findUser(username) != null) fehler.addProperty("username", "vergeben");
        for (User o : users.values()) {
            if (!email.isEmpty() && email.equalsIgnoreCase(o.email)) fehler.addProperty("email", "vergeben");
        }
        JsonObject r = new JsonObject();
        r.addProperty("action", action);
        r.add("fehler", fehler);
        JsonArray daten = new JsonArray();
        r.add("daten", daten);
        if (fehler.size() > 0 || p.get("passwort_hash") == null) {
            r.addProperty("erfolg", false);
            return r;
        }
        User u = new User();
        u.id = String.valueOf(nextUserId++);
        u.username = username;
        u.passwortHash = p.get("passwort_hash");
        u.email = email;
        u.anrede = p.getOrDefault("anrede", "0");
        u.vorname = p.getOrDefault("vorname", "");
        u.nachname = p.getOrDefault("nachname", "");
        u.geburtstag = p.getOrDefault("geburtstag", "");
        u.land = p.getOrDefault("land", "");
        u.telefon = p.getOrDefault("telefon", "");
        u.istSchueler = p.getOrDefault("ist_schueler", "0");
        u.token = p.get("token");
        u.lastAction = jetzt();
        users.put(u.id, u);
        daten.add(Integer.parseInt(u.id));
        r.addProperty("erfolg", true);
        return r;
    }

    private JsonObject passwortWechseln(User u, Map<String, String> p) {
        String neu = p.get("neue_passowrt_hash");
        if (neu == null || neu.isEmpty()) return fail("passwort_wechseln", "kein neues passwort", new JsonArray());
        u.passwortHash = neu;
        return ok("passwort_wechseln", new JsonArray());
    }

    private JsonObject passwortVergessen(Map<String, String> p) {
        String action = "passwort_vergessen_2";
        User u = findUser(p.getOrDefault("username", ""));
        String grund = null;
        if (u == null) grund = "benutzername nicht gefunden";
        else if (!u.email.equalsIgnoreCase(p.getOrDefault("email", ""))) grund = "email stimmt nicht";
        else if (System.currentTimeMillis() - u.passwortVergessenAm < 15 * 60 * 1000L) grund = "timezone";
        else if (p.get("neue_passwort_hash") == null) grund = "kein neues passwort";
        if (grund != null) return fail(action, grund, new JsonPrimitive(grund));
        u.passwortHash = p.get("neue_passwort_hash");
        u.passwortVergessenAm = System.currentTimeMillis();
        return ok(action, new JsonPrimitive("passwort gesetzt"));
    }

    private JsonObject profilBearbeiten(User u, Map<String, String> p) {
        u.vorname = p.getOrDefault("vorname", u.vorname);
        u.nachname = p.getOrDefault("nachname", u.nachname);
        u.telefon = p.getOrDefault("handynummer", u.telefon);
        u.istSchueler = p.getOrDefault("ist_schuler", u.istSchueler);
        u.anrede = p.getOrDefault("geschlecht", u.anrede);
        return ok("profil_bearbeitung", new JsonArray());
    }

    private JsonObject userInfo(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("username", u.username);
        o.addProperty("passwort_hash", u.passwortHash);
        o.addProperty("email", u.email);
        o.addProperty("anrede", u.anrede);
        o.addProperty("vorname", u.vorname);
        o.addProperty("nachname", u.nachname);
        o.addProperty("geburtstag", u.geburtstag);
        o.addProperty("land", u.land);
        o.addProperty("telefon", u.telefon);
        o.addProperty("ist_schueler", u.istSchueler);
        o.addProperty("last_action", u.lastAction);
        return o;
    }

    private JsonObject kontoDaten(User u, String token) {
        if (token != null) u.token = token;
        JsonObject d = new JsonObject();
        d.add("user_info", userInfo(u));
        d.add("Freunde", personen(u.freunde));
        d.add("Games", spiele(u));
        d.add("alert", einladungen(u));
        return d;
    }

    private JsonObject refreshDaten(User u) {
        JsonObject d = kontoDaten(u, null);
        d.add("blockierte_spieler", personen(u.blockiert));
        List<String> michBlockiert = new ArrayList<>();
        for (User o : users.values()) {
            if (o.blockiert.contains(u.id)) michBlockiert.add(o.id);
        }
        d.add("blockiertespieler2", personen(michBlockiert));
        JsonArray ergebnis = new JsonArray();
        for (Game s : laufendeSpiele(u)) {
            ergebnisZeilen(s, ergebnis);
        }
        d.add("ergebnis", ergebnis);
        d.addProperty("baustelle", "0");
        d.addProperty("playstore_bewertung", "0");
        JsonObject v = verlaufDaten(u);
        d.add("gamesverlauf", v.get("gamesverlauf"));
        d.add("ergebnisverlauf", v.get("ergebnisverlauf"));
        JsonArray einzel = new JsonArray();
        einzel.add(statistik(u, false));
        d.add("einzelspiel_statistik", einzel);
        JsonArray online = new JsonArray();
        online.add(statistik(u, true));
        d.add("online_statistik", online);
        return d;
    }

    private JsonObject newsletterCheck(User u) {
        JsonObject d = new JsonObject();
        d.addProperty("spiel_gefunden_oder_nicht", u.newsletterEmail == null ? "0" : "1");
        d.addProperty("existierte_email_adresse", u.newsletterEmail == null ? u.email : u.newsletterEmail);
        d.addProperty("verified_oder_nichts", "0");
        return ok("newsletter_check", d);
    }

    // ---------------------------------------------------------------- players

    private JsonArray personen(Iterable<String> ids) {
        JsonArray a = new JsonArray();
        for (String id : ids) {
            User o = users.get(id);
            if (o == null) continue;
            JsonObject e = new JsonObject();
            e.addProperty("id", o.id);
            e.addProperty("username", o.username);
            e.addProperty("anrede", o.anrede);
            a.add(e);
        }
        return a;
    }

    private JsonObject suchen(String action, User u, String text) {
        List<String> ids = new ArrayList<>();
        for (User o : users.values()) {
            if (o != u && o.username.toLowerCase().contains(text.toLowerCase())) ids.add(o.id);
        }
        JsonArray d = personen(ids);
        if ("gegner_suchen".equals(action)) {
            for (JsonElement e : d) {
                String id = e.getAsJsonObject().get("id").getAsString();
                e.getAsJsonObject().addProperty("akzeptiert", u.freunde.contains(id) ? "1" : "0");
            }
        }
        return ids.isEmpty() ? fail(action, "keine ergebnisse", d) : ok(action, d);
    }

    private JsonObject freundHinzufuegen(User u, String id) {
        User o = users.get(id);
        if (o == null || o == u) return fail("einladung_senden", "spieler nicht gefunden", null);
        if (!u.freunde.add(o.id)) return fail("einladung_senden", "schon befreundet", null);
        return ok("einladung_senden", new JsonPrimitive(o.anrede));
    }

    private JsonObject blockieren(User u, String id) {
        User o = users.get(id);
        if (o == null || o == u) return fail("spieler_blockieren", "spieler nicht gefunden", new JsonArray());
        u.blockiert.add(o.id);
        return ok("spieler_blockieren", new JsonArray());
    }

    // ---------------------------------------------------------------- games

    private String anderer(Game s, String id) {
        return id.equals(s.ersteller) ? s.spieler2 : s.ersteller;
    }

    private int seite(Game s, String id) {
        return id.equals(s.ersteller) ? 0 : 1;
    }

    private boolean beteiligt(Game s, User u) {
        return u.id.equals(s.ersteller) || u.id.equals(s.spieler2);
    }

    /** The player whose move it is in a running game. */
    private String amZug(Game s) {
        return s.gegenzug ? anderer(s, s.waehler) : s.waehler;
    }

    private int aktiveSpiele(User u) {
        int n = 0;
        for (Game s : games.values()) {
            if (!"2".equals(s.status) && beteiligt(s, u)) n++;
        }
        return n;
    }

    private Game spielZwischen(User a, User b) {
        if (b == null) return null;
        for (Game s : games.values()) {
            if (!"2".equals(s.status) && beteiligt(s, a) && beteiligt(s, b)) return s;
        }
        return null;
    }

    /** Running games and the invitations this user sent; invitations received come as "alert". */
    private List<Game> laufendeSpiele(User u) {
        List<Game> l = new ArrayList<>();
        for (Game s : games.values()) {
            if (("1".equals(s.status) && beteiligt(s, u)) || ("0".equals(s.status) && u.id.equals(s.ersteller))) l.add(s);
        }
        return l;
    }

    private Game neuesSpiel(User ersteller, User spieler2, String status, String type) {
        Game s = new Game();
        s.id = String.valueOf(nextGameId++);
        s.ersteller = ersteller.id;
        s.spieler2 = spieler2.id;
        s.status = status;
        s.type = type;
        s.startzeit = jetzt();
        s.waehler = spieler2.id;
        for (String[][] seite : s.antworten) {
            for (String[] runde : seite) Arrays.fill(runde, "2");
        }
        games.put(s.id, s);
        return s;
    }

    private int summe(Game s, int seite) {
        int n = 0;
        for (String[] runde : s.antworten[seite]) {
            for (String a : runde) if ("1".equals(a)) n++;
        }
        return n;
    }

    private JsonObject spielJson(Game s, User u) {
        User g = users.get(anderer(s, u.id));
        boolean laeuft = "1".equals(s.status);
        JsonObject o = new JsonObject();
        o.addProperty("id", s.id);
        o.addProperty("username", g.username);
        o.addProperty("gegneranrede", g.anrede);
        o.addProperty("ersteller_id", s.ersteller);
        o.addProperty("spieler2_id", s.spieler2);
        o.addProperty("spiel_status", s.status);
        o.addProperty("game_type", s.type);
        o.addProperty("spielt", laeuft ? amZug(s) : "0");
        o.addProperty("game_themen_ids", s.thema[s.runde] == null ? "0" : s.thema[s.runde]);
        String[] ids = s.fragenIds[s.runde];
        o.addProperty("game_fragen_ids", gson.toJson(ids == null ? new String[0] : ids));
        o.addProperty("game_startzeit", s.startzeit);
        o.addProperty("game_endzeit", s.endzeit);
        o.addProperty("aktuelle_runde", String.valueOf(s.runde));
        o.addProperty("ersteller_akt_score", String.valueOf(s.letzte[0]));
        o.addProperty("spieler2_akt_score", String.valueOf(s.letzte[1]));
        o.addProperty("ersteller_total_score", String.valueOf(summe(s, 0)));
        o.addProperty("spieler2_total_score", String.valueOf(summe(s, 1)));
        o.addProperty("teil", laeuft && u.id.equals(s.waehler) && !s.gegenzug ? "1" : "0");
        return o;
    }

    private JsonArray spiele(User u) {
        JsonArray a = new JsonArray();
        for (Game s : laufendeSpiele(u)) a.add(spielJson(s, u));
        return a;
    }

    private JsonArray einladungen(User u) {
        JsonArray a = new JsonArray();
        for (Game s : games.values()) {
            if (!"0".equals(s.status) || !u.id.equals(s.spieler2)) continue;
            JsonObject e = new JsonObject();
            e.addProperty("id", s.id);
            e.addProperty("spieler_id", u.id);
            e.addProperty("gegner_id", s.ersteller);
            e.addProperty("gegner_name", users.get(s.ersteller).username);
            e.addProperty("akzeptiert", "0");
            a.add(e);
        }
        return a;
    }

    private void ergebnisZeilen(Game s, JsonArray ziel) {
        for (int r = 1; r <= RUNDEN; r++) {
            JsonObject e = new JsonObject();
            e.addProperty("id", String.valueOf(Integer.parseInt(s.id) * 10 + r));
            e.addProperty("spiel_id", s.id);
            e.addProperty("spieler1_id", s.ersteller);
            e.addProperty("spieler2_id", s.spieler2);
            for (int i = 0; i < 3; i++) {
                e.addProperty("sp1_ant" + (i + 1), s.antworten[0][r - 1][i]);
                e.addProperty("sp2_ant" + (i + 1), s.antworten[1][r - 1][i]);
            }
            e.addProperty("runde", String.valueOf(r));
            ziel.add(e);
        }
    }

    private JsonObject verlaufDaten(User u) {
        JsonArray spiele = new JsonArray(), ergebnisse = new JsonArray();
        for (Game s : verlauf) {
            if (!beteiligt(s, u)) continue;
            User g = users.get(anderer(s, u.id));
            JsonObject o = new JsonObject();
            o.addProperty("id", s.id);
            o.addProperty("spieler1_id", s.ersteller);
            o.addProperty("spieler2_id", s.spieler2);
            o.addProperty("spieler1_total_score", String.valueOf(summe(s, 0)));
            o.addProperty("spieler2_total_score", String.valueOf(summe(s, 1)));
            o.addProperty("am", s.endzeit);
            o.addProperty("aufgeben", s.aufgeben);
            o.addProperty("aufgegebene_spieler_id", s.aufgegebenVon);
            o.addProperty("gegneranrede", g.anrede);
            o.addProperty("username", g.username);
            spiele.add(o);
            ergebnisZeilen(s, ergebnisse);
        }
        JsonObject d = new JsonObject();
        d.add("gamesverlauf", spiele);
        d.add("ergebnisverlauf", ergebnisse);
        return d;
    }

    private JsonObject spielEinladen(User u, User g) {
        String action = "spiel_einladung_senden";
        JsonArray leer = new JsonArray();
        if (g == null || g == u) return fail(action, "gegner_nicht_gefunden", leer);
        if (g.blockiert.contains(u.id)) return fail(action, "spieler_blockiert", leer);
        if (aktiveSpiele(u) >= MAX_SPIELE) return fail(action, "my_spiele_max_erreicht", leer);
        if (aktiveSpiele(g) >= MAX_SPIELE) return fail(action, "gegner_spiele_max_erreicht", leer);
        if (spielZwischen(u, g) != null) return fail(action, "spiel_existiert_schon", leer);
        neuesSpiel(u, g, "0", "1");
        return ok(action, leer);
    }

    private JsonObject einladungBeantworten(User u, Map<String, String> p) {
        String action = "spiel_einladung_antwort";
        Game s = games.get(p.get("spielid"));
        if (s == null || !"0".equals(s.status) || !u.id.equals(s.spieler2)) {
            s = null;
            for (Game x : games.values()) {
                if ("0".equals(x.status) && u.id.equals(x.spieler2) && x.ersteller.equals(p.get("id_einlader"))) s = x;
            }
        }
        if (s == null) return fail(action, "einladung nicht gefunden", null);
        if (!"1".equals(p.get("reply"))) {
            games.remove(s.id);
            return fail(action, "einladung abgelehnt", null);
        }
        s.status = "1";
        return ok(action, spielJson(s, u));
    }

    private JsonObject unbekannterSpieler(User u) {
        String action = "unbekannte_spieler";
        if (warteschlange.contains(u.id)) return ok(action, status("du bist schon in die suchen Liste", ""));
        if (aktiveSpiele(u) >= MAX_SPIELE) return fail(action, "my_spiele_max_erreicht", null);
        for (String id : warteschlange) {
            User w = users.get(id);
            if (w.blockiert.contains(u.id) || u.blockiert.contains(w.id) || spielZwischen(u, w) != null
                    || aktiveSpiele(w) >= MAX_SPIELE) {
                continue;
            }
            warteschlange.remove(id);
            neuesSpiel(w, u, "1", "2");
            return ok(action, status("spiel gefunden", w.username));
        }
        warteschlange.add(u.id);
        return ok(action, status("not found , ligne inserted", ""));
    }

    private static JsonObject status(String statu, String description) {
        JsonObject d = new JsonObject();
        d.addProperty("statu", statu);
        d.addProperty("description", description);
        return d;
    }

    private JsonObject frageJson(Frage f) {
        JsonObject o = new JsonObject();
        o.addProperty("id", f.id);
        o.addProperty("themen_id", f.themenId);
        o.addProperty("frage", f.frage);
        for (int i = 1; i <= 4; i++) {
            o.addProperty("antwort" + i, f.antworten[i - 1]);
            o.addProperty("antwort" + i + "istRichtig", f.richtig == i ? "1" : "0");
            o.addProperty("bemerkung" + i, f.richtig == i ? f.bemerkung : "");
        }
        return o;
    }

    /** Three random questions of a topic; in an online game they become the current round's questions. */
    private JsonObject fragenWaehlen(User u, Map<String, String> p) {
        String action = "get_fragen";
        List<Frage> thema = themen.get(p.get("themen_id"));
        if (thema == null || thema.size() < 3) return fail(action, "keine fragen zu diesem thema", new JsonArray());
        List<Frage> auswahl = new ArrayList<>(thema);
        Collections.shuffle(auswahl);
        auswahl = auswahl.subList(0, 3);
        if ("onlinespiel".equals(p.get("mode"))) {
            Game s = spielZwischen(u, users.get(p.get("gegnerid")));
            if (s == null || !"1".equals(s.status) || !u.id.equals(s.waehler) || s.gegenzug) {
                return fail(action, "du bist nicht dran", new JsonArray());
            }
            s.thema[s.runde] = p.get("themen_id");
            s.fragenIds[s.runde] = new String[]{auswahl.get(0).id, auswahl.get(1).id, auswahl.get(2).id};
        }
        JsonArray d = new JsonArray();
        for (Frage f : auswahl) d.add(frageJson(f));
        return ok(action, d);
    }

    private JsonObject fragenNachIds(Map<String, String> p) {
        JsonArray d = new JsonArray();
        for (String k : new String[]{"f1_id", "f2_id", "f3_id"}) {
            Frage f = fragen.get(p.get(k));
            if (f == null) return fail("get_defined_fragen", "frage nicht gefunden", d);
            d.add(frageJson(f));
        }
        return ok("get_defined_fragen", d);
    }

    /** Stores a played round; Teil 1 hands the turn over, Teil 0 closes the round (the game after round 6). */
    private JsonObject nachDerRunde(User u, Map<String, String> p) {
        String action = "nachderrunde_2";
        addieren(u, true, p);
        Game s = games.get(p.get("spielID"));
        if (s == null || !"1".equals(s.status) || !beteiligt(s, u)) return fail(action, "spiel nicht gefunden", new JsonArray());
        if (!u.id.equals(amZug(s)) || zahl(p.get("runde")) != s.runde) return fail(action, "du bist nicht dran", new JsonArray());
        JsonObject erg = JsonParser.parseString(p.getOrDefault("myErgJson", "{}")).getAsJsonObject();
        int seite = seite(s, u.id), punkte = 0;
        for (int i = 0; i < 3; i++) {
            JsonElement a = erg.get("f" + (i + 1));
            String wert = a == null || a.isJsonNull() ? "0" : a.getAsString();
            s.antworten[seite][s.runde - 1][i] = wert;
            if ("1".equals(wert)) punkte++;
        }
        s.letzte[seite] = punkte;
        u.runden++;
        if (!s.gegenzug) {
            s.gegenzug = true;
        } else if (s.runde == RUNDEN) {
            beenden(s, null);
        } else {
            s.runde++;
            s.waehler = u.id;
            s.gegenzug = false;
        }
        return ok(action, new JsonArray());
    }

    private JsonObject aufgeben(User u, Map<String, String> p) {
        String action = "aufgeben_2";
        addieren(u, true, p);
        Game s = games.get(p.get("id_spiel"));
        if (s == null || "2".equals(s.status) || !beteiligt(s, u)) s = spielZwischen(u, users.get(p.get("id_gegner")));
        if (s == null) return fail(action, "spiel nicht gefunden", verlaufDaten(u));
        beenden(s, u);
        return ok(action, verlaufDaten(u));
    }

    private void beenden(Game s, User aufgeber) {
        s.status = "2";
        s.endzeit = jetzt();
        if (aufgeber != null) {
            s.aufgeben = "1";
            s.aufgegebenVon = aufgeber.id;
            users.get(anderer(s, aufgeber.id)).gewonnen++;
        } else if (summe(s, 0) != summe(s, 1)) {
            users.get(summe(s, 0) > summe(s, 1) ? s.ersteller : s.spieler2).gewonnen++;
        }
        verlauf.add(s);
    }

    // ---------------------------------------------------------------- statistics

    /** The app sends what it counted since its last upload and then resets it, so the values are added up. */
    private void addieren(User u, boolean online, Map<String, String> p) {
        String[] felder = online
                ? new String[]{"richtig_beantworten", "falsch_beantworten", "total_beantworten", "nummer_des_spiels", "aufgegeben_stat", "score"}
                : new String[]{"richtig_beantworten", "falsch_beantworten", "total_beantworten", "nummer_des_spiels", "score"};
        int[] werte = online ? u.online : u.einzel;
        for (int i = 0; i < felder.length; i++) werte[i] += zahl(p.get(felder[i]));
        u.statistikAm = jetzt();
        if (online) statistikStand = u.statistikAm;
    }

    private JsonObject statistik(User u, boolean online) {
        int[] w = online ? u.online : u.einzel;
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("id_user", u.id);
        o.addProperty("username", u.username);
        o.addProperty("anrede", u.anrede);
        o.addProperty("richtig_antworten", String.valueOf(w[0]));
        o.addProperty("falsche_antworten", String.valueOf(w[1]));
        o.addProperty("total_beantwortet", String.valueOf(w[2]));
        o.addProperty("nummer_des_spiels", String.valueOf(w[3]));
        o.addProperty("aufgegebene_spiele", String.valueOf(online ? w[4] : 0));
        o.addProperty("gewonne_spiele", String.valueOf(online ? u.gewonnen : 0));
        o.addProperty("anzahl_der_runde", String.valueOf(online ? u.runden : 0));
        o.addProperty("score", String.valueOf(online ? w[5] : w[4]));
        o.addProperty("updated_am", u.statistikAm);
        return o;
    }

    /** Top 20 by score among players who answered anything; both the "_3" and plain actions use it. */
    private List<User> rangliste(boolean online) {
        List<User> l = new ArrayList<>();
        for (User u : users.values()) {
            if ((online ? u.online : u.einzel)[2] > 0) l.add(u);
        }
        int s = online ? 5 : 4;
        l.sort((a, b) -> (online ? b.online : b.einzel)[s] - (online ? a.online : a.einzel)[s]);
        return l.size() > 20 ? l.subList(0, 20) : l;
    }

    private JsonObject statistikDaten(User u, boolean online) {
        JsonObject d = new JsonObject();
        d.add("myonline_stat", statistik(u, online));
        JsonArray liste = new JsonArray();
        for (User o : rangliste(online)) liste.add(statistik(o, online));
        d.add("online_stat_list", liste);
        return d;
    }

    private JsonObject belohnungText() {
        List<User> l = rangliste(true);
        JsonObject r = ok("fetch_reward_text", null);
        r.addProperty("text", l.isEmpty() ? "Noch keine Online-Spiele gewertet."
                : "Platz 1 der Online-Statistik: " + l.get(0).username + " mit " + l.get(0).online[5] + " Punkten.");
        r.addProperty("last_updated", statistikStand);
        return r;
    }

    // ---------------------------------------------------------------- helpers

    private void fragenLaden() throws IOException {
        Path datei = Paths.get("stubs", "fragen.json");
        if (!Files.exists(datei) && System.getProperty("hpquiz.fragen") != null) {
            datei = Paths.get(System.getProperty("hpquiz.fragen"));
        }
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(datei), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement t : root.getAsJsonArray("themen")) {
            String themenId = t.getAsJsonObject().get("id").getAsString();
            List<Frage> liste = new ArrayList<>();
            for (JsonElement e : t.getAsJsonObject().getAsJsonArray("fragen")) {
                JsonObject o = e.getAsJsonObject();
                Frage f = new Frage();
                f.id = o.get("id").getAsString();
                f.themenId = themenId;
                f.frage = o.get("frage").getAsString();
                f.antworten = gson.fromJson(o.get("antworten"), String[].class);
                f.richtig = o.get("richtig").getAsInt();
                f.bemerkung = o.has("bemerkung") ? o.get("bemerkung").getAsString() : "";
                liste.add(f);
                fragen.put(f.id, f);
            }
            themen.put(themenId, liste);
        }
    }

    private static int zahl(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String jetzt() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
