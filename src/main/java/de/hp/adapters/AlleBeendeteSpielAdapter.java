/*
 * Shows a list of finished games, one row per entry, with a colored result label and an avatar.
 * Each bind reads the user from SQLiteHandler, loads the game's first record by its id, and picks
 * the label: a recorded surrender wins over the scores, otherwise the two scores are compared.
 * Tapping the row or the label opens RundeVerlauf for that game. The four result backgrounds are
 * adapter fields filled by the holder constructor, so a holder must exist before any bind, which
 * RecyclerView guarantees.
 */
package de.hp.adapters;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.hp.database.SQLiteHandler;
import de.hp.quiz.R;
import de.hp.quiz.RundeVerlauf;

import java.util.ArrayList;
import java.util.HashMap;

public class AlleBeendeteSpielAdapter extends RecyclerView.Adapter<AlleBeendeteSpielAdapter.ViewHolderKlasse> {

   /**
    * Parallel lists: values holds each row's displayed text and ids the game key at the same
    * index; getItemCount counts only values, so ids must be at least as long and in the same
    * order.
    */
   ArrayList<String> values,ids;
   Context context;
   /**
    * Shared by every row; they stay null until the first ViewHolderKlasse is constructed.
    */
   Drawable unentschieden,gewonnen,verloren,aufgegeben;
   private SQLiteHandler db;
   HashMap<String, String> user;

    public AlleBeendeteSpielAdapter(ArrayList<String> values,ArrayList<String> ids,Context context){
        this.values = values;
        this.ids = ids;
        this.context = context;
    }
    @Override
    public ViewHolderKlasse onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.beendetespiel_items,null);
        return new ViewHolderKlasse(layoutView);
    }

    @Override
    public void onBindViewHolder(ViewHolderKlasse holder, final int position) {
        // A new handler and fresh user details are fetched on every bind; the user's "id" entry
        // decides below whether a surrender was the user's own.
        db = new SQLiteHandler(context);
        user = db.getUserDetails();
        holder.itemTextView.setText(values.get(position));
        Log.d("BEENDETESPIELADAPTER", "onBindViewHolder: "+ids.get(position));
        Typeface tp_normal = Typeface.createFromAsset(context.getAssets(), "fonts/LoveYaLikeASister.ttf");
        
        // Only the first row is read, so the id must match at least one record; column 0 is passed
        // back as the key for the surrender lookups and columns 2 and 3 are the scores compared
        // below.
        Cursor cursor = db.getGamesVerlaufById(ids.get(position));
        cursor.moveToFirst();
        Log.d("BEENDETESPIELADAPTER", "onBindViewHolder: "+cursor.getCount());
        String meinErgebnis = cursor.getString(2);
        String gegnerErgebnis = cursor.getString(3);
        // A surrender flag of "1" overrides the scores: if the surrendering player id equals the
        // user's id the label reads "Aufgegeben", otherwise "Gewonnen".
        if (db.getGamesVerlaufAufgebenByID(cursor.getString(0)).equals("1")){
            if (db.getGamesVerlaufAufgebenSpielerId(cursor.getString(0)).equals(user.get("id"))){
                holder.itemStatusView.setText("Aufgegeben");
                holder.itemStatusView.setBackground(aufgegeben);
                holder.itemStatusView.setTextColor(Color.WHITE);
            }
            else{
                holder.itemStatusView.setText("Gewonnen");
                holder.itemStatusView.setBackground(gewonnen);
                holder.itemStatusView.setTextColor(Color.WHITE);
            }
        }else {
            // Both scores must parse as integers or NumberFormatException is thrown. Example: 3
            // against 5 gives "Verloren", 4 against 4 "Unentschieden", 5 against 3 "Gewonnen".
            if (Integer.parseInt(meinErgebnis) < Integer.parseInt(gegnerErgebnis)) {
                holder.itemStatusView.setText("Verloren");
                holder.itemStatusView.setBackground(verloren);
                holder.itemStatusView.setTextColor(Color.WHITE);
            } else if (Integer.parseInt(meinErgebnis) == Integer.parseInt(gegnerErgebnis)) {
                holder.itemStatusView.setText("Unentschieden");
                holder.itemStatusView.setBackground(unentschieden);
                holder.itemStatusView.setTextColor(Color.WHITE);
            } else {
                holder.itemStatusView.setText("Gewonnen");
                holder.itemStatusView.setBackground(gewonnen);
                holder.itemStatusView.setTextColor(Color.WHITE);
            }
        }
        // Closed once the needed strings have been copied out; the avatar lookup below uses the
        // displayed text, not the cursor.
        cursor.close();

        Drawable img_mann = context.getResources().getDrawable(R.drawable.mann);
        Drawable img_frau = context.getResources().getDrawable(R.drawable.frau);

        // The avatar is looked up by the row's displayed text rather than its game id; "1" selects
        // the mann drawable, any other value the frau drawable.
        if (db.getGamesVerlaufAnrede(values.get(position)).equals("1")){
            holder.itemImageView.setBackground(img_mann);
        }
        else{
            holder.itemImageView.setBackground(img_frau);
        }

        // The position is captured at bind time, so the listener reads ids at that index when
        // tapped; the "from" extra tells RundeVerlauf which list launched it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context,RundeVerlauf.class);
                intent.putExtra("id",ids.get(position));
                intent.putExtra("from","allebeendetespielverlauf");
                context.startActivity(intent);
            }
        });

        // Same target as the row click, so tapping the label alone also opens the round history.
        holder.itemStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context,RundeVerlauf.class);
                intent.putExtra("id",ids.get(position));
                intent.putExtra("from","allebeendetespielverlauf");
                context.startActivity(intent);
            }
        });

    }

    /**
     * Replaces both list references and redraws every row; callers must pass values and ids in
     * matching order.
     */
    public void refresh(ArrayList<String> values,ArrayList<String> ids){
        this.values = values;
        this.ids = ids;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return  values.size();
    }

    public class ViewHolderKlasse extends RecyclerView.ViewHolder{

        TextView itemTextView, itemStatusView;
        ImageView itemImageView;
        RelativeLayout itemRlv;

        public ViewHolderKlasse(View itemView) {
            super(itemView);
            itemTextView = itemView.findViewById(R.id.list_item_text);
            itemImageView = itemView.findViewById(R.id.list_item_thumbnail);
            itemStatusView = itemView.findViewById(R.id.list_item_btn);
            itemRlv = itemView.findViewById(R.id.freunde_item_relative);

            // Every new holder reloads the four backgrounds into the adapter's fields, replacing
            // the drawables loaded by earlier holders.
            unentschieden = context.getResources().getDrawable(R.drawable.unentschieden_bg);
            gewonnen = context.getResources().getDrawable(R.drawable.gewonnen_bg);
            verloren = context.getResources().getDrawable(R.drawable.veloren_bg);
            aufgegeben = context.getResources().getDrawable(R.drawable.aufgegeben_bg);

        }
    }
}
