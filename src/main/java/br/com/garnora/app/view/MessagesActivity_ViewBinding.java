/*
 * Connects MessagesActivity's layout to its fields: each required view is looked up by ID and
 * cast, failing right away if it is missing or of another type. The new-message button calls
 * initNewMessageView through a debouncing listener that drops rapid repeat taps. unbind does
 * nothing, so the fields keep their views.
 */
package br.com.garnora.app.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.garnora.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MessagesActivity_ViewBinding implements Unbinder {
  public MessagesActivity_ViewBinding(final MessagesActivity target, View source) {
    target.lst_messages = Utils.findRequiredViewAsType(source, R.id.lst_messages, "field 'lst_messages'", RecyclerView.class);
    target.txt_no_messages = Utils.findRequiredViewAsType(source, R.id.text_no_messages, "field 'txt_no_messages'", TextView.class);
    target.txt_loading = Utils.findRequiredViewAsType(source, R.id.text_loading, "field 'txt_loading'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_new_message, "method 'initNewMessageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initNewMessageView();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
