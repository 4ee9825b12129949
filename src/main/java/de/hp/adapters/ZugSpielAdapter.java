/*
 * Lists the user's running online games in reverse list order, one row per game showing the
 * opponent's name, an icon and a state line. It reads parallel lists by index: values holds names,
 * status holds the game state, spielt holds the id of the player whose turn it is, and idgegner
 * holds the opponent id; the signed-in user is read once in the constructor. If it is the user's
 * turn, both the row and its button open Runde with "darf". Status "0" shows a waiting toast, and
 * status "1" opens Runde with "darfnicht". The icon comes from the local games table by opponent
 * id rather than from gegneranrede.
 */
package de.hp.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import de.hp.database.SQLiteHandler;
import de.hp.quiz.R;
import de.hp.quiz.Runde;
import de.hp.quiz.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;

public class ZugSpielAdapter extends RecyclerView.Adapter<ZugSpielAdapter.ViewHolderKlasse> {
    ArrayList<String> values;
    ArrayList<String> status;
    ArrayList<String> spielt;
    ArrayList<String> idgegner;
    ArrayList<String> gegneranrede;
    private SessionManager session;
    private SQLiteHandler db;
    /**
     * Loaded once in the constructor and set as the background on every row that needs that icon.
     */
    Drawable benutzer, benutzerin;
    Context context;
    public String TAG = getClass().getName();

    HashMap<String, String> user;

    public class ViewHolderKlasse extends RecyclerView.ViewHolder {

        TextView itemTextView;
        TextView itemTitleView;
        RelativeLayout itemLayout;
        Button itemButton;
        ImageView itemImageView;

        public ViewHolderKlasse(View itemView) {

            super(itemView);
            itemTextView = itemView.findViewById(R.id.secondLine);
            itemTitleView = itemView.findViewById(R.id.firstLine);
            itemLayout = itemView.findViewById(R.id.itemrelative);
            itemButton = itemView.findViewById(R.id.weiter);
            itemImageView = itemView.findViewById(R.id.imageView5);
        }
    }

    public ZugSpielAdapter(ArrayList<String> values,ArrayList<String> status, ArrayList<String> spielt,ArrayList<String> idgegner,ArrayList<String> gegneranrede, Context context) {
        this.values = values;
        this.status = status;
        this.spielt = spielt;
        this.idgegner = idgegner;
        this.gegneranrede = gegneranrede;
        this.context = context;

        this.benutzer = context.getResources().getDrawable(R.drawable.mann);
        this.benutzerin = context.getResources().getDrawable(R.drawable.frau);

        db = new SQLiteHandler(context);

        // Read only here, so a user change after construction is not reflected in the turn checks.
        user = db.getUserDetails();
    }

    @Override
    public ViewHolderKlasse onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.laufendenspiele, null);
        ViewHolderKlasse vh = new ViewHolderKlasse(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolderKlasse holder, final int pos) {
        // newest entries first
        int index = values.size()-1-pos;

        // With an empty status list nothing is bound, so a recycled holder keeps its previous
        // content.
        if (status.size() != 0) {
            holder.itemTitleView.setText(values.get(index));

            // Any value other than "0" gives the male icon.
            if(!db.getGamesAnredeByGegnerID(idgegner.get(index)).equals("0")){
                holder.itemImageView.setBackground(benutzer);
            }else{
                holder.itemImageView.setBackground(benutzerin);
            }



            // The user's turn is decided by comparing the spielt entry with the signed-in user's
            // id, before status is checked.
            if (spielt.get(index).equals(user.get("id"))) {
                holder.itemTextView.setText("du bist dran");

                // darfspielen
                holder.itemButton.setVisibility(View.VISIBLE);

                holder.itemTextView.setTextColor(context.getResources().getColor(R.color.white));
                holder.itemLayout.setBackgroundResource(R.drawable.richtigitem);

                // The row and the button launch the same intent. FLAG_ACTIVITY_NEW_TASK is needed
                // when the context is not an Activity.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, Runde.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("action", "onlinespiel");
                        intent.putExtra("username2", values.get(index));
                        intent.putExtra("gegnerid", idgegner.get(index));
                        intent.putExtra("darfspielen", "darf");
                        context.startActivity(intent);
                    }
                });

                holder.itemButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //darfspielen
                        Intent intent = new Intent(context, Runde.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("action", "onlinespiel");
                        intent.putExtra("username2", values.get(index));
                        intent.putExtra("gegnerid", idgegner.get(index));
                        intent.putExtra("darfspielen", "darf");
                        context.startActivity(intent);
                    }
                });

            } else {
                // Handled only when it is not the user's turn. Values other than "0" and "1" leave
                // the text, colour and listener from a recycled holder untouched.
                if (status.get(index).equals("0")) {

                    holder.itemTextView.setText("wurde eingeladen");

                    holder.itemTextView.setTextColor(context.getResources().getColor(R.color.yellow));

                    //noch warten
                    holder.itemButton.setVisibility(View.GONE);
                    holder.itemLayout.setBackgroundResource(R.drawable.button_background);

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //noch warten
                            Toast.makeText(context, "noch warten auf eine Antwort", Toast.LENGTH_SHORT).show();
                        }
                    });


                } else if (status.get(index).equals("1")) {

                    holder.itemTextView.setText("ist am Zug!");
                    holder.itemTextView.setTextColor(context.getResources().getColor(R.color.DarkOrange));
                    //darfnichtspielen
                    holder.itemLayout.setBackgroundResource(R.drawable.button_background);
                    holder.itemButton.setVisibility(View.GONE);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //darfnichtspielen
                            Intent intent = new Intent(context.getApplicationContext(), Runde.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("action", "onlinespiel");
                            intent.putExtra("gegner", values.get(index));
                            intent.putExtra("gegnerid", idgegner.get(index));
                            intent.putExtra("username2", values.get(index));
                            intent.putExtra("darfspielen", "darfnicht");
                            context.startActivity(intent);
                        }
                    });

                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Row count follows values; status, spielt and idgegner must be at least as long, since
        // the reversed index reads all of them.
        return values.size();
    }

    /**
     * Replaces all five lists together, then redraws every row.
     */
    public void refresh(ArrayList<String> values, ArrayList<String> status,ArrayList<String> spielt,ArrayList<String> idgegner,ArrayList<String> gegneranrede){
        this.values = values;
        this.status = status;
        this.spielt = spielt;
        this.idgegner = idgegner;
        this.gegneranrede = gegneranrede;

        notifyDataSetChanged();
    }
}
