package de.hp.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Every column is named by a constant below, and several readers use fixed column indexes from
 * SELECT *, so the order of columns in each CREATE statement is part of the contract: inserting a
 * column in the middle shifts those indexes.
 */
public class SQLiteHandler extends SQLiteOpenHelper {

    /**
     * Log tag, the simple class name, shared by most log calls in this class.
     */
    private static final String TAG = SQLiteHandler.class.getSimpleName();

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 14;

    // Database Name
    private static final String DATABASE_NAME = "android_api";

    // Table names
    private static final String TABLE_FREUNDE = "freunde";
    /**
     * Holds names of earlier logins; its name column is UNIQUE, so a repeated name is not stored
     * twice.
     */
    private static final String TABLE_LASTLOGIN = "lastlogin";
    /**
     * Country list filled once by onCreate with fixed ids 1 to 238 and read back whole by
     * getStaaten.
     */
    private static final String TABLE_STAATEN = "staaten";
    /**
     * Holds the signed-in user's row; onUpgrade does not drop it, so the user stays stored across
     * version changes.
     */
    private static final String TABLE_USER = "user";
    /**
     * Invitations to friends, with acceptance and playing state kept as text.
     */
    private static final String TABLE_EINGELADENE_FREUNDE = "eingeladene_freunde";
    /**
     * One row of online-game counters, changed in place by the updateMyOnlineSpielStatistiken*
     * methods.
     */
    private static final String TABLE_ONLINESPIEL_STATISTIKEN = "onlinespiel_statistiken";
    /**
     * Notifications queued for the main screen; getBENACHRICHTIGUNG_MAINACTIVITY returns how many
     * rows are stored.
     */
    private static final String TABLE_BENACHRICHTIGUNG_MAINACTIVITY = "benachrichtigung_mainactivity";
    /**
     * One row of single-player counters, changed in place by the updateMyEinzelSpielStatistiken*
     * methods.
     */
    private static final String TABLE_EINZELSPIEL_STATISTIKEN = "einzelspiel_statistiken";
    /**
     * Stores a point in time split into second, minute, hour, day, month and year fields plus a
     * sent flag.
     */
    private static final String TABLE_RESEND_NEWSLETTER = "resend_newsletter";
    /**
     * Only appears in onUpgrade's drop list; onCreate does not create it, and DROP TABLE IF EXISTS
     * makes dropping it harmless when it is absent.
     */
    private static final String TABLE_EINLADUNG_CHECK = "einladung_check";
    /**
     * History copy of the opponent's per-round answers, same shape as gegner_runde_ergebnis.
     */
    private static final String TABLE_GEGNER_RUNDE_ERGEBNIS_VERLAUF = "gegner_runde_ergebnis_verlauf" ;
    /**
     * Per-round answers of the local player for running games, one row per game id and round
     * number.
     */
    private static final String TABLE_MY_RUNDE_ERGEBNIS = "my_runde_ergebnis";
    private static final String TABLE_GEGNER_RUNDE_ERGEBNIS = "gegner_runde_ergebnis";
    /**
     * History copy of the local player's per-round answers; its columns must stay in the same
     * order as my_runde_ergebnis because copyNachMyErgebnisVerlauf copies rows by position.
     */
    private static final String TABLE_MY_RUNDE_ERGEBNIS_VERLAUF = "my_runde_ergebnis_verlauf";
    /**
     * Finished games with final scores and who gave up, keyed by an autoincrement primary_id.
     */
    private static final String TABLE_GAMES_VERLAUF = "games_verlauf";
    /**
     * Blocked players; blockierte_spieler2 has the same columns but is a separate list with its
     * own add, check and delete methods.
     */
    private static final String TABLE_BLOCKIERTE_SPIELER = "blockierte_spieler";
    private static final String TABLE_BLOCKIERTE_SPIELER2 = "blockierte_spieler2";
    /**
     * Progress of a started single-player game; its UPDATE methods have no WHERE clause and so
     * change every row at once.
     */
    private static final String TABLE_ANGEFANGENE_EINZELSPIEL = "angefangene_einzelspiel";
    private static final String TABLE_EINZELSPIEL_FRAGEN = "einzelspiel_fragen";
    /**
     * Questions of online games, linked to their game through spiel_id.
     */
    private static final String TABLE_FRAGEN = "fragen";
    /**
     * Running online games; id is the server's game id and is not unique, the row key is
     * primary_id.
     */
    private static final String TABLE_GAMES = "games";
    private static final String TABLE_SPIEL = "spiel";
    private static final String TABLE_ALERT_DIALOGUE = "alert_dialogue";
    /**
     * Quiz topics seeded by onCreate; getThemen draws four at random.
     */
    private static final String TABLE_THEMEN = "themen";
    /**
     * Single-row setting whose activated flag starts as '1'.
     */
    private static final String TABLE_ERINNERUNG = "erinnerung";
    /**
     * Single-row table holding a text value ps and a numeric counter wiederholung, both seeded to
     * zero.
     */
    private static final String TABLE_PS = "ps";
    /**
     * Public so other classes can name it; holds one value row seeded '0' and set to '1' by
     * insert_agb.
     */
    public static final String TABLE_AGB = "agb";

    // Themen Table Column names
    private static final String THEMEN_ID = "id";
    /**
     * Server-side topic id stored as TEXT; getThemaNameByID looks topics up by this column, not by
     * the local id.
     */
    private static final String THEMEN_SERVER_ID = "server_id";
    private static final String THEMEN_NAME = "name";
    private static final String THEMEN_BESCHREIBUNG = "beschreibung";
    /**
     * Stored as TEXT and seeded with multiples of ten by onCreate.
     */
    private static final String THEMEN_DINDEX = "dindex";

    // Login, Erinnerung and PS Table Column names
    private static final String LASTLOGIN_ID = "id";
    /**
     * Declared UNIQUE, so addLastLogin with a name already present inserts nothing.
     */
    private static final String LASTLOGIN_LOGINNAME = "name";
    /**
     * Read by getErinnerung as column index 1 of the single erinnerung row.
     */
    private static final String ERINNERUNG_ACTIVATED = "activated" ;
    private static final String PS_ID = "id" ;
    /**
     * Column index 1 of the ps row, read by getPSPS and overwritten by updatePS_PS.
     */
    private static final String PS_PS = "ps" ;
    /**
     * Column index 2 of the ps row, read by getPS and raised by one in updatePS_WIEDERHOLUNG.
     */
    private static final String PS_WIEDERHOLUNG = "wiederholung" ;

    // Staaten Table Column names
    private static final String STAATEN_ID = "id";
    private static final String STAATEN_NAME = "name";
    private static final String STAATEN_ISO = "iso";

    // Freunde Table Column names
    private static final String FREUNDE_ID = "id";
    /**
     * Public; getFreundeAnrede, getFreundeID and deleteFreundeByUsername all match friends by this
     * name column.
     */
    public static final String FREUNDE_NAME = "name";
    /**
     * Declared with type int in the schema, so a text argument such as "42" bound by
     * freundeExistiert still compares equal to the stored integer 42.
     */
    private static final String FREUNDE_AKT_ID = "akt_id";
    private static final String FREUNDE_ANREDE = "anrede" ;

    // Alert Dialogue Table Column names
    private static final String ALERT_DIALOGUE_ID = "id";
    private static final String ALERT_DIALOGUE_NAME = "name";
    /**
     * Acceptance state stored as text as given by add_ALERT_DIALOGUE.
     */
    private static final String ALERT_DIALOGUE_AKZEPTIERT = "akzeptiert";
    private static final String ALERT_DIALOGUE_AKT_ID = "akt_id";

    // My Runde Ergebnis Table Column names
    private static final String MY_RUNDE_ERGEBNIS_ID = "id";
    /**
     * Game id as text; together with runde_nummer it identifies one round row, though nothing
     * makes that pair unique.
     */
    private static final String MY_RUNDE_ERGEBNIS_SPIEL_ID = "spiel_id";
    private static final String MY_RUNDE_ERGEBNIS_RUNDE_NUMMER = "runde_nummer";
    /**
     * Answer state of question one; addMyErgebnis starts all three question columns at "2" and
     * updateMyErgebnisFrage replaces one at a time.
     */
    private static final String MY_RUNDE_ERGEBNIS_FRAGE1 = "frage1";
    private static final String MY_RUNDE_ERGEBNIS_FRAGE2 = "frage2";
    private static final String MY_RUNDE_ERGEBNIS_FRAGE3 = "frage3";

    // My Runde Ergebnis Verlauf Table Column names
    private static final String MY_RUNDE_ERGEBNIS_VERLAUF_ID = "id";
    /**
     * Same names and order as the my_runde_ergebnis columns, as the positional copy requires.
     */
    private static final String MY_RUNDE_ERGEBNIS_VERLAUF_SPIEL_ID = "spiel_id";
    private static final String MY_RUNDE_ERGEBNIS_VERLAUF_RUNDE_NUMMER = "runde_nummer";
    private static final String MY_RUNDE_ERGEBNIS_VERLAUF_FRAGE1 = "frage1";
    private static final String MY_RUNDE_ERGEBNIS_VERLAUF_FRAGE2 = "frage2";
    private static final String MY_RUNDE_ERGEBNIS_VERLAUF_FRAGE3 = "frage3";

    // Gegner Runde Ergebnis Table Column names
    private static final String GEGNER_RUNDE_ERGEBNIS_ID = "id";
    /**
     * Opponent's round rows use the same layout and the same "2" start value as the local
     * player's.
     */
    private static final String GEGNER_RUNDE_ERGEBNIS_SPIEL_ID = "spiel_id";
    private static final String GEGNER_RUNDE_ERGEBNIS_RUNDE_NUMMER = "runde_nummer";
    private static final String GEGNER_RUNDE_ERGEBNIS_FRAGE1 = "frage1";
    private static final String GEGNER_RUNDE_ERGEBNIS_FRAGE2 = "frage2";
    private static final String GEGNER_RUNDE_ERGEBNIS_FRAGE3 = "frage3";

    // Gegner Runde Ergebnis Verlauf Table Column names
    private static final String GEGNER_RUNDE_ERGEBNIS_VERLAUF_ID = "id";
    /**
     * Same layout as gegner_runde_ergebnis, written only through addGegnerErgebnisVerlauf here.
     */
    private static final String GEGNER_RUNDE_ERGEBNIS_VERLAUF_SPIEL_ID = "spiel_id";
    private static final String GEGNER_RUNDE_ERGEBNIS_VERLAUF_RUNDE_NUMMER = "runde_nummer";
    private static final String GEGNER_RUNDE_ERGEBNIS_VERLAUF_FRAGE1 = "frage1";
    private static final String GEGNER_RUNDE_ERGEBNIS_VERLAUF_FRAGE2 = "frage2";
    private static final String GEGNER_RUNDE_ERGEBNIS_VERLAUF_FRAGE3 = "frage3";

    // Eingeladene freunde Table Columns names
    private static final String EINGELADENE_FREUNDE_ID = "id";
    /**
     * Public; eingeladene_oder_nicht and anfangene_spiel_oder_nicht match invitations by this
     * name.
     */
    public static final String EINGELADENE_FREUNDE_NAME = "name";
    /**
     * Stored as TEXT; update_eingeladene_liste and delete_eingeladene_byid match on it, and
     * get_EINGELADENE_FREUNDE_BL compares it with spielt.
     */
    private static final String EINGELADENE_FREUNDE_AKT_ID = "akt_id";
    /**
     * anfangene_spiel_oder_nicht treats the text '0' here as the state it looks for.
     */
    private static final String EINGELADENE_FREUNDE_AKZEPTIERT = "akzeptiert";
    /**
     * Used only for ordering in get_eingeladene_freunde and as a filter in
     * get_EINGELADENE_FREUNDE_BL.
     */
    private static final String EINGELADENE_FREUNDE_SPIELT = "spielt";
    private static final String EINGELADENE_FREUNDE_ANREDE = "anrede" ;

    // Fragen Table Columns names
    private static final String FRAGEN_ID = "id";
    /**
     * Links each question row to its game; getFragen, idfrageExists and deleteFragen all select by
     * this column.
     */
    private static final String FRAGEN_SPIEL_ID = "spiel_id";
    private static final String FRAGEN_AKT_ID = "akt_id";
    private static final String FRAGEN_FRAGE = "frage";
    private static final String FRAGEN_ANTWORT1 = "antwort1";
    private static final String FRAGEN_ANTWORT2 = "antwort2";
    private static final String FRAGEN_ANTWORT3 = "antwort3";
    private static final String FRAGEN_ANTWORT4 = "antwort4";
    /**
     * The correct-answer column is named richtig in the table.
     */
    private static final String FRAGEN_RICHTIG_ANTWORT = "richtig";
    private static final String FRAGEN_BEMERKUNG1 = "bemerkung1";
    private static final String FRAGEN_BEMERKUNG2 = "bemerkung2";
    private static final String FRAGEN_BEMERKUNG3 = "bemerkung3";
    private static final String FRAGEN_BEMERKUNG4 = "bemerkung4";

    // User Table Columns names
    public static final String USER_ID = "id";
    /**
     * These public names also serve as the keys of the map getUserDetails returns; that method
     * reads them by index in this declaration order, id first.
     */
    public static final String USER_TOKEN = "token";
    public static final String USER_PASSWORD_HASH = "password_hash";
    public static final String USER_SERIALNUMMER = "serialnummer";
    public static final String USER_USERNAME = "username";
    public static final String USER_EMAIL = "email";
    public static final String USER_GESCHLECHT = "gechlecht";
    public static final String USER_VORNAME = "vorname";
    public static final String USER_NACHNAME = "nachname";
    public static final String USER_GEBURTSDATUM = "geburtsdatum";
    public static final String USER_LAND = "land";
    public static final String USER_HANDYNUMMER = "handynummer";
    public static final String USER_SCHULER = "schuler";
    public static final String USER_ANGEMELDET_AM = "created_at";
    /**
     * Fifteenth column of user; addUser leaves it NULL and getUserDetails does not read it.
     */
    public static final String USER_ONLINE = "online";

    // Spiel Table Column names
    private static final String SPIEL_ID = "id";
    /**
     * Columns of the spiel table, which onCreate creates and onUpgrade drops.
     */
    private static final String SPIEL_GEGNER_ID = "gegner_id";
    private static final String SPIEL_GEGNER_USERNAME = "gegner_username";
    private static final String SPIEL_AKT_THEMEN = "akt_themen";
    private static final String SPIEL_AKT_ROUNDE = "akt_rounde";
    private static final String SPIEL_AKT_FRAGEN = "akt_fragen";
    private static final String SPIEL_FRAGEN = "fragen";
    private static final String SPIEL_THEMEN = "themen";
    private static final String SPIEL_STATUS = "status";
    private static final String SPIEL_ROUNDE_SCORE = "rounde_score";
    private static final String SPIEL_ROUNDE_1_ANTWORT = "frage_1_antwort";
    private static final String SPIEL_ROUNDE_2_ANTWORT = "frage_2_antwort";
    private static final String SPIEL_ROUNDE_3_ANTWORT = "frage_3_antwort";
    private static final String SPIEL_TOTAL_SCORE = "total_score" ;

    // Games Table Column names
    private static final String GAMES_PRIMARY_ID = "primary_id";
    /**
     * Server game id as INTEGER without a unique constraint, so a second addGame with the same id
     * adds another row and the by-id getters read the first row SQLite returns.
     */
    private static final String GAMES_ID = "id";
    private static final String GAMES_GEGNER_ID = "gegner_id";
    /**
     * Status stored as the text passed to addGame.
     */
    private static final String GAMES_SPIEL_STATUS = "spiel_status";
    private static final String GAMES_SPIEL_TYPE = "game_type";
    private static final String GAMES_THEMEN_IDS = "themen_ids";
    private static final String GAMES_FRAGEN_IDS = "fragen_ids";
    private static final String GAMES_ENDZEIT = "endzeit";
    /**
     * Current round as text, set by addGame and updateGamesRunde and read by the getGames*Runde
     * methods.
     */
    private static final String GAMES_AKTUELLE_RUNDE = "aktuelle_runde";
    /**
     * Current question number as text, changed by updateFrageNummer.
     */
    private static final String GAMES_AKTUELLE_FRAGE = "aktuelle_frage";
    /**
     * Running score of the current round, raised by updateGamesScore and reset to 0 by
     * iniGamesScore.
     */
    private static final String GAMES_MY_SCORE = "my_score" ;
    /**
     * Opponent's round score, set only when addGame inserts the row.
     */
    private static final String GAMES_GEGNER_SCORE = "gegner_score" ;
    /**
     * Local player's total, raised by updateGamesMyTotalScore.
     */
    private static final String GAMES_MY_TOTAL_SCORE = "my_total_score";
    /**
     * Opponent's total, written by addGame and read by getGamesGegnerTotalScoreBySpielID; no
     * update method in this class changes it.
     */
    private static final String GAMES_GEGNER_TOTAL_SCORE = "gegner_total_score";
    private static final String GAMES_USERNAME = "username" ;
    /**
     * Text stored by addGame and updateGamesTeil, read back by getGamesTeilByID.
     */
    private static final String GAMES_TEIL = "teil" ;
    private static final String GAMES_ANREDE = "anrede" ;

    // Games Verlauf Table Column names
    private static final String GAMES_VERLAUF_PRIMARY_ID = "primary_id";
    /**
     * Server game id of a finished game; getGamesVerlaufById and the getGamesVerlauf*ByID methods
     * match on it rather than on primary_id.
     */
    private static final String GAMES_VERLAUF_ID = "id";
    private static final String GAMES_VERLAUF_GEGNER_ID = "gegner_id";
    private static final String GAMES_VERLAUF_MY_TOTAL_SCORE = "my_total_score";
    private static final String GAMES_VERLAUF_GEGNER_TOTAL_SCORE = "gegner_total_score" ;
    private static final String GAMES_VERLAUF_USERNAME = "username" ;
    private static final String GAMES_VERLAUF_ANREDE = "anrede" ;
    /**
     * Text stored as given by addGamesVerlauf and returned by getGamesVerlaufAufgebenByID.
     */
    private static final String GAMES_VERLAUF_AUFGEBEN  = "aufgeben" ;
    /**
     * Text id stored as given by addGamesVerlauf and returned by getGamesVerlaufAufgebenSpielerId.
     */
    private static final String GAMES_VERLAUF_AUFGEGEBENE_SPIELER_ID = "aufgegebene_spieler_id";

