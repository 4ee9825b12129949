/*
 * Looks up the main screen's views by resource id and stores each one in a field of a
 * MainActivity, then clears those fields again on unbind. One constructor resolves views from the
 * activity's decor view and hands off to the second, which does every lookup in a fixed sequence.
 * unbind nulls the same fields and the stored target, so a second unbind is rejected. The binding
 * must be made after the activity's content view is set, since the lookups need the views to
 * exist.
 */
package de.hp.quiz;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set in the constructor and reset to null by unbind, which
   * uses that null as its already-cleared signal.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, which covers the whole content view, so this must run
    // after setContentView or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted string names the field in that error. Assigning directly requires these
    // MainActivity fields to be non-private.
    target._beendete_spiel_txt = Utils.findRequiredViewAsType(source, R.id.keinleztespiel, "field '_beendete_spiel_txt'", TextView.class);
    target._neues_spiel = Utils.findRequiredViewAsType(source, R.id.neues_spiel, "field '_neues_spiel'", Button.class);
    target._letzteSpiele = Utils.findRequiredViewAsType(source, R.id.letzteSpiele, "field '_letzteSpiele'", Button.class);
    target._anleitung = Utils.findRequiredViewAsType(source, R.id.anleitung, "field '_anleitung'", Button.class);
    target.lv_aktuelle_spiel = Utils.findRequiredViewAsType(source, R.id.aktuelle_spiel, "field 'lv_aktuelle_spiel'", ListView.class);
    target.lv_letztespiele = Utils.findRequiredViewAsType(source, R.id.lv_letztespiele, "field 'lv_letztespiele'", ListView.class);
    target._ScrollView = Utils.findRequiredViewAsType(source, R.id.main_scroll, "field '_ScrollView'", ScrollView.class);
    target._Lnbuttons = Utils.findRequiredViewAsType(source, R.id.buttons_layout, "field '_Lnbuttons'", LinearLayout.class);
    target.ln_aktuelle = Utils.findRequiredViewAsType(source, R.id.ln_aktuelle, "field 'ln_aktuelle'", LinearLayout.class);
    target.ln_letztespiele = Utils.findRequiredViewAsType(source, R.id.ln_letztespiele, "field 'ln_letztespiele'", LinearLayout.class);
    target.ln_letztespiele1 = Utils.findRequiredViewAsType(source, R.id.ln_letztespiele1, "field 'ln_letztespiele1'", LinearLayout.class);
    target.main_info = Utils.findRequiredViewAsType(source, R.id.main_info, "field 'main_info'", LinearLayout.class);
    target.main_info_ln = Utils.findRequiredViewAsType(source, R.id.main_info_ln, "field 'main_info_ln'", LinearLayout.class);
    target.einstellung = Utils.findRequiredViewAsType(source, R.id.einstellung, "field 'einstellung'", Button.class);
    target.notification = Utils.findRequiredViewAsType(source, R.id.notification_icon, "field 'notification'", Button.class);
    // Two lookups above expect ListView while this one expects RecyclerView; the class argument
    // must match the widget in the layout or the lookup throws.
    target._RecyclerViewZugSpiel = Utils.findRequiredViewAsType(source, R.id.zug_spiel, "field '_RecyclerViewZugSpiel'", RecyclerView.class);
    target._statistiken = Utils.findRequiredViewAsType(source, R.id.statistiken, "field '_statistiken'", Button.class);
    target._kontakt = Utils.findRequiredViewAsType(source, R.id.knt, "field '_kontakt'", Button.class);
    target._youtube = Utils.findRequiredViewAsType(source, R.id.youtube, "field '_youtube'", Button.class);
    target._facebook = Utils.findRequiredViewAsType(source, R.id.facebook, "field '_facebook'", Button.class);
    target._homepage_blume = Utils.findRequiredViewAsType(source, R.id.homepage_blume, "field '_homepage_blume'", Button.class);
    target._fb = Utils.findRequiredViewAsType(source, R.id.fb, "field '_fb'", Button.class);
    target._youtube2 = Utils.findRequiredViewAsType(source, R.id.youtube2, "field '_youtube2'", Button.class);
    target._telefon = Utils.findRequiredViewAsType(source, R.id.telefon, "field '_telefon'", Button.class);
    target._newsletter2 = Utils.findRequiredViewAsType(source, R.id.newsletter2, "field '_newsletter2'", Button.class);
    target._bildungsangebot = Utils.findRequiredViewAsType(source, R.id.bildungsangebot, "field '_bildungsangebot'", Button.class);
    target._keinspiel = Utils.findRequiredViewAsType(source, R.id.keinspiel, "field '_keinspiel'", TextView.class);
    target._share = Utils.findRequiredViewAsType(source, R.id.teilen, "field '_share'", TextView.class);
    target._letzte_spiele_txt = Utils.findRequiredViewAsType(source, R.id.alle_letzte_spiele_anzeigen_txt, "field '_letzte_spiele_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so the guard above holds even though the remaining
    // steps only touch the local copy.
    this.target = null;

    // Nulling every bound field releases the activity's references to its views; code reading
    // these fields after unbind gets null.
    target._beendete_spiel_txt = null;
    target._neues_spiel = null;
    target._letzteSpiele = null;
    target._anleitung = null;
    target.lv_aktuelle_spiel = null;
    target.lv_letztespiele = null;
    target._ScrollView = null;
    target._Lnbuttons = null;
    target.ln_aktuelle = null;
    target.ln_letztespiele = null;
    target.ln_letztespiele1 = null;
    target.main_info = null;
    target.main_info_ln = null;
    target.einstellung = null;
    target.notification = null;
    target._RecyclerViewZugSpiel = null;
    target._statistiken = null;
    target._kontakt = null;
    target._youtube = null;
    target._facebook = null;
    target._homepage_blume = null;
    target._fb = null;
    target._youtube2 = null;
    target._telefon = null;
    target._newsletter2 = null;
    target._bildungsangebot = null;
    target._keinspiel = null;
    target._share = null;
    target._letzte_spiele_txt = null;
  }
}
