/*
 * Shows and changes the linked state of four settings rows: Dropbox account, email registry code,
 * school and Google Drive. Each row is drawn as a tinted icon frame plus a text. onCreate starts
 * the Drive client, refreshes the user and fills every row through the update methods. Each update
 * method reads state from the injected SessionManager and either sets a colour filter on the icon
 * background or clears it. Row clicks open confirm or input dialogs, and their integer ids come
 * back through a(), which routes them to the action methods. A school pick returns through
 * onActivityResult with request code 5.
 */
package br.com.garnora.app.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import b.c.a.b_2;
import b.c.a.e_2;

import br.com.garnora.app.R;
import br.com.garnora.app.attendance.SessionManager;
import br.com.garnora.app.di.component.AppComponent;
import br.com.garnora.app.model.UserProfile;
import br.com.garnora.app.storage.DialogFactory;
import br.com.garnora.app.storage.GoogleDriveClient;

import com.google.firebase.crash.FirebaseCrash;

import javax.inject.Inject;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.apache.commons.lang3.StringUtils;

/**
 * a() below receives the integer ids (0 to 4) handed to the dialog builders in this class, and
 * onConnected receives Drive connection events.
 */
public class ConfigurationActivity
        extends BasePresenterActivity<SessionManager>
        implements b_2.a_2, GoogleDriveClient.ConnectionListener {

    /**
     * Starts this screen from any Context with a plain Intent carrying no extras; no result is
     * requested.
     */
    public static void start(Context from) {
        Intent intent = new Intent(from, ConfigurationActivity.class);
        from.startActivity(intent);
    }

    /**
     * Filled by ConfigurationActivity_ViewBinding. Each icon frame's background gets a colour
     * filter when its row is linked and has it cleared when not.
     */
    FrameLayout icon_frame_dropbox;
    FrameLayout icon_frame_school;
    FrameLayout icon_frame_email;
    FrameLayout icon_frame_google_drive;
    TextView text_dropbox;
    TextView text_selected_school;
    TextView text_email;
    TextView text_google_drive;
    TextView txt_version;
    View text_app_info;
    View section_app_info;

    /**
     * Source of every status drawn here: current user, registry code, school code and server
     * status.
     */
    @Inject SessionManager presenter;
    @Inject GoogleDriveClient googleDrive;
    @Inject DialogFactory dialogFactory;

    /**
     * Resolved colour ints set by the view binding and applied as SRC_ATOP tints.
     */
    int material_blue_700;
    int material_teal_500;
    int material_yellow_700;

    /**
     * Fallback texts for rows with nothing linked, loaded from resources by the view binding.
     */
    String config_dropbox_unlinked;
    String config_email_unlinked;
    String config_school_unselected;
    String config_gdrive_unlinked;

    /**
     * Last user read by updateDropboxStatus. Null means no Dropbox account, and onSchoolClicked
     * then refuses to open the school list.
     */
    private UserProfile dropboxAccount;

    @Override
    protected void injectComponent(AppComponent component) {
        component.inject(this);
    }

    @Override
    public void showError(Throwable error) {
        // Errors go only to crash reporting; nothing is shown on screen.
        FirebaseCrash.report(error);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_configuration;
    }

    @Override
    public SessionManager getPresenter() {
        return presenter;
    }

    @Override
    protected Toolbar setupToolbar() {
        Toolbar toolbar = super.setupToolbar();
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar() returns null when the activity has no action bar, so the options
        // are set only when one exists.
        if (actionBar != null) {
            actionBar.setDisplayOptions(14);
        }
        return toolbar;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 5 is the one onSchoolClicked passes to SchoolsActivity.start. Only a
        // successful pick reads SELECTED_SCHOOL_NAME; every other result is handed to the Drive
        // client.
        if (requestCode == 5 && resultCode == RESULT_OK) {
            String result = data.getStringExtra("SELECTED_SCHOOL_NAME");
            onSchoolSelected(result);
        } else {
            googleDrive.onActivityResult(requestCode, resultCode, data);
        }
        // Runs for every result, so the base class also sees the school pick.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // Redraws the Drive row once the client reports a connection.
        updateGoogleDriveStatus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing this activity as ConnectionListener is what makes onConnected fire here.
        googleDrive.start(ConfigurationActivity.this, this);

        // The Dropbox row is refreshed only when refreshUser emits true; an error is just printed.
        presenter.refreshUser().subscribe(loggedIn -> {
            if (loggedIn) {
                updateDropboxStatus();
            }
        }, Throwable::printStackTrace);
        // These rows do not wait for refreshUser; each one subscribes to its own presenter source.
        updateEmailStatus();
        updateSchoolStatus();
        updateGoogleDriveStatus();
        showAppVersion();
    }

    @SuppressWarnings("unused")
    public void onDropBoxClicked() {
        confirmDropboxUnlink();
    }

    @SuppressWarnings("unused")
    public void onEmailClicked() {
        b_2 dialog;
        // A stored registry code offers to unlink it, and id 2 maps to unlinkEmail in a(). Without
        // one, an add-email dialog with id 3 is shown, and a() passes its ARG_REASON text to
        // linkEmail.
        if (presenter.hasRegistryCode()) {
            e_2.a_2 builder = dialogFactory.createConfirmDialog(this, R.string.config_email_unlink_title, R.string.config_email_unlink_message);
            builder.b(R.string.dialog_ok, 2);
            builder.a(R.string.dialog_cancel, 0);
            dialog = builder.b();
        } else {
            dialog = dialogFactory.createAddEmailDialog(3);
            dialog.a(getDialogTag());
        }
        showDialog(dialog);
    }

    @SuppressWarnings("unused")
    public void onGoogleDriveClicked() {
        // Only a true server status opens the confirm dialog, whose id 4 maps to
        // refreshGoogleDriveStatus in a(). A false status asks the Drive client to resolve its
        // failure instead.
        presenter.checkServerStatus().subscribe(isAvailable -> {
            if (isAvailable) {
                e_2.a_2 builder = dialogFactory.createConfirmDialog(this, R.string.config_dropbox_unlink_title, R.string.config_dropbox_unlink_message);
                builder.b(R.string.dialog_ok, 4);
                builder.a(R.string.dialog_cancel, 0);
                showDialog(builder.b());
            } else {
                googleDrive.resolveFailure();
            }
        });
    }

    @Override
    protected void onPause() {
        // The Drive client is disconnected each time the screen leaves the foreground.
        googleDrive.disconnect();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume while a user is logged in. Results are observed on the main thread
        // because the callbacks touch views, and the loading dialog is hidden on both the success
        // and the error path.
        if (presenter.isLoggedIn()) {
            showLoading(R.string.dialog_loading);
            presenter.validateUser()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(connected -> {
                        if (connected) {
                            showMessage(R.string.config_dropbox_linked_msg);
                            updateDropboxStatus();
                        }
                        hideLoading();
                    }, error -> {
                        hideLoading();
                        showMessage(R.string.config_dropbox_linked_error_msg);
                    });
        }
    }

    @SuppressWarnings("unused")
    public void onSchoolClicked() {
        // A school can be chosen only after updateDropboxStatus has found an account. Request code
        // 5 carries the pick back to onActivityResult.
        if (dropboxAccount == null) {
            showMessage(R.string.dropbox_not_connected_error);
        } else {
            SchoolsActivity.start(this, 5);
        }
    }

    /**
     * Restores the unselected look; linkDropbox also calls it after the session is expired.
     */
    private void clearSchoolSelection() {
        icon_frame_school.getBackground().clearColorFilter();
        text_selected_school.setText(config_school_unselected);
    }

    private void confirmDropboxUnlink() {
        // With a user present, the confirm dialog's id 1 leads to linkDropbox through a(). With no
        // user, presenter.login starts instead.
        if (presenter.hasUser()) {
            e_2.a_2 builder = dialogFactory.createConfirmDialog(this, R.string.config_dropbox_unlink_title, R.string.config_dropbox_unlink_message);
            builder.b(R.string.dialog_ok, 1);
            builder.a(R.string.dialog_cancel, 0);
            showDialog(builder.b());
        } else {
            presenter.login(this);
        }
    }

    @Deprecated
    private void onSchoolSelected(String result) {
        // Stores the picked name through loadSchoolCode, then redraws the school row from
        // resolveSchoolCode.
        presenter.loadSchoolCode(result).subscribe(next -> updateSchoolStatus());
    }

    private void refreshGoogleDriveStatus() {
        // Signs out of Drive, then redraws the Drive row from the server status.
        googleDrive.signOut().subscribe(status -> updateGoogleDriveStatus());
    }

    private void linkDropbox() {
        // Loading appears on subscribe, and doFinally hides it after either outcome. On success
        // the Dropbox row is re-read and the school row reset; on error only a message is shown.
        presenter.expireSession()
                .doOnSubscribe(notification -> { showLoading(R.string.dialog_loading); })
                .doFinally(() -> hideLoading())
                .subscribe(valid -> {
                    updateDropboxStatus();
                    clearSchoolSelection();
                    showMessage(R.string.config_dropbox_unlinked_msg);
                }, error -> showMessage(R.string.config_dropbox_error));
    }

    private void linkEmail(CharSequence reason) {
        // Null or blank input does nothing. The success message is shown straight away, while the
        // email row is redrawn only once loadRegistryCode emits.
        if (StringUtils.isNotBlank(reason)) {
            presenter.loadRegistryCode(reason.toString()).subscribe(next -> updateEmailStatus());
            showMessage(R.string.config_email_linked_msg);
        }
    }

    private void showAppVersion() {
        // A blank id hides both app-info views rather than formatting an empty value. For example,
        // "x1" becomes the config_version text with "x1" substituted into its format.
        String version = presenter.getDeviceId();
        if (StringUtils.isNotBlank(version)) {
            txt_version.setText(String.format(getString(R.string.config_version), version));
        } else {
            text_app_info.setVisibility(View.GONE);
            section_app_info.setVisibility(View.GONE);
        }
    }

    private void showSelectedSchool(String name) {
        // SRC_ATOP tints only the background's drawn pixels with blue 700, so its shape stays.
        icon_frame_school.getBackground()
                .setColorFilter(new PorterDuffColorFilter(
                        material_blue_700, PorterDuff.Mode.SRC_ATOP));
        text_selected_school.setText(name);
    }

    private void unlinkEmail() {
        // Null clears the stored registry code before the row is redrawn.
        presenter.loadRegistryCode(null);
        updateEmailStatus();
        showMessage(R.string.config_email_unlinked_msg);
    }

    private void updateDropboxStatus() {
        // Cached here so that onSchoolClicked can check for an account without calling the
        // presenter.
        dropboxAccount = presenter.getCurrentUser();
        if (dropboxAccount != null) {
            icon_frame_dropbox.getBackground()
                    .setColorFilter(new PorterDuffColorFilter(
                            material_blue_700, PorterDuff.Mode.SRC_ATOP));
            text_dropbox.setText(dropboxAccount.getDisplayName());
        } else {
            icon_frame_dropbox.getBackground().clearColorFilter();
            text_dropbox.setText(config_dropbox_unlinked);
        }
    }

    private void updateEmailStatus() {
        // A non-blank code is tinted teal and shown as the row text. Null or blank falls back to
        // the unlinked text with no tint.
        presenter.resolveRegistryCode().subscribe(address -> {
            if (StringUtils.isNotBlank(address)) {
                icon_frame_email.getBackground()
                        .setColorFilter(new PorterDuffColorFilter(
                                material_teal_500, PorterDuff.Mode.SRC_ATOP));
                text_email.setText(address);
            } else {
                icon_frame_email.getBackground().clearColorFilter();
                text_email.setText(config_email_unlinked);
            }
        });
    }

    private void updateGoogleDriveStatus() {
        // A true server status tints the Drive row yellow with the connected text; false clears
        // the tint and shows the unlinked text.
        presenter.checkServerStatus().subscribe(isOnline -> {
            if (isOnline) {
                icon_frame_google_drive.getBackground()
                        .setColorFilter(new PorterDuffColorFilter(
                                material_yellow_700, PorterDuff.Mode.SRC_ATOP));
                text_google_drive.setText(R.string.config_gdrive_connected);
            } else {
                icon_frame_google_drive.getBackground().clearColorFilter();
                text_google_drive.setText(config_gdrive_unlinked);
            }
        });
    }

    private void updateSchoolStatus() {
        // A non-blank school code shows the school in blue; null or blank resets the row.
        presenter.resolveSchoolCode().subscribe(selectedSchool -> {
            if (StringUtils.isNotBlank(selectedSchool)) {
                showSelectedSchool(selectedSchool);
            } else {
                clearSchoolSelection();
            }
        });
    }

    @Override
    public void a(int which, Bundle arguments) {
        switch (which) {
            case 1:
                linkDropbox();
                break;
            case 2:
                unlinkEmail();
                break;
            case 3:
                if (arguments != null) {
                    linkEmail(arguments.getCharSequence("ARG_REASON"));
                }
                break;
            case 4:
                refreshGoogleDriveStatus();
                break;
        }
    }
}
