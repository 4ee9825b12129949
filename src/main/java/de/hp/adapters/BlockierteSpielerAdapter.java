/*
 * Shows a list of players, each with a gender icon, a name and a "Blockieren" button, and lets the
 * user block one of them on the server. A click sends a block request through ApiClient, using the
 * stored user's credentials from SQLiteHandler. On success the player is also saved locally. The
 * blocked list is then reloaded from the database and passed to Blockierte_spieler._brecycadapter
 * through refresh. A network failure shows a snackbar whose action repeats the click.
 */
package de.hp.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import de.hp.database.SQLiteHandler;
import de.hp.modeles.passwortwechseln.Passwortwechseln;
import de.hp.quiz.Blockierte_spieler;
import de.hp.quiz.R;
import de.hp.quiz.SessionManager;
import de.hp.webservices.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlockierteSpielerAdapter extends RecyclerView.Adapter<BlockierteSpielerAdapter.ViewHolderKlasse> {

    /**
     * Parallel lists indexed by adapter position: the name, the opponent id sent to the server,
     * and the anrede code that picks the icon. gegner_id and anrede must be at least as long as
     * values, since only values sets the item count.
     */
    ArrayList<String> values, gegner_id, anrede;

    Context context;
    ProgressDialog progressDialog;
    private SQLiteHandler db;
    private SessionManager session;

    /**
     * Reusable buffers for the reloaded blocked list. They are cleared and refilled on every
     * successful block, then handed to the other adapter's refresh.
     */
    ArrayList<String> values_b = new ArrayList<String>();
    ArrayList<String> gegner_id_b = new ArrayList<String>();
    ArrayList<String> anrede_b = new ArrayList<String>();

    /**
     * Stores the list references as given. db is only created on the first bind.
     */
    public BlockierteSpielerAdapter(ArrayList<String> values, ArrayList<String> gegner_id, ArrayList<String> anrede, Context context) {
        this.values = values;
        this.gegner_id = gegner_id;
        this.anrede = anrede;
        this.context = context;



    }

    @Override
    public ViewHolderKlasse onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.blockierte_spieler_items, null);
        ViewHolderKlasse viewHolder = new ViewHolderKlasse(view);

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ViewHolderKlasse viewHolderKlasse, final int position) {
        Drawable mann = context.getResources().getDrawable(R.drawable.mann);
        Drawable frau = context.getResources().getDrawable(R.drawable.frau);


        // Only the exact string "1" selects the mann icon; any other value selects frau, and a
        // null entry would throw here.
        if (anrede.get(position).equals("1")) {
            viewHolderKlasse.itemImageView.setBackground(mann);

        } else {

            viewHolderKlasse.itemImageView.setBackground(frau);

        }
        viewHolderKlasse.itemTextView.setText(values.get(position));
        // A recycled holder may still show the disabled "Blockiert" button of another player.
        viewHolderKlasse.itemBtn.setEnabled(true);
        viewHolderKlasse.itemBtn.setText("Blockieren");


        // Created lazily once and reused by later binds and by every click callback.
        if (db == null) {
            db = new SQLiteHandler(context);
        }

        // A snapshot of username, password_hash and serialnummer taken at bind time; the click
        // sends these values.
        final HashMap<String, String> user = db.getUserDetails();

        // Progress dialog
        progressDialog = new ProgressDialog(context, R.style.AppTheme_Dark_Dialog);

        if (progressDialog.isShowing())
            progressDialog.dismiss();


        progressDialog.setIndeterminate(true);
        // The dialog is not cancelable, so it stays visible until onResponse or onFailure
        // dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        progressDialog.setMessage("Verbinde mit \r\nMusterschule \r\nErika Beispiel");
        viewHolderKlasse.itemBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                    progressDialog.show();

                final Call<Passwortwechseln> call = ApiClient.getApiService().spielerBlockieren("spieler_blockieren", user.get("username"), gegner_id.get(position), user.get("password_hash"), user.get("serialnummer"));
                call.enqueue(new Callback<Passwortwechseln>() {
                    @Override
                    public void onResponse(Call<Passwortwechseln> call, Response<Passwortwechseln> response) {

                        // A missing body or isErfolg false counts as no success: the button stays
                        // enabled and only the dialog is closed below.
                        if (response.body() != null && response.body().isErfolg() == true) {
                            Toast.makeText(context, "Spieler Blockiert", Toast.LENGTH_SHORT).show();
                            viewHolderKlasse.itemBtn.setEnabled(false);
                            viewHolderKlasse.itemBtn.setText("Blockiert");
                            // The row is written before the reload, so the query below already
                            // contains the newly blocked player.
                            db.addBlockierteSpieler(gegner_id.get(position),
                                    values.get(position),anrede.get(position));



                            // Reload the blocked list from the local database
                            Cursor cursor = db.getBlockierteListe();

                            if(cursor != null){

                                values_b.clear();
                                anrede_b.clear();
                                gegner_id_b.clear();
                                // Columns 1, 2 and 3 are read as id, name and anrede; column 0 is
                                // skipped. The first row is read here and the loop reads the rest,
                                // which also handles a one-row result.
                                if (cursor != null && cursor.moveToFirst()) {

                                    gegner_id_b.add(cursor.getString(1));
                                    values_b.add(cursor.getString(2));
                                    anrede_b.add(cursor.getString(3));
                                while (cursor.moveToNext()) {

                                    gegner_id_b.add(cursor.getString(1));
                                    values_b.add(cursor.getString(2));
                                    anrede_b.add(cursor.getString(3));


                                }
                                    cursor.close();
                                }
                            }
                            // Passes the shared buffers themselves, not copies, to the
                            // blocked-players list.
                            Blockierte_spieler._brecycadapter.refresh(values_b, gegner_id_b, anrede_b, context);


                        }



                        // Runs after both outcomes of the response check.
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();

                    }

                    @Override
                    public void onFailure(Call<Passwortwechseln> call, Throwable t) {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        // The indefinite snackbar stays attached to the clicked button's view
                        // until the user acts on it.
                        Snackbar snackbar = Snackbar.make(v, "Keine Internetverbindung", Snackbar.LENGTH_INDEFINITE);
                        snackbar.setAction("wiederholen", new View.OnClickListener() {
                            @Override
                            public void onClick(View v1) {
                                // Re-runs the button's own listener, which shows the dialog again
                                // and sends a fresh request.
                                viewHolderKlasse.itemBtn.callOnClick();

                            }
                        });

                        snackbar.show();
                    }
                });
            }
        });

    }

    /**
     * Swaps in the new list references without copying them, then rebinds every row.
     */
    public void refresh(ArrayList<String> values,ArrayList<String> gegner_id,ArrayList<String> anrede, final Context context) {
        this.values= values;
        this.gegner_id= gegner_id;
        this.anrede= anrede;
        this.context=context;
        notifyDataSetChanged();




    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    /**
     * Looks up the three child views once per inflated row, so binds can reuse them.
     */
    public class ViewHolderKlasse extends RecyclerView.ViewHolder {
        protected TextView itemTextView;
        protected Button itemBtn;
        protected ImageView itemImageView;

        public ViewHolderKlasse(View itemView) {
            super(itemView);
            itemTextView = itemView.findViewById(R.id.list_item_text);
            itemBtn = itemView.findViewById(R.id.list_item_btn);
            itemImageView = itemView.findViewById(R.id.list_item_thumbnail);
        }

    }

}
