/*
 * Finds the list, the empty-text label and the progress bar by ID and casts them into
 * SchoolsActivity's fields, failing right away if any is missing or of another type; unbind does
 * nothing.
 */
package br.com.garnora.app.view;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.garnora.app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SchoolsActivity_ViewBinding implements Unbinder {
  public SchoolsActivity_ViewBinding(SchoolsActivity target, View source) {
    target.lv_schools = Utils.findRequiredViewAsType(source, R.id.lv_schools, "field 'lv_schools'", ListView.class);
    target.text_no_items = Utils.findRequiredViewAsType(source, R.id.text_no_items, "field 'text_no_items'", TextView.class);
    target.pb_loading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pb_loading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
  }
}
