/*
 * Drives the files screen end to end under Robolectric: each test creates one day's file through
 * the repository, opens the files list, taps its single row and picks a send target from the row's
 * context menu. It then checks the delivered content and the sentTo value stored for that row in
 * the file table. Settings reach each send path through system properties and through the settings
 * screen's presenter or Drive client. fileName links the helpers: filesWithOneRow fills it once
 * per test, and sentTo and assertCheckShown find the row by it.
 */
package br.com.garnora.app;

import static br.com.garnora.app.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import br.com.garnora.app.adapter.FilesAdapter;
import br.com.garnora.app.attendance.MessageRepository;
import br.com.garnora.app.database.DatabaseHelper;
import br.com.garnora.app.enums.ArrivalStatus;
import br.com.garnora.app.model.SentDocument;
import br.com.garnora.app.storage.GoogleDriveClient;
import br.com.garnora.app.view.ConfigurationActivity;
import br.com.garnora.app.view.FilesActivity;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 6, 7, 8: a file row's menu sends the day's file to Dropbox, by e-mail and to Drive. */
@RunWith(RobolectricTestRunner.class)
public class SendTest {

    /**
     * The prefix the day's file is expected to start with after saveEntry("4711", ...); each
     * successful send checks the delivered bytes begin with it.
     */
    private static final String LINE = "4711;";
    /**
     * Stored by linkEmail; the e-mail test expects it in the To: header of the received message.
     */
    private static final String ADDRESS = "secretaria@escola.example";

    /**
     * Handed to TestSupport.freshFolders so every test starts from its own folders.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Null until filesWithOneRow first runs; JUnit builds a new instance per test, so each test
     * creates its own file and row.
     */
    private String fileName;

    @Before
    public void setUp() throws Exception {
        // commit() writes synchronously, so activities built later in the test already see the
        // school file name.
        TestSupport.freshFolders(tmp);
        // A chosen school, as the school pick stores it (PreferenceStore.saveSchoolFile).
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("save_school_file_name", "escola.txt").commit();
    }

    @Test
    public void dropboxUploadsTheDaysFileAndSetsFlag2() throws Exception {
        // The token must be set before validateUser runs, so the presenter has an account to
        // validate.
        System.setProperty("garnora.dropbox.token", "token-envio");
        AtomicBoolean linked = new AtomicBoolean();
        // linked takes the emitted boolean, so the wait below ends only once validation emits
        // true.
        settings().getPresenter().validateUser().subscribe(linked::set);
        idleUntil(linked::get);

        FilesActivity files = filesWithOneRow();
        choose(files, R.id.action_dropbox);

        // The Dropbox upload target for this file name; it is read only after the flag shows the
        // upload finished.
        File uploaded = TestSupport.dropboxFile(fileName);
        // Waiting on the stored flag, not on the file, keeps the read below from racing the
        // upload.
        idleUntil(() -> sentTo() == SentDocument.SENT_DROPBOX);
        assertTrue(new String(Files.readAllBytes(uploaded.toPath()), StandardCharsets.UTF_8).startsWith(LINE));
        assertCheckShown(files);
    }

    @Test
    public void emailDeliversTheFileAttachedAndSetsFlag1() throws Exception {
        // A local SMTP server that takes only the account's login, with the password the setting gives.
        GreenMail mail = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
        // The login and password set here match the garnora.smtp.password property below, so the
        // app's login is accepted.
        mail.setUser("schoolapp@mail.example", "schoolapp@mail.example", "senha-do-teste");
        mail.start();
        try {
            System.setProperty("garnora.smtp.password", "senha-do-teste");
            System.setProperty("garnora.smtp.host", "127.0.0.1");
            // dynamicPort picks a free port, so the port actually bound is read from the running
            // server and passed on.
            System.setProperty("garnora.smtp.port", String.valueOf(mail.getSmtp().getPort()));
            linkEmail();

            FilesActivity files = filesWithOneRow();
            choose(files, R.id.action_email);

            idleUntil(() -> sentTo() == SentDocument.SENT_EMAIL);
            // Exactly one message is expected; the raw text must name the address, carry the file
            // as an attachment and contain a line starting with LINE.
            assertEquals(1, mail.getReceivedMessages().length);
            String raw = GreenMailUtil.getWholeMessage(mail.getReceivedMessages()[0]);
            assertTrue(raw, raw.contains("To: " + ADDRESS) && raw.contains("filename=" + fileName)
                    && raw.contains("\n" + LINE));
            assertCheckShown(files);
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            mail.stop();
        }
    }

