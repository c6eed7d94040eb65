/*
 * Lists stored SentDocument records, sends a chosen record to Dropbox, email or Google Drive, and
 * starts attendance capture. onCreate builds the list and fills it from
 * MessageRepository.listRecords. Tapping an item opens a context menu whose actions send that
 * record or reopen it in BarcodeCaptureActivity. Entry and exit buttons open note or reason
 * dialogs whose results reach a() and lead to capture with request code 9001. A successful capture
 * reloads the list and auto-sends its first record. The Drive client starts in onResume and
 * disconnects in onPause.
 */
package br.com.garnora.app.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import b.c.a.b_2;
import b.c.a.e_2;

import br.com.garnora.app.R;
import br.com.garnora.app.adapter.FilesAdapter;
import br.com.garnora.app.attendance.MessageRepository;
import br.com.garnora.app.control.ContextMenuRecyclerView;
import br.com.garnora.app.di.component.AppComponent;
import br.com.garnora.app.enums.ArrivalStatus;
import br.com.garnora.app.exception.InvalidStateException;
import br.com.garnora.app.model.SentDocument;
import br.com.garnora.app.storage.DialogFactory;
import br.com.garnora.app.storage.GoogleDriveClient;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.firebase.crash.FirebaseCrash;

import javax.inject.Inject;

import java.util.ArrayList;
import java.util.Calendar;
import io.reactivex.functions.Function;
import org.apache.commons.lang3.StringUtils;

