/*
 * Screen that shows the user's game history as a list. On creation it opens a blocking progress
 * dialog, reads the stored login from SQLite and requests the full history from the server through
 * Retrofit. A successful reply wipes the three local history tables and rewrites them, with every
 * game and round seen from the own player's side. It then reloads the game rows from the database
 * into two parallel lists that back the RecyclerView adapter. Both back paths open MainActivity
 * with a refresh action.
 */
package de.hp.quiz;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.hp.adapters.AlleBeendeteSpielAdapter;
import de.hp.database.SQLiteHandler;
import de.hp.modeles.getalllverlaufspiele.Getallverlaufspiele;
import de.hp.webservices.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Alle_letzte_spiele_anzeigen extends Activity {

    ProgressDialog progressDialog;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager recycmanager;

    /**
     * Static and public, so other classes can reach the adapter through this class. It is replaced
     * by a new instance on each successful load.
     */
    public static AlleBeendeteSpielAdapter beendetespielAdapt;

    /**
     * These two lists are parallel: position i in each describes the same game row. Only
     * refresh_beendetespiel fills them, and the adapter receives these same list objects.
     */
    private ArrayList<String> beendetespiel_username2 = new ArrayList<String>();
    private ArrayList<String> beendetespiel_id2 = new ArrayList<String>();

    ImageView _back;

    SQLiteHandler db;


    /**
     * Starts MainActivity with action=refresh and finishes this screen before the superclass
     * handles the back press, so the main screen receives the refresh extra.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Alle_letzte_spiele_anzeigen.this, MainActivity.class);
        intent.putExtra("action", "refresh");
        startActivity(intent);
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alle_lezte_spiele_anzeigen);

        _back = (ImageView)findViewById(R.id.back);
        // Sends the same refresh intent as onBackPressed, but without calling the superclass back
        // handling.
        _back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Alle_letzte_spiele_anzeigen.this, MainActivity.class);
                intent.putExtra("action", "refresh");
                startActivity(intent);
                finish();
            }
        });

        progressDialog = new ProgressDialog(Alle_letzte_spiele_anzeigen.this, R.style.AppTheme_Dark_Dialog);
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog.setIndeterminate(true);
        // Neither the back key nor an outside touch can cancel the dialog, so the screen stays
        // blocked until onResponse or onFailure dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Verbinde mit \r\nHeilpraktikerschule \r\nIsolde Richter");
        progressDialog.show();

        // The stored user map supplies username, password_hash, serialnummer and id below. A
        // missing key yields null, which goes into the request or comparison unchanged.
        db = new SQLiteHandler(getApplicationContext());
        // Fetching user details from sqlite
        final HashMap<String, String> user = db.getUserDetails();

        // The first argument names the server action, and the stored credentials are sent along
        // with it.
        Call<Getallverlaufspiele> call = ApiClient.getApiService().getAllVerlaufSpiele("getallespielverlauf", user.get("username"), user.get("password_hash"), user.get("serialnummer"));
        // enqueue runs the request in the background, and Retrofit on Android delivers the
        // callbacks on the main thread, so the database writes and view setup below run on the UI
        // thread.
        call.enqueue(new Callback<Getallverlaufspiele>() {
            @Override
            public void onResponse(Call<Getallverlaufspiele> call, Response<Getallverlaufspiele> response) {
                // Local data changes only when a parsed body has erfolg true. Otherwise the stored
                // history stays as it was, no adapter is attached, and only the dialog is
                // dismissed.
                if(response.body() != null && response.body().isErfolg()){
                    String gegnerId;
                    String my_total_score;
                    String gegner_total_score;
                    // All three history tables are cleared before inserting, so the local copy
                    // afterwards holds exactly what this reply contains.
                    db.deleteGamesVerlauf();
                    db.deleteAllMyErgebnisVerlauf();
                    db.deleteAllGegnerErgebnisVerlauf();
                    int anzahlGamesverlauf = response.body().getDaten().getGamesverlauf().size();
                    if(anzahlGamesverlauf != 0){
                        // Each game is stored as opponent id, own score and opponent score.
                        // Example: spieler1Id 7 and spieler2Id 9 with totals 12 and 8, and own id
                        // 9, stores opponent 7, own score 8 and opponent score 12.
                        for(int i=0; i < anzahlGamesverlauf; i++){
                            // Store the game from the own point of view: own score first, then the opponent's
                            if(response.body().getDaten().getGamesverlauf().get(i).getSpieler1Id().equals(user.get("id"))){
                                gegnerId = response.body().getDaten().getGamesverlauf().get(i).getSpieler2Id();
                                my_total_score = response.body().getDaten().getGamesverlauf().get(i).getSpieler1TotalScore();
                                gegner_total_score = response.body().getDaten().getGamesverlauf().get(i).getSpieler2TotalScore();
                            }
                            else {
                                gegnerId = response.body().getDaten().getGamesverlauf().get(i).getSpieler1Id();
                                gegner_total_score = response.body().getDaten().getGamesverlauf().get(i).getSpieler1TotalScore();
                                my_total_score = response.body().getDaten().getGamesverlauf().get(i).getSpieler2TotalScore();
                            }
                            Log.d(SuchenActivity.TAG, "onResponse: FROM SERVER TO DB"+response.body().getDaten().getGamesverlauf().get(i).getUsername());
                            // The game id, username, Gegneranrede, aufgeben and aufgegebene
                            // spieler id values are stored as received, whichever side the user
                            // played.
                            db.addGamesVerlauf(
                                    response.body().getDaten().getGamesverlauf().get(i).getId(),
                                    gegnerId,
                                    my_total_score,
                                    gegner_total_score,
                                    response.body().getDaten().getGamesverlauf().get(i).getUsername(),
                                    response.body().getDaten().getGamesverlauf().get(i).getGegneranrede(),
                                    response.body().getDaten().getGamesverlauf().get(i).getAufgeben(),
                                    response.body().getDaten().getGamesverlauf().get(i).getAufgegebeneSpielerId()
                            );
                        }
                    }
                    // Round results may be absent from the reply. When present, each round row
                    // splits into an own record and an opponent record in separate tables.
                    if(response.body().getDaten().getErgebnisverlauf() != null){
                        int anzahlErgebnisverlauf = response.body().getDaten().getErgebnisverlauf().size();
                        for(int k=0; k < anzahlErgebnisverlauf; k++){
                            // If the user is spieler1, the sp1 answers go to the own table and the
                            // sp2 answers to the opponent table.
                            if(response.body().getDaten().getErgebnisverlauf().get(k).getSpieler1Id().equals(user.get("id"))) {
                                db.addMyErgebnisVerlauf(
                                        response.body().getDaten().getErgebnisverlauf().get(k).getSpielId(),
                                        response.body().getDaten().getErgebnisverlauf().get(k).getRunde(),
                                        response.body().getDaten().getErgebnisverlauf().get(k).getSp1Ant1(),
                                        response.body().getDaten().getErgebnisverlauf().get(k).getSp1Ant2(),
                                        response.body().getDaten().getErgebnisverlauf().get(k).getSp1Ant3()
                                );

                                db.addGegnerErgebnisVerlauf(
                                        response.body().getDaten().getErgebnisverlauf().get(k).getSpielId(),
                                        response.body().getDaten().getErgebnisverlauf().get(k).getRunde(),
                                        response.body().getDaten().getErgebnisverlauf().get(k).getSp2Ant1(),
                                        response.body().getDaten().getErgebnisverlauf().get(k).getSp2Ant2(),
                                        response.body().getDaten().getErgebnisverlauf().get(k).getSp2Ant3()
                                );
                            }
                            else {
                                // Here the user is spieler2, so the sp2 answers are stored as the
                                // user's own and the sp1 answers as the opponent's.
                                db.addMyErgebnisVerlauf(
                                        response.body().getDaten().getErgebnisverlauf().get(k).getSpielId(),
                                        response.body().getDaten().getErgebnisverlauf().get(k).getRunde(),
                                        response.body().getDaten().getErgebnisverlauf().get(k).getSp2Ant1(),
                                        response.body().getDaten().getErgebnisverlauf().get(k).getSp2Ant2(),
                                        response.body().getDaten().getErgebnisverlauf().get(k).getSp2Ant3()
                                );
                                db.addGegnerErgebnisVerlauf(
                                        response.body().getDaten().getErgebnisverlauf().get(k).getSpielId(),
                                        response.body().getDaten().getErgebnisverlauf().get(k).getRunde(),
                                        response.body().getDaten().getErgebnisverlauf().get(k).getSp1Ant1(),
                                        response.body().getDaten().getErgebnisverlauf().get(k).getSp1Ant2(),
                                        response.body().getDaten().getErgebnisverlauf().get(k).getSp1Ant3()
                                );
                            }
                        }
                    }
                    // The list is rebuilt from the database rather than from the reply, so it
                    // shows the rows just written, in the order getGamesVerlaufASC returns them.
                    refresh_beendetespiel();
                    // The RecyclerView and its adapter are set up only after a successful reply.
                    // The adapter gets the same list objects that refresh_beendetespiel just
                    // filled.
                    recyclerView = (RecyclerView)findViewById(R.id.beendetespiel2);
                    recycmanager = new LinearLayoutManager(Alle_letzte_spiele_anzeigen.this);
                    recyclerView.setLayoutManager(recycmanager);
                    beendetespielAdapt = new AlleBeendeteSpielAdapter(beendetespiel_username2, beendetespiel_id2, Alle_letzte_spiele_anzeigen.this);
                    recyclerView.setAdapter(beendetespielAdapt);
                }
                // Runs after both the success and the non-success branch, so the blocking dialog
                // always goes away once a response arrives.
                if(progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<Getallverlaufspiele> call, Throwable t) {
                // On a network or parse failure only the error is logged, and the screen stays
                // without a list.
                Log.d(SuchenActivity.TAG, "onFailure: "+t.toString());
                if(progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }
        });
    }


    /**
     * Clears both lists and refills them from the history cursor. Column 4 is the display name and
     * column 0 the game id, so this depends on the column order returned by getGamesVerlaufASC.
     */
    public void refresh_beendetespiel(){
        beendetespiel_username2.clear();
        beendetespiel_id2.clear();
        Cursor cur = db.getGamesVerlaufASC();
        // moveToFirst returns false on an empty result, which leaves both lists empty. The first
        // row is read here and the while loop reads the rest.
        if (cur != null && cur.moveToFirst()){ // Verify if the cur(cursor) has elements
            Log.d(SuchenActivity.TAG, "refresh_beendetespiel: ID => "+cur.getString(0));
            Log.d(SuchenActivity.TAG, "refresh_beendetespiel: USERNAME => "+cur.getString(4));
            beendetespiel_username2.add(cur.getString(4));
            beendetespiel_id2.add(cur.getString(0));
            while (cur.moveToNext()) {
                Log.d(SuchenActivity.TAG, "refresh_beendetespiel: ID => "+cur.getString(0));
                Log.d(SuchenActivity.TAG, "refresh_beendetespiel: USERNAME => "+cur.getString(4));
                beendetespiel_username2.add(cur.getString(4));
                beendetespiel_id2.add(cur.getString(0));
            }
        }
        // Closed on every path, including when the cursor had no rows.
        if (cur != null) cur.close();
    }
}
