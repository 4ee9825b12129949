/*
 * Connects RundeVerlauf's view fields to the views of its inflated layout and later releases them.
 * A constructor fills 47 fields (36 grid buttons and 11 other views) by looking each id up in the
 * source view and checking its type. unbind then sets the same 47 fields back to null. The binding
 * keeps the target between these calls, and clearing that reference lets unbind run only once.
 */
package de.hp.quiz;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the finished game's screen to RundeVerlauf's fields: the 6 x 6 answer grid, names,
 * scores, player images and the buttons.
 */
public class RundeVerlauf_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind; null here is the only sign that the
   * fields were already released.
   */
  private RundeVerlauf target;

  /**
   * For views that live directly in the activity; it hands the window's whole view tree to the
   * two-argument constructor, which does every lookup.
   */
  public RundeVerlauf_ViewBinding(RundeVerlauf target) {
    // The decor view is searched, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view whose subtree holds all 47 ids can be the source. Each lookup stands alone, so their
   * order is free; if one throws, the fields bound before it keep their views and the later ones
   * are not touched.
   */
  public RundeVerlauf_ViewBinding(RundeVerlauf target, View source) {
    this.target = target;

    // Throws if a view with this id is missing or has another type.
    target.b11 = Utils.findRequiredViewAsType(source, R.id.b11, "field 'b11'", Button.class);
    // The grid ids run from b11 to b66, one for each pair of digits from 1 to 6, giving 36
    // buttons; here the first digit changes fastest (b11, b21 … b61, then b12).
    target.b21 = Utils.findRequiredViewAsType(source, R.id.b21, "field 'b21'", Button.class);
    target.b31 = Utils.findRequiredViewAsType(source, R.id.b31, "field 'b31'", Button.class);
    target.b41 = Utils.findRequiredViewAsType(source, R.id.b41, "field 'b41'", Button.class);
    target.b51 = Utils.findRequiredViewAsType(source, R.id.b51, "field 'b51'", Button.class);
    target.b61 = Utils.findRequiredViewAsType(source, R.id.b61, "field 'b61'", Button.class);
    target.b12 = Utils.findRequiredViewAsType(source, R.id.b12, "field 'b12'", Button.class);
    target.b22 = Utils.findRequiredViewAsType(source, R.id.b22, "field 'b22'", Button.class);
    target.b32 = Utils.findRequiredViewAsType(source, R.id.b32, "field 'b32'", Button.class);
    target.b42 = Utils.findRequiredViewAsType(source, R.id.b42, "field 'b42'", Button.class);
    target.b52 = Utils.findRequiredViewAsType(source, R.id.b52, "field 'b52'", Button.class);
    target.b62 = Utils.findRequiredViewAsType(source, R.id.b62, "field 'b62'", Button.class);
    target.b13 = Utils.findRequiredViewAsType(source, R.id.b13, "field 'b13'", Button.class);
    target.b23 = Utils.findRequiredViewAsType(source, R.id.b23, "field 'b23'", Button.class);
    target.b33 = Utils.findRequiredViewAsType(source, R.id.b33, "field 'b33'", Button.class);
    target.b43 = Utils.findRequiredViewAsType(source, R.id.b43, "field 'b43'", Button.class);
    target.b53 = Utils.findRequiredViewAsType(source, R.id.b53, "field 'b53'", Button.class);
    target.b63 = Utils.findRequiredViewAsType(source, R.id.b63, "field 'b63'", Button.class);
    target.b14 = Utils.findRequiredViewAsType(source, R.id.b14, "field 'b14'", Button.class);
    target.b24 = Utils.findRequiredViewAsType(source, R.id.b24, "field 'b24'", Button.class);
    target.b34 = Utils.findRequiredViewAsType(source, R.id.b34, "field 'b34'", Button.class);
    target.b44 = Utils.findRequiredViewAsType(source, R.id.b44, "field 'b44'", Button.class);
    target.b54 = Utils.findRequiredViewAsType(source, R.id.b54, "field 'b54'", Button.class);
    target.b64 = Utils.findRequiredViewAsType(source, R.id.b64, "field 'b64'", Button.class);
    target.b15 = Utils.findRequiredViewAsType(source, R.id.b15, "field 'b15'", Button.class);
    target.b25 = Utils.findRequiredViewAsType(source, R.id.b25, "field 'b25'", Button.class);
    target.b35 = Utils.findRequiredViewAsType(source, R.id.b35, "field 'b35'", Button.class);
    target.b45 = Utils.findRequiredViewAsType(source, R.id.b45, "field 'b45'", Button.class);
    target.b55 = Utils.findRequiredViewAsType(source, R.id.b55, "field 'b55'", Button.class);
    target.b65 = Utils.findRequiredViewAsType(source, R.id.b65, "field 'b65'", Button.class);
    target.b16 = Utils.findRequiredViewAsType(source, R.id.b16, "field 'b16'", Button.class);
    target.b26 = Utils.findRequiredViewAsType(source, R.id.b26, "field 'b26'", Button.class);
    target.b36 = Utils.findRequiredViewAsType(source, R.id.b36, "field 'b36'", Button.class);
    target.b46 = Utils.findRequiredViewAsType(source, R.id.b46, "field 'b46'", Button.class);
    target.b56 = Utils.findRequiredViewAsType(source, R.id.b56, "field 'b56'", Button.class);
    target.b66 = Utils.findRequiredViewAsType(source, R.id.b66, "field 'b66'", Button.class);
    // From here on field names and ids can differ (username1 fills _user1); the quoted text names
    // the field and is what a failed lookup reports.
    target._user1 = Utils.findRequiredViewAsType(source, R.id.username1, "field '_user1'", TextView.class);
    target._user2 = Utils.findRequiredViewAsType(source, R.id.username2, "field '_user2'", TextView.class);
    target._screen = Utils.findRequiredViewAsType(source, R.id.screen, "field '_screen'", ImageView.class);
    target._myscore = Utils.findRequiredViewAsType(source, R.id.myscore, "field '_myscore'", TextView.class);
    target._gegnerscore = Utils.findRequiredViewAsType(source, R.id.gegnerscore, "field '_gegnerscore'", TextView.class);
    // The two player images are found under imageView13 and imageView14, the same ids
    // Runde_ViewBinding uses for these two fields.
    target._mylogo = Utils.findRequiredViewAsType(source, R.id.imageView13, "field '_mylogo'", ImageView.class);
    target._gegnerlogo = Utils.findRequiredViewAsType(source, R.id.imageView14, "field '_gegnerlogo'", ImageView.class);
    target._back = Utils.findRequiredViewAsType(source, R.id.back, "field '_back'", Button.class);
    // _nochmal takes the view with id spielen; name and id do not match, so both sides must be
    // changed together.
    target._nochmal = Utils.findRequiredViewAsType(source, R.id.spielen, "field '_nochmal'", Button.class);
    // ImageView and LinearLayout here match the types Runde_ViewBinding expects for these two ids.
    target._add_freunde = Utils.findRequiredViewAsType(source, R.id.add_freunde, "field '_add_freunde'", ImageView.class);
    target.freunde_ln = Utils.findRequiredViewAsType(source, R.id.freunde_ln, "field 'freunde_ln'", LinearLayout.class);
  }

  /**
   * Sets all 47 fields back to null; code that reads any of them afterwards gets null instead of a
   * view.
   */
  @Override
  public void unbind() {
    // Held in a local so the field can be cleared first while the views stay reachable through the
    // copy.
    RundeVerlauf target = this.target;
    // Only the first unbind is allowed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so every later call finds null and throws.
    this.target = null;

    target.b11 = null;
    target.b21 = null;
    target.b31 = null;
    target.b41 = null;
    target.b51 = null;
    target.b61 = null;
    target.b12 = null;
    target.b22 = null;
    target.b32 = null;
    target.b42 = null;
    target.b52 = null;
    target.b62 = null;
    target.b13 = null;
    target.b23 = null;
    target.b33 = null;
    target.b43 = null;
    target.b53 = null;
    target.b63 = null;
    target.b14 = null;
    target.b24 = null;
    target.b34 = null;
    target.b44 = null;
    target.b54 = null;
    target.b64 = null;
    target.b15 = null;
    target.b25 = null;
    target.b35 = null;
    target.b45 = null;
    target.b55 = null;
    target.b65 = null;
    target.b16 = null;
    target.b26 = null;
    target.b36 = null;
    target.b46 = null;
    target.b56 = null;
    target.b66 = null;
    target._user1 = null;
    target._user2 = null;
    target._screen = null;
    target._myscore = null;
    target._gegnerscore = null;
    target._mylogo = null;
    target._gegnerlogo = null;
    target._back = null;
    target._nochmal = null;
    target._add_freunde = null;
    // Last of the 47; a field added to the constructor needs a matching null here, or it keeps its
    // view after unbind.
    target.freunde_ln = null;
  }
}