public class FilesActivity
        extends BasePresenterActivity<MessageRepository>
        implements GoogleDriveClient.ConnectionListener, b_2.a_2 {

    /**
     * Filled by FilesActivity_ViewBinding. Its context menu info carries the tapped adapter
     * position.
     */
    ContextMenuRecyclerView lst_files;

    @Inject MessageRepository presenter;
    @Inject DialogFactory dialogFactory;
    @Inject GoogleDriveClient googleDrive;

    /**
     * Subject sent with each emailed record, set by the view binding.
     */
    String files_email_subject;

    /**
     * Created in setupList; every menu action reads its record from here by position.
     */
    private FilesAdapter adapter;

    @Override
    protected void injectComponent(AppComponent component) {
        component.inject(this);
    }

    @Override
    public void showError(Throwable error) {
        FirebaseCrash.report(error);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_files;
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_main;
    }

    @Override
    public MessageRepository getPresenter() {
        return presenter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 9001 is the code given to BarcodeCaptureActivity.start. Success reloads with auto-send,
        // and any other result shows its status string formatted into the error text. All other
        // request codes go to the Drive client and then the base class.
        if (requestCode == 9001) {
            if (resultCode == CommonStatusCodes.SUCCESS) {
                loadFiles(true);
            } else {
                showMessage(String.format(getString(R.string.camera_barcode_error), CommonStatusCodes.getStatusCodeString(resultCode)));
            }
        } else {
            googleDrive.onActivityResult(requestCode, resultCode, data);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Each case casts the item's menu info to RecyclerContextMenuInfo to get the position.
        // Dropbox and email return true, while the Drive and edit cases break and fall through to
        // super.
        switch (item.getItemId()) {
            case R.id.action_dropbox:
                sendToDropbox(((ContextMenuRecyclerView.RecyclerContextMenuInfo) item.getMenuInfo()).position);
                return true;
            case R.id.action_email:
                showLoading(R.string.files_sending);
                ContextMenuRecyclerView.RecyclerContextMenuInfo menuInfo = (ContextMenuRecyclerView.RecyclerContextMenuInfo) item.getMenuInfo();
                // Loading is hidden on both paths; a false result and an error both show the email
                // error dialog.
                presenter.uploadRecord(adapter.getItem(menuInfo.position), files_email_subject).subscribe(success -> {
                    hideLoading();
                    if (success) {
                        showMessage(R.string.files_email_success);
                        reloadFiles();
                    } else {
                        showEmailError();
                    }
                }, error -> { hideLoading(); showEmailError(); });
                return true;
            case R.id.action_google_drive:
                // true: when Drive is not signed in, the user sees the error dialog instead of
                // nothing.
                sendToGoogleDrive(((ContextMenuRecyclerView.RecyclerContextMenuInfo) item.getMenuInfo()).position, true);
                break;
            case R.id.action_edit:
                ContextMenuRecyclerView.RecyclerContextMenuInfo info = (ContextMenuRecyclerView.RecyclerContextMenuInfo) item.getMenuInfo();
                // Reopens the record in capture as LATE under code 9001, so a successful edit
                // reloads and auto-sends.
                BarcodeCaptureActivity.start(this, 9001, ArrivalStatus.LATE, false, adapter.getItem(info.position), null);
                break;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupList must run first because reloadFiles hands records to the adapter it creates.
        setupList();
        reloadFiles();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            // Settings sits behind a password dialog: id 7 opens ConfigurationActivity and id 8
            // shows the invalid-password message, both handled in a().
            b_2 dialog = dialogFactory.createPasswordDialog(7, 8);
            dialog.a(getDialogTag());
            showDialog(dialog);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater inflater = getMenuInflater();
        // menu_files supplies the item ids that onContextItemSelected switches on.
        inflater.inflate(R.menu.menu_files, menu);
    }

    @Override
    protected void onPause() {
        googleDrive.disconnect();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Started again on every resume because onPause disconnects it.
        googleDrive.start(FilesActivity.this, this);
    }

    @SuppressWarnings("unused")
    public void openEarlyExit() {
        // Id 5 makes a() read ARG_REASON and start capture as EARLY.
        b_2 dialog = dialogFactory.createEarlyReasonDialog(5);
        dialog.a(getDialogTag());
        showDialog(dialog);
    }

    @SuppressWarnings("unused")
    public void openLateEntry() {
        // The three note dialogs share id 6, and a() rebuilds the status from
        // ARG_REGISTRY_ENTRY_TYPE.
        b_2 dialog = dialogFactory.createSelectNotesDialog(6, ArrivalStatus.LATE);
        dialog.a(getDialogTag());
        showDialog(dialog);
    }

    @SuppressWarnings("unused")
    public void openRegularEntry() {
        b_2 dialog = dialogFactory.createSelectNotesDialog(6, ArrivalStatus.REGULAR);
        dialog.a(getDialogTag());
        showDialog(dialog);
    }

    @SuppressWarnings("unused")
    public void openRegularExit() {
        b_2 dialog = dialogFactory.createSelectNotesDialog(6, ArrivalStatus.REGULAR_EXIT);
        dialog.a(getDialogTag());
        showDialog(dialog);
    }

    @SuppressWarnings("unused")
    public void pushMessagesActivity() {
        MessagesActivity.start(this);
    }

    private void loadFiles(boolean canAutoSendDoc) {
        // Auto-send runs only when requested and the list is non-empty, and it always uses
        // position 0. For example, loadFiles(true) with three records sends the first to Dropbox
        // and, if signed in, to Drive with no error dialog.
        presenter.listRecords().subscribe(files -> {
            adapter.updateFiles(files);
            if (canAutoSendDoc && files.size() > 0) {
                sendToDropbox(0);
                sendToGoogleDrive(0, false);
            }
        });
    }

    /**
     * Plain refresh with no auto-send, used after each successful upload.
     */
    private void reloadFiles() {
        loadFiles(false);
    }

    /**
     * Lets a plain tap open the same menu as a long press.
     */
    public void openContextMenu(View view) {
        view.showContextMenu();
    }

    private void sendToDropbox(int position) {
        showLoading(R.string.files_sending);
        // A false result and an error both end with the Dropbox error dialog, after loading is
        // hidden.
        presenter.syncRecord(adapter.getItem(position)).subscribe(success -> {
            hideLoading();
            if (success) {
                showMessage(R.string.files_dropbox_success);
                reloadFiles();
            } else {
                showDropboxError();
            }
        }, error -> { hideLoading(); showDropboxError(); });
    }

    private void sendToGoogleDrive(int position, boolean showError) {
        // A signed-out client shows an error only when showError is true, so auto-sends stay
        // silent.
        SentDocument item = adapter.getItem(position);
        if (!googleDrive.isSignedIn()) {
            if (showError) {
                showGoogleDriveError();
            }
        } else {
            showLoading(R.string.files_sending);
            // The file is uploaded to Drive by name, the returned string is mapped through
            // FileSelectionFunction built with the item, and sendRecord then records it. A false
            // result throws InvalidStateException in the success handler, which sends it to the
            // error branch and shows the hint.
            googleDrive.saveToDrive(item.getFileName()).map((Function<String, SentDocument>) new FileSelectionFunction(item))
                    .flatMap(presenter::sendRecord)
                    .subscribe(success -> {
                        hideLoading();
                        if (success) {
                            showMessage(R.string.files_gdrive_success);
                            reloadFiles();
                        } else {
                            throw new InvalidStateException();
                        }
                    }, error -> {
                        hideLoading();
                        error.printStackTrace();
                        showMessage(R.string.files_gdrive_error_hint);
                    });
        }
    }

    /**
     * Throws InvalidStateException when the Drive id is null or blank; the item argument is not
     * read.
     */
    static void access$000(SentDocument item, String driveFileId) {
        if (!StringUtils.isNotBlank(driveFileId)) {
            throw new InvalidStateException();
        }
    }

    private void setupList() {
        // Fixed size tells RecyclerView that item changes do not resize the list itself.
        lst_files.setHasFixedSize(true);
        lst_files.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FilesAdapter(new ArrayList<>());
        // A tap on any row opens its context menu.
        adapter.setOnItemClickListener(this::openContextMenu);
        lst_files.setAdapter(adapter);
        // Registration is what makes onCreateContextMenu inflate menu_files for this list.
        registerForContextMenu(lst_files);
    }

    private void showDropboxError() {
        // The error dialogs have only an OK button with id 0, which both switches in a() ignore.
        e_2.a_2 builder = dialogFactory.createConfirmDialog(this, R.string.files_dropbox_error_title, R.string.files_dropbox_error_message);
        builder.b(R.string.dialog_ok, 0);
        showDialog(builder.b());
    }

    private void showEmailError() {
        e_2.a_2 builder = dialogFactory.createConfirmDialog(this, R.string.files_email_error_title, R.string.files_email_error_message);
        builder.b(R.string.dialog_ok, 0);
        showDialog(builder.b());
    }

    private void showGoogleDriveError() {
        e_2.a_2 builder = dialogFactory.createConfirmDialog(this, R.string.files_gdrive_error_title, R.string.files_gdrive_error_message);
        builder.b(R.string.dialog_ok, 0);
        showDialog(builder.b());
    }

    @Override
    public void a(int which, Bundle arguments) {
        switch (which) {
            case 7:
                ConfigurationActivity.start(this);
                break;
            case 8:
                showMessage(R.string.dialog_invalid_password_message);
                break;
        }
        // Defaults kept when the chosen case does not set them.
        ArrivalStatus status;
        String reason = null;
        Boolean no_uniform = false;
        Boolean no_record = false;
        String barcode = null;
        switch (which) {
            case 5:
                // Id 5 is an early exit with the typed reason and no note flags.
                reason = arguments.getString("ARG_REASON");
                status = ArrivalStatus.EARLY;
                break;
            case 6:
                no_uniform = arguments.getBoolean("ARG_NO_UNIFORM");
                no_record = arguments.getBoolean("ARG_NO_STUDENT_CARD");
                barcode = arguments.getString("ARG_BARCODE");
                status = ArrivalStatus.fromCode(arguments.getInt("ARG_REGISTRY_ENTRY_TYPE"));
                // A barcode already in the arguments skips the camera. The entry is saved with the
                // current time and both flags, the list reloads with auto-send, and the method
                // returns before capture. Without a barcode, capture starts with the chosen status
                // and the uniform flag.
                if (barcode != null) {
                    // Lambdas can only capture effectively final locals, hence these copies.
                    Boolean finalNo_uniform = no_uniform;
                    Boolean finalNo_record = no_record;
                    String finalBarcode = barcode;
                    presenter.loadRecord(null, status).subscribe(student -> {
                        presenter.saveEntry(finalBarcode, Calendar.getInstance().getTime(),
                            finalNo_uniform, finalNo_record).subscribe();
                        loadFiles(true);
                    }, this::showError);
                    return;
                }
                break;
            default:
                return;
        }
        // Code 9001 brings the capture result back to onActivityResult.
        BarcodeCaptureActivity.start(this, 9001, status, no_uniform, null, reason);
    }
}
