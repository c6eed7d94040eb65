/*
 * Connects NewMessageActivity's layout to its fields: each view is found by ID and cast to the
 * field's type, and a missing view or a wrong type fails right away with the description string
 * naming the field. The send button is both stored and wired, through a listener that suppresses
 * rapid repeat taps, to sendMessage. unbind does nothing, so the fields keep their views.
 */
package br.com.garnora.app.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.garnora.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewMessageActivity_ViewBinding implements Unbinder {
  /**
   * The target's fields must not be private, because they are assigned directly here.
   */
  public NewMessageActivity_ViewBinding(final NewMessageActivity target, View source) {
    target.text_school_name = Utils.findRequiredViewAsType(source, R.id.text_school_name, "field 'text_school_name'", TextView.class);
    target.sp_message_type = Utils.findRequiredViewAsType(source, R.id.sp_message_type, "field 'sp_message_type'", Spinner.class);
    target.sp_classes = Utils.findRequiredViewAsType(source, R.id.sp_classes, "field 'sp_classes'", Spinner.class);
    target.sp_shifts = Utils.findRequiredViewAsType(source, R.id.sp_shifts, "field 'sp_shifts'", Spinner.class);
    target.ll_classes = Utils.findRequiredViewAsType(source, R.id.ll_classes, "field 'll_classes'", LinearLayout.class);
    target.ll_registry = Utils.findRequiredViewAsType(source, R.id.ll_registry, "field 'll_registry'", LinearLayout.class);
    target.ll_shifts = Utils.findRequiredViewAsType(source, R.id.ll_shifts, "field 'll_shifts'", LinearLayout.class);
    target.txt_registry = Utils.findRequiredViewAsType(source, R.id.txt_registry, "field 'txt_registry'", EditText.class);
    target.txt_message = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txt_message'", EditText.class);
    View view;
    // One lookup serves both the field and the click listener, so the description names both.
    view = Utils.findRequiredView(source, R.id.btn_send_message, "field 'btn_send_message' and method 'sendMessage'");
    target.btn_send_message = Utils.castView(view, R.id.btn_send_message, "field 'btn_send_message'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessage();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
