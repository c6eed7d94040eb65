/*
 * Binds FilesActivity's list and five buttons. It looks up lst_files as a ContextMenuRecyclerView
 * and attaches debounced click listeners that call the regular entry, late entry, early exit,
 * regular exit and messages handlers. It also loads the email subject string. Every lookup uses
 * findRequiredView, so a layout missing any of these ids fails while binding, before the activity
 * can use them.
 */
package br.com.garnora.app.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import br.com.garnora.app.R;
import br.com.garnora.app.control.ContextMenuRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FilesActivity_ViewBinding implements Unbinder {

    public FilesActivity_ViewBinding(final FilesActivity target, View source) {
        // Typed lookup, so the list provides the RecyclerContextMenuInfo that
        // onContextItemSelected casts to.
        target.lst_files = Utils.findRequiredViewAsType(source, R.id.lst_files, "field 'lst_files'", ContextMenuRecyclerView.class);
        View view;
        // Each button gets its own debounced listener, so a quick double tap opens one dialog.
        view = Utils.findRequiredView(source, R.id.btn_regular, "method 'openRegularEntry'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openRegularEntry();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_late, "method 'openLateEntry'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openLateEntry();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_early, "method 'openEarlyExit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openEarlyExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_regular_exit, "method 'openRegularExit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openRegularExit();
            }
        });
        // This button opens MessagesActivity directly, with no dialog in between.
        view = Utils.findRequiredView(source, R.id.btn_messages, "method 'pushMessagesActivity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pushMessagesActivity();
            }
        });
        Context context = source.getContext();
        Resources resources = context.getResources();
        // Read once here and sent as the subject of every emailed record.
        target.files_email_subject = resources.getString(R.string.files_email_subject);
    }

    /**
     * Nothing is released, so the fields and listeners stay in place.
     */
    @Override
    public void unbind() {
    }
}
