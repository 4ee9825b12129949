/*
 * Settings screen that shows the app version and a RecyclerView of entries: the stored username
 * followed by six fixed labels, passed to EinstellungAdapter. Both the back key and the back icon
 * start MainActivity with the extra "action" set to "refresh". The back icon also finishes this
 * screen.
 */
package de.hp.quiz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hp.adapters.EinstellungAdapter;
import de.hp.database.SQLiteHandler;

import java.util.ArrayList;
import java.util.HashMap;

public class Einstellung extends AppCompatActivity {
    @BindView(R.id.einstellung_recycler)                  RecyclerView _recyclerView;
    @BindView(R.id.back)                                  ImageView _back;
    private ArrayList<String> data=new ArrayList<>();
    private EinstellungAdapter recycAdapt;
    private RecyclerView.LayoutManager recycmanager ;
    private SQLiteHandler db;
    private SessionManager session;
    @Override
    public void onBackPressed()
    {
        // The default handling finishes this screen first; MainActivity is still started
        // afterwards with the refresh extra.
        super.onBackPressed();
        Intent intent = new Intent(Einstellung.this,MainActivity.class);
        intent.putExtra("action","refresh");
        startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.einstellung);

        // VERSION EINSTELLUNG
        TextView version = findViewById(R.id.einstellung_version);
        version.setText("VERSION\n"+ BuildConfig.VERSION_NAME);


        // Must come after setContentView, since the binding searches the window's decor view.
        ButterKnife.bind(this);
        db = new SQLiteHandler(getApplicationContext());
        HashMap<String, String> user = db.getUserDetails();

        // Entries are added in display order, and the adapter receives this list object itself. A
        // missing username key would make the first entry null.
        data.add(user.get("username"));
        data.add("Passwort ändern");
        data.add("Blockierte Spieler");
        data.add("Profil bearbeiten");
        data.add("Erinnerungen");
        data.add("Bewerten im Play Store");
        data.add("Anleitung");


        recycmanager = new LinearLayoutManager(this);
        _recyclerView.setLayoutManager(recycmanager);
        recycAdapt = new EinstellungAdapter(data,this);
        _recyclerView.setAdapter(recycAdapt);


        _back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Like the back key, this finishes the activity, so Einstellung leaves the back
                // stack.
                Intent intent = new Intent(Einstellung.this,MainActivity.class);
                intent.putExtra("action","refresh");
                startActivity(intent);
                finish();
            }
        });
    }
}
