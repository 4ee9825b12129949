/*
 * Shows the players stored locally as blocked and lets the user search the server for opponents to
 * block. onCreate reads the stored rows from SQLiteHandler into three parallel lists and shows
 * them through BlockierteListeAdapter, which is kept with the heading TextView in public static
 * fields. The search button checks connectivity and a non-empty query, then shows a modal progress
 * dialog and sends an asynchronous Retrofit request with the credentials read from the local user
 * record. A response fills a second set of parallel lists that is shown in a results RecyclerView
 * with a tap-to-close overlay. A failure shows an indefinite Snackbar whose action runs the search
 * click handler again.
 */
package de.hp.quiz;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import de.hp.adapters.BlockierteListeAdapter;
import de.hp.adapters.BlockierteSpielerAdapter;
import de.hp.database.SQLiteHandler;
import de.hp.modeles.gegnerzublockieren.Daten;
import de.hp.modeles.gegnerzublockieren.Gegnerzublockieren;
import de.hp.webservices.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class Blockierte_spieler extends Activity {

    @BindView(R.id.bt_gegner_suchen)                      Button _suchen;
    @BindView(R.id.ed_freunde_suchen)                     EditText _edsuchen;
    @BindView(R.id.blockierteliste)                       RecyclerView _recyclerViewer_blockierteliste;
    @BindView(R.id.sqlblockierteliste)                    RecyclerView _sqlblockierteliste;
    @BindView(R.id.hide)                                  LinearLayout _hideln;
    @BindView(R.id.back)                                  ImageView _back;
    /**
     * recycmanager lays out the search results and brecycmanager lays out the stored blocked list.
     */
    private RecyclerView.LayoutManager recycmanager,brecycmanager;
    private BlockierteSpielerAdapter recycAdapt;
    /**
     * Public and static, so it refers to the adapter of the most recently created instance of this
     * screen, which holds that activity as its context.
     */
    public static BlockierteListeAdapter _brecycadapter;
    String edsuchen="";
    /**
     * Search results as parallel lists: index i of data, anrede and gegner_id describes the same
     * opponent. They are cleared and refilled in place, and these same list objects are handed to
     * the adapter.
     */
    public ArrayList<String> data = new ArrayList<>();
    public ArrayList<String> anrede = new ArrayList<>();
    public ArrayList<String> gegner_id = new ArrayList<>();
    /**
     * Locally stored blocked players, kept in the same index-aligned form as the search lists.
     */
    public ArrayList<String> data_b = new ArrayList<>();
    public ArrayList<String> anrede_b = new ArrayList<>();
    public ArrayList<String> gegner_id_b = new ArrayList<>();
    public ArrayList<String> null_liste_b = new ArrayList<>();
    private ProgressDialog progressDialog;
    private SQLiteHandler db;
    /**
     * Heading above the stored list; it is hidden when that list is empty.
     */
    public static TextView _blockierteliste_txt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blockierte_spieler);
        ButterKnife.bind(this);
        // Looked up by hand because the field is static, and the binding class assigns only the
        // six instance fields.
        _blockierteliste_txt = (TextView) findViewById(R.id.blockierteliste_txt);

        brecycmanager = new LinearLayoutManager(this);
        _sqlblockierteliste.setLayoutManager(brecycmanager);

        db = new SQLiteHandler(getApplicationContext());
        Cursor blockierte_liste = db.getBlockierteListe();
        if(blockierte_liste!=null) {
            data_b.clear();
            anrede_b.clear();
            gegner_id_b.clear();
            // moveToFirst is false for an empty cursor, so the lists then stay empty. Column 0 is
            // skipped; columns 1, 2 and 3 give the id, the name and the anrede.
            if (blockierte_liste != null && blockierte_liste.moveToFirst()) {
                gegner_id_b.add(blockierte_liste.getString(1));
                data_b.add(blockierte_liste.getString(2));
                anrede_b.add(blockierte_liste.getString(3));
                while (blockierte_liste.moveToNext()) {
                    gegner_id_b.add(blockierte_liste.getString(1));
                    data_b.add(blockierte_liste.getString(2));
                    anrede_b.add(blockierte_liste.getString(3));
                }
            }
            // The cursor is closed only after every row has been copied into the lists.
            blockierte_liste.close();

            _brecycadapter = new BlockierteListeAdapter(data_b, gegner_id_b, anrede_b, this);
            _sqlblockierteliste.setAdapter(_brecycadapter);
            // With no stored rows the adapter is still attached and shows nothing, and only the
            // heading is hidden.
            if(data_b.size()==0){
                _blockierteliste_txt.setVisibility(View.GONE);
            }
        }
        // With FLAG_ACTIVITY_CLEAR_TOP an Einstellung instance already in the task is brought
        // forward and the activities above it are removed. finish() also removes this screen.
        _back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               Intent intent = new Intent(Blockierte_spieler.this,Einstellung.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
            }
        });
        _suchen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The user record is re-read on each click; its keys username, password_hash and
                // serialnummer are sent with the request.
                db = new SQLiteHandler(getApplicationContext());
                final HashMap<String, String> user = db.getUserDetails();
                // When there is no connection, no request is sent and the text field is not read.
                if (!isOnline()) {
                    Toast.makeText(Blockierte_spieler.this, "Keine Internetverbindung", Toast.LENGTH_SHORT).show();
                } else {
                    edsuchen = _edsuchen.getText().toString();
                    if (edsuchen.length()==0) {
                        Toast.makeText(Blockierte_spieler.this, "bitte Name eingeben", Toast.LENGTH_SHORT).show();
                    } else {
                        progressDialog = new ProgressDialog(Blockierte_spieler.this, R.style.AppTheme_Dark_Dialog);
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Not cancelable by back key or outside touch, so the dialog stays until
                        // onResponse or onFailure dismisses it.
                        progressDialog.setIndeterminate(true);
                        progressDialog.setCancelable(false);
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.setMessage("Verbinde mit \r\nBeispielschule \r\nMuster");
                        progressDialog.show();
                        // enqueue returns at once. Retrofit on Android runs the callbacks on the
                        // main thread, so they may touch views directly.
                        ApiClient.getApiService().gegnerZuBlockieren("gegner_zu_blockieren_suchen", user.get("username"), edsuchen, user.get("password_hash"),user.get("serialnummer")).enqueue(new Callback<Gegnerzublockieren>() {
                            @Override
                            public void onResponse(Call<Gegnerzublockieren> call, Response<Gegnerzublockieren> response) {
                                // A missing body, as with a non-2xx status, is passed to onFailure
                                // wrapped in an HttpException, so it gets the same dialog
                                // dismissal and retry Snackbar.
                                if (response.body() == null) {
                                    onFailure(call, new HttpException(response));
                                    return;
                                }
                                // For each entry of getDaten the username, anrede and id are
                                // appended at the same index; two results give three lists of size
                                // 2.
                                if (response.body().isErfolg()) {
                                    data.clear();
                                    anrede.clear();
                                    gegner_id.clear();
                                    for (int i = 0; i < response.body().getDaten().size(); i++) {
                                        data.add(response.body().getDaten().get(i).getUsername());
                                        anrede.add(response.body().getDaten().get(i).getAnrede());
                                        gegner_id.add(response.body().getDaten().get(i).getId());
                                    }

                                } else {
                                    // No match: the lists are emptied so that an earlier result is
                                    // no longer shown.
                                    Toast.makeText(Blockierte_spieler.this, "Keine Ergebniss gefunden", Toast.LENGTH_SHORT).show();
                                    data.clear();
                                    anrede.clear();
                                    gegner_id.clear();
                                    if (recycAdapt == null) {
                                        recycmanager = new LinearLayoutManager(Blockierte_spieler.this);
                                        _recyclerViewer_blockierteliste.setLayoutManager(recycmanager);
                                        recycAdapt = new BlockierteSpielerAdapter(data, gegner_id, anrede, Blockierte_spieler.this);
                                        _recyclerViewer_blockierteliste.setAdapter(recycAdapt);
                                    } else {

                                        recycAdapt.refresh(data, gegner_id, anrede, Blockierte_spieler.this);
                                    }
                                }

                                // Whatever the outcome, a new layout manager and adapter are built
                                // over the current lists, so the results view shows exactly what
                                // they hold, which is nothing after a miss.
                                recycmanager = new LinearLayoutManager(Blockierte_spieler.this);
                                _recyclerViewer_blockierteliste.setLayoutManager(recycmanager);
                                recycAdapt = new BlockierteSpielerAdapter(data, gegner_id, anrede, Blockierte_spieler.this);
                                _recyclerViewer_blockierteliste.setAdapter(recycAdapt);
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                // The overlay and the results appear together, and tapping the
                                // overlay hides both. The listener is set again on each response.
                                _hideln.setVisibility(View.VISIBLE);
                                _recyclerViewer_blockierteliste.setVisibility(View.VISIBLE);
                                _hideln.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        _hideln.setVisibility(View.GONE);
                                        _recyclerViewer_blockierteliste.setVisibility(View.GONE);
                                    }
                                });
                            }

                            @Override
                            public void onFailure(Call<Gegnerzublockieren> call, Throwable t) {
                                // Logs under SuchenActivity's tag.
                                Log.d(SuchenActivity.TAG, "onFailure: " + t.toString());
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                // LENGTH_INDEFINITE keeps the bar until it is acted on or
                                // replaced. "wiederholen" calls the search click handler again,
                                // which repeats the connectivity check and reads the current text.
                                Snackbar snackbar = Snackbar
                                        .make(getWindow().getDecorView().getRootView(), "Keine Internetverbindung", Snackbar.LENGTH_INDEFINITE).setAction("wiederholen", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                _suchen.callOnClick();
                                            }
                                        });
                                snackbar.show();
                            }
                        });
                    }
                }
            }
        });

    }
    /**
     * Counts a connecting network as online. getActiveNetworkInfo returns null when there is no
     * default network, which gives false.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

}
