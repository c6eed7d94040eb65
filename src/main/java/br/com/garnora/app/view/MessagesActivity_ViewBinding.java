package br.com.garnora.app.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.garnora.app.R;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

/**
 * Assigns views straight into MessagesActivity's fields, so those fields must stay non-private and
 * keep these names.
 */
public class MessagesActivity_ViewBinding implements Unbinder {
  public MessagesActivity_ViewBinding(final MessagesActivity target, View source) {
    target.lst_messages = c_2.b(source, R.id.lst_messages, "field 'lst_messages'", RecyclerView.class);
    target.txt_no_messages = c_2.b(source, R.id.text_no_messages, "field 'txt_no_messages'", TextView.class);
    target.txt_loading = c_2.b(source, R.id.text_loading, "field 'txt_loading'", TextView.class);
    View view;
    // The new-message button opens NewMessageActivity with request code 1, and MessagesActivity
    // reloads when that screen returns.
    view = c_2.a(source, R.id.btn_new_message, "method 'initNewMessageView'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.initNewMessageView();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
