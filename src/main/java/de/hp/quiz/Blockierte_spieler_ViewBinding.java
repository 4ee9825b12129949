/*
 * Assigns Blockierte_spieler's six bound view fields by id and clears them on unbind, in the way
 * ButterKnife bindings work. The static heading TextView is not part of it.
 */
package de.hp.quiz;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Blockierte_spieler_ViewBinding implements Unbinder {
  private Blockierte_spieler target;

  public Blockierte_spieler_ViewBinding(Blockierte_spieler target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public Blockierte_spieler_ViewBinding(Blockierte_spieler target, View source) {
    this.target = target;

    // The quoted description names the field in the exception that is thrown when the view is
    // missing or has another type.
    target._suchen = Utils.findRequiredViewAsType(source, R.id.bt_gegner_suchen, "field '_suchen'", Button.class);
    target._edsuchen = Utils.findRequiredViewAsType(source, R.id.ed_freunde_suchen, "field '_edsuchen'", EditText.class);
    target._recyclerViewer_blockierteliste = Utils.findRequiredViewAsType(source, R.id.blockierteliste, "field '_recyclerViewer_blockierteliste'", RecyclerView.class);
    target._sqlblockierteliste = Utils.findRequiredViewAsType(source, R.id.sqlblockierteliste, "field '_sqlblockierteliste'", RecyclerView.class);
    target._hideln = Utils.findRequiredViewAsType(source, R.id.hide, "field '_hideln'", LinearLayout.class);
    target._back = Utils.findRequiredViewAsType(source, R.id.back, "field '_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    Blockierte_spieler target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._suchen = null;
    target._edsuchen = null;
    target._recyclerViewer_blockierteliste = null;
    target._sqlblockierteliste = null;
    target._hideln = null;
    target._back = null;
  }
}