    @Test
    public void driveWritesTheFileAndSetsFlag4() throws Exception {
        ConfigurationActivity settings = settings();
        // Signing out first makes the Drive row start a sign-in rather than offer a sign-out.
        signOutOfDrive(settings);
        // The user signs in from the settings' Drive row; the host answers the account picker.
        settings.findViewById(R.id.section_google_drive).performClick();
        // The row's click starts an activity for result; the test waits until it is queued, then
        // answers RESULT_OK with no data.
        idleUntil(() -> shadowOf(settings).peekNextStartedActivityForResult() != null);
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, null);
        // drive() reads the screen's private client, so sign-in is checked on the same object the
        // screen uses.
        idleUntil(() -> drive(settings).isSignedIn());

        FilesActivity files = filesWithOneRow();
        // The files screen holds its own client; the menu pick waits until that client reports it
        // is connected.
        idleUntil(() -> drive(files).getClient().isConnected());
        choose(files, R.id.action_google_drive);

        // The Drive write lands in the directory the garnora.drive.dir property names, under the
        // day's file name.
        File written = new File(System.getProperty("garnora.drive.dir"), fileName);
        idleUntil(() -> sentTo() == SentDocument.SENT_GOOGLE_DRIVE);
        assertTrue(new String(Files.readAllBytes(written.toPath()), StandardCharsets.UTF_8).startsWith(LINE));
        assertCheckShown(files);
    }

    @Test
    public void eachFailedSendShowsItsErrorAndSetsNoFlag() throws Exception {
        // No Dropbox account (no token stored).
        FilesActivity files = filesWithOneRow();
        // No Dropbox token has been set in this test, so the upload cannot authenticate.
        choose(files, R.id.action_dropbox);
        assertErrorShown(files, R.string.files_dropbox_error_message);

        // An address is set but no e-mail server listens on the configured port.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("garnora.smtp.port", String.valueOf(socket.getLocalPort()));
        }
        System.setProperty("garnora.smtp.host", "127.0.0.1");
        // Storing an address first means the e-mail error comes from the failed connection, not
        // from a missing address.
        linkEmail();
        // A new files screen is built after the address is stored; fileName is already set, so no
        // second file is made.
        files = filesWithOneRow();
        choose(files, R.id.action_email);
        assertErrorShown(files, R.string.files_email_error_message);

        // Drive signed out.
        signOutOfDrive(files);
        choose(files, R.id.action_google_drive);
        assertErrorShown(files, R.string.files_gdrive_error_message);
        // After three failures the row must still hold 0, which means no send target.
        assertEquals(0, sentTo());
    }

    /** Makes the day's file and its row as a typed registry does, then opens the files screen. */
    private FilesActivity filesWithOneRow() {
        // Only the first call per test creates the file; later calls reuse fileName and just
        // rebuild the screen.
        if (fileName == null) {
            // A throwaway FilesActivity supplies its presenter as the repository used to create
            // the record.
            MessageRepository repository = Robolectric.buildActivity(FilesActivity.class).setup().get().getPresenter();
            AtomicReference<String> saved = new AtomicReference<>();
            // saveEntry runs only after loadRecord emits, and saved is set only once the entry is
            // written, so waiting on saved waits for both.
            repository.loadRecord(null, ArrivalStatus.REGULAR).subscribe(record ->
                    repository.saveEntry("4711", new Date(), false, false).subscribe(ok -> saved.set(record.getFileName())));
            idleUntil(() -> saved.get() != null);
            fileName = saved.get();
        }
        // A new activity is built so its list is loaded after the row exists.
        FilesActivity files = Robolectric.buildActivity(FilesActivity.class).setup().get();
        idleUntil(() -> row(files) != null);
        // The check icon starts hidden, so assertCheckShown later proves that the send changed it.
        assertEquals(View.GONE, row(files).findViewById(R.id.img_check).getVisibility());
        return files;
    }

    private ConfigurationActivity settings() {
        return Robolectric.buildActivity(ConfigurationActivity.class).setup().get();
    }

    /** Stores the address as the settings' e-mail row does (ConfigurationActivity.linkEmail). */
    private void linkEmail() {
        AtomicBoolean stored = new AtomicBoolean();
        // stored flips on any emitted value, whatever its content.
        settings().getPresenter().loadRegistryCode(ADDRESS).subscribe(value -> stored.set(true));
        idleUntil(stored::get);
    }

    /** Taps the row and picks the item from its context menu. */
    private void choose(FilesActivity files, int itemId) {
        // The row's click shows an AlertDialog whose list items are MenuItems; the first item with
        // the requested id is clicked, and the test fails if none matches.
        row(files).performClick();
        android.app.AlertDialog menu = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = menu.getListView();
        for (int i = 0; i < items.getCount(); i++) {
            if (((MenuItem) items.getItemAtPosition(i)).getItemId() == itemId) {
                shadowOf(menu).clickOnItem(i);
                return;
            }
        }
        fail("no menu item " + itemId);
    }

    private View row(FilesActivity files) {
        RecyclerView list = files.findViewById(R.id.lst_files);
        // Null until the RecyclerView has laid out a child, which is why callers use it as a wait
        // condition.
        return list.getChildCount() > 0 ? list.getChildAt(0) : null;
    }

    private void assertCheckShown(FilesActivity files) {
        idleUntil(() -> row(files).findViewById(R.id.img_check).getVisibility() == View.VISIBLE);
        RecyclerView list = files.findViewById(R.id.lst_files);
        // Also checks that adapter position 0 is this test's file, so the visible check belongs to
        // the row just sent.
        assertEquals(fileName, ((FilesAdapter) list.getAdapter()).getItem(0).getFileName());
    }

    private void assertErrorShown(FilesActivity files, int messageId) {
        // Errors come as a DialogFragment under the tag "FilesActivity.dialog"; its Dialog's
        // standard message view holds the text.
        idleUntil(() -> files.getSupportFragmentManager().findFragmentByTag("FilesActivity.dialog") != null);
        Dialog dialog = ((DialogFragment) files.getSupportFragmentManager().findFragmentByTag("FilesActivity.dialog")).getDialog();
        assertNotNull(dialog);
        assertEquals(files.getString(messageId), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The "sending" dialog (not cancelable) must be gone, or the screen stays blocked.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown != dialog && shown.isShowing()) {
                fail("still up: " + ((TextView) shown.findViewById(android.R.id.message)).getText());
            }
        }
        // A failed send must not set a flag.
        assertEquals(0, sentTo());
        // Dismissing, flushing pending transactions and waiting for the tag to disappear lets the
        // next assertErrorShown in the same test find a new fragment, not this one.
        dialog.dismiss();
        files.getSupportFragmentManager().executePendingTransactions();
        idleUntil(() -> files.getSupportFragmentManager().findFragmentByTag("FilesActivity.dialog") == null);
    }

    /** The row's sentTo as stored in the file table. */
    private int sentTo() {
        // A new DatabaseHelper reads all rows from the file table and matches them by fileName; a
        // missing row throws AssertionError instead of returning a value.
        for (SentDocument document : new DatabaseHelper(RuntimeEnvironment.getApplication()).getFileDao().findAll()) {
            if (document.getFileName().equals(fileName)) return document.getSentTo();
        }
        throw new AssertionError("no row " + fileName);
    }

    /** Drive signed out through the app (the settings' sign-out), whatever an earlier test left. */
    private void signOutOfDrive(Activity screen) throws Exception {
        AtomicBoolean done = new AtomicBoolean();
        // done flips on any emission from signOut, whatever it carries.
        drive(screen).signOut().subscribe(value -> done.set(true));
        idleUntil(done::get);
    }

    private static GoogleDriveClient drive(Activity screen) {
        try {
            // getDeclaredField looks only at the runtime class itself, so ConfigurationActivity
            // and FilesActivity must each declare googleDrive; any reflection failure becomes an
            // AssertionError.
            Field field = screen.getClass().getDeclaredField("googleDrive");
            field.setAccessible(true);
            return (GoogleDriveClient) field.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
