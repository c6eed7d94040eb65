package br.com.garnora.app.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import br.com.garnora.app.R;
import br.com.garnora.app.control.ContextMenuRecyclerView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

public class FilesActivity_ViewBinding implements Unbinder {

    public FilesActivity_ViewBinding(final FilesActivity target, View source) {
        target.lst_files = c_2.b(source, R.id.lst_files, "field 'lst_files'", ContextMenuRecyclerView.class);
        View view;
        // Each button's click calls the matching method on the activity; the id and method must
        // both exist.
        view = c_2.a(source, R.id.btn_regular, "method 'openRegularEntry'");
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.openRegularEntry();
            }
        });
        view = c_2.a(source, R.id.btn_late, "method 'openLateEntry'");
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.openLateEntry();
            }
        });
        view = c_2.a(source, R.id.btn_early, "method 'openEarlyExit'");
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.openEarlyExit();
            }
        });
        view = c_2.a(source, R.id.btn_regular_exit, "method 'openRegularExit'");
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.openRegularExit();
            }
        });
        view = c_2.a(source, R.id.btn_messages, "method 'pushMessagesActivity'");
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.pushMessagesActivity();
            }
        });
        Context context = source.getContext();
        Resources resources = context.getResources();
        // Read once at bind time and used as the subject of every email send.
        target.files_email_subject = resources.getString(R.string.files_email_subject);
    }

    /**
     * Releases nothing, so the fields keep their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
