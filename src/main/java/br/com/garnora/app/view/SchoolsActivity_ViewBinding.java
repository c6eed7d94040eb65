package br.com.garnora.app.view;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.garnora.app.R;

import butterknife.Unbinder;
import butterknife.b.c_2;

public class SchoolsActivity_ViewBinding implements Unbinder {
  /**
   * Assigns views straight into SchoolsActivity's fields, so those fields must stay non-private
   * and keep these names.
   */
  public SchoolsActivity_ViewBinding(SchoolsActivity target, View source) {
    target.lv_schools = c_2.b(source, R.id.lv_schools, "field 'lv_schools'", ListView.class);
    target.text_no_items = c_2.b(source, R.id.text_no_items, "field 'text_no_items'", TextView.class);
    target.pb_loading = c_2.b(source, R.id.pb_loading, "field 'pb_loading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
  }
}
