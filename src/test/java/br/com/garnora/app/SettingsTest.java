/*
 * Exercises the settings screen reached from the files screen's menu through a password dialog,
 * then each of its rows: Dropbox link and unlink, the e-mail address, the school pick through
 * SchoolsActivity, and Drive sign-in and sign-out. openSettings enters the right password and
 * builds ConfigurationActivity from the intent the files screen started. Sign-ins are fed through
 * system properties, and the screen is paused and resumed so it picks them up. Results are read
 * back from the default SharedPreferences, the latest toast, dialogs and the rows' texts. setUp
 * resets GoogleApiClient's static account flag and tearDown clears the Dropbox properties.
 */
package br.com.garnora.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import br.com.garnora.app.view.ConfigurationActivity;
import br.com.garnora.app.view.FilesActivity;
import br.com.garnora.app.view.SchoolsActivity;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.firestore.FirebaseFirestore;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 9-13: the settings screen behind its password, and each of its rows. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Handed to TestSupport.freshFolders for a new folder per test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Eight characters of a random UUID, new for each test instance, so tokens, account names,
     * addresses and school names differ between tests.
     */
    private final String unique = UUID.randomUUID().toString().substring(0, 8);

    @Before
    public void setUp() throws Exception {
        TestSupport.freshFolders(tmp);
        // The Drive sign-in stand-in keeps its account per process: start each test without one.
        Field chosen = GoogleApiClient.class.getDeclaredField("accountChosen");
        chosen.setAccessible(true);
        chosen.setBoolean(null, false);
    }

    @After
    public void tearDown() {
        // Cleared so that a later test starts with no Dropbox sign-in.
        System.clearProperty("garnora.dropbox.account");
        System.clearProperty("garnora.dropbox.token");
    }

    @Test
    public void wrongPasswordIsRefusedAndRightOneOpensSettings() {
        FilesActivity files = Robolectric.buildActivity(FilesActivity.class).setup().get();

        // A wrong password gives the invalid-password toast and starts no activity.
        enterPassword(files, "errada");
        assertEquals(str(R.string.dialog_invalid_password_message), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(files).getNextStartedActivity());

        // The right password comes from the settings_password string resource.
        enterPassword(files, str(R.string.settings_password));
        Intent next = shadowOf(files).getNextStartedActivity();
        assertEquals(ConfigurationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void dropboxRowLinksTheAccountAndUnlinksIt() {
        ActivityController<ConfigurationActivity> controller = openSettings();
        ConfigurationActivity config = controller.get();
        TextView row = config.findViewById(R.id.text_dropbox);
        assertEquals(str(R.string.config_dropbox_unlinked), row.getText().toString());

        // Sign-in given up (no token): the account can't be validated and the row stays unlinked.
        tap(config, R.id.section_dropbox);
        controller.pause().resume();
        // Waits for the error toast, because it appears only after the resume runs.
        TestSupport.idleUntil(() -> str(R.string.config_dropbox_linked_error_msg).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(str(R.string.config_dropbox_unlinked), row.getText().toString());

        // linkDropbox returns the account name it set; the stored token is "tok-" plus unique.
        String name = linkDropbox(controller);
        assertEquals(str(R.string.config_dropbox_linked_msg), ShadowToast.getTextOfLatestToast());
        assertEquals("tok-" + unique, prefs().getString("save_dropbox_token", null));
        // Only contains is checked, so the stored account text may hold more than the name.
        assertTrue(prefs().getString("save_dropbox_account", "").contains(name));

        // Tapping the row while it is linked asks for confirmation; confirm answers OK.
        tap(config, R.id.section_dropbox);
        confirm(config);
        TestSupport.idleUntil(() -> str(R.string.config_dropbox_unlinked).equals(row.getText().toString()));
        assertEquals(str(R.string.config_dropbox_unlinked_msg), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().contains("save_dropbox_token"));
        assertFalse(prefs().contains("save_dropbox_account"));

        // The revoked token stays revoked: back on the screen, the account does not return.
        controller.pause().resume();
        TestSupport.idleUntil(() -> str(R.string.config_dropbox_linked_error_msg).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(str(R.string.config_dropbox_unlinked), row.getText().toString());
    }

    @Test
    public void emailRowRefusesAMalformedAddressStoresAGoodOneAndClearsIt() {
        ConfigurationActivity config = openSettings().get();
        TextView row = config.findViewById(R.id.text_email);
        assertEquals(str(R.string.config_email_unlinked), row.getText().toString());

        tap(config, R.id.section_email);
        // Idling lets the dialog fragment be added before it is looked up by its tag.
        idle();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) config.getSupportFragmentManager()
                .findFragmentByTag("ConfigurationActivity.dialog")).getDialog();
        EditText email = dialog.findViewById(R.id.txt_email);

        // An address with nothing after "@" leaves the dialog open, sets an error on the field and
        // stores nothing.
        email.setText("secretaria@");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(dialog.isShowing());
        assertEquals(str(R.string.dialog_email_invalid), email.getError().toString());
        assertFalse(prefs().contains("save_user_email"));
        assertEquals(str(R.string.config_email_unlinked), row.getText().toString());

        String address = "secretaria." + unique + "@escola.edu.br";
        // The surrounding spaces are dropped: the stored value and the row text equal the bare
        // address.
        email.setText(" " + address + " ");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idleUntil(() -> address.equals(row.getText().toString()));
        assertFalse(dialog.isShowing());
        assertEquals(address, prefs().getString("save_user_email", null));

        // With an address stored, the same row asks for confirmation and clears it.
        tap(config, R.id.section_email);
        confirm(config);
        TestSupport.idleUntil(() -> str(R.string.config_email_unlinked).equals(row.getText().toString()));
        assertEquals(str(R.string.config_email_unlinked_msg), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().contains("save_user_email"));
    }

    @Test
    public void schoolRowNeedsDropboxThenListsStoresAndShowsThePickedSchool() throws Exception {
        ActivityController<ConfigurationActivity> controller = openSettings();
        ConfigurationActivity config = controller.get();
        // With no Dropbox link, the school row shows a toast and starts no activity.
        tap(config, R.id.section_school);
        assertEquals(str(R.string.dropbox_not_connected_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(config).getNextStartedActivity());

        linkDropbox(controller);
        String school = "ESCOLA MUNICIPAL " + unique;
        // The school file holds the school name, then a header line, a blank line and three
        // CRLF-ended rows; 1001 has extra columns, and 1002 has shift Z.
        TestSupport.putDropboxFile("ESCOLAS/escola.txt", school + "\r\n"
                + "MATRICULA;NOME;NASCIMENTO;SEXO;TURMA;TURNO;SERIE;X;OBS\r\n"
                + "\r\n"
                + "1001;Ana Souza;01/02/2012;F;A;M;5;x;Alergia\r\n"
                + "1002;Bruno Lima;03/04/2012;M;A;Z;5\r\n"
                + "1003;Carla Dias;05/06/2011;F;B;V;6\r\n");
        // A folder beside the school files can't be downloaded, so it is no school.
        assertTrue(TestSupport.dropboxFile("ESCOLAS/antigas").mkdirs());

        ActivityController<SchoolsActivity> schools = openSchools(config);
        ListView list = schools.get().findViewById(R.id.lv_schools);
        TestSupport.idleUntil(() -> list.getAdapter() != null);
        // One list entry: the text file is a school, the folder is not.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(school, list.getAdapter().getItem(0));

        // Stored as a SCHOOL document; the line with an unknown shift (Z) is left out.
        Map<String, Object> doc = FirebaseFirestore.getInstance().collection("SCHOOL").document(school).get().getResult().getData();
        assertEquals(school, doc.get("name"));
        List<?> students = (List<?>) doc.get("students");
        assertEquals(2, students.size());
        // Students keep file order, and 1002 is missing between 1001 and 1003.
        assertEquals("1001", ((Map<?, ?>) students.get(0)).get("register"));
        assertEquals("1003", ((Map<?, ?>) students.get(1)).get("register"));

        // Picking row 0 finishes SchoolsActivity with RESULT_OK and the name under
        // SELECTED_SCHOOL_NAME.
        list.performItemClick(null, 0, 0);
        ShadowActivity shadowSchools = shadowOf(schools.get());
        assertTrue(schools.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowSchools.getResultCode());
        Intent result = shadowSchools.getResultIntent();
        assertEquals(school, result.getStringExtra("SELECTED_SCHOOL_NAME"));

        // The result is passed back against the intent SchoolsActivity was started with, as the
        // request it answers.
        shadowOf(config).receiveResult(schools.getIntent(), Activity.RESULT_OK, result);
        TextView row = config.findViewById(R.id.text_selected_school);
        TestSupport.idleUntil(() -> school.equals(row.getText().toString()));
        // The picked school is stored under save_school_identifier.
        assertEquals(school, prefs().getString("save_school_identifier", null));

        // Unlinking Dropbox drops the school too.
        tap(config, R.id.section_dropbox);
        confirm(config);
        TestSupport.idleUntil(() -> str(R.string.config_school_unselected).equals(row.getText().toString()));
        assertFalse(prefs().contains("save_school_identifier"));
    }

    @Test
    public void schoolListIsEmptyWithoutTheFolderAndFailsWhenDropboxRefusesTheListing() {
        ActivityController<ConfigurationActivity> controller = openSettings();
        // No ESCOLAS folder has been put in Dropbox in this test, so the listing finds nothing.
        linkDropbox(controller);

        // No /ESCOLAS/ folder: the listing error gives an empty list.
        SchoolsActivity schools = openSchools(controller.get()).get();
        TextView empty = schools.findViewById(R.id.text_no_items);
        TestSupport.idleUntil(() -> str(R.string.no_schools_found).equals(empty.getText().toString()));
        // An empty result still sets an adapter, one with zero items.
        assertEquals(0, ((ListView) schools.findViewById(R.id.lv_schools)).getAdapter().getCount());

        // Any other listing failure (the token no longer valid) shows load_schools_error.
        System.setProperty("garnora.dropbox.token", "outro-" + unique);
        SchoolsActivity failed = openSchools(controller.get()).get();
        // Waits until the latest dialog is an androidx AlertDialog showing load_schools_error; no
        // adapter is set in this case.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && str(R.string.load_schools_error).equals(message((AlertDialog) ShadowDialog.getLatestDialog())));
        assertNull(((ListView) failed.findViewById(R.id.lv_schools)).getAdapter());
    }

    @Test
    public void driveRowConnectsThroughTheAccountResolutionAndSignsOut() {
        ConfigurationActivity config = openSettings().get();
        // The version row fills "1.0" into the config_version format.
        assertEquals(String.format(str(R.string.config_version), "1.0"),
                ((TextView) config.findViewById(R.id.txt_version)).getText().toString());
        TextView row = config.findViewById(R.id.text_google_drive);
        assertEquals(str(R.string.config_gdrive_unlinked), row.getText().toString());

        tap(config, R.id.section_google_drive);
        // The newest start is the settings screen's own (no request code) until the picker starts.
        TestSupport.idleUntil(() -> shadowOf(config).peekNextStartedActivityForResult().requestCode == 1);
        ShadowActivity.IntentForResult picker = shadowOf(config).getNextStartedActivityForResult();
        // The started request must be the Google account chooser action.
        assertEquals("com.google.android.gms.common.account.CHOOSE_ACCOUNT", picker.intent.getAction());
        // An OK result with an empty Intent is enough for the row to show it is connected.
        shadowOf(config).receiveResult(picker.intent, Activity.RESULT_OK, new Intent());
        TestSupport.idleUntil(() -> str(R.string.config_gdrive_connected).equals(row.getText().toString()));
        assertTrue(prefs().getBoolean("save_google_drive_account", false));

        // Tapping the row while connected asks to sign out; confirm answers OK.
        tap(config, R.id.section_google_drive);
        confirm(config);
        TestSupport.idleUntil(() -> str(R.string.config_gdrive_unlinked).equals(row.getText().toString()));
        // The default true means a false result can only come from a stored false.
        assertFalse(prefs().getBoolean("save_google_drive_account", true));

        // The toolbar's up arrow closes the screen, as back does.
        shadowOf(config).clickMenuItem(android.R.id.home);
        assertTrue(config.isFinishing());
    }

    // --- helpers ---

    private static void enterPassword(FilesActivity files, String password) {
        // The settings menu item opens the password dialog under the tag "FilesActivity.dialog";
        // idling first lets the fragment be shown before it is looked up.
        shadowOf(files).clickMenuItem(R.id.action_settings);
        idle();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) files.getSupportFragmentManager()
                .findFragmentByTag("FilesActivity.dialog")).getDialog();
        ((EditText) dialog.findViewById(R.id.txt_password)).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the click's effects, either the toast or the activity start, before the
        // caller checks them.
        idle();
    }

    /** From the files screen's menu, with the right password. */
    private static ActivityController<ConfigurationActivity> openSettings() {
        FilesActivity files = Robolectric.buildActivity(FilesActivity.class).setup().get();
        enterPassword(files, str(R.string.settings_password));
        // The intent the files screen started is the one used to build ConfigurationActivity, so
        // the screen gets whatever extras it carries.
        Intent next = shadowOf(files).getNextStartedActivity();
        ActivityController<ConfigurationActivity> controller =
                Robolectric.buildActivity(ConfigurationActivity.class, next).setup();
        idle();
        return controller;
    }

    /** Taps the Dropbox row, signs in (the token the stand-in answers) and comes back to settings. */
    private String linkDropbox(ActivityController<ConfigurationActivity> controller) {
        String name = "Secretaria " + unique;
        // Both properties are set before the tap; the pause and resume return to the screen so it
        // reads the sign-in, and the wait ends when the row shows the account name.
        System.setProperty("garnora.dropbox.token", "tok-" + unique);
        System.setProperty("garnora.dropbox.account", name);
        tap(controller.get(), R.id.section_dropbox);
        controller.pause().resume();
        TextView row = controller.get().findViewById(R.id.text_dropbox);
        TestSupport.idleUntil(() -> name.equals(row.getText().toString()));
        return name;
    }

    /** Taps the school row and starts the school list it asks for (request 5). */
    private static ActivityController<SchoolsActivity> openSchools(ConfigurationActivity config) {
        tap(config, R.id.section_school);
        // The school row must start SchoolsActivity for result with request code 5; the controller
        // is built from that same intent.
        ShadowActivity.IntentForResult started = shadowOf(config).getNextStartedActivityForResult();
        assertEquals(SchoolsActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(5, started.requestCode);
        return Robolectric.buildActivity(SchoolsActivity.class, started.intent).setup();
    }

    /** Answers OK on the confirm dialog the screen shows. */
    private static void confirm(ConfigurationActivity config) {
        // Waits for the confirm fragment under the tag "ConfigurationActivity.dialog" before
        // pressing its positive button.
        TestSupport.idleUntil(() -> config.getSupportFragmentManager()
                .findFragmentByTag("ConfigurationActivity.dialog") != null);
        AlertDialog dialog = (AlertDialog) ((DialogFragment) config.getSupportFragmentManager()
                .findFragmentByTag("ConfigurationActivity.dialog")).getDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** A row tap; the rows' click listeners take one click per frame, so the frame is run. */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static String message(AlertDialog dialog) {
        TextView view = dialog.findViewById(android.R.id.message);
        // Null when the dialog has no standard message view, so the wait that uses it keeps
        // polling instead of throwing.
        return view == null ? null : view.getText().toString();
    }

    private static SharedPreferences prefs() {
        // The same default preferences the screens write to, read back for the assertions.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static void idle() {
        // Runs every task queued on Robolectric's main looper, so posted UI work happens before
        // the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
