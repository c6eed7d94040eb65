/*
 * Resolves the four views of a message row (title, subtitle, date and type icon) by resource id
 * into the holder's fields. Each lookup throws if its view is absent or not of the expected class.
 * unbind clears nothing, so the references live as long as the holder does.
 */
package br.com.garnora.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.garnora.app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MessagesAdapter$MessageViewHolder_ViewBinding implements Unbinder {
  public MessagesAdapter$MessageViewHolder_ViewBinding(MessagesAdapter.MessageViewHolder target,
      View source) {
    target.text_message_title = Utils.findRequiredViewAsType(source, R.id.text_message_title, "field 'text_message_title'", TextView.class);
    target.text_message_subtitle = Utils.findRequiredViewAsType(source, R.id.text_message_subtitle, "field 'text_message_subtitle'", TextView.class);
    target.text_date = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'text_date'", TextView.class);
    target.img_message_type = Utils.findRequiredViewAsType(source, R.id.img_message_type, "field 'img_message_type'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
