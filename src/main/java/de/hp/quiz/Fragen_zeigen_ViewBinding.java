/*
 * Binds eight views of a Fragen_zeigen screen to its fields by resource id and clears them again
 * in unbind. The one-argument constructor searches the window's decor view, while the two-argument
 * form accepts any root view. The binding keeps its target until unbind, which may be called only
 * once.
 */
package de.hp.quiz;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Fragen_zeigen_ViewBinding implements Unbinder {
  private Fragen_zeigen target;

  @UiThread
  public Fragen_zeigen_ViewBinding(Fragen_zeigen target) {
    // Delegates with the decor view, so the lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Fragen_zeigen_ViewBinding(Fragen_zeigen target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted field name
    // only appears in that error message.
    target._fragenrecycler = Utils.findRequiredViewAsType(source, R.id.fragen_recycler, "field '_fragenrecycler'", RecyclerView.class);
    target._fragenscrollview = Utils.findRequiredViewAsType(source, R.id.fragen_scroll, "field '_fragenscrollview'", ScrollView.class);
    target._themenname = Utils.findRequiredViewAsType(source, R.id.themen_name, "field '_themenname'", TextView.class);
    target._frage = Utils.findRequiredViewAsType(source, R.id.frage, "field '_frage'", TextView.class);
    target._anzahlderrunde = Utils.findRequiredViewAsType(source, R.id.anzahlderrunde, "field '_anzahlderrunde'", TextView.class);
    // Resource ids and field names differ here: imageView feeds _logobenutzer and linearLayout
    // feeds _frageln.
    target._logobenutzer = Utils.findRequiredViewAsType(source, R.id.imageView, "field '_logobenutzer'", ImageView.class);
    target._frageln = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field '_frageln'", LinearLayout.class);
    target.themaln_id = Utils.findRequiredViewAsType(source, R.id.themaln_id, "field 'themaln_id'", LinearLayout.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    Fragen_zeigen target = this.target;
    // A second unbind throws instead of silently doing nothing, because the target was cleared by
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._fragenrecycler = null;
    target._fragenscrollview = null;
    target._themenname = null;
    target._frage = null;
    target._anzahlderrunde = null;
    target._logobenutzer = null;
    target._frageln = null;
    target.themaln_id = null;
  }
}
