/*
 * Presents a game invitation carried in Intent extras as a yes/no dialog and sends the chosen
 * answer to the quiz server. onCreate keeps the inviter's name, id and game id in fields, then
 * shows the dialog only if the foreground check passes and MainActivity's static swipe view is not
 * refreshing. Either button disables both buttons, closes the dialog, finishes the activity and
 * passes "1" (yes) or "2" (no) to reply_nach_server. On success, that method's Retrofit callback
 * writes the answer into SQLite as a friend, a game and empty round results. The static dialog
 * field is shared by every instance, so a later instance can close an earlier one's dialog.
 */
package de.hp.quiz;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import de.hp.database.SQLiteHandler;
import de.hp.modeles.FCM.GetInvitationReply;
import de.hp.webservices.ApiClient;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Shows an accept/decline dialog for a game invitation received as Intent extras, from a push
 * (FCM_Messaging_Service) or from MainActivity's stored invitations. The dialog appears only when
 * this app is in the foreground and MainActivity is not refreshing; in every other case the
 * activity finishes without sending a reply.
 */
public class FCM_Messaging_Design extends Activity {
	
	/**
	 * Inviter's display name from the "value" extra; shown in the dialog text and stored as the
	 * friend's name after a successful reply.
	 */
	private String username_einlader;
	/**
	 * The inviter of this instance's invitation; reply_nach_server reads it to look up the stored
	 * game.
	 */
	public String id_gegner;
    /**
     * Game id sent with the invitation; reply_nach_server uses it only when the local database has
     * no game for id_gegner.
     */
    String spiel_id;
	private SQLiteHandler db;
	/**
	 * Static, so it points at the dialog most recently shown by any instance, and the refreshing
	 * branch below dismisses whichever one that is.
	 */
	public static Dialog dialog;
	ProgressDialog progressDialog1;
	public static ProgressDialog ProgressDialog1 ;
	

	
	@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	db = new SQLiteHandler(getApplicationContext());