    // Blockierte Spieler Column names
    private static final String BLOCKIERTE_SPIELER_ID = "id";
    /**
     * Player id as text; gegnerIstBlockiert and deleteBlockierteSpielerByID match on it.
     */
    private static final String BLOCKIERTE_SPIELER_AKT_ID = "akt_id";
    private static final String BLOCKIERTE_SPIELER_USERNAME = "username";
    private static final String BLOCKIERTE_SPIELER_ANREDE = "anrede" ;

    // Blockierte Spieler Column names
    private static final String BLOCKIERTE_SPIELER2_ID = "id";
    /**
     * Same role as in blockierte_spieler, but for the second list.
     */
    private static final String BLOCKIERTE_SPIELER2_AKT_ID = "akt_id";
    private static final String BLOCKIERTE_SPIELER2_USERNAME = "username";
    private static final String BLOCKIERTE_SPIELER2_ANREDE = "anrede" ;

    // Angefangene Einzelspiel Table Column names
    private static final String ANGEFANGENE_EINZELSPIEL_ID = "einzelspiel_id";
    /**
     * The column named einzelspiel_id is the primary key of angefangene_einzelspiel.
     */
    private static final String ANGEFANGENE_EINZELSPIEL_FRAGE_NUMMER = "einzelspiel_frage_nummer";
    /**
     * Written by addAngefangeneEinzelspiel but not part of the column list
     * getAngefangeneEinzelspiel selects.
     */
    private static final String ANGEFANGENE_EINZELSPIEL_THEMA_AUSGEWAEHLT = "einzelspiel_thema_ausgewaehlt";
    private static final String ANGEFANGENE_EINZELSPIEL_ANTWORT_1 = "antwort1";
    private static final String ANGEFANGENE_EINZELSPIEL_ANTWORT_2 = "antwort2";
    private static final String ANGEFANGENE_EINZELSPIEL_ANTWORT_3 = "antwort3";

    // Resend Newsletter Table Column names
    private static final String RESEND_NEWSLETTER_ID = "id";
    /**
     * Sent flag, set for every row at once by updateNEWSLETTERGESENDET.
     */
    private static final String RESEND_NEWSLETTER_GESENDET = "gesendet";
    private static final String RESEND_NEWSLETTER_SEC = "sec";
    private static final String RESEND_NEWSLETTER_MIN = "min";
    private static final String RESEND_NEWSLETTER_DAY = "day";
    private static final String RESEND_NEWSLETTER_HOUR = "hour";
    private static final String RESEND_NEWSLETTER_MONTH = "month";
    private static final String RESEND_NEWSLETTER_YEAR = "year";

    // Benachrichtigung MainActivity Table Column names
    private static final String BENACHRICHTIGUNG_MAINACTIVITY_ID = "id";
    private static final String BENACHRICHTIGUNG_MAINACTIVITY_TITLE = "title";
    private static final String BENACHRICHTIGUNG_MAINACTIVITY_DESCRIPTION = "description";
    private static final String BENACHRICHTIGUNG_MAINACTIVITY_PICTURE = "picture";
    private static final String BENACHRICHTIGUNG_MAINACTIVITY_URL = "url";
    /**
     * Column named benachrichtigung, stored as the text add_BENACHRICHTIGUNG_MAINACTIVITY
     * receives.
     */
    private static final String BENACHRICHTIGUNG_MAINACTIVITY_ID_BENACHRICHTIGUNG = "benachrichtigung";

    // Einzelspiel Frage Table Columns names
    private static final String EINZELSPIEL_FRAGEN_ID = "id";
    /**
     * Question id from the server, kept as text next to the local autoincrement id.
     */
    private static final String EINZELSPIEL_FRAGEN_SERVER_ID = "server_id";
    private static final String EINZELSPIEL_FRAGEN_FRAGE = "frage";
    private static final String EINZELSPIEL_FRAGEN_ANTWORT1 = "antwort1";
    private static final String EINZELSPIEL_FRAGEN_ANTWORT2 = "antwort2";
    private static final String EINZELSPIEL_FRAGEN_ANTWORT3 = "antwort3";
    private static final String EINZELSPIEL_FRAGEN_ANTWORT4 = "antwort4";
    /**
     * Correct answer of a single-player question, stored as text.
     */
    private static final String EINZELSPIEL_FRAGEN_RICHTIGE_ANTWORT = "richtige_antwort";
    private static final String EINZELSPIEL_FRAGEN_BEMERKUNG1 = "bemerkoung1";
    private static final String EINZELSPIEL_FRAGEN_BEMERKUNG2 = "bemerkoung2";
    private static final String EINZELSPIEL_FRAGEN_BEMERKUNG3 = "bemerkoung3";
    private static final String EINZELSPIEL_FRAGEN_BEMERKUNG4 = "bemerkoung4";

    // Einzelspiel Statistiken Table Column names
    private static final String EINZELSPIEL_TOTAL_BEANTWORTEN = "total_beatworten";
    /**
     * Counter raised by updateMyEinzelSpielStatistikenRichtigGeantewortet together with the total
     * and the score.
     */
    private static final String EINZELSPIEL_RICHTIG_ANTWORRTEN = "richtig_antworten";
    private static final String EINZELSPIEL_FALSCHE_ANTWORTEN = "falsche_antworten";
    /**
     * Counter raised by one in updateMyEinzelSpielStatistikenSpielFertig and reset by
     * updateMyEinzelSpielStatistikentoNull.
     */
    private static final String EINZELSPIEL_NUMMER_DES_SPIELS = "nummer_des_spiels";
    /**
     * Column index 1 of the statistics row, which getEinzelSpielStatistikenID reads by position.
     */
    private static final String EINZELSPIEL_SERVER_ID = "server_id";
    /**
     * Raised by one only for a correct answer; wrong answers leave it unchanged.
     */
    private static final String EINZELSPIEL_SCORE = "score";
    private static final String EINZELSPIEL_ID = "id";

    // Onlinespiel Statistiken Table Column names
    private static final String ONLINESPIEL_ID = "id";
    /**
     * Column index 1 of the online statistics row, read by getOnlineSpielStatistikenID.
     */
    private static final String ONLINESPIEL_SERVER_ID = "server_id";
    private static final String ONLINESPIEL_RICHTIG_ANTWORTEN = "richtig_antworten";
    private static final String ONLINESPIEL_FALSCHE_ANTWORTEN = "falsche_antworten";
    private static final String ONLINESPIEL_TOTAL_BEANTWORTEN = "total_beantworten";
    private static final String ONLINESPIEL_NUMMER_DES_SPIELS = "nummer_des_spiels";
    private static final String ONLINESPIEL_SCORE = "score";
    /**
     * Given-up games counter, raised by updateMyOnlineSpielStatistikenSpielAufgegeben.
     */
    private static final String ONLINESPIEL_AUFGEGEBENE_SPIELE = "aufgegebene_spiele";

    // AGB Table Column names
    private static final String AGB_ID = "id" ;
    /**
     * Text '0' until insert_agb sets it to '1'; get_agb reports whether it is still '0'.
     */
    private static final String AGB_VALUE= "value" ;

