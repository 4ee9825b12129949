/*
 * Looks up six views of the new-game screen by id and assigns them to its fields, and clears them
 * again on unbind. The second constructor does the lookups against any given root view; the first
 * uses the window's decor view, so it needs the content view already set. unbind clears the target
 * first, so calling it twice throws.
 */
package de.hp.quiz;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Neues_Spiel_auswaehlen_ViewBinding implements Unbinder {
  /**
   * Null once unbound; that null is what the guard in unbind checks.
   */
  private Neues_Spiel_auswaehlen target;

  @UiThread
  public Neues_Spiel_auswaehlen_ViewBinding(Neues_Spiel_auswaehlen target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Neues_Spiel_auswaehlen_ViewBinding(Neues_Spiel_auswaehlen target, View source) {
    this.target = target;

    // A missing id or a view of another class makes this lookup throw, with the quoted field name
    // in the message.
    target._spieler_suchen = Utils.findRequiredViewAsType(source, R.id.spieler_suchen, "field '_spieler_suchen'", Button.class);
    target._beliebiger_spieler = Utils.findRequiredViewAsType(source, R.id.beliebiger_spieler, "field '_beliebiger_spieler'", Button.class);
    target._einzelspiel = Utils.findRequiredViewAsType(source, R.id.einzelspiel, "field '_einzelspiel'", Button.class);
    target._delete = Utils.findRequiredViewAsType(source, R.id.delete, "field '_delete'", TextView.class);
    target._freunde_liste_txt = Utils.findRequiredViewAsType(source, R.id.freunde_liste_txt, "field '_freunde_liste_txt'", TextView.class);
    target._back = Utils.findRequiredViewAsType(source, R.id.back, "field '_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Neues_Spiel_auswaehlen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._spieler_suchen = null;
    target._beliebiger_spieler = null;
    target._einzelspiel = null;
    target._delete = null;
    target._freunde_liste_txt = null;
    target._back = null;
  }
}