	if (!isAppInBackground()) {
		 

		Bundle b = getIntent().getExtras();

		if(b != null)
		{
			if (b.containsKey("value")) {
				username_einlader = b.getString("value");
				b.getString("description");
				String id_einlader= b.getString("id_einlader");
				 spiel_id=b.getString("spiel_id");
				Log.d(ContentValues.TAG, "SPIELID => "+spiel_id);

				id_gegner=id_einlader;

// While MainActivity's swipe view is refreshing, no dialog is shown and no reply is sent; the
// stored invitation survives because delete_ALERT_DIALOGUE is reached only from a button.
if (!MainActivity._swipeView.isRefreshing() )  {

				dialog = new Dialog(FCM_Messaging_Design.this);
				Log.d(ContentValues.TAG, "onCreate: received2");
				dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_box);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

				dialog.setContentView(R.layout.einladungpopup);

				TextView einladung = dialog.findViewById(R.id.einladung_tx);
				einladung.setText(" Spieleinladung von "+username_einlader);
				Button btnJa = dialog.findViewById(R.id.ja);
				Button btnNein = dialog.findViewById(R.id.nein);

				dialog.setCancelable(false);
				dialog.show();
				// The static field may later hold a newer invitation's dialog; the buttons close this one.
				final Dialog eigenerDialog = dialog;




				btnJa.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {



						// Disabling both buttons first keeps a quick second tap from sending a
						// second, possibly contradicting reply.
						btnJa.setEnabled(false);
						btnNein.setEnabled(false);
						if (eigenerDialog.isShowing()) {
							eigenerDialog.dismiss();
						}
						// finish() only schedules the end of the activity, so reply_nach_server
						// still runs here and can still use the context and startActivity.
						finish();
						reply_nach_server("1", id_einlader, username_einlader);


					}

				});


				btnNein.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						
					
				
						btnJa.setEnabled(false);
						btnNein.setEnabled(false);
						if (eigenerDialog.isShowing()) {
							eigenerDialog.dismiss();
						}
						finish();
						reply_nach_server("2", id_einlader, username_einlader);


					}

				});


}
else
{
	// Here the static field may hold a dialog from an earlier instance, which is closed together
	// with finishing this one.
	finish();
	if (dialog != null && dialog.isShowing() ) {
		dialog.dismiss();
	}


}




			}
			else
			{finish();}
		}

		else
		{finish();}

	}
	else
	{finish();}
}

	/**
	 * Local side effects run in a fixed order: the stored invitation is deleted and MainActivity
	 * is asked to refresh before the server call is enqueued, while the game tables are filled
	 * only later, in the callback, when the server reports success.
	 */
	private boolean reply_nach_server(final String reply, final String id_einlader, final String username_einlader)
	{
		final boolean[] ok = {false};


		db = new SQLiteHandler(getApplicationContext());

		HashMap<String, String> user = db.getUserDetails();
		// Answered: MainActivity does not offer it again.
		db.delete_ALERT_DIALOGUE(id_einlader);


		// If getGamesId yields an empty string for the opponent, the id from the extras is sent
		// instead; with no local row and spiel_id "42", "42" is sent.
		String id_spiel=db.getGamesId(id_gegner);
		if(id_spiel.equals(""))
		{
			id_spiel=spiel_id;
		}

		Intent intent = new Intent(FCM_Messaging_Design.this,MainActivity.class);
		intent.putExtra("action", "refresh");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);


		Call<GetInvitationReply> call = ApiClient.getApiService().spielEinladungAntwort("spiel_einladung_antwort",
				user.get("username"), user.get("password_hash"), user.get("serialnummer"), reply, id_einlader, "1",
				id_spiel );


		call.enqueue(new Callback<GetInvitationReply>() {
			@Override
			public void onResponse(Call<GetInvitationReply>call, Response<GetInvitationReply> response) {
				// Retrofit leaves body() null for non-2xx responses; wrapping the response in an
				// HttpException routes that case through onFailure.
				if (response.body() == null) {
					onFailure(call, new HttpException(response));
					return;
				}
				if (response.body().isErfolg()) {

					db.getWritableDatabase();

					db.add_eingeladene_freunde(username_einlader, id_einlader, "2",id_einlader,response.body().getDaten().getGegneranrede());



					String erstellerid = response.body().getDaten().getErstellerId();
					String aktuelle_score_mein = "";
					String aktuelle_score_gegner = "";
					String gesamtscore_mein = "";
					String gesamtscore_gegner = "";

					// Which side the user is decides the stored opponent id and the score order:
					// if user "7" is the creator and spieler2 is "9", the game is stored with
					// opponent "9" and the creator's scores as mine; otherwise the creator's id is
					// kept as the opponent and the scores swap.
					if (user.get("id").equals(erstellerid)) {
						erstellerid = response.body().getDaten().getSpieler2Id();
						aktuelle_score_mein = response.body().getDaten().getErstellerAktScore();
						aktuelle_score_gegner = response.body().getDaten().getSpieler2AktScore();
						gesamtscore_mein = response.body().getDaten().getErstellerTotalScore();
						gesamtscore_gegner = response.body().getDaten().getSpieler2TotalScore();

					} else {
						aktuelle_score_mein = response.body().getDaten().getSpieler2AktScore();
						aktuelle_score_gegner = response.body().getDaten().getErstellerAktScore();
						gesamtscore_mein = response.body().getDaten().getSpieler2TotalScore();
						gesamtscore_gegner = response.body().getDaten().getErstellerTotalScore();


					}

					db.addGame(response.body().getDaten().getId(), erstellerid, response.body().getDaten().getSpielStatus(),
							response.body().getDaten().getGameType(), response.body().getDaten().getGameThemenIds(), response.body().getDaten().getGameFragenIds(), response.body().getDaten().getGameEndzeit(), response.body().getDaten().getAktuelleRunde(), "0", aktuelle_score_mein, aktuelle_score_gegner, gesamtscore_mein, gesamtscore_gegner, response.body().getDaten().getUsername(),response.body().getDaten().getTeil(),response.body().getDaten().getGegneranrede());

					// one result row per round for both players
					for(int l=0;l<6;l++)
					{


						// Round numbers are stored as strings "1" to "6", from l + 1 for l = 0 to
						// 5.
						db.addMyErgebnis(response.body().getDaten().getId(), String.valueOf(l + 1));
						db.addGegnerErgebnis(response.body().getDaten().getId(), String.valueOf(l + 1));
					}
					ok[0] =true;

				}
			}

			@Override
			public void onFailure(Call<GetInvitationReply>call, Throwable t) {
				Log.d(ContentValues.TAG, "onFailure: "+t);
				// Failures, including HTTP errors routed from onResponse, are only logged; nothing
				// is retried and no game rows are written.
				finish();
			}
		});

		return ok[0];

	}



public void get_themen(String response)
{

	Log.d("reposnasd",response);

}

	private boolean isAppInBackground()
	{
		ActivityManager am = (ActivityManager) this
				.getSystemService(ACTIVITY_SERVICE);

		// true when this app is not in the foreground
		boolean nicht_im_vordergrund=true;

		// Above API 20 the process list is searched for a foreground-importance process whose
		// package list contains this app; any match clears the flag and later entries never set it
		// back.
		if(Build.VERSION.SDK_INT>Build.VERSION_CODES.KITKAT_WATCH)
		{
			List<ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
			for (ActivityManager.RunningAppProcessInfo runningAppProcess : procInfos) {
				if (runningAppProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					for (String s : runningAppProcess.pkgList) {
						if (s.equals(getPackageName())) {
							nicht_im_vordergrund=false;
						}
					}
				}
			}

		}
		else{
		// On API 20 and below only the most recent task is checked: the app counts as foreground
		// when that task's top activity belongs to this package.
		List< ActivityManager.RunningTaskInfo > taskInfo = am.getRunningTasks(1);

		ComponentName componentInfo = taskInfo.get(0).topActivity;
		if (!componentInfo.getPackageName().equals(getPackageName()))
			nicht_im_vordergrund=true;
		else
			nicht_im_vordergrund= false;
		}
		return nicht_im_vordergrund;
	}

}