    /**
     * Opens nothing yet: the helper creates or upgrades the android_api file on the first
     * getWritableDatabase or getReadableDatabase call, running onCreate for a new file and
     * onUpgrade when the stored version differs from DATABASE_VERSION.
     */
    public SQLiteHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Query arguments are bound as text, a null value as the text "null"
    private static String[] queryArgs(String... values) {
        // The result has one entry per argument, in order, which must match the order of the ?
        // placeholders; for example queryArgs("teil-a", "105") binds "teil-a" to the first
        // placeholder and "105" to the second.
        String[] args = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            // Binding text is enough for INTEGER columns: SQLite applies the column's numeric
            // affinity to the text when comparing, so "105" matches a stored 105 in games.id.
            args[i] = String.valueOf(values[i]);
        }
        return args;
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {

        // Every statement uses IF NOT EXISTS, so running onCreate against a database that still
        // holds some tables, as onUpgrade does, keeps those tables and their rows.
        String CREATE_STAATEN = "CREATE TABLE IF NOT EXISTS " + TABLE_STAATEN + "("
                + STAATEN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + STAATEN_NAME + " TEXT,"
                + STAATEN_ISO + " INTEGER "
                + ");";

        // Written with literal table and column names that match TABLE_ERINNERUNG and
        // ERINNERUNG_ACTIVATED; a rename must change both places.
        String CREATE_ERINNERUNG = "CREATE TABLE IF NOT EXISTS erinnerung(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,activated TEXT );" ;

        // UNIQUE on the name makes a repeated addLastLogin fail quietly instead of adding a
        // duplicate.
        String CREATE_LOGIN_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_LASTLOGIN + "("
                + LASTLOGIN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + LASTLOGIN_LOGINNAME + " TEXT UNIQUE"
                + ");";

        // akt_id is typed int here while most other id columns are TEXT, which decides how lookups
        // compare it.
        String CREATE_FREUNDE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_FREUNDE + "("
                + FREUNDE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + FREUNDE_NAME + " TEXT,"
                + FREUNDE_AKT_ID + " int," + FREUNDE_ANREDE + " TEXT"
                + ");";

        Log.d(TAG, "onCreate: spielt");

        // invitation rows keep id, name, akt_id, akzeptiert, spielt and anrede in this column
        // order.
        String CREATE_EINGELADENE_FREUNDE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_EINGELADENE_FREUNDE + "("
                + EINGELADENE_FREUNDE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + EINGELADENE_FREUNDE_NAME + " TEXT,"
                + EINGELADENE_FREUNDE_AKT_ID + " TEXT,"
                + EINGELADENE_FREUNDE_AKZEPTIERT + " TEXT,"
                + EINGELADENE_FREUNDE_SPIELT + " TEXT,"
                + EINGELADENE_FREUNDE_ANREDE + " TEXT"
                + ");";

        Log.d(TAG, "request " + CREATE_EINGELADENE_FREUNDE_TABLE);

        // Column order matters to callers reading getFragen's cursor by index: id, spiel_id,
        // akt_id, frage, four answers, richtig, four remarks.
        String CREATE_FRAGEN_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_FRAGEN + "("
                + FRAGEN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + FRAGEN_SPIEL_ID + " TEXT,"
                + FRAGEN_AKT_ID + " TEXT,"
                + FRAGEN_FRAGE + " TEXT,"
                + FRAGEN_ANTWORT1 + " TEXT,"
                + FRAGEN_ANTWORT2 + " TEXT,"
                + FRAGEN_ANTWORT3 + " TEXT,"
                + FRAGEN_ANTWORT4 + " TEXT,"
                + FRAGEN_RICHTIG_ANTWORT + " TEXT,"
                + FRAGEN_BEMERKUNG1 + " TEXT,"
                + FRAGEN_BEMERKUNG2 + " TEXT,"
                + FRAGEN_BEMERKUNG3 + " TEXT,"
                + FRAGEN_BEMERKUNG4 + " TEXT"
                + ");";

        // Creates the spiel table; it is dropped and rebuilt by onUpgrade like the other game
        // tables.
        String CREATE_SPIEL_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_SPIEL + "("
                + SPIEL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + SPIEL_GEGNER_ID + " TEXT,"
                + SPIEL_GEGNER_USERNAME + " TEXT,"
                + SPIEL_AKT_THEMEN + " TEXT,"
                + SPIEL_AKT_ROUNDE + " TEXT,"
                + SPIEL_AKT_FRAGEN + " TEXT,"
                + SPIEL_ROUNDE_1_ANTWORT + " TEXT,"
                + SPIEL_ROUNDE_2_ANTWORT + " TEXT,"
                + SPIEL_ROUNDE_3_ANTWORT + " TEXT,"
                + SPIEL_FRAGEN + " TEXT,"
                + SPIEL_STATUS + " TEXT,"
                + SPIEL_THEMEN + " TEXT,"
                + SPIEL_ROUNDE_SCORE + " TEXT,"
                + SPIEL_TOTAL_SCORE + " TEXT"
                + ");";

        // id is column 0 of games, so getGamesId's getString(0) returns the server game id, while
        // primary_id, the real row key, is the last column.
        String CREATE_GAMES_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_GAMES + "("
                + GAMES_ID + " INTEGER,"
                + GAMES_GEGNER_ID + " TEXT,"
                + GAMES_SPIEL_STATUS + " TEXT,"
                + GAMES_SPIEL_TYPE + " TEXT,"
                + GAMES_THEMEN_IDS + " TEXT,"
                + GAMES_FRAGEN_IDS + " TEXT,"
                + GAMES_ENDZEIT + " TEXT,"
                + GAMES_AKTUELLE_RUNDE + " TEXT,"
                + GAMES_AKTUELLE_FRAGE + " TEXT,"
                + GAMES_MY_SCORE + " INTEGER,"
                + GAMES_GEGNER_SCORE + " INTEGER,"
                + GAMES_MY_TOTAL_SCORE + " INTEGER,"
                + GAMES_GEGNER_TOTAL_SCORE + " INTEGER,"
                + GAMES_USERNAME + " TEXT,"
                + GAMES_TEIL +" TEXT," + GAMES_ANREDE + " TEXT," +
                GAMES_PRIMARY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL"
                + ");";

        // games_verlauf also puts the server id first and the autoincrement primary_id last.
        String CREATE_GAMES_VERLAUF_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_GAMES_VERLAUF + "("
                + GAMES_VERLAUF_ID + " INTEGER ,"
                + GAMES_VERLAUF_GEGNER_ID + " TEXT,"
                + GAMES_VERLAUF_MY_TOTAL_SCORE + " INTEGER,"
                + GAMES_VERLAUF_GEGNER_TOTAL_SCORE + " INTEGER,"
                + GAMES_VERLAUF_USERNAME + " TEXT,"
                + GAMES_VERLAUF_ANREDE + " TEXT,"
                + GAMES_VERLAUF_AUFGEBEN + " TEXT,"
                + GAMES_VERLAUF_AUFGEGEBENE_SPIELER_ID + " TEXT,"
                + GAMES_VERLAUF_PRIMARY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL"
                + ");";

        // Alert rows keep id, name, akt_id and akzeptiert in this order.
        String CREATE_ALERT_DIALOG_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_ALERT_DIALOGUE + "("
                + ALERT_DIALOGUE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + ALERT_DIALOGUE_NAME + " TEXT,"
                + ALERT_DIALOGUE_AKT_ID + " TEXT,"
                + ALERT_DIALOGUE_AKZEPTIERT + " TEXT"
                + ");";

        // id is INTEGER PRIMARY KEY without AUTOINCREMENT, so the server id passed to addUser
        // becomes the rowid; the column order here is the one getUserDetails reads by index 0 to
        // 13.
        String CREATE_LOGIN_USER_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_USER + "("
                + USER_ID + " INTEGER PRIMARY KEY,"
                + USER_TOKEN + " TEXT,"
                + USER_PASSWORD_HASH + " TEXT,"
                + USER_SERIALNUMMER + " TEXT,"
                + USER_USERNAME + " TEXT,"
                + USER_EMAIL + " TEXT,"
                + USER_GESCHLECHT + " TEXT ,"
                + USER_VORNAME + " TEXT ,"
                + USER_NACHNAME + " TEXT ,"
                + USER_GEBURTSDATUM + " TEXT,"
                + USER_LAND + " TEXT ,"
                + USER_HANDYNUMMER + " TEXT,"
                + USER_SCHULER + " TEXT ,"
                + USER_ANGEMELDET_AM + " TEXT,"
                + USER_ONLINE + " TEXT "
                + ");";

        // Local id is autoincrement; the seeded server ids live in server_id as text.
        String CREATE_TABLE_THEMEN = "CREATE TABLE IF NOT EXISTS " + TABLE_THEMEN + "("
                + THEMEN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + THEMEN_SERVER_ID + " TEXT,"
                + THEMEN_NAME + " TEXT,"
                + THEMEN_BESCHREIBUNG + " TEXT,"
                + THEMEN_DINDEX + " TEXT"
                + ");";

        String CREATE_TABLE_BENACHRICHTIGUNG_MAINACTIVITY = "CREATE TABLE IF NOT EXISTS " + TABLE_BENACHRICHTIGUNG_MAINACTIVITY + "("
                + BENACHRICHTIGUNG_MAINACTIVITY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + BENACHRICHTIGUNG_MAINACTIVITY_TITLE + " TEXT,"
                + BENACHRICHTIGUNG_MAINACTIVITY_DESCRIPTION + " TEXT,"
                + BENACHRICHTIGUNG_MAINACTIVITY_PICTURE + " TEXT,"
                + BENACHRICHTIGUNG_MAINACTIVITY_URL + " TEXT,"
                + BENACHRICHTIGUNG_MAINACTIVITY_ID_BENACHRICHTIGUNG +" TEXT"
                + ");";

        // composeJSONfromSQLite reads this table by index 0 to 5 in exactly this order: id,
        // spiel_id, runde_nummer, frage1, frage2, frage3.
        String CREATE_MY_RUNDE_ERGEBNIS = "CREATE TABLE IF NOT EXISTS " + TABLE_MY_RUNDE_ERGEBNIS + "("
                + MY_RUNDE_ERGEBNIS_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + MY_RUNDE_ERGEBNIS_SPIEL_ID + " TEXT,"
                + MY_RUNDE_ERGEBNIS_RUNDE_NUMMER + " TEXT,"
                + MY_RUNDE_ERGEBNIS_FRAGE1 + " TEXT,"
                + MY_RUNDE_ERGEBNIS_FRAGE2 + " TEXT,"
                + MY_RUNDE_ERGEBNIS_FRAGE3 + " TEXT"
                + ");";

        String CREATE_GEGNER_RUNDE_ERGEBNIS = "CREATE TABLE IF NOT EXISTS " + TABLE_GEGNER_RUNDE_ERGEBNIS + "("
                + GEGNER_RUNDE_ERGEBNIS_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + GEGNER_RUNDE_ERGEBNIS_SPIEL_ID + " TEXT,"
                + GEGNER_RUNDE_ERGEBNIS_RUNDE_NUMMER + " TEXT,"
                + GEGNER_RUNDE_ERGEBNIS_FRAGE1 + " TEXT,"
                + GEGNER_RUNDE_ERGEBNIS_FRAGE2 + " TEXT,"
                + GEGNER_RUNDE_ERGEBNIS_FRAGE3 + " TEXT"
                + ");";

        // Must mirror my_runde_ergebnis column for column, because INSERT ... SELECT * copies
        // values by position.
        String CREATE_MY_RUNDE_ERGEBNIS_VERLAUF = "CREATE TABLE IF NOT EXISTS " + TABLE_MY_RUNDE_ERGEBNIS_VERLAUF + "("
                + MY_RUNDE_ERGEBNIS_VERLAUF_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + MY_RUNDE_ERGEBNIS_VERLAUF_SPIEL_ID + " TEXT,"
                + MY_RUNDE_ERGEBNIS_VERLAUF_RUNDE_NUMMER + " TEXT,"
                + MY_RUNDE_ERGEBNIS_VERLAUF_FRAGE1 + " TEXT,"
                + MY_RUNDE_ERGEBNIS_VERLAUF_FRAGE2 + " TEXT,"
                + MY_RUNDE_ERGEBNIS_VERLAUF_FRAGE3 + " TEXT"
                + ");";

        String CREATE_GEGNER_RUNDE_ERGEBNIS_VERLAUF = "CREATE TABLE IF NOT EXISTS " + TABLE_GEGNER_RUNDE_ERGEBNIS_VERLAUF + "("
                + GEGNER_RUNDE_ERGEBNIS_VERLAUF_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + GEGNER_RUNDE_ERGEBNIS_VERLAUF_SPIEL_ID + " TEXT,"
                + GEGNER_RUNDE_ERGEBNIS_VERLAUF_RUNDE_NUMMER + " TEXT,"
                + GEGNER_RUNDE_ERGEBNIS_VERLAUF_FRAGE1 + " TEXT,"
                + GEGNER_RUNDE_ERGEBNIS_VERLAUF_FRAGE2 + " TEXT,"
                + GEGNER_RUNDE_ERGEBNIS_VERLAUF_FRAGE3 + " TEXT" + ");";

        // Both block lists share this four-column layout.
        String CREATE_BLOCKIERTE_SPIELER = "CREATE TABLE IF NOT EXISTS " + TABLE_BLOCKIERTE_SPIELER + "("
                + BLOCKIERTE_SPIELER_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + BLOCKIERTE_SPIELER_AKT_ID + " TEXT,"
                + BLOCKIERTE_SPIELER_USERNAME + " TEXT,"
                + BLOCKIERTE_SPIELER_ANREDE + " TEXT"
                + ");";

        // Time parts are INTEGER columns, so the boxed Integers from addNewsletter_resend are
        // stored as numbers.
        String CREATE_RESEND_NEWSLETTER = "CREATE TABLE IF NOT EXISTS " + TABLE_RESEND_NEWSLETTER + "("
                + RESEND_NEWSLETTER_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + RESEND_NEWSLETTER_SEC + " INTEGER,"
                + RESEND_NEWSLETTER_MIN + " INTEGER,"
                + RESEND_NEWSLETTER_HOUR + " INTEGER,"
                + RESEND_NEWSLETTER_DAY + " INTEGER,"
                + RESEND_NEWSLETTER_MONTH + " INTEGER,"
                + RESEND_NEWSLETTER_YEAR + " INTEGER,"
                + RESEND_NEWSLETTER_GESENDET + " INTEGER"
                + ");";

        String CREATE_BLOCKIERTE_SPIELER2 = "CREATE TABLE IF NOT EXISTS " + TABLE_BLOCKIERTE_SPIELER2 + "("
                + BLOCKIERTE_SPIELER2_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + BLOCKIERTE_SPIELER2_AKT_ID + " TEXT,"
                + BLOCKIERTE_SPIELER2_USERNAME + " TEXT,"
                + BLOCKIERTE_SPIELER2_ANREDE + " TEXT"
                + ");";

        // The primary key column is named einzelspiel_id rather than id.
        String CREATE_ANGEFANGENE_EINZELSPIEL_FRAGEN_DATABASE = "CREATE TABLE IF NOT EXISTS " + TABLE_ANGEFANGENE_EINZELSPIEL + "("
                + ANGEFANGENE_EINZELSPIEL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + ANGEFANGENE_EINZELSPIEL_FRAGE_NUMMER + " TEXT,"
                + ANGEFANGENE_EINZELSPIEL_THEMA_AUSGEWAEHLT + " TEXT,"
                + ANGEFANGENE_EINZELSPIEL_ANTWORT_1 + " TEXT,"
                + ANGEFANGENE_EINZELSPIEL_ANTWORT_2 + " TEXT,"
                + ANGEFANGENE_EINZELSPIEL_ANTWORT_3 + " TEXT"
                + ");";


        String CREATE_EINZELSPIEL_FRAGEN_DATABASE = "CREATE TABLE IF NOT EXISTS " + TABLE_EINZELSPIEL_FRAGEN + "("
                + EINZELSPIEL_FRAGEN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + EINZELSPIEL_FRAGEN_SERVER_ID + " TEXT,"
                + EINZELSPIEL_FRAGEN_FRAGE + " TEXT,"
                + EINZELSPIEL_FRAGEN_ANTWORT1 + " TEXT,"
                + EINZELSPIEL_FRAGEN_ANTWORT2 + " TEXT,"
                + EINZELSPIEL_FRAGEN_ANTWORT3 + " TEXT,"
                + EINZELSPIEL_FRAGEN_ANTWORT4 + " TEXT,"
                + EINZELSPIEL_FRAGEN_RICHTIGE_ANTWORT + " TEXT,"
                + EINZELSPIEL_FRAGEN_BEMERKUNG1 + " TEXT,"
                + EINZELSPIEL_FRAGEN_BEMERKUNG2 + " TEXT,"
                + EINZELSPIEL_FRAGEN_BEMERKUNG3 + " TEXT,"
                + EINZELSPIEL_FRAGEN_BEMERKUNG4 + " TEXT"
                + ");";


        // server_id is column index 1, which getEinzelSpielStatistikenID reads by position.
        String CREATE_EINZELSPIEL_STATISTIKEN_DATABASE = "CREATE TABLE IF NOT EXISTS " + TABLE_EINZELSPIEL_STATISTIKEN + "("
                + EINZELSPIEL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + EINZELSPIEL_SERVER_ID + " TEXT,"
                + EINZELSPIEL_RICHTIG_ANTWORRTEN + " INTEGER,"
                + EINZELSPIEL_FALSCHE_ANTWORTEN + " INTEGER,"
                + EINZELSPIEL_TOTAL_BEANTWORTEN + " INTEGER,"
                + EINZELSPIEL_NUMMER_DES_SPIELS + " INTEGER,"
                + EINZELSPIEL_SCORE + " INTEGER"
                + ");";

        // The online statistics place aufgegebene_spiele before score, so score is the last
        // column.
        String CREATE_ONLINESPIEL_STATISTIKEN_DATABASE = "CREATE TABLE IF NOT EXISTS " + TABLE_ONLINESPIEL_STATISTIKEN + "("
                + ONLINESPIEL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + ONLINESPIEL_SERVER_ID + " TEXT,"
                + ONLINESPIEL_RICHTIG_ANTWORTEN + " INTEGER,"
                + ONLINESPIEL_FALSCHE_ANTWORTEN + " INTEGER,"
                + ONLINESPIEL_TOTAL_BEANTWORTEN + " INTEGER,"
                + ONLINESPIEL_NUMMER_DES_SPIELS + " INTEGER,"
                + ONLINESPIEL_AUFGEGEBENE_SPIELE + " INTEGER,"
                + ONLINESPIEL_SCORE + " INTEGER"
                + ");";

        // ps must stay column 1 and wiederholung column 2, since getPSPS and getPS read those
        // positions.
        String CREATE_PS = "CREATE TABLE IF NOT EXISTS " + TABLE_PS + "("
                + PS_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + PS_PS + " TEXT,"
                + PS_WIEDERHOLUNG + " INTEGER) ;";

        String CREATE_AGB = "CREATE TABLE IF NOT EXISTS " + TABLE_AGB + "("
                + AGB_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + AGB_VALUE + " TEXT) ;";

        // No table references another, so the order of these CREATE calls does not matter, but all
        // must run before the seed inserts below.
        db.execSQL(CREATE_STAATEN);
        db.execSQL(CREATE_ERINNERUNG);
        db.execSQL(CREATE_LOGIN_TABLE);
        db.execSQL(CREATE_FREUNDE_TABLE);
        db.execSQL(CREATE_EINGELADENE_FREUNDE_TABLE);
        db.execSQL(CREATE_FRAGEN_TABLE);
        db.execSQL(CREATE_SPIEL_TABLE);
        db.execSQL(CREATE_GAMES_TABLE);
        db.execSQL(CREATE_GAMES_VERLAUF_TABLE);
        db.execSQL(CREATE_ALERT_DIALOG_TABLE);
        db.execSQL(CREATE_LOGIN_USER_TABLE);
        db.execSQL(CREATE_TABLE_THEMEN);
        db.execSQL(CREATE_TABLE_BENACHRICHTIGUNG_MAINACTIVITY);
        db.execSQL(CREATE_MY_RUNDE_ERGEBNIS);
        db.execSQL(CREATE_GEGNER_RUNDE_ERGEBNIS);
        db.execSQL(CREATE_MY_RUNDE_ERGEBNIS_VERLAUF);
        db.execSQL(CREATE_GEGNER_RUNDE_ERGEBNIS_VERLAUF);
        db.execSQL(CREATE_BLOCKIERTE_SPIELER);
        db.execSQL(CREATE_BLOCKIERTE_SPIELER2);
        db.execSQL(CREATE_ANGEFANGENE_EINZELSPIEL_FRAGEN_DATABASE);
        db.execSQL(CREATE_RESEND_NEWSLETTER);
        db.execSQL(CREATE_EINZELSPIEL_FRAGEN_DATABASE);
        db.execSQL(CREATE_EINZELSPIEL_STATISTIKEN_DATABASE);
        db.execSQL(CREATE_ONLINESPIEL_STATISTIKEN_DATABASE);
        db.execSQL(CREATE_PS);
        db.execSQL(CREATE_AGB);
        Log.d(TAG, "Database tables created ");


        // Inserts 238 countries with explicit ids 1 to 238; this works because onUpgrade drops
        // staaten first, while a table that kept those ids would reject the insert on the primary
        // key.
        db.execSQL("INSERT INTO staaten (id, iso , name) VALUES (1, 'AF', 'Afghanistan'), (2, 'EG', 'Ägypten'), (3, 'AL', 'Albanien'), (4, 'DZ', 'Algerien'), (5, 'AD', 'Andorra'), (6, 'AO', 'Angola'), (7, 'AI', 'Anguilla'), (8, 'AQ', 'Antarktis'), (9, 'AG', 'Antigua und Barbuda'), (10, 'GQ', 'Äquatorial Guinea'), (11, 'AR', 'Argentinien'), (12, 'AM', 'Armenien'), (13, 'AW', 'Aruba'), (14, 'AZ', 'Aserbaidschan'), (15, 'ET', 'Äthiopien'), (16, 'AU', 'Australien'), (17, 'BS', 'Bahamas'), (18, 'BH', 'Bahrain'), (19, 'BD', 'Bangladesh'), (20, 'BB', 'Barbados'), (21, 'BE', 'Belgien'), (22, 'BZ', 'Belize'), (23, 'BJ', 'Benin'), (24, 'BM', 'Bermudas'), (25, 'BT', 'Bhutan'), (26, 'MM', 'Birma'), (27, 'BO', 'Bolivien'), (28, 'BA', 'Bosnien-Herzegowina'), (29, 'BW', 'Botswana'), (30, 'BV', 'Bouvet Inseln'), (31, 'BR', 'Brasilien'), (32, 'IO', 'Britisch-Indischer Ozean'), (33, 'BN', 'Brunei'), (34, 'BG', 'Bulgarien'), (35, 'BF', 'Burkina Faso'), (36, 'BI', 'Burundi'), (37, 'CL', 'Chile'), (38, 'CN', 'China'), (39, 'CX', 'Christmas Island'), (40, 'CK', 'Cook Inseln'), (41, 'CR', 'Costa Rica'), (42, 'DK', 'Dänemark'), (43, 'DE', 'Deutschland'), (44, 'DJ', 'Djibuti'), (45, 'DM', 'Dominika'), (46, 'DO', 'Dominikanische Republik'), (47, 'EC', 'Ecuador'), (48, 'SV', 'El Salvador'), (49, 'CI', 'Elfenbeinküste'), (50, 'ER', 'Eritrea'), (51, 'EE', 'Estland'), (52, 'FK', 'Falkland Inseln'), (53, 'FO', 'Färöer Inseln'), (54, 'FJ', 'Fidschi'), (55, 'FI', 'Finnland'), (56, 'FR', 'Frankreich'), (57, 'GF', 'Französisch Guyana'), (58, 'PF', 'Französisch Polynesien'), (59, 'TF', 'Französisches Süd-Territorium'), (60, 'GA', 'Gabun'), (61, 'GM', 'Gambia'), (62, 'GE', 'Georgien'), (63, 'GH', 'Ghana'), (64, 'GI', 'Gibraltar'), (65, 'GD', 'Grenada'), (66, 'GR', 'Griechenland'), (67, 'GL', 'Grönland'), (68, 'UK', 'Großbritannien'), (69, 'GP', 'Guadeloupe'), (70, 'GU', 'Guam'), (71, 'GT', 'Guatemala'), (72, 'GN', 'Guinea'), (73, 'GW', 'Guinea Bissau'), (74, 'GY', 'Guyana'), (75, 'HT', 'Haiti'), (76, 'HM', 'Heard und McDonald Islands'), (77, 'HN', 'Honduras'), (78, 'HK', 'Hong Kong'), (79, 'IN', 'Indien'), (80, 'ID', 'Indonesien'), (81, 'IQ', 'Irak'), (82, 'IR', 'Iran'), (83, 'IE', 'Irland'), (84, 'IS', 'Island'), (85, 'IL', 'Israel'), (86, 'IT', 'Italien'), (87, 'JM', 'Jamaika'), (88, 'JP', 'Japan'), (89, 'YE', 'Jemen'), (90, 'JO', 'Jordanien'), (91, 'YU', 'Jugoslawien'), (92, 'KY', 'Kaiman Inseln'), (93, 'KH', 'Kambodscha'), (94, 'CM', 'Kamerun'), (95, 'CA', 'Kanada'), (96, 'CV', 'Kap Verde'), (97, 'KZ', 'Kasachstan'), (98, 'KE', 'Kenia'), (99, 'KG', 'Kirgisistan'), (100, 'KI', 'Kiribati'), (101, 'CC', 'Kokosinseln'), (102, 'CO', 'Kolumbien'), (103, 'KM', 'Komoren'), (104, 'CG', 'Kongo'), (105, 'CD', 'Kongo, Demokratische Republik'), (106, 'HR', 'Kroatien'), (107, 'CU', 'Kuba'), (108, 'KW', 'Kuwait'), (109, 'LA', 'Laos'), (110, 'LS', 'Lesotho'), (111, 'LV', 'Lettland'), (112, 'LB', 'Libanon'), (113, 'LR', 'Liberia'), (114, 'LY', 'Libyen'), (115, 'LI', 'Liechtenstein'), (116, 'LT', 'Litauen'), (117, 'LU', 'Luxemburg'), (118, 'MO', 'Macao'), (119, 'MG', 'Madagaskar'), (120, 'MW', 'Malawi'), (121, 'MY', 'Malaysia'), (122, 'MV', 'Malediven'), (123, 'ML', 'Mali'), (124, 'MT', 'Malta'), (125, 'MP', 'Marianen'), (126, 'MA', 'Marokko'), (127, 'MH', 'Marshall Inseln'), (128, 'MQ', 'Martinique'), (129, 'MR', 'Mauretanien'), (130, 'MU', 'Mauritius'), (131, 'YT', 'Mayotte'), (132, 'MK', 'Mazedonien'), (133, 'MX', 'Mexiko'), (134, 'FM', 'Mikronesien'), (135, 'MZ', 'Mocambique'), (136, 'MD', 'Moldavien'), (137, 'MC', 'Monaco'), (138, 'MN', 'Mongolei'), (139, 'MS', 'Montserrat'), (140, 'NA', 'Namibia'), (141, 'NR', 'Nauru'), (142, 'NP', 'Nepal'), (143, 'NC', 'Neukaledonien'), (144, 'NZ', 'Neuseeland'), (145, 'NI', 'Nicaragua'), (146, 'NL', 'Niederlande'), (147, 'AN', 'Niederländische Antillen'), (148, 'NE', 'Niger'), (149, 'NG', 'Nigeria'), (150, 'NU', 'Niue'), (151, 'KP', 'Nord Korea'), (152, 'NF', 'Norfolk Inseln'), (153, 'NO', 'Norwegen'), (154, 'OM', 'Oman'), (155, 'AT', 'Österreich'), (156, 'PK', 'Pakistan'), (157, 'PS', 'Palästina'), (158, 'PW', 'Palau'), (159, 'PA', 'Panama'), (160, 'PG', 'Papua Neuguinea'), (161, 'PY', 'Paraguay'), (162, 'PE', 'Peru'), (163, 'PH', 'Philippinen'), (164, 'PN', 'Pitcairn'), (165, 'PL', 'Polen'), (166, 'PT', 'Portugal'), (167, 'PR', 'Puerto Rico'), (168, 'QA', 'Qatar'), (169, 'RE', 'Reunion'), (170, 'RW', 'Ruanda'), (171, 'RO', 'Rumänien'), (172, 'RU', 'Rußland'), (173, 'LC', 'Saint Lucia'), (174, 'ZM', 'Sambia'), (175, 'AS', 'Samoa'), (176, 'WS', 'Samoa'), (177, 'SM', 'San Marino'), (178, 'ST', 'Sao Tome'), (179, 'SA', 'Saudi Arabien'), (180, 'SE', 'Schweden'), (181, 'CH', 'Schweiz'), (182, 'SN', 'Senegal'), (183, 'SC', 'Seychellen'), (184, 'SL', 'Sierra Leone'), (185, 'SG', 'Singapur'), (186, 'SK', 'Slowakei'), (187, 'SI', 'Slowenien'), (188, 'SB', 'Solomon Inseln'), (189, 'SO', 'Somalia'), (190, 'GS', 'South Georgia, South Sandwich Isl.'), (191, 'ES', 'Spanien'), (192, 'LK', 'Sri Lanka'), (193, 'SH', 'St. Helena'), (194, 'KN', 'St. Kitts Nevis Anguilla'), (195, 'PM', 'St. Pierre und Miquelon'), (196, 'VC', 'St. Vincent'), (197, 'KR', 'Süd Korea'), (198, 'ZA', 'Südafrika'), (199, 'SD', 'Sudan'), (200, 'SR', 'Surinam'), (201, 'SJ', 'Svalbard und Jan Mayen Islands'), (202, 'SZ', 'Swasiland'), (203, 'SY', 'Syrien'), (204, 'TJ', 'Tadschikistan'), (205, 'TW', 'Taiwan'), (206, 'TZ', 'Tansania'), (207, 'TH', 'Thailand'), (208, 'TP', 'Timor'), (209, 'TG', 'Togo'), (210, 'TK', 'Tokelau'), (211, 'TO', 'Tonga'), (212, 'TT', 'Trinidad Tobago'), (213, 'TD', 'Tschad'), (214, 'CZ', 'Tschechische Republik'), (215, 'TN', 'Tunesien'), (216, 'TR', 'Türkei'), (217, 'TM', 'Turkmenistan'), (218, 'TC', 'Turks und Kaikos Inseln'), (219, 'TV', 'Tuvalu'), (220, 'UG', 'Uganda'), (221, 'UA', 'Ukraine'), (222, 'HU', 'Ungarn'), (223, 'UY', 'Uruguay'), (224, 'UZ', 'Usbekistan'), (225, 'VU', 'Vanuatu'), (226, 'VA', 'Vatikan'), (227, 'VE', 'Venezuela'), (228, 'AE', 'Vereinigte Arabische Emirate'), (229, 'US', 'Vereinigte Staaten von Amerika'), (230, 'VN', 'Vietnam'), (231, 'VG', 'Virgin Island (Brit.)'), (232, 'VI', 'Virgin Island (USA)'), (233, 'WF', 'Wallis et Futuna'), (234, 'BY', 'Weissrussland'), (235, 'EH', 'Westsahara'), (236, 'CF', 'Zentralafrikanische Republik'), (237, 'ZW', 'Zimbabwe'), (238, 'CY', 'Zypern');");
        Log.d(TAG, "Staaten Values inserted");

        // erinnerung, ps and agb are not dropped by onUpgrade, so each seed row is added only when
        // its table is empty; on an upgrade the stored settings stay as they were.
        Cursor cursor = db.rawQuery("SELECT  * FROM " + TABLE_ERINNERUNG, null);
        cursor.moveToFirst();
        if (cursor.getCount() == 0 ) {
            // The reminder setting starts as '1'.
            db.execSQL("INSERT INTO erinnerung ( activated) VALUES ('1') ;");
            cursor.close();
        }

        Cursor cursorPS = db.rawQuery("SELECT  * FROM " + TABLE_PS, null);
        cursorPS.moveToFirst();
        Log.d(TAG, "onCreate: mmmmm => " + cursorPS.getCount());
        if (cursorPS.getCount() == 0 ) {
            // ps starts with the text '0' and a counter of 0, which getPSPS and getPS then return.
            db.execSQL("INSERT INTO ps ( ps , wiederholung ) VALUES ('0',0) ;");
            cursorPS.close();
        }

        Cursor cursorAGB = db.rawQuery("SELECT  * FROM " + TABLE_AGB, null);
        cursorAGB.moveToFirst();
        if (cursorAGB.getCount() == 0 ) {
            // A fresh agb row holds '0', so get_agb returns true until insert_agb runs.
            db.execSQL("INSERT INTO agb ( value ) VALUES ('0') ;");
            cursorAGB.close();
        }

        // Seeds 29 topics with server ids 4 to 34, without 9 and 28; themen is dropped by
        // onUpgrade, so this insert does not duplicate topics on an upgrade.
        db.execSQL("INSERT INTO themen (server_id, name, beschreibung, dindex) VALUES " +
                "( 4, 'Gewebe', 'Alle Fragen rund um Das Thema Gewebe', 30),( 5, 'Infektionskrankheiten', 'Alle Fragen rund um Das Thema Infektionskrankheiten', 140),( 6, 'Gesetz', 'Alle Fragen rund um Das Thema Gesetz', 150),( 7, 'Nervensystem', 'Alle Fragen rund um Das Thema Nervensystem', 320),( 8, 'Psyche', 'Alle Fragen rund um Das Thema ', 170),( 10, 'Verdauung', 'Alle Fragen rund um Das Thema Verdauung', 200),( 11, 'Stoffwechsel', 'Alle Fragen rund um Das Thema Stoffwechsel', 190),( 12, 'Kreislauf', 'Alle Fragen rund um Das Thema Kreislauf', 50),( 13, 'Leber', 'Alle Fragen rund um Das Thema Leber', 210),( 14, 'Galle', 'Alle Fragen rund um Das Thema Galle', 220),( 15, 'Pankreas', 'Alle Fragen rund um Das Thema Pankreas', 230),( 16, 'Injektion', 'Alle Fragen rund um Das Thema Injektion', 90),( 17, 'Fortpflanzung', 'Alle Fragen rund um Das Thema Fortpflanzung', 280),( 18, 'Schock', 'Alle Fragen rund um Das Thema Schock', 240),( 19, 'Lymphe', 'Alle Fragen rund um Das Thema Lymphe', 60),( 20, 'Blut', 'Alle Fragen rund um Das Thema Blut', 70),( 21, 'Auge', 'Alle Fragen rund um Das Thema Auge', 300),( 22, 'Ohr', 'Alle Fragen rund um Das Thema Ohr', 310),( 23, 'Grundlagen', 'Alle Fragen rund um Das Thema Grundlagen', 10),( 24, 'Herz', 'Alle Fragen rund um Das Thema Herz', 40),( 25, 'Harnapparat', 'Alle Fragen rund um Das Thema Harnapparat', 270),( 26, 'Haut', 'Alle Fragen rund um Das Thema Haut', 180),( 27, 'Atmung', 'Alle Fragen rund um Das Thema Atmung', 80)," +
                "( 29, 'Hormone', 'Fragen rund um Das Thema Hormone', 260),( 30, 'Allg-Infektionslehre', 'Fragen rund um Das Thema Allgemeine Infektionslehre', 120),( 31, 'Bewegungsapparat', 'Fragen rund um Das Thema Bewegungsapparat', 130),( 32, 'Allergie', 'Fragen rund um Das Thema Allergie', 110),( 33, 'Onkologie', 'Fragen rund um Das Thema Onkologie', 100),( 34, 'Zelle', 'Fragen rund um Das Thema Zelle', 20);");
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_STAATEN);
        // Ignores oldVersion and newVersion: any version change drops the same list, and
        // lastlogin, erinnerung, user, ps and agb are not in it, so the user, past login names and
        // settings survive while games, friends, statistics and history are lost.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FREUNDE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_EINZELSPIEL_FRAGEN);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ANGEFANGENE_EINZELSPIEL);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ALERT_DIALOGUE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_EINGELADENE_FREUNDE);
        // einladung_check is dropped here even though onCreate never creates it; IF EXISTS turns
        // that into a no-op when it is absent.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_EINLADUNG_CHECK);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FRAGEN);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_GAMES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SPIEL);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_THEMEN);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MY_RUNDE_ERGEBNIS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_GEGNER_RUNDE_ERGEBNIS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MY_RUNDE_ERGEBNIS_VERLAUF);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_GEGNER_RUNDE_ERGEBNIS_VERLAUF);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BLOCKIERTE_SPIELER);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BLOCKIERTE_SPIELER2);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_EINZELSPIEL_STATISTIKEN);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ONLINESPIEL_STATISTIKEN);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_RESEND_NEWSLETTER);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BENACHRICHTIGUNG_MAINACTIVITY);
        // games_verlauf is the last table dropped before onCreate rebuilds everything that is
        // missing.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_GAMES_VERLAUF);

