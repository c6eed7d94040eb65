/*
 * Wires ConfigurationActivity in a single constructor. It looks up eleven view fields by id, and
 * it puts debounced click listeners on four section views that call onDropBoxClicked,
 * onEmailClicked, onGoogleDriveClicked and onSchoolClicked. It also fills the three colour ints
 * and four unlinked strings the activity reads later. Every lookup uses findRequiredView, which
 * throws during binding when the layout lacks the id, so the activity layout must contain each id
 * used here.
 */
package br.com.garnora.app.view;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import br.com.garnora.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ConfigurationActivity_ViewBinding implements Unbinder {

    /**
     * The quoted descriptions appear only in the exception thrown for a missing view, naming the
     * field or method that needed it.
     */
    public ConfigurationActivity_ViewBinding(final ConfigurationActivity target, View source) {
        // The AsType variant also casts the found view and fails if its class differs from the one
        // given.
        target.icon_frame_dropbox = Utils.findRequiredViewAsType(source, R.id.icon_frame_dropbox, "field 'icon_frame_dropbox'", FrameLayout.class);
        target.text_dropbox = Utils.findRequiredViewAsType(source, R.id.text_dropbox, "field 'text_dropbox'", TextView.class);
        target.icon_frame_school = Utils.findRequiredViewAsType(source, R.id.icon_frame_school, "field 'icon_frame_school'", FrameLayout.class);
        target.text_selected_school = Utils.findRequiredViewAsType(source, R.id.text_selected_school, "field 'text_selected_school'", TextView.class);
        target.icon_frame_email = Utils.findRequiredViewAsType(source, R.id.icon_frame_email, "field 'icon_frame_email'", FrameLayout.class);
        target.text_email = Utils.findRequiredViewAsType(source, R.id.text_email, "field 'text_email'", TextView.class);
        target.icon_frame_google_drive = Utils.findRequiredViewAsType(source, R.id.icon_frame_google_drive, "field 'icon_frame_google_drive'", FrameLayout.class);
        target.text_google_drive = Utils.findRequiredViewAsType(source, R.id.text_google_drive, "field 'text_google_drive'", TextView.class);
        target.txt_version = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txt_version'", TextView.class);
        // These two stay plain View because showAppVersion only changes their visibility.
        target.text_app_info = Utils.findRequiredView(source, R.id.text_app_info, "field 'text_app_info'");
        target.section_app_info = Utils.findRequiredView(source, R.id.section_app_info, "field 'section_app_info'");
        // One local reused for each clickable section in turn.
        View view;
        view = Utils.findRequiredView(source, R.id.section_dropbox, "method 'onDropBoxClicked'");
        // The debouncing listener ignores further clicks until its re-enable is posted, so a quick
        // double tap calls the handler once and opens one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDropBoxClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.section_email, "method 'onEmailClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEmailClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.section_google_drive, "method 'onGoogleDriveClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGoogleDriveClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.section_school, "method 'onSchoolClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSchoolClicked();
            }
        });
        // Colours go through ContextCompat so they resolve against the context on every API level;
        // strings are read straight from Resources.
        Context context = source.getContext();
        Resources resources = context.getResources();
        target.material_blue_700 = ContextCompat.getColor(context, R.color.material_blue_700);
        target.material_teal_500 = ContextCompat.getColor(context, R.color.material_teal_500);
        target.material_yellow_700 = ContextCompat.getColor(context, R.color.material_yellow_700);
        target.config_dropbox_unlinked = resources.getString(R.string.config_dropbox_unlinked);
        target.config_email_unlinked = resources.getString(R.string.config_email_unlinked);
        target.config_school_unselected = resources.getString(R.string.config_school_unselected);
        target.config_gdrive_unlinked = resources.getString(R.string.config_gdrive_unlinked);
    }

    /**
     * Nothing is cleared, so the target keeps its views, listeners and resource values after this
     * call.
     */
    @Override
    public void unbind() {
    }
}