        // Create tables again
        onCreate(db);
    }

    /**
     * Storing User details in database
     * */
    public void addUser(String serialNummer, String passwordHash, String username, String email, String gechlecht, String vorname, String nachname, String geburtsdatum, String land, String handynummer ,String schuler, String created_at, String id) {
        // Integer.parseInt(id) throws NumberFormatException for a non-numeric or null id, before
        // any row is written; a valid id becomes the rowid, and a second user with the same id
        // makes insert return -1 without adding a row.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // The Firebase instance token is fetched at insert time and stored with the user;
        // setUserToken can replace it later.
        String token = FirebaseInstanceId.getInstance().getToken();
        values.put(USER_ID, Integer.parseInt(id));
        values.put(USER_TOKEN, token);
        values.put(USER_PASSWORD_HASH, passwordHash);
        values.put(USER_SERIALNUMMER, serialNummer);
        values.put(USER_USERNAME, username);
        values.put(USER_EMAIL, email);
        values.put(USER_GESCHLECHT, gechlecht);
        values.put(USER_VORNAME, vorname);
        values.put(USER_NACHNAME, nachname);
        values.put(USER_GEBURTSDATUM, geburtsdatum);
        values.put(USER_LAND, land);
        values.put(USER_HANDYNUMMER, handynummer);
        values.put(USER_SCHULER, schuler);
        // The online column is not set here and stays NULL.
        values.put(USER_ANGEMELDET_AM, created_at); // Created At

        // Inserting Row
        db.insert(TABLE_USER, null, values);
        // Closes the helper's shared database; the next getWritableDatabase call reopens it, so
        // later methods still work.
        db.close(); // Closing database connection

    }

    /**
     * Storing game details in database
     * */
    public void addGame(String id, String gegner_id, String spiel_status,
                        String game_type, String themen_ids, String fragen_ids,
                        String endzeit, String aktuelle_runde, String aktuelle_frage,
                        String my_score , String gegner_score, String my_total_score, String gegner_total_score,
                        String username, String teil, String anrede) {
        // Five fields go through Integer.parseInt: id and the four scores; any of them non-numeric
        // throws before the insert. Example: my_score "0", my_total_score "12" are stored as the
        // integers 0 and 12.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // id is not unique in games, so adding a game whose id is already stored creates a second
        // row with a new primary_id.
        values.put(GAMES_ID, Integer.parseInt(id)); // ID
        values.put(GAMES_GEGNER_ID, gegner_id);
        values.put(GAMES_SPIEL_STATUS, spiel_status);
        values.put(GAMES_SPIEL_TYPE, game_type);
        values.put(GAMES_THEMEN_IDS, themen_ids);
        values.put(GAMES_FRAGEN_IDS, fragen_ids);
        values.put(GAMES_ENDZEIT, endzeit);
        values.put(GAMES_AKTUELLE_RUNDE, aktuelle_runde);
        values.put(GAMES_AKTUELLE_FRAGE, aktuelle_frage);
        // Scores are stored as integers so that updateGamesScore and updateGamesMyTotalScore can
        // add to them in SQL.
        values.put(GAMES_MY_SCORE, Integer.parseInt(my_score));
        values.put(GAMES_GEGNER_SCORE, Integer.parseInt(gegner_score));
        values.put(GAMES_MY_TOTAL_SCORE, Integer.parseInt(my_total_score));
        values.put(GAMES_GEGNER_TOTAL_SCORE, Integer.parseInt(gegner_total_score));
        values.put(GAMES_USERNAME, username);
        values.put(GAMES_TEIL, teil);
        values.put(GAMES_ANREDE, anrede);

        // Inserting Row
        db.insert(TABLE_GAMES, null, values);
        // Closing here means the next method call reopens the database through the helper.
        db.close(); // Closing database connection

    }

    /**
     * Storing finished game details in database
     * */
    public void addGamesVerlauf(String id, String gegner_id, String my_total_score, String gegner_total_score, String username, String anrede, String aufgeben, String aufgegeben_spieler_id) {
        // id and both totals go through Integer.parseInt, so non-numeric input throws before
        // anything is inserted.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(GAMES_VERLAUF_ID, Integer.parseInt(id)); // ID
        values.put(GAMES_VERLAUF_GEGNER_ID, gegner_id);
        values.put(GAMES_VERLAUF_MY_TOTAL_SCORE, Integer.parseInt(my_total_score));
        values.put(GAMES_VERLAUF_GEGNER_TOTAL_SCORE, Integer.parseInt(gegner_total_score));
        values.put(GAMES_VERLAUF_USERNAME, username);
        values.put(GAMES_VERLAUF_ANREDE, anrede);
        // aufgeben and aufgegebene_spieler_id are stored as the caller gives them, without
        // conversion.
        values.put(GAMES_VERLAUF_AUFGEBEN, aufgeben);
        values.put(GAMES_VERLAUF_AUFGEGEBENE_SPIELER_ID, aufgegeben_spieler_id);

        // Inserting Row
        db.insert(TABLE_GAMES_VERLAUF, null, values);
        // Like addGame, ends by closing the shared database connection.
        db.close(); // Closing database connection

    }

    /**
     * No WHERE clause: the token is written to every row of user, so no user id is needed.
     */
    public void setUserToken(String token) {
        SQLiteDatabase database = this.getWritableDatabase();
        database.execSQL("UPDATE " + TABLE_USER + " SET " + USER_TOKEN + " = ? ", queryArgs(token));
        Log.d("Token:", "TOKEN WAS ADDED !");
    }

    /**
     * Updates five profile columns on every user row; the queryArgs order gechlecht, vorname,
     * nachname, handynummer, schuler must match the order of the SET placeholders.
     */
    public void UpdateProfile(String gechlecht, String vorname, String nachname ,String handynummer , String schuler) {
        SQLiteDatabase database = this.getWritableDatabase();
        database.execSQL("UPDATE " + TABLE_USER + " SET " + USER_GESCHLECHT + " = ? "
                + ", " + USER_VORNAME + " = ? "
                + ", " + USER_NACHNAME + " = ? "
                + ", " + USER_HANDYNUMMER + " = ? "
                + ", " + USER_SCHULER + " = ? "
                + " ", queryArgs(gechlecht, vorname, nachname, handynummer, schuler));
        Log.d("Token:", "TOKEN WAS ADDED ! Token = " + gechlecht);
    }
    /**
     * Writes the given value into password_hash unchanged, on every user row.
     */
    public void updateUserPasswort(String PASSWORT) {
        SQLiteDatabase database = this.getWritableDatabase();
        database.execSQL("UPDATE " + TABLE_USER + " SET " + USER_PASSWORD_HASH + " = ? " + "; ", queryArgs(PASSWORT));
        Log.d("Passwort:", "Passwort WAS ADDED !");
    }

    /**
     * Storing a friend in database
     * */
    public void add_freunde(String name, int akt_id , String anrede) {
        // No duplicate check: each call adds a friend row, so callers that must avoid doubles can
        // test freundeExistiert first.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(FREUNDE_NAME, name);
        values.put(FREUNDE_AKT_ID, akt_id);
        values.put(FREUNDE_ANREDE, anrede);
        // Inserting Row
        db.insert(TABLE_FREUNDE, null, values);

    }

    /**
     * Storing the newsletter resend time in database
     * */
    public void addNewsletter_resend(Integer sec, Integer min, Integer hour, Integer day, Integer month, Integer year, Integer gesendet) {
        // Null Integers are stored as NULL; each call adds a row, and updateNEWSLETTERGESENDET or
        // the delete methods then act on all rows at once.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(RESEND_NEWSLETTER_SEC, sec);
        values.put(RESEND_NEWSLETTER_MIN, min);
        values.put(RESEND_NEWSLETTER_DAY, day);
        values.put(RESEND_NEWSLETTER_HOUR, hour);
        values.put(RESEND_NEWSLETTER_MONTH, month);
        values.put(RESEND_NEWSLETTER_YEAR, year);
        values.put(RESEND_NEWSLETTER_GESENDET, gesendet);
        // Inserting Row
        db.insert(TABLE_RESEND_NEWSLETTER, null, values);

    }

    /**
     * The counters arrive as strings; stored in INTEGER columns, numeric text such as "7" becomes
     * the integer 7, so a later update that adds 1 yields 8.
     */
    public void addMyEinzelSpielStatistiken(String server_id, String richtigAntworten, String falscheAntworten, String total_beantworten, String nummer_des_spiels, String score) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // server_id stays text and is read back by getEinzelSpielStatistikenID.
        values.put(EINZELSPIEL_SERVER_ID, server_id);
        values.put(EINZELSPIEL_RICHTIG_ANTWORRTEN, String.valueOf(richtigAntworten));
        values.put(EINZELSPIEL_FALSCHE_ANTWORTEN, String.valueOf(falscheAntworten));
        values.put(EINZELSPIEL_TOTAL_BEANTWORTEN, String.valueOf(total_beantworten));
        values.put(EINZELSPIEL_NUMMER_DES_SPIELS, String.valueOf(nummer_des_spiels));
        values.put(EINZELSPIEL_SCORE, String.valueOf(score));

        // Inserting Row
        db.insert(TABLE_EINZELSPIEL_STATISTIKEN, null, values);

    }

    /**
     * Same pattern as the single-player statistics, with one extra counter for given-up games.
     */
    public void addMyOnlineSpielStatistiken(String server_id, String richtigAntworten, String falscheAntworten, String total_beantworten, String nummer_des_spiels, String aufgegebene_spiele, String score) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(ONLINESPIEL_SERVER_ID, server_id);
        values.put(ONLINESPIEL_RICHTIG_ANTWORTEN, String.valueOf(richtigAntworten));
        values.put(ONLINESPIEL_FALSCHE_ANTWORTEN, String.valueOf(falscheAntworten));
        values.put(ONLINESPIEL_TOTAL_BEANTWORTEN, String.valueOf(total_beantworten));
        values.put(ONLINESPIEL_NUMMER_DES_SPIELS, String.valueOf(nummer_des_spiels));
        values.put(ONLINESPIEL_AUFGEGEBENE_SPIELE, String.valueOf(aufgegebene_spiele));
        values.put(ONLINESPIEL_SCORE, String.valueOf(score));

        // Inserting Row
        db.insert(TABLE_ONLINESPIEL_STATISTIKEN, null, values);

    }

    /**
     * No duplicate check; gegnerIstBlockiert reports whether a player id is already listed.
     */
    public void addBlockierteSpieler(String akt_id, String username, String anrede) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(BLOCKIERTE_SPIELER_AKT_ID, akt_id);
        values.put(BLOCKIERTE_SPIELER_USERNAME, username);
        values.put(BLOCKIERTE_SPIELER_ANREDE, anrede);

        // Inserting Row
        db.insert(TABLE_BLOCKIERTE_SPIELER, null, values);

    }

    /**
     * Writes to the second block list; gegnerIstBlockiert2 and deleteBlockierteSpieler2ByID work
     * on the same table.
     */
    public void addBlockierteSpieler2(String akt_id, String username, String anrede) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(BLOCKIERTE_SPIELER2_AKT_ID, akt_id);
        values.put(BLOCKIERTE_SPIELER2_USERNAME, username);
        values.put(BLOCKIERTE_SPIELER2_ANREDE, anrede);

        // Inserting Row
        db.insert(TABLE_BLOCKIERTE_SPIELER2, null, values);

    }

    /**
     * All three questions of the round start as "2". updateMyErgebnisFrage later overwrites them
     * one at a time.
     */
    public void addMyErgebnis(String spiel_id, String runde_nummer) {
        // Nothing makes spiel_id plus runde_nummer unique, so calling this twice for the same
        // round adds two rows, and the getters that move to the first row read only one of them.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(MY_RUNDE_ERGEBNIS_SPIEL_ID, spiel_id);
        values.put(MY_RUNDE_ERGEBNIS_RUNDE_NUMMER, runde_nummer);
        values.put(MY_RUNDE_ERGEBNIS_FRAGE1, "2");
        values.put(MY_RUNDE_ERGEBNIS_FRAGE2, "2");
        values.put(MY_RUNDE_ERGEBNIS_FRAGE3, "2");
        // Inserting Row
        db.insert(TABLE_MY_RUNDE_ERGEBNIS, null, values);

    } public void addMyErgebnis(String spiel_id, String runde_nummer, String f1, String f2, String f3) {
        // Overload that stores the three given answer values directly instead of the "2"
        // placeholders.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(MY_RUNDE_ERGEBNIS_SPIEL_ID, spiel_id);
        values.put(MY_RUNDE_ERGEBNIS_RUNDE_NUMMER, runde_nummer);
        values.put(MY_RUNDE_ERGEBNIS_FRAGE1, f1);
        values.put(MY_RUNDE_ERGEBNIS_FRAGE2, f2);
        values.put(MY_RUNDE_ERGEBNIS_FRAGE3, f3);
        // Inserting Row
        db.insert(TABLE_MY_RUNDE_ERGEBNIS, null, values);

    }

    /**
     * Writes one history row; copyNachMyErgebnisVerlauf fills the same table by copying whole rows
     * instead.
     */
    public void addMyErgebnisVerlauf(String spiel_id, String runde_nummer,String f1, String f2, String f3) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(MY_RUNDE_ERGEBNIS_VERLAUF_SPIEL_ID, spiel_id);
        values.put(MY_RUNDE_ERGEBNIS_VERLAUF_RUNDE_NUMMER, runde_nummer);
        values.put(MY_RUNDE_ERGEBNIS_VERLAUF_FRAGE1, f1);
        values.put(MY_RUNDE_ERGEBNIS_VERLAUF_FRAGE2, f2);
        values.put(MY_RUNDE_ERGEBNIS_VERLAUF_FRAGE3, f3);
        // Inserting Row
        db.insert(TABLE_MY_RUNDE_ERGEBNIS_VERLAUF, null, values);

    }

    /**
     * Opponent's round row starts with "2" in all three question columns, like addMyErgebnis, and
     * updateGegnerErgebnisFrage later replaces them.
     */
    public void addGegnerErgebnis(String spiel_id, String runde_nummer) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(GEGNER_RUNDE_ERGEBNIS_SPIEL_ID, spiel_id);
        values.put(GEGNER_RUNDE_ERGEBNIS_RUNDE_NUMMER, runde_nummer);
        values.put(GEGNER_RUNDE_ERGEBNIS_FRAGE1, "2");
        values.put(GEGNER_RUNDE_ERGEBNIS_FRAGE2, "2");
        values.put(GEGNER_RUNDE_ERGEBNIS_FRAGE3, "2");
        // Inserting Row
        db.insert(TABLE_GEGNER_RUNDE_ERGEBNIS, null, values);

    }

    /**
     * Overload for the opponent that stores the given answer values as they are.
     */
    public void addGegnerErgebnis(String spiel_id, String runde_nummer,String f1, String f2, String f3) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(GEGNER_RUNDE_ERGEBNIS_SPIEL_ID, spiel_id);
        values.put(GEGNER_RUNDE_ERGEBNIS_RUNDE_NUMMER, runde_nummer);
        values.put(GEGNER_RUNDE_ERGEBNIS_FRAGE1, f1);
        values.put(GEGNER_RUNDE_ERGEBNIS_FRAGE2, f2);
        values.put(GEGNER_RUNDE_ERGEBNIS_FRAGE3, f3);
        // Inserting Row
        db.insert(TABLE_GEGNER_RUNDE_ERGEBNIS, null, values);

    }

    /**
     * Inserts one opponent history row with a fresh autoincrement id.
     */
    public void addGegnerErgebnisVerlauf(String spiel_id, String runde_nummer,String f1, String f2, String f3) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(GEGNER_RUNDE_ERGEBNIS_VERLAUF_SPIEL_ID, spiel_id);
        values.put(GEGNER_RUNDE_ERGEBNIS_VERLAUF_RUNDE_NUMMER, runde_nummer);
        values.put(GEGNER_RUNDE_ERGEBNIS_VERLAUF_FRAGE1, f1);
        values.put(GEGNER_RUNDE_ERGEBNIS_VERLAUF_FRAGE2, f2);
        values.put(GEGNER_RUNDE_ERGEBNIS_VERLAUF_FRAGE3, f3);
        // Inserting Row
        db.insert(TABLE_GEGNER_RUNDE_ERGEBNIS_VERLAUF, null, values);

    }

    /**
     * Each call adds a row, while the update methods for this table change every row;
     * getAngefangeneEinzelspiel returns all rows.
     */
    public void addAngefangeneEinzelspiel(String frage_nummer, String ausgewaehltesThema, String antwort1 , String antwort2 , String antwort3) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(ANGEFANGENE_EINZELSPIEL_FRAGE_NUMMER, frage_nummer);
        values.put(ANGEFANGENE_EINZELSPIEL_THEMA_AUSGEWAEHLT, ausgewaehltesThema);
        values.put(ANGEFANGENE_EINZELSPIEL_ANTWORT_1, antwort1);
        values.put(ANGEFANGENE_EINZELSPIEL_ANTWORT_2, antwort2);
        values.put(ANGEFANGENE_EINZELSPIEL_ANTWORT_3, antwort3);

        // Inserting Row
        db.insert(TABLE_ANGEFANGENE_EINZELSPIEL, null, values);

    }

    /**
     * Question rows are attached to a game by spiel_id; getFragen reads them back and deleteFragen
     * removes them all for that game.
     */
    public void addFrage(String spiel_id ,String akt_id, String frage , String antwort1, String antwort2, String antwort3, String antwort4, String richtig, String bemerkung1, String bemerkung2, String bemerkung3, String bemerkung4) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(FRAGEN_SPIEL_ID, spiel_id);
        values.put(FRAGEN_AKT_ID, akt_id);
        values.put(FRAGEN_FRAGE, frage);
        values.put(FRAGEN_ANTWORT1, antwort1);
        values.put(FRAGEN_ANTWORT2, antwort2);
        values.put(FRAGEN_ANTWORT3, antwort3);
        values.put(FRAGEN_ANTWORT4, antwort4);
        values.put(FRAGEN_RICHTIG_ANTWORT, richtig);
        values.put(FRAGEN_BEMERKUNG1, bemerkung1);
        values.put(FRAGEN_BEMERKUNG2, bemerkung2);
        values.put(FRAGEN_BEMERKUNG3, bemerkung3);
        values.put(FRAGEN_BEMERKUNG4, bemerkung4);

        // Inserting Row
        db.insert(TABLE_FRAGEN, null, values);

    }

    /**
     * No duplicate check; eingeladene_oder_nicht tells whether a name already has an invitation
     * row.
     */
    public void add_eingeladene_freunde(String name, String akt_id, String akzeptiert, String spielt, String anrede) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(EINGELADENE_FREUNDE_NAME, name);
        values.put(EINGELADENE_FREUNDE_AKT_ID, akt_id);
        values.put(EINGELADENE_FREUNDE_AKZEPTIERT, akzeptiert);
        values.put(EINGELADENE_FREUNDE_SPIELT, spielt);
        values.put(EINGELADENE_FREUNDE_ANREDE, anrede);
                // Inserting Row
        db.insert(TABLE_EINGELADENE_FREUNDE, null, values);

    }

    /**
     * Adds one alert row with name, akt_id and akzeptiert; delete_ALERT_DIALOGUE removes rows by
     * akt_id.
     */
    public void add_ALERT_DIALOGUE(String name, String akt_id, String akzeptiert) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(ALERT_DIALOGUE_NAME, name);
        values.put(ALERT_DIALOGUE_AKT_ID, akt_id);
        values.put(ALERT_DIALOGUE_AKZEPTIERT, akzeptiert);
        values.put(ALERT_DIALOGUE_AKZEPTIERT, akzeptiert);
        values.put(ALERT_DIALOGUE_AKZEPTIERT, akzeptiert);
        values.put(ALERT_DIALOGUE_AKZEPTIERT, akzeptiert);
        values.put(ALERT_DIALOGUE_AKZEPTIERT, akzeptiert);

        // Inserting Row
        db.insert(TABLE_ALERT_DIALOGUE, null, values);

    }

    /**
     * Each call adds a question row with a new local id; delete_EINZELSPIEL_FRAGEN clears them
     * all.
     */
    public void add_EINZELSPIEL_FRAGEN(String server_id, String frage , String antwort1, String antwort2, String antwort3, String antwort4, String richtige_antwort, String bemerkung1, String bemerkung2, String bemerkung3, String bemerkung4) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(EINZELSPIEL_FRAGEN_SERVER_ID, server_id);
        values.put(EINZELSPIEL_FRAGEN_FRAGE, frage);
        values.put(EINZELSPIEL_FRAGEN_ANTWORT1, antwort1);
        values.put(EINZELSPIEL_FRAGEN_ANTWORT2, antwort2);
        values.put(EINZELSPIEL_FRAGEN_ANTWORT3, antwort3);
        values.put(EINZELSPIEL_FRAGEN_ANTWORT4, antwort4);
        values.put(EINZELSPIEL_FRAGEN_RICHTIGE_ANTWORT, richtige_antwort);
        values.put(EINZELSPIEL_FRAGEN_BEMERKUNG1, bemerkung1);
        values.put(EINZELSPIEL_FRAGEN_BEMERKUNG2, bemerkung2);
        values.put(EINZELSPIEL_FRAGEN_BEMERKUNG3, bemerkung3);
        values.put(EINZELSPIEL_FRAGEN_BEMERKUNG4, bemerkung4);

        // Inserting Row
        db.insert(TABLE_EINZELSPIEL_FRAGEN, null, values);

    }

    /**
     * Because the name column is UNIQUE, a name already stored makes insert return -1 and the
     * table stays unchanged.
     */
    public void addLastLogin(String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(LASTLOGIN_LOGINNAME, name);
        // Inserting Row
        db.insert(TABLE_LASTLOGIN, null, values);

    }

    /**
     * Getting user data from database
     * */
    public HashMap<String, String> getUserDetails() {
        // Reads columns by index from SELECT *, so the result depends on the user table's column
        // order; only the first row is read, and an empty table yields an empty map whose get
        // calls return null.
        HashMap<String,String> user = new HashMap<String,String>();
        String selectQuery = "SELECT  * FROM " + TABLE_USER;

        SQLiteDatabase db = this.getReadableDatabase();
        // Uses the readable database, which for this helper is normally the same open connection
        // the writers use.
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Move to first row
        cursor.moveToFirst();
        // With at least one row, the cursor is already on the first row after moveToFirst.
        if (cursor.getCount() >= 1) {
            user.put(USER_ID, cursor.getString(0));
            user.put(USER_TOKEN, cursor.getString(1));
            user.put(USER_PASSWORD_HASH, cursor.getString(2));
            user.put(USER_SERIALNUMMER, cursor.getString(3));
            user.put(USER_USERNAME, cursor.getString(4));
            user.put(USER_EMAIL, cursor.getString(5));
            user.put(USER_GESCHLECHT, cursor.getString(6));
            user.put(USER_VORNAME, cursor.getString(7));
            user.put(USER_NACHNAME, cursor.getString(8));
            user.put(USER_GEBURTSDATUM ,cursor.getString(9));
            user.put(USER_LAND, cursor.getString(10));
            user.put(USER_HANDYNUMMER ,cursor.getString(11));
            user.put(USER_SCHULER, cursor.getString(12));
            // Index 13 is created_at; index 14, online, is not copied into the map.
            user.put(USER_ANGEMELDET_AM ,cursor.getString(13));
        }
        // The cursor is closed before returning, unlike the Cursor-returning getters below.
        cursor.close();

        // return user
        return user;
    }

    /**
     * Returns all login names; the caller must close the returned cursor.
     */
    public Cursor getLASTLOGIN() {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_LASTLOGIN + " ;";
        Cursor cursor = database.rawQuery(query, null);
        return cursor;
    }

    /**
     * Returns every stored resend time row; the caller owns and closes the cursor.
     */
    public Cursor getRESEND_NEWSLETTER() {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_RESEND_NEWSLETTER + " ;";
        Cursor cursor = database.rawQuery(query, null);
        return cursor;
    }

    /**
     * No WHERE clause: the flag changes on every erinnerung row, which covers the one row onCreate
     * seeds.
     */
    public void updateErinnerung(String activated) {
        SQLiteDatabase database = this.getWritableDatabase();
        database.execSQL("UPDATE " + TABLE_ERINNERUNG + " SET " + ERINNERUNG_ACTIVATED + " = ? ;", queryArgs(activated));
        Log.d(TAG, "updateErinnerung: Efolg");
    }

    /**
     * Raises the counter in SQL, for example from 0 to 1, on every ps row; getPS then returns the
     * new value.
     */
    public void updatePS_WIEDERHOLUNG() {
        SQLiteDatabase database = this.getWritableDatabase();
        database.execSQL("UPDATE " + TABLE_PS + " SET " + PS_WIEDERHOLUNG + " = " + PS_WIEDERHOLUNG + " + 1" + " ;");
        Log.d(TAG, "updateErinnerung: Efolg");
    }

    /**
     * The Integer is concatenated into the SQL inside quotes, so 3 is stored as the text '3' and
     * getPSPS returns "3".
     */
    public void updatePS_PS(Integer neu) {
        SQLiteDatabase database = this.getWritableDatabase();
        database.execSQL("UPDATE " + TABLE_PS + " SET " + PS_PS + " = '" + neu+ "' ;");
        Log.d(TAG, "updateErinnerung: Efolg");
    }

    /**
     * rawQuery returns a cursor before the first row, so moveToNext lands on the first row; this
     * relies on the erinnerung row seeded in onCreate.
     */
    public String getErinnerung() {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_ERINNERUNG + " ;";
        Cursor cursor = database.rawQuery(query, null);
        String response = "";
        if (cursor != null) {
            cursor.moveToNext();
            // Index 1 is the activated column; index 0 is the row id.
            response = cursor.getString(1);
        }
        return response;
    }

    /**
     * Reads column index 2, wiederholung, of the first ps row as an int; ps_check can re-add that
     * row when the table is empty.
     */
    public Integer getPS() {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_PS + " ;";
        Cursor cursor = database.rawQuery(query, null);
        Integer response = 0 ;
        if (cursor != null) {
            cursor.moveToNext();
            response = cursor.getInt(2);
        }
        return response;
    }

    /**
     * Reads column index 1, the text ps, of the first row; the "0" start value is replaced by
     * whatever that column holds.
     */
    public String getPSPS() {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_PS + " ;";
        Cursor cursor = database.rawQuery(query, null);
        String response = "0";
        if (cursor != null) {
            cursor.moveToNext();
            response = cursor.getString(1);
        }
        return response;
    }

    /**
     * Each call adds one notification row; getBENACHRICHTIGUNG_MAINACTIVITY counts them and
     * delete_ALL_BENACHRICHTIGUNG_MAINACTIVITIY clears them.
     */
    public void add_BENACHRICHTIGUNG_MAINACTIVITY(String title, String description, String picture, String url ,String benachrichtigung) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(BENACHRICHTIGUNG_MAINACTIVITY_TITLE, title);
        values.put(BENACHRICHTIGUNG_MAINACTIVITY_DESCRIPTION, description);
        values.put(BENACHRICHTIGUNG_MAINACTIVITY_PICTURE, picture);
        values.put(BENACHRICHTIGUNG_MAINACTIVITY_URL, url);
        values.put(BENACHRICHTIGUNG_MAINACTIVITY_ID_BENACHRICHTIGUNG, benachrichtigung);

        // Inserting Row
        db.insert(TABLE_BENACHRICHTIGUNG_MAINACTIVITY, null, values);

    }

    /**
     * Returns all notification rows; the caller must close the cursor.
     */
    public Cursor getBENACHRICHTIGUNG_MAINACTIVITY_CR() {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_BENACHRICHTIGUNG_MAINACTIVITY + " ;";
        Cursor cursor = database.rawQuery(query, null);
        return cursor;
    }

    /**
     * Ensures the ps table has a row, inserting the default ('0', 0) when it is empty, so getPS
     * and getPSPS find a first row afterwards.
     */
    public void ps_check() {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_PS + " ; " ;
        // getWritableDatabase returns the helper's cached connection, so this is the same database
        // as the one above.
        Cursor c = this.getWritableDatabase().rawQuery( query, null);

        if (c == null) {
            String CREATE_PS = "CREATE TABLE IF NOT EXISTS " + TABLE_PS + "("
                    + PS_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                    + PS_PS + " TEXT,"
                    + PS_WIEDERHOLUNG + " INTEGER) ;";
            database.execSQL(CREATE_PS);
            database.execSQL("INSERT INTO ps ( ps , wiederholung ) VALUES ('0',0) ;");
        }
        // An empty ps table gets the same default row that onCreate seeds.
        if (c.getCount() == 0) {
                database.execSQL("INSERT INTO ps ( ps , wiederholung ) VALUES ('0',0) ;");
        }
    }

    /**
     * Returns the number of notification rows, for example 3 after three
     * add_BENACHRICHTIGUNG_MAINACTIVITY calls and 0 after the table is cleared.
     */
    public Integer getBENACHRICHTIGUNG_MAINACTIVITY() {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_BENACHRICHTIGUNG_MAINACTIVITY + " ;";
        Cursor cursor = database.rawQuery(query, null);
        Integer response = 0 ;
        if (cursor != null) {
            Log.d(TAG, "getBENACHRICHTIGUNG_MAINACTIVITY: null gefunden");
            response = cursor.getCount();
        }
        return response;
    }

    /**
     * Returns every single-player question row; the caller closes the cursor.
     */
    public Cursor getEinzelSpielFrage() {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_EINZELSPIEL_FRAGEN + ";";
        Cursor cursor = database.rawQuery( query, null);
        return cursor;    }

    /**
     * The argument only sorts, it filters nothing: spielt = ? gives 1 for matching rows and 0 for
     * others, and ascending order puts matching rows last; rows with NULL spielt sort first.
     */
    public Cursor get_eingeladene_freunde(String spielt) {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_EINGELADENE_FREUNDE + " ORDER BY " + EINGELADENE_FREUNDE_SPIELT + " = ? ;";
        Cursor cursor = database.rawQuery(query, queryArgs(spielt));
        return cursor;
        }


    /**
     * True while the stored value is '0' and false after insert_agb writes '1'; relies on the agb
     * row seeded in onCreate.
     */
    public boolean get_agb() {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT  * FROM " + TABLE_AGB;

        Cursor cursor = database.rawQuery(query, null);
        cursor.moveToFirst();
        if (cursor.getString(1).equals("0")) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Sets the value to '1' on every agb row, after which get_agb returns false.
     */
    public void insert_agb() {
        SQLiteDatabase database = this.getWritableDatabase();
        database.execSQL("UPDATE " + TABLE_AGB + " SET value"+ " = '1' ;");
    }

    /**
     * Column indexes of the returned cursor are 0 frage_nummer, 1 antwort1, 2 antwort2, 3
     * antwort3.
     */
    public Cursor getAngefangeneEinzelspiel() {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT " + ANGEFANGENE_EINZELSPIEL_FRAGE_NUMMER+ "," +ANGEFANGENE_EINZELSPIEL_ANTWORT_1+ ","+ANGEFANGENE_EINZELSPIEL_ANTWORT_2+ "," + ANGEFANGENE_EINZELSPIEL_ANTWORT_3+" FROM " + TABLE_ANGEFANGENE_EINZELSPIEL+" ;";
        Cursor cursor = database.rawQuery(query, null);
        return cursor;
    }

    /**
     * Returns all running games in table order; the caller closes the cursor.
     */
    public Cursor getGames() {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_GAMES + " ;";
        Cursor cursor = database.rawQuery(query, null);
        return cursor;
    }

    /**
     * Returns finished games against one opponent, matched by the gegner_id text.
     */
    public Cursor getGamesVerlauf(String gegnerId) {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_GAMES_VERLAUF + " WHERE " + GAMES_VERLAUF_GEGNER_ID + " = ?;";
        Cursor cursor = database.rawQuery(query, queryArgs(gegnerId));
        return cursor;
    }

    /**
     * primary_id is AUTOINCREMENT, so ascending order is the order in which finished games were
     * added.
     */
    public Cursor getGamesVerlauf() {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_GAMES_VERLAUF + " ORDER BY " + GAMES_VERLAUF_PRIMARY_ID + " ASC ;";
        Cursor cursor = database.rawQuery(query, null);
        return cursor;
    }

    /**
     * Runs the same query as getGamesVerlauf(), oldest entry first.
     */
    public Cursor getGamesVerlaufASC() {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_GAMES_VERLAUF + " ORDER BY " + GAMES_VERLAUF_PRIMARY_ID + " ASC ;";
        Cursor cursor = database.rawQuery(query, null);
        return cursor;
    }

    public Cursor getGamesVerlaufById(String id) {
        SQLiteDatabase database = this.getWritableDatabase();
        // This matches the id column (the game id), not primary_id.
        String query = "SELECT * FROM " + TABLE_GAMES_VERLAUF + " WHERE " + GAMES_VERLAUF_ID + " = ?;";
        // The id is bound as text and compared numerically against the INTEGER id column.
        Cursor cursor = database.rawQuery(query, queryArgs(id));
        return cursor;
    }
    /**
     * Returns every history round row of every game.
     */
    public Cursor getMyErgebnissVerlauf() {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_MY_RUNDE_ERGEBNIS_VERLAUF + " ;";
        Cursor cursor = database.rawQuery(query, null);
        return cursor;
    }

    /**
     * One opponent can have several game rows, and all of them are returned.
     */
    public Cursor getGames(String gegnerID) {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_GAMES + " WHERE " + GAMES_GEGNER_ID + " = ?;";
        Cursor cursor = database.rawQuery(query, queryArgs(gegnerID));
        return cursor;
    }

    /**
     * Returns all round rows of one game with columns id, spiel_id, runde_nummer, frage1, frage2,
     * frage3.
     */
    public Cursor getMyErgebnis(String spielID) {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_MY_RUNDE_ERGEBNIS + " WHERE " + MY_RUNDE_ERGEBNIS_SPIEL_ID + " = ?;";
        Cursor cursor = database.rawQuery(query, queryArgs(spielID));
        return cursor;
    }

    /**
     * Returns the history round rows of one game.
     */
    public Cursor getMyErgebnisVerlauf(String spielID) {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_MY_RUNDE_ERGEBNIS_VERLAUF + " WHERE " + MY_RUNDE_ERGEBNIS_VERLAUF_SPIEL_ID + " = ?;";
        Cursor cursor = database.rawQuery(query, queryArgs(spielID));
        return cursor;
    }

    /**
     * Returns the opponent's history round rows of one game.
     */
    public Cursor getGegnerErgebnisVerlauf(String spielID) {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_GEGNER_RUNDE_ERGEBNIS_VERLAUF + " WHERE " + GEGNER_RUNDE_ERGEBNIS_VERLAUF_SPIEL_ID + " = ?;";
        Cursor cursor = database.rawQuery(query, queryArgs(spielID));
        return cursor;
    }
    /**
     * Narrows to a single round; the bind order is game id first, then round number.
     */
    public Cursor getMyErgebnis(String spielID, String runde) {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_MY_RUNDE_ERGEBNIS + " WHERE " + MY_RUNDE_ERGEBNIS_SPIEL_ID + " = ? AND "+MY_RUNDE_ERGEBNIS_RUNDE_NUMMER+" = ? ;";
        Cursor cursor = database.rawQuery(query, queryArgs(spielID, runde));
        return cursor;
    }

    /**
     * Returns all of the opponent's round rows for one game.
     */
    public Cursor getGegnerErgebnis(String spielID) {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_GEGNER_RUNDE_ERGEBNIS + " WHERE " + GEGNER_RUNDE_ERGEBNIS_SPIEL_ID + " = ?;";
        Cursor cursor = database.rawQuery(query, queryArgs(spielID));
        return cursor;    }

    /**
     * Opponent's rows for one game and round; the argument order matches the two placeholders.
     */
    public Cursor getGegnerErgebnis(String spielID, String runde) {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_GEGNER_RUNDE_ERGEBNIS + " WHERE " + GEGNER_RUNDE_ERGEBNIS_SPIEL_ID + " = ? AND "+GEGNER_RUNDE_ERGEBNIS_RUNDE_NUMMER+" = ? ;";
        Cursor cursor = database.rawQuery(query, queryArgs(spielID, runde));
        return cursor;
    }

    /**
     * The bind order is frage_nummer then id, matching SET before WHERE; for example ("2", "105")
     * sets aktuelle_frage to '2' on every games row with id 105.
     */
    public void updateFrageNummer(String frage_nummer,String id) {
        SQLiteDatabase database = this.getWritableDatabase();
        database.execSQL("UPDATE " + TABLE_GAMES + " SET " + GAMES_AKTUELLE_FRAGE + " = ? WHERE "+ GAMES_ID + " = ? ;", queryArgs(frage_nummer, id));
        Log.d(TAG, "FrageNummer updated");
    }

    /**
     * The int is concatenated in quotes; in the INTEGER column '1' is stored as 1, on every resend
     * row.
     */
    public void updateNEWSLETTERGESENDET(int gesendet) {
        SQLiteDatabase database = this.getWritableDatabase();
        database.execSQL("UPDATE " + TABLE_RESEND_NEWSLETTER + " SET " + RESEND_NEWSLETTER_GESENDET + " = '" + gesendet +"' ;");
    }

    /**
     * The method takes id first, but queryArgs passes teil first because the SET placeholder comes
     * before the WHERE placeholder.
     */
    public void updateGamesTeil(String id,String teil) {
        SQLiteDatabase database = this.getWritableDatabase();
        database.execSQL("UPDATE " + TABLE_GAMES + " SET " + GAMES_TEIL + " = ? WHERE "+ GAMES_ID + " = ? ;", queryArgs(teil, id));
        Log.d(TAG, "GamesTeil updated");
    }

    /**
     * Same argument swap as updateGamesTeil: runde fills SET, id fills WHERE.
     */
    public void updateGamesRunde(String id,String runde) {
        SQLiteDatabase database = this.getWritableDatabase();
        database.execSQL("UPDATE " + TABLE_GAMES + " SET " + GAMES_AKTUELLE_RUNDE + " = ? WHERE "+ GAMES_ID + " = ? ;", queryArgs(runde, id));
        Log.d(TAG, "GamesTeil updated");
    }

    /**
     * Adds one in SQL, for example my_score 2 becomes 3, on every row with the given game id.
     */
    public void updateGamesScore(String id) {
        SQLiteDatabase database = this.getWritableDatabase();
        database.execSQL("UPDATE " + TABLE_GAMES + " SET " + GAMES_MY_SCORE + " = " + GAMES_MY_SCORE +" + 1 WHERE "+ GAMES_ID + " = ? ;", queryArgs(id));
        Log.d(TAG, "GanesScore updated");
    }

    /**
     * Sets my_score back to 0 for the given game, without changing the totals.
     */
    public void iniGamesScore(String id) {
        SQLiteDatabase database = this.getWritableDatabase();
        database.execSQL("UPDATE " + TABLE_GAMES + " SET " + GAMES_MY_SCORE + " = 0" + " WHERE "+ GAMES_ID + " = ? ;", queryArgs(id));
        Log.d(TAG, "GanesScore updated");
    }

    /**
     * punkte is parsed in Java and concatenated as a number, so non-numeric text throws
     * NumberFormatException before any SQL runs; with total 12 and punkte "3" the total becomes
     * 15, and "-2" turns 12 into 10.
     */
    public void updateGamesMyTotalScore(String id,String punkte) {
        SQLiteDatabase database = this.getWritableDatabase();
        database.execSQL("UPDATE " + TABLE_GAMES + " SET " + GAMES_MY_TOTAL_SCORE + " = " + GAMES_MY_TOTAL_SCORE + " + "+Integer.parseInt(punkte)+" WHERE "+ GAMES_ID + " = ? ;", queryArgs(id));
        Log.d(TAG, "GanesScore updated");
    }

    /**
     * Returns all question rows of one game; the caller closes the cursor.
     */
    public Cursor getFragen(String spielid) {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_FRAGEN + " WHERE " + FRAGEN_SPIEL_ID + " = ?;";
        Cursor cursor = database.rawQuery(query, queryArgs(spielid));
        return cursor;
    }

    /**
     * Returns the whole first block list.
     */
    public Cursor getBlockierteListe() {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_BLOCKIERTE_SPIELER + " ;";
        Cursor cursor = database.rawQuery(query, null);
        return cursor;    }

    /**
     * Returns the whole second block list.
     */
    public Cursor getBlockierteListe2() {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_BLOCKIERTE_SPIELER2 + " ;";
        Cursor cursor = database.rawQuery(query, null);
        return cursor;    }

    /**
     * Returns themen_ids of the first games row with that id; "" means no row matched, while a row
     * whose column is NULL gives null from getString.
     */
    public String getGamesThemenID(String playid) {

        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT " + GAMES_THEMEN_IDS + " FROM " + TABLE_GAMES + " WHERE " + GAMES_ID + " = ?;";
        Cursor cursor = database.rawQuery(query, queryArgs(playid));
        String themenIds = "";
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            themenIds = cursor.getString(0);

        }
        return themenIds;
    }

    /**
     * Returns server_id, column index 1, of the first statistics row, or "" when the table is
     * empty.
     */
    public String getEinzelSpielStatistikenID() {

        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_EINZELSPIEL_STATISTIKEN + " ;";
        Cursor cursor = database.rawQuery(query, null);
        String serverId = "";
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            serverId = cursor.getString(1);

        }
        return serverId;
    }

    /**
     * Returns the single-player statistics rows; the caller closes the cursor.
     */
    public Cursor getEinzelSpielStatistiken() {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_EINZELSPIEL_STATISTIKEN + " ;";
        Cursor cursor = database.rawQuery(query, null);
        return cursor;    }

    /**
     * Same as the single-player variant: column index 1 of the first row, or "" when there is
     * none.
     */
    public String getOnlineSpielStatistikenID() {

        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_ONLINESPIEL_STATISTIKEN + " ;";
        Cursor cursor = database.rawQuery(query, null);
        String serverId = "";
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            serverId = cursor.getString(1);

        }
        return serverId;
    }

    /**
     * Returns the online statistics rows for the caller to read and close.
     */
    public Cursor getOnlineSpielStatistiken() {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_ONLINESPIEL_STATISTIKEN + " ;";
        Cursor cursor = database.rawQuery(query, null);
        return cursor;    }

    /**
     * Returns the anrede of the first game row with this id, or "" when none matches.
     */
    public String getGamesAnredeBySpielID(String playid) {

        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT " + GAMES_ANREDE + " FROM " + TABLE_GAMES + " WHERE " + GAMES_ID + " = ?;";
        Cursor cursor = database.rawQuery(query, queryArgs(playid));
        String anrede = "";
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            anrede = cursor.getString(0);

        }
        return anrede;
    }

    /**
     * An opponent may have several game rows; only the anrede of the first one returned is used.
     */
    public String getGamesAnredeByGegnerID(String gegnerID) {

        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT " + GAMES_ANREDE + " FROM " + TABLE_GAMES + " WHERE " + GAMES_GEGNER_ID + " = ?;";
        Cursor cursor = database.rawQuery(query, queryArgs(gegnerID));
        String anrede = "";
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            anrede = cursor.getString(0);

        }
        return anrede;
    }


    /**
     * SELECT * puts id in column 0, so this returns the server game id, not primary_id, of the
     * first game against this opponent, or "".
     */
    public String getGamesId(String gegnerID) {

        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_GAMES + " WHERE " + GAMES_GEGNER_ID + " = ?;";
        Cursor cursor = database.rawQuery(query, queryArgs(gegnerID));
        String id = "";
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            id = cursor.getString(0);

        }
        return id;
    }

    /**
     * Returns the username stored with the first game against this opponent, or "".
     */
    public String getGamesUsernameByGegnerID(String gegnerID) {

        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT " + GAMES_USERNAME + " FROM " + TABLE_GAMES + " WHERE " + GAMES_GEGNER_ID + " = ?;";
        Cursor cursor = database.rawQuery(query, queryArgs(gegnerID));
        String username = "";
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            username = cursor.getString(0);

        }
        return username;
    }

    /**
     * Looks up by game id; getGamesUsernameByID runs the same query.
     */
    public String getGamesUsernameBySpielID(String spielID) {

        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT " + GAMES_USERNAME + " FROM " + TABLE_GAMES + " WHERE " + GAMES_ID + " = ?;";
        Cursor cursor = database.rawQuery(query, queryArgs(spielID));
        String username = "";
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            username = cursor.getString(0);

        }
        return username;
    }

    /**
     * Returns teil of the first row with this game id, or "".
     */
    public String getGamesTeilByID(String playid) {

        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT " + GAMES_TEIL + " FROM " + TABLE_GAMES + " WHERE " + GAMES_ID + " = ?;";
        Cursor cursor = database.rawQuery(query, queryArgs(playid));
        String teil = "";
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            teil = cursor.getString(0);

        }
        return teil;
    }

    /**
     * Same query and result as getGamesUsernameBySpielID.
     */
    public String getGamesUsernameByID(String playid) {

        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT " + GAMES_USERNAME + " FROM " + TABLE_GAMES + " WHERE " + GAMES_ID + " = ?;";
        Cursor cursor = database.rawQuery(query, queryArgs(playid));
        String username = "";
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            username = cursor.getString(0);

        }
        return username;
    }

    /**
     * Returns the stored fragen_ids text of the game unchanged, or "" when the id is unknown.
     */
    public String getGamesFragenIDByID(String playid) {

        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT " + GAMES_FRAGEN_IDS + " FROM " + TABLE_GAMES + " WHERE " + GAMES_ID + " = ?;";
        Cursor cursor = database.rawQuery(query, queryArgs(playid));
        String fragenIds = "";
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            fragenIds = cursor.getString(0);

        }
        return fragenIds;
    }

    /**
     * Matches server_id, not the local id: with the seeded topics "20" returns "Blut", while "9",
     * which is not seeded, returns "".
     */
    public String getThemaNameByID(String themaID) {

        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT " + THEMEN_NAME + " FROM " + TABLE_THEMEN + " WHERE " + THEMEN_SERVER_ID + " = ?;";
        Cursor cursor = database.rawQuery(query, queryArgs(themaID));
        String themaName = "";
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            themaName = cursor.getString(0);

        }
        return themaName;
    }

    /**
     * my_score is an INTEGER, and getString returns its decimal text, for example "3".
     */
    public String getGamesMyScoreBySpielID(String spielID) {

        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT " + GAMES_MY_SCORE + " FROM " + TABLE_GAMES + " WHERE " + GAMES_ID + " = ?;";
        Cursor cursor = database.rawQuery(query, queryArgs(spielID));
        String myScore = "";
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            myScore = cursor.getString(0);

        }
        return myScore;
    }

    /**
     * Runs the same query as getGamesMyTotalScoreBySpielID and returns the same value.
     */
    public String getGamesMyScoreTotalScoreBySpielID(String spielID) {

        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT " + GAMES_MY_TOTAL_SCORE+ " FROM " + TABLE_GAMES + " WHERE " + GAMES_ID + " = ?;";
        Cursor cursor = database.rawQuery(query, queryArgs(spielID));
        String myTotalScore = "";
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            myTotalScore = cursor.getString(0);

        }
        return myTotalScore;
    }

    /**
     * Returns the opponent total that addGame stored, as text.
     */
    public String getGamesGegnerTotalScoreBySpielID(String spielID) {

        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT " + GAMES_GEGNER_TOTAL_SCORE+ " FROM " + TABLE_GAMES + " WHERE " + GAMES_ID + " = ?;";
        Cursor cursor = database.rawQuery(query, queryArgs(spielID));
        String gegnerTotalScore = "";
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            gegnerTotalScore = cursor.getString(0);

        }
        return gegnerTotalScore;
    }

    /**
     * my_total_score as text, for example "15" after updateGamesMyTotalScore added 3 to 12.
     */
    public String getGamesMyTotalScoreBySpielID(String spielID) {

        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT " + GAMES_MY_TOTAL_SCORE+ " FROM " + TABLE_GAMES + " WHERE " + GAMES_ID + " = ?;";
        Cursor cursor = database.rawQuery(query, queryArgs(spielID));
        String myTotalScore = "";
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            myTotalScore = cursor.getString(0);

        }
        return myTotalScore;
    }

    /**
     * Same query as getGamesRunde: the current round of the first game against this opponent, or
     * "".
     */
    public String getGanesRunde(String gegnerID) {

        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT " + GAMES_AKTUELLE_RUNDE + " FROM " + TABLE_GAMES + " WHERE " + GAMES_GEGNER_ID + " = ?;";
        Cursor cursor = database.rawQuery(query, queryArgs(gegnerID));
        String runde = "";
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            runde = cursor.getString(0);

        }
        return runde;
    }

    /**
     * Looks up the current round by game id rather than by opponent id.
     */
    public String getGamesRundeBySpielID(String spielID) {

        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT " + GAMES_AKTUELLE_RUNDE + " FROM " + TABLE_GAMES + " WHERE " + GAMES_ID + " = ?;";
        Cursor cursor = database.rawQuery(query, queryArgs(spielID));
        String runde = "";
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            runde = cursor.getString(0);

        }
        return runde;
    }

    /**
     * Identical to getGanesRunde; either gives the same result for the same opponent id.
     */
    public String getGamesRunde(String gegnerID) {

        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT " + GAMES_AKTUELLE_RUNDE + " FROM " + TABLE_GAMES + " WHERE " + GAMES_GEGNER_ID + " = ?;";
        Cursor cursor = database.rawQuery(query, queryArgs(gegnerID));
        String runde = "";
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            runde = cursor.getString(0);

        }
        return runde;
    }

    public String getFreundeAnrede(String name) {

        SQLiteDatabase database = this.getWritableDatabase();
        // This looks up by name, not by akt_id.
        String query = "SELECT " + FREUNDE_ANREDE + " FROM " + TABLE_FREUNDE + " WHERE " + FREUNDE_NAME + " = ?;";
        // With two friends of the same name, the anrede of the first row returned is used.
        Cursor cursor = database.rawQuery(query, queryArgs(name));
        String anrede = "";
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            anrede = cursor.getString(0);
        }
        return anrede;
    }

    /**
     * Matches history rows by username and returns the anrede of the first one, or "".
     */
    public String getGamesVerlaufAnrede(String username) {

        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT " + GAMES_VERLAUF_ANREDE + " FROM " + TABLE_GAMES_VERLAUF + " WHERE " + GAMES_VERLAUF_USERNAME + " = ?;";
        Cursor cursor = database.rawQuery(query, queryArgs(username));
        String game_verlauf_anrede = "";
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            game_verlauf_anrede = cursor.getString(0);

        }
        return game_verlauf_anrede;
    }

    /**
     * Returns the server game id of the first history row for this username, or "".
     */
    public String getGamesVerlaufid(String username) {

        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT " + GAMES_VERLAUF_ID + " FROM " + TABLE_GAMES_VERLAUF + " WHERE " + GAMES_VERLAUF_USERNAME + " = ?;";
        Cursor cursor = database.rawQuery(query, queryArgs(username));
        String game_verlauf_id = "";
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            game_verlauf_id = cursor.getString(0);

        }
        return game_verlauf_id;
    }

    /**
     * Looks up by game id and returns the opponent username stored in history, or "".
     */
    public String getGamesVerlaufUsername(String spielID) {

        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT " + GAMES_VERLAUF_USERNAME + " FROM " + TABLE_GAMES_VERLAUF + " WHERE " + GAMES_VERLAUF_ID + " = ?;";
        Cursor cursor = database.rawQuery(query, queryArgs(spielID));
        String game_verlauf_username = "";
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            game_verlauf_username = cursor.getString(0);

        }
        return game_verlauf_username;
    }

    /**
     * Returns the aufgeben text of the finished game, or "" when the game is not in history.
     */
    public String getGamesVerlaufAufgebenByID(String spielID) {

        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT " + GAMES_VERLAUF_AUFGEBEN + " FROM " + TABLE_GAMES_VERLAUF + " WHERE " + GAMES_VERLAUF_ID + " = ?;";
        Cursor cursor = database.rawQuery(query, queryArgs(spielID));
        String spiel_aufgeben = "";
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            spiel_aufgeben = cursor.getString(0);

        }
        return spiel_aufgeben;
    }

    /**
     * Returns the aufgegebene_spieler_id of the finished game, or "".
     */
    public String getGamesVerlaufAufgebenSpielerId(String spielID) {

        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT " + GAMES_VERLAUF_AUFGEGEBENE_SPIELER_ID + " FROM " + TABLE_GAMES_VERLAUF + " WHERE " + GAMES_VERLAUF_ID + " = ?;";
        Cursor cursor = database.rawQuery(query, queryArgs(spielID));
        String spiel_aufgegen_spieler = "";
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            spiel_aufgegen_spieler = cursor.getString(0);

        }
        return spiel_aufgegen_spieler;
    }

    /**
     * akt_id is typed int, so the result is its decimal text, for example "42"; "" when no friend
     * has this name.
     */
    public String getFreundeID(String name) {

        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT " + FREUNDE_AKT_ID + " FROM " + TABLE_FREUNDE + " WHERE " + FREUNDE_NAME + " = ?;";
        Cursor cursor = database.rawQuery(query, queryArgs(name));
        String aktId = "";
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            aktId = cursor.getString(0);

        }
        return aktId;
    }

    /**
     * Picks four topics at random on every call, returning server_id and name; with fewer than
     * four rows all rows come back.
     */
    public Cursor getThemen() {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT " + THEMEN_SERVER_ID + ","+THEMEN_NAME+" FROM " + TABLE_THEMEN +" ORDER BY RANDOM() LIMIT 4" + " ;";
        Cursor cursor = database.rawQuery(query, null);
        return cursor;
    }

    /**
     * Returns every friend row with columns id, name, akt_id, anrede.
     */
    public Cursor get_FREUNDE() {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_FREUNDE + " ;";
        Cursor cursor = database.rawQuery(query, null);
        return cursor;
    }

    /**
     * Returns every alert row; the caller closes the cursor.
     */
    public Cursor get_ALERT() {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_ALERT_DIALOGUE + " ;";
        Cursor cursor = database.rawQuery(query, null);
        return cursor;
    }

    /**
     * True when at least one invitation for this name has akzeptiert equal to the text '0'; the
     * column is TEXT, so a value such as "00" does not match.
     */
    public boolean anfangene_spiel_oder_nicht(String name) {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_EINGELADENE_FREUNDE + " WHERE " + EINGELADENE_FREUNDE_NAME + " = ? AND "+EINGELADENE_FREUNDE_AKZEPTIERT+" = '0' ;";
        Cursor cursor = database.rawQuery(query, queryArgs(name));
        boolean exist = false;
        if (cursor.getCount() != 0) {
            exist = true;
        }
        return exist;
    }

    /**
     * True when the first block list holds at least one row with this player id.
     */
    public boolean gegnerIstBlockiert(String akt_id) {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_BLOCKIERTE_SPIELER + " WHERE " + BLOCKIERTE_SPIELER_AKT_ID + " = ?  ;";
        Cursor cursor = database.rawQuery( query, queryArgs(akt_id));
        boolean exist = false;
        if (cursor.getCount() != 0) {
            exist = true;
        }
        return exist;
        }
    /**
     * Same check against the second block list.
     */
    public boolean gegnerIstBlockiert2(String akt_id) {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_BLOCKIERTE_SPIELER2 + " WHERE " + BLOCKIERTE_SPIELER2_AKT_ID + " = ?  ;";
        Cursor c = database.rawQuery( query, queryArgs(akt_id));
        boolean exist = false;
        if (c.getCount() != 0) {
            exist = true;
        }
        return exist;
    }

    /**
     * Checks the first block list by username instead of player id.
     */
    public boolean gegnerIstBlockiertByUsername(String username) {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_BLOCKIERTE_SPIELER + " WHERE " + BLOCKIERTE_SPIELER_USERNAME + " = ?  ;";
        Cursor c = database.rawQuery( query, queryArgs(username));
        boolean exist = false;
        if (c.getCount() != 0) {
            exist = true;
        }
        return exist;
    }

    /**
     * Checks the second block list by username.
     */
    public boolean gegnerIstBlockiert2ByUsername(String username) {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_BLOCKIERTE_SPIELER2 + " WHERE " + BLOCKIERTE_SPIELER2_USERNAME + " = ?  ;";
        Cursor c = database.rawQuery( query, queryArgs(username));
        boolean exist = false;
        if (c.getCount() != 0) {
            exist = true;
        }
        return exist;
    }

    /**
     * True when a friend row has this akt_id; the text argument compares numerically with the int
     * column.
     */
    public boolean freundeExistiert(String akt_id) {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_FREUNDE +" WHERE " + FREUNDE_AKT_ID + " = ? ;";
        Cursor c = database.rawQuery( query, queryArgs(akt_id));
        boolean exist = false;
        if (c.getCount() != 0) {
            exist = true;
        }
        return exist;
    }

    /**
     * True when at least one running game against this opponent id is stored.
     */
    public boolean obGegnerExists(String gegnerId) {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_GAMES + " WHERE " + GAMES_GEGNER_ID + " = ? ; ";
        Cursor cursor = database.rawQuery(query, queryArgs(gegnerId));
        boolean exists = false;
        if (cursor.getCount() != 0) {
            exists = true;
        }
        return exists;
    }

    /**
     * True when at least one question is stored for this game id.
     */
    public boolean idfrageExists(String spielId) {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_FRAGEN + " WHERE " + FRAGEN_SPIEL_ID + " = ? ; ";
        Cursor cursor = database.rawQuery(query , queryArgs(spielId));
        boolean exists = false;
        if (cursor.getCount() != 0) {
            exists = true;
        }
        return exists;
    }

    /**
     * Returns every invitation row, unfiltered and unsorted.
     */
    public Cursor get_EINGELADENE_FREUNDE() {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_EINGELADENE_FREUNDE + " ;";
        Cursor cursor = database.rawQuery(query, null );
        return cursor;
    }
    /**
     * Keeps rows whose spielt differs from their own akt_id and is not 0: with akt_id "17", spielt
     * "23" is kept, while "17", "0" or NULL are dropped, since comparisons with NULL are never
     * true.
     */
    public Cursor get_EINGELADENE_FREUNDE_BL() {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_EINGELADENE_FREUNDE + " WHERE " + EINGELADENE_FREUNDE_SPIELT +" != "+EINGELADENE_FREUNDE_AKT_ID +" AND "+EINGELADENE_FREUNDE_SPIELT+" != 0 ;";
        Cursor cursor = database.rawQuery(query, null );
        return cursor;
    }

    /**
     * True when any invitation row has this name, whatever its state.
     */
    public boolean eingeladene_oder_nicht(String name) {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_EINGELADENE_FREUNDE + " WHERE " + EINGELADENE_FREUNDE_NAME + " = ?;";
        Cursor cursor = database.rawQuery(query, queryArgs(name));
        boolean exists = false;
        if (cursor.getCount() != 0) {
            exists = true;
        }
        return exists;
    }

    /**
     * The bind order is akzeptiert then akt_id, matching SET before WHERE; all invitation rows
     * with that akt_id change.
     */
    public void update_eingeladene_liste(String akzeptiert, String akt_id) {
        SQLiteDatabase database = this.getWritableDatabase();
        database.execSQL("UPDATE " + TABLE_EINGELADENE_FREUNDE + " SET " + EINGELADENE_FREUNDE_AKZEPTIERT+ " = ? WHERE "+ EINGELADENE_FREUNDE_AKT_ID + " = ? ;", queryArgs(akzeptiert, akt_id));
        Log.d(TAG, "update_eingeladene_liste updated");
    }

    public void copyNachMyErgebnisVerlauf(String spiel_id) {
        SQLiteDatabase database = this.getWritableDatabase();
        // INSERT ... SELECT * copies by position, including id, so the copied rows keep their ids
        // and the copy fails if one of those ids is already present in the history table.
        database.execSQL("INSERT INTO " + TABLE_MY_RUNDE_ERGEBNIS_VERLAUF + " SELECT * FROM " + TABLE_MY_RUNDE_ERGEBNIS + " WHERE " + MY_RUNDE_ERGEBNIS_SPIEL_ID+ " = ?;", queryArgs(spiel_id));
        Log.d(TAG, "update_eingeladene_liste updated");
    }

    public void updateMyEinzelSpielStatistikenRichtigGeantewortet() {
        SQLiteDatabase database = this.getWritableDatabase();
        // One statement raises richtig, total and score by one on every row: (richtig 4, total 6,
        // score 4) becomes (5, 7, 5).
        database.execSQL("UPDATE " + TABLE_EINZELSPIEL_STATISTIKEN + " SET " + EINZELSPIEL_RICHTIG_ANTWORRTEN + " = " +  EINZELSPIEL_RICHTIG_ANTWORRTEN + " + 1 , " + EINZELSPIEL_TOTAL_BEANTWORTEN + " =  " + EINZELSPIEL_TOTAL_BEANTWORTEN + " + 1 , " + EINZELSPIEL_SCORE + " = " + EINZELSPIEL_SCORE+ " + 1 ;");
    }
    public void updateMyEinzelSpielStatistikentoNull() {
        SQLiteDatabase database = this.getWritableDatabase();
        // Zeroes the five counters but keeps id and server_id, so getEinzelSpielStatistikenID
        // still returns the same id afterwards.
        database.execSQL("UPDATE " + TABLE_EINZELSPIEL_STATISTIKEN + " SET " + EINZELSPIEL_RICHTIG_ANTWORRTEN + " = 0" + " , " + EINZELSPIEL_FALSCHE_ANTWORTEN + " = 0 , " + EINZELSPIEL_TOTAL_BEANTWORTEN + " = 0" +" , " + EINZELSPIEL_NUMMER_DES_SPIELS + " = 0" +" , " + EINZELSPIEL_SCORE + " = 0 ; ");
    }

    public void updateMyOnlineSpielStatistikentoNull() {
        SQLiteDatabase database = this.getWritableDatabase();
        // Zeroes the online counters, including given-up games, while id and server_id stay.
        database.execSQL("UPDATE " + TABLE_ONLINESPIEL_STATISTIKEN + " SET " + ONLINESPIEL_RICHTIG_ANTWORTEN + " = 0" + " , " + ONLINESPIEL_FALSCHE_ANTWORTEN + " = 0" +" , " + ONLINESPIEL_TOTAL_BEANTWORTEN + " = 0" +" , " + ONLINESPIEL_AUFGEGEBENE_SPIELE + " = 0" +" , " + ONLINESPIEL_NUMMER_DES_SPIELS + " = 0" + " , "  + ONLINESPIEL_TOTAL_BEANTWORTEN + " = 0" + " , "  + ONLINESPIEL_SCORE + " = 0 ;");
    }

    public void updateMyOnlineSpielStatistikenRichtigGeantewortet() {
        SQLiteDatabase database = this.getWritableDatabase();
        // Same three-way increment as the single-player version, applied to the online row.
        database.execSQL("UPDATE " + TABLE_ONLINESPIEL_STATISTIKEN + " SET " + ONLINESPIEL_RICHTIG_ANTWORTEN + " = " +  ONLINESPIEL_RICHTIG_ANTWORTEN + " + 1 , " + ONLINESPIEL_TOTAL_BEANTWORTEN + " =  " + ONLINESPIEL_TOTAL_BEANTWORTEN + " + 1 , " + ONLINESPIEL_SCORE + " = " + ONLINESPIEL_SCORE + " + 1 ;");
    }

    public void updateMyEinzelSpielStatistikenFalschGeantwortet() {
        SQLiteDatabase database = this.getWritableDatabase();
        // A wrong answer raises falsche and total only; with both methods starting from zero,
        // total always equals richtig plus falsche.
        database.execSQL("UPDATE " + TABLE_EINZELSPIEL_STATISTIKEN + " SET " + EINZELSPIEL_FALSCHE_ANTWORTEN + " = "+EINZELSPIEL_FALSCHE_ANTWORTEN + " + 1 , " + EINZELSPIEL_TOTAL_BEANTWORTEN+ " =  " + EINZELSPIEL_TOTAL_BEANTWORTEN + " + 1 ;");
    }

    public void updateMyOnlineSpielStatistikenFalschGeantwortet() {
        SQLiteDatabase database = this.getWritableDatabase();
        // Wrong online answer: falsche and total rise by one, score stays.
        database.execSQL("UPDATE " + TABLE_ONLINESPIEL_STATISTIKEN + " SET " + ONLINESPIEL_FALSCHE_ANTWORTEN + " = " + ONLINESPIEL_FALSCHE_ANTWORTEN +" + 1 , " + ONLINESPIEL_TOTAL_BEANTWORTEN+ " =  " + ONLINESPIEL_TOTAL_BEANTWORTEN + " + 1 ;");
    }

    public void updateMyEinzelSpielStatistikenSpielFertig() {
        SQLiteDatabase database = this.getWritableDatabase();
        // Counts one more finished single-player game.
        database.execSQL("UPDATE " + TABLE_EINZELSPIEL_STATISTIKEN + " SET " + EINZELSPIEL_NUMMER_DES_SPIELS + " =  " + EINZELSPIEL_NUMMER_DES_SPIELS + " + 1 ;");
    }

    public void updateMyOnlineSpielStatistikenSpielFertig() {
        SQLiteDatabase database = this.getWritableDatabase();
        // Counts one more finished online game.
        database.execSQL("UPDATE " + TABLE_ONLINESPIEL_STATISTIKEN + " SET " + ONLINESPIEL_NUMMER_DES_SPIELS + " =  " + ONLINESPIEL_NUMMER_DES_SPIELS + " + 1 ;");
    }
    public void updateMyOnlineSpielStatistikenSpielAufgegeben() {
        SQLiteDatabase database = this.getWritableDatabase();
        // Counts one more given-up online game; the finished-games counter is not touched here.
        database.execSQL("UPDATE " + TABLE_ONLINESPIEL_STATISTIKEN + " SET " + ONLINESPIEL_AUFGEGEBENE_SPIELE+ " =  " + ONLINESPIEL_AUFGEGEBENE_SPIELE + " + 1 ;");
    }

    public String getMyRundeErgebnis(String spiel_id, String runde_nummer, String frage, String frage_nummer) {
        SQLiteDatabase database = this.getWritableDatabase();
        String query;
        // frage_nummer picks the column: "1" reads frage1, "2" frage2, "3" frage3; only these
        // three values build a query.
        switch (frage_nummer){
            case "1":query = "SELECT " + MY_RUNDE_ERGEBNIS_FRAGE1 + " FROM " + TABLE_MY_RUNDE_ERGEBNIS + " WHERE " + MY_RUNDE_ERGEBNIS_SPIEL_ID + " = ? AND "+MY_RUNDE_ERGEBNIS_RUNDE_NUMMER+" = ?;";
                break;
            case "2":query = "SELECT " + MY_RUNDE_ERGEBNIS_FRAGE2 + " FROM " + TABLE_MY_RUNDE_ERGEBNIS + " WHERE " + MY_RUNDE_ERGEBNIS_SPIEL_ID + " = ? AND "+MY_RUNDE_ERGEBNIS_RUNDE_NUMMER+" = ?;";
                break;
            case "3":query = "SELECT " + MY_RUNDE_ERGEBNIS_FRAGE3 + " FROM " + TABLE_MY_RUNDE_ERGEBNIS + " WHERE " + MY_RUNDE_ERGEBNIS_SPIEL_ID + " = ? AND "+MY_RUNDE_ERGEBNIS_RUNDE_NUMMER+" = ?;";
                break;
            default:query = "";
                break;
        }
        Cursor cursor = database.rawQuery(query, queryArgs(spiel_id, runde_nummer));
        String myrundeerg = "";
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            // Example: ("105", "2", any, "3") returns frage3 of round 2 of game 105, which is "2"
            // if untouched since addMyErgebnis, or "" when that round row does not exist.
            myrundeerg = cursor.getString(0);
        }
        return myrundeerg;
    }

    public void updateMyErgebnisFrage(String spiel_id, String runde_nummer, String antwort, String frage_nummer) {
        SQLiteDatabase database = this.getWritableDatabase();
        String query;
        // Same column choice as getMyRundeErgebnis; the bind order antwort, spiel_id, runde_nummer
        // matches SET then WHERE.
        switch (frage_nummer){
            case "1":query = "UPDATE " + TABLE_MY_RUNDE_ERGEBNIS + " SET " + MY_RUNDE_ERGEBNIS_FRAGE1 + " = ? WHERE "+ MY_RUNDE_ERGEBNIS_SPIEL_ID + " = ? AND "+MY_RUNDE_ERGEBNIS_RUNDE_NUMMER+" = ?;";
                break;
            case "2":query = "UPDATE " + TABLE_MY_RUNDE_ERGEBNIS + " SET " + MY_RUNDE_ERGEBNIS_FRAGE2 + " = ? WHERE "+ MY_RUNDE_ERGEBNIS_SPIEL_ID + " = ? AND "+MY_RUNDE_ERGEBNIS_RUNDE_NUMMER+" = ?;";
                break;
            case "3":query = "UPDATE " + TABLE_MY_RUNDE_ERGEBNIS + " SET " + MY_RUNDE_ERGEBNIS_FRAGE3 + " = ? WHERE "+ MY_RUNDE_ERGEBNIS_SPIEL_ID + " = ? AND "+MY_RUNDE_ERGEBNIS_RUNDE_NUMMER+" = ?;";
                break;
            default:query = "";
                break;
        }
        // When no round row matches, the UPDATE changes nothing, so addMyErgebnis must run first
        // for that game and round.
        database.execSQL(query, queryArgs(antwort, spiel_id, runde_nummer));
        Log.d(TAG, "update_eingeladene_liste updated");
    }

    public void updateGegnerErgebnisFrage(String spiel_id, String runde_nummer, String antwort, String frage_nummer) {
        SQLiteDatabase database = this.getWritableDatabase();
        String query;
        // Opponent version: frage_nummer "1" to "3" picks the column in gegner_runde_ergebnis.
        switch (frage_nummer){
            case "1":query = "UPDATE " + TABLE_GEGNER_RUNDE_ERGEBNIS + " SET " + GEGNER_RUNDE_ERGEBNIS_FRAGE1 + " = ? WHERE "+ GEGNER_RUNDE_ERGEBNIS_SPIEL_ID + " = ? AND "+GEGNER_RUNDE_ERGEBNIS_RUNDE_NUMMER+" = ?;";
                break;
            case "2":query = "UPDATE " + TABLE_GEGNER_RUNDE_ERGEBNIS + " SET " + GEGNER_RUNDE_ERGEBNIS_FRAGE2 + " = ? WHERE "+ GEGNER_RUNDE_ERGEBNIS_SPIEL_ID + " = ? AND "+GEGNER_RUNDE_ERGEBNIS_RUNDE_NUMMER+" = ?;";
                break;
            case "3":query = "UPDATE " + TABLE_GEGNER_RUNDE_ERGEBNIS + " SET " + GEGNER_RUNDE_ERGEBNIS_FRAGE3 + " = ? WHERE "+ GEGNER_RUNDE_ERGEBNIS_SPIEL_ID + " = ? AND "+GEGNER_RUNDE_ERGEBNIS_RUNDE_NUMMER+" = ?;";
                break;
            default:query = "";
                break;
        }
        // As with the local player, the opponent's round row must exist before this has an effect.
        database.execSQL(query, queryArgs(antwort, spiel_id, runde_nummer));
        Log.d(TAG, "update_eingeladene_liste updated");
    }

    /**
     * Returns one JSON object, not a list: each row overwrites the same map, so with several
     * matching rows the last one wins, and no match gives "{}".
     */
    public String composeJSONfromSQLite(String spiel_id, String runde_nummer){
        ArrayList<HashMap<String, String>> wordList;
        wordList = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_MY_RUNDE_ERGEBNIS + " WHERE " + MY_RUNDE_ERGEBNIS_SPIEL_ID + " = ? AND "+MY_RUNDE_ERGEBNIS_RUNDE_NUMMER+"=?;";
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, queryArgs(spiel_id, runde_nummer));
        HashMap<String, String> map = new HashMap<>();
        if (cursor.moveToFirst()) {
            do {
                // Keys are id, spiel_id, runde_nummer, f1, f2, f3; HashMap key order is not fixed,
                // so the JSON may list them in any order.
                map.put("id", cursor.getString(0));
                map.put("spiel_id", cursor.getString(1));
                map.put("runde_nummer", cursor.getString(2));
                map.put("f1", cursor.getString(3));
                map.put("f2", cursor.getString(4));
                map.put("f3", cursor.getString(5));
            } while (cursor.moveToNext());
        }
        // Closes the shared connection; later calls reopen it through getWritableDatabase.
        database.close();
        // Gson leaves out map entries whose value is null by default, so a NULL column makes its
        // key disappear from the JSON.
        Gson gson = new GsonBuilder().create();
        //Use GSON to serialize the map to JSON
        return gson.toJson(map);
    }

    /**
     * No WHERE clause: every started single-player row gets the new question number.
     */
    public void updateAngefangeneEinzelSpielFragen(String nummer) {
        SQLiteDatabase database = this.getWritableDatabase();
        database.execSQL("UPDATE " + TABLE_ANGEFANGENE_EINZELSPIEL + " SET " + ANGEFANGENE_EINZELSPIEL_FRAGE_NUMMER + " = ?;", queryArgs(nummer));
        Log.d(TAG, "ANGEFANGENE_EINZELSPIEL updated");
    }

    public void updateAngefangeneEinzelSpielAntwort(String answer,String frageNummer) {
        SQLiteDatabase database = this.getWritableDatabase();
        // frageNummer is parsed first, so non-numeric text throws NumberFormatException; numbers
        // other than 1, 2 and 3 update nothing.
        switch (Integer.parseInt(frageNummer)){
            case 1:database.execSQL("UPDATE " + TABLE_ANGEFANGENE_EINZELSPIEL + " SET " + ANGEFANGENE_EINZELSPIEL_ANTWORT_1 + " = ? ;", queryArgs(answer));
                Log.d(TAG, "ANGEFANGENE_EINZELSPIEL updated");
                break;
            case 2:database.execSQL("UPDATE " + TABLE_ANGEFANGENE_EINZELSPIEL + " SET " + ANGEFANGENE_EINZELSPIEL_ANTWORT_2 + " = ? ;", queryArgs(answer));
                Log.d(TAG, "ANGEFANGENE_EINZELSPIEL updated");
                break;
            case 3:database.execSQL("UPDATE " + TABLE_ANGEFANGENE_EINZELSPIEL + " SET " + ANGEFANGENE_EINZELSPIEL_ANTWORT_3 + " = ? ;", queryArgs(answer));
                Log.d(TAG, "ANGEFANGENE_EINZELSPIEL updated");
                break;
        }

    }

    /**
     * Removes every invitation row with this akt_id.
     */
    public void delete_eingeladene_byid(String akt_id){
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "delete from "+ TABLE_EINGELADENE_FREUNDE + " where " + EINGELADENE_FREUNDE_AKT_ID+"=?";
        database.execSQL(query, queryArgs(akt_id));
    }

    /**
     * Removes all resend rows, the same effect as delete_all_RESEND_NEWSLETTER.
     */
    public void deleteRESEND_NEWSLETTER() {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "delete from " + TABLE_RESEND_NEWSLETTER + " ;";
        database.execSQL(query);
    }

    /**
     * Removes the player id from the first block list; no match changes nothing.
     */
    public void deleteBlockierteSpielerByID(String akt_id) {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "delete from " + TABLE_BLOCKIERTE_SPIELER + " where " + BLOCKIERTE_SPIELER_AKT_ID + "=?";
        database.execSQL(query, queryArgs(akt_id));
    }

    /**
     * Removes the player id from the second block list.
     */
    public void deleteBlockierteSpieler2ByID(String akt_id) {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "delete from " + TABLE_BLOCKIERTE_SPIELER2 + " where " + BLOCKIERTE_SPIELER2_AKT_ID + "=?";
        database.execSQL(query, queryArgs(akt_id));
    }

    public void deleteFreundeByUsername(String username) {
        SQLiteDatabase database = this.getWritableDatabase();
        // This deletes by name, the friend's username.
        String query = "delete from " + TABLE_FREUNDE + " where " + FREUNDE_NAME + "=?";
        // Every friend row with that name is removed.
        database.execSQL(query, queryArgs(username));
    }

    /**
     * Removes all questions stored for the game.
     */
    public void deleteFragen(String spiel_id) {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "delete from " + TABLE_FRAGEN + " where " + FRAGEN_SPIEL_ID + "=?";
        database.execSQL(query, queryArgs(spiel_id));
    }
    /**
     * Removes every round row of the game, all rounds at once.
     */
    public void deleteMyErgebnis(String spiel_id) {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "delete FROM " + TABLE_MY_RUNDE_ERGEBNIS + " WHERE " + MY_RUNDE_ERGEBNIS_SPIEL_ID + "=?";
        database.execSQL(query, queryArgs(spiel_id));

    }
    /**
     * Removes the game's history round rows.
     */
    public void deleteMyErgebnisVerlauf(String spiel_id) {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "delete FROM " + TABLE_MY_RUNDE_ERGEBNIS_VERLAUF + " WHERE " + MY_RUNDE_ERGEBNIS_VERLAUF_SPIEL_ID+ "= ?";
        database.execSQL(query, queryArgs(spiel_id));
    }
    /**
     * Removes the opponent's current round rows for the game.
     */
    public void deleteGegnerErgebnis(String spiel_id) {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "delete FROM " + TABLE_GEGNER_RUNDE_ERGEBNIS + " WHERE " + GEGNER_RUNDE_ERGEBNIS_SPIEL_ID + "=?";
        database.execSQL(query, queryArgs(spiel_id));
    }
    /**
     * Removes the opponent's history round rows for the game.
     */
    public void deleteGegnerErgebnisVerlauf(String spiel_id) {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "delete FROM " + TABLE_GEGNER_RUNDE_ERGEBNIS_VERLAUF + " WHERE " + GEGNER_RUNDE_ERGEBNIS_VERLAUF_SPIEL_ID+ "=?";
        database.execSQL(query, queryArgs(spiel_id));
    }

    /**
     * Removes all alert rows with this akt_id.
     */
    public void delete_ALERT_DIALOGUE(String akt_id){
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "delete from "+ TABLE_ALERT_DIALOGUE + " where " + ALERT_DIALOGUE_AKT_ID+"=?";
        database.execSQL(query, queryArgs(akt_id));
    }

    /**
     * Columns come back as id, name, iso, the CREATE order, even though the seed INSERT lists iso
     * before name.
     */
    public Cursor getStaaten() {
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_STAATEN + " ;";
        Cursor cursor = database.rawQuery(query, null );
        return cursor;
    }

    /**
     * After this getUserDetails returns an empty map, and the UPDATE methods on user change no
     * rows until addUser runs again.
     */
    public void deleteUsers() {
        SQLiteDatabase database = this.getWritableDatabase();
        // Delete All Rows
        database.delete(TABLE_USER, null, null);
    }

    /**
     * Removing every row keeps AUTOINCREMENT's counter, so new question ids continue after the
     * highest id used so far rather than restarting at 1.
     */
    public void delete_EINZELSPIEL_FRAGEN() {
        SQLiteDatabase database = this.getWritableDatabase();
        // Delete All Rows
        database.delete(TABLE_EINZELSPIEL_FRAGEN, null, null);
    }
    /**
     * Removes the statistics row itself, not just its counts; the update methods then change
     * nothing until addMyEinzelSpielStatistiken adds a row.
     */
    public void delete_MyEinzelSpielStatistiken() {
        SQLiteDatabase database = this.getWritableDatabase();
        // Delete All Rows
        database.delete(TABLE_EINZELSPIEL_STATISTIKEN, null, null);
    }

    /**
     * Removes the online statistics row; its increments have no effect until
     * addMyOnlineSpielStatistiken runs again.
     */
    public void delete_MyOnlineSpielStatistiken() {
        SQLiteDatabase database = this.getWritableDatabase();
        // Delete All Rows
        database.delete(TABLE_ONLINESPIEL_STATISTIKEN, null, null);
    }

    /**
     * Clears started single-player progress; getAngefangeneEinzelspiel then returns an empty
     * cursor.
     */
    public void deleteAngefangeneEinzelspiel() {
        SQLiteDatabase database = this.getWritableDatabase();
        // Delete All Rows
        database.delete(TABLE_ANGEFANGENE_EINZELSPIEL, null, null);
    }
    /**
     * Empties games; primary_id keeps counting from its previous maximum for later inserts.
     */
    public void deleteGames() {
        SQLiteDatabase database = this.getWritableDatabase();
        // Delete All Rows
        database.delete(TABLE_GAMES, null, null);
    }
    /**
     * Empties the finished-games history.
     */
    public void deleteGamesVerlauf() {
        SQLiteDatabase database = this.getWritableDatabase();
        // Delete All Rows
        database.delete(TABLE_GAMES_VERLAUF, null, null);
    }

    /**
     * Empties the first block list; gegnerIstBlockiert then returns false for every id.
     */
    public void deleteBlockiertSpieler() {
        SQLiteDatabase database = this.getWritableDatabase();
        // Delete All Rows
        database.delete(TABLE_BLOCKIERTE_SPIELER, null, null);
    }

    /**
     * Same effect as deleteAllMyErgebnisVerlauf.
     */
    public void deleteMyRundeErgebnissVerlauf() {
        SQLiteDatabase database = this.getWritableDatabase();
        // Delete All Rows
        database.delete(TABLE_MY_RUNDE_ERGEBNIS_VERLAUF, null, null);
    }

    /**
     * Same effect as deleteAllGegnerErgebnisVerlauf.
     */
    public void deleteGegnerErgebnissVerlauf() {
        SQLiteDatabase database = this.getWritableDatabase();
        // Delete All Rows
        database.delete(TABLE_GEGNER_RUNDE_ERGEBNIS_VERLAUF, null, null);
    }

    /**
     * Empties the second block list.
     */
    public void deleteBlockiertSpieler2() {
        SQLiteDatabase database = this.getWritableDatabase();
        // Delete All Rows
        database.delete(TABLE_BLOCKIERTE_SPIELER2, null, null);
    }

    /**
     * Removes every alert row regardless of akt_id.
     */
    public void delete_ALL_ALERT() {
        SQLiteDatabase database = this.getWritableDatabase();
        // Delete All Rows
        database.delete(TABLE_ALERT_DIALOGUE, null, null);
    }

    /**
     * After this getBENACHRICHTIGUNG_MAINACTIVITY returns 0.
     */
    public void delete_ALL_BENACHRICHTIGUNG_MAINACTIVITIY() {
        SQLiteDatabase database = this.getWritableDatabase();
        // Delete All Rows
        database.delete(TABLE_BENACHRICHTIGUNG_MAINACTIVITY, null, null);
    }

    /**
     * Same result as deleteRESEND_NEWSLETTER, done through delete instead of SQL text.
     */
    public void delete_all_RESEND_NEWSLETTER() {
        SQLiteDatabase database = this.getWritableDatabase();
        // Delete All Rows
        database.delete(TABLE_RESEND_NEWSLETTER, null, null);
    }

    /**
     * Removes every friend; freundeExistiert then returns false for any id.
     */
    public void delete_freunde_liste() {
        SQLiteDatabase database = this.getWritableDatabase();
        // Delete All Rows
        database.delete(TABLE_FREUNDE, null, null);
    }

    /**
     * Removes every invitation row.
     */
    public void delete_eigeladene_freunde() {
        SQLiteDatabase database = this.getWritableDatabase();
        // Delete All Rows
        database.delete(TABLE_EINGELADENE_FREUNDE, null, null);
    }

    /**
     * Removes current round rows of every game.
     */
    public void deleteAllMyErgebnis() {
        SQLiteDatabase database = this.getWritableDatabase();
        // Delete All Rows
        database.delete(TABLE_MY_RUNDE_ERGEBNIS, null, null);
    }

    /**
     * Removes the local player's history rows of every game.
     */
    public void deleteAllMyErgebnisVerlauf() {
        SQLiteDatabase database = this.getWritableDatabase();
        // Delete All Rows
        database.delete(TABLE_MY_RUNDE_ERGEBNIS_VERLAUF, null, null);
    }

    /**
     * Removes the opponent's current round rows of every game.
     */
    public void deleteAllGegnerErgebnis() {
        SQLiteDatabase database = this.getWritableDatabase();
        // Delete All Rows
        database.delete(TABLE_GEGNER_RUNDE_ERGEBNIS, null, null);
    }

    /**
     * Removes the opponent's history rows of every game.
     */
    public void deleteAllGegnerErgebnisVerlauf() {
        SQLiteDatabase database = this.getWritableDatabase();
        // Delete All Rows
        database.delete(TABLE_GEGNER_RUNDE_ERGEBNIS_VERLAUF, null, null);
    }

    /**
     * Clears the login names, after which addLastLogin accepts any name again.
     */
    public void deleteLastLogin() {
        SQLiteDatabase database = this.getWritableDatabase();
        // Delete All Rows
        database.delete(TABLE_LASTLOGIN, null, null);
    }
}
