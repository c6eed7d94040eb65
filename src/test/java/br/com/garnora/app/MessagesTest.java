/*
 * Drives the message screens under Robolectric: a list of a school's requests, and a form that
 * sends to a student, a class, a shift or the whole school. Each test stores a school file under a
 * Dropbox path through TestSupport and records the chosen school through the app's own
 * CloudRepository. Where sending is needed, it also links an account token. It then works the
 * views and reads back two Firestore collections: MESSAGE_REQUEST, one document per send, and
 * STUDENT_MESSAGES, one per student reached. Alerts are awaited and dismissed one at a time, and
 * every wait goes through TestSupport.idleUntil.
 */
package br.com.garnora.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.garnora.app.enums.MessageTarget;
import br.com.garnora.app.model.Register;
import br.com.garnora.app.model.SchoolMessage;
import br.com.garnora.app.storage.repository.CloudRepository;
import br.com.garnora.app.view.MessagesActivity;
import br.com.garnora.app.view.NewMessageActivity;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Five students in classes "A - 5" (morning), "B - 6" (afternoon), "C - 7" (night); two rows skipped. */
    private static final String STUDENTS = "1001;Ana;01/01/2010;F;A;M;5;;\n"
            + "1002;Bruno;02/02/2010;M;A;M;5;;asma\n"
            + "1003;Carla;03/03/2009;F;B;V;6;;\n"
            + "1004;Davi;04/04/2009;M;B;V;6\n"
            + "1005;Eva;05/05/2008;F;C;N;7;;\n"
            + "1006;Fabio;06/06/2008;M;D;X;8;;\n"
            + "1007;curta\n";

    /**
     * Set per test in setUp; requests and recipients keep only documents carrying this school.
     */
    private String school;
    private String fileName;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshFolders(tmp);
        // nanoTime makes each test's school and file unique, such as "Escola Teste 123456789" with
        // "escola123456789.txt", so documents written earlier to the same Firestore never match.
        long id = System.nanoTime();
        school = "Escola Teste " + id;
        fileName = "escola" + id + ".txt";
    }

    @Test
    public void listShowsTheSchoolsRequestsNewestFirst() throws Exception {
        chooseSchool(fileName, school);
        // With no request for this school yet, the empty-state text shows and the adapter has no
        // rows.
        MessagesActivity empty = Robolectric.buildActivity(MessagesActivity.class).setup().get();
        TextView none = empty.findViewById(R.id.text_no_messages);
        TestSupport.idleUntil(() -> none.getVisibility() == View.VISIBLE);
        assertEquals(0, list(empty).getAdapter().getItemCount());

        // base is one hour ago and message i is dated base + i minutes, so aviso 31 is the newest
        // and aviso 1 the oldest.
        long base = System.currentTimeMillis() - 3_600_000;
        for (int i = 1; i <= 31; i++) {
            // Odd i gives a class message and even i a student one; rows render them as "Turma:
            // dest i" and "Aluno - dest i".
            MessageTarget type = i % 2 == 0 ? MessageTarget.STUDENT : MessageTarget.CLASS;
            FirebaseFirestore.getInstance().collection("MESSAGE_REQUEST").add(new SchoolMessage("aviso " + i, new Date(base + i * 60_000L),
                    type, "dest " + i, school));
        }
        // This message is newer than all 31 but belongs to "Outra " + school, so it must not
        // appear in the list.
        FirebaseFirestore.getInstance().collection("MESSAGE_REQUEST").add(new SchoolMessage("outra", new Date(), MessageTarget.STUDENT,
                "9999", "Outra " + school));

        MessagesActivity activity = Robolectric.buildActivity(MessagesActivity.class).setup().get();
        RecyclerView list = list(activity);
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        List<String> rows = rows(list);
        // Only 30 of the 31 requests appear, aviso 31 down to aviso 2, as row 29 shows; aviso 1,
        // the oldest, is left out.
        assertEquals(30, rows.size());
        // The date view holds the date and the time on two lines, so the expected text uses the
        // same pattern with a newline.
        SimpleDateFormat date = new SimpleDateFormat("dd/MM/yyyy\nHH:mm", Locale.getDefault());
        assertEquals("aviso 31|Turma: dest 31|" + date.format(new Date(base + 31 * 60_000L)), rows.get(0));
        assertEquals("aviso 30|Aluno - dest 30|" + date.format(new Date(base + 30 * 60_000L)), rows.get(1));
        assertEquals("aviso 2|Aluno - dest 2|" + date.format(new Date(base + 2 * 60_000L)), rows.get(29));
    }

    @Test
    public void sendToWholeSchoolWritesOneMessagePerStudentAndReturnsToList() throws Exception {
        chooseSchool(fileName, school);
        // Sending here needs a linked account, since the summary file is checked in the Dropbox
        // folder.
        linkDropbox();
        MessagesActivity messages = Robolectric.buildActivity(MessagesActivity.class).setup().get();
        TestSupport.idleUntil(() -> messages.findViewById(R.id.text_no_messages).getVisibility() == View.VISIBLE);

        messages.findViewById(R.id.btn_new_message).performClick();
        // The button starts the form for a result; the same intent is handed back with RESULT_OK
        // further down.
        ShadowActivity.IntentForResult opened = shadowOf(messages).getNextStartedActivityForResult();
        assertEquals(NewMessageActivity.class.getName(), opened.intent.getComponent().getClassName());
        NewMessageActivity form = openForm(opened.intent);
        // Type position 4 is the whole school; its request is stored with recipient "Escola
        // inteira" and type ALL_CLASSES.
        send(form, 4, "Reuniao de pais sexta");

        // The form finishing, the single stored request and the non-empty summary file all arrive
        // asynchronously, so the wait checks them together.
        TestSupport.idleUntil(() -> form.isFinishing() && requests("Reuniao de pais sexta").size() == 1
                && summaryFile() != null);
        // Of the seven student rows, 1006 and 1007 are skipped, leaving 1001 to 1005; recipients
        // also fails on any student reached twice.
        assertEquals(new TreeSet<>(Arrays.asList("1001", "1002", "1003", "1004", "1005")),
                recipients("Reuniao de pais sexta"));
        Map<String, Object> request = requests("Reuniao de pais sexta").get(0);
        assertEquals("Escola inteira", request.get("recipient"));
        assertEquals("ALL_CLASSES", request.get("type"));

        List<String> lines = new ArrayList<>();
        // Blank lines are dropped before counting, since one line per student is expected.
        for (String line : Files.readAllLines(summaryFile().toPath(), Charset.defaultCharset())) {
            if (!line.isEmpty()) lines.add(line);
        }
        // The latest alert reports the sent and total counts, here 5 of 5.
        assertEquals("5 mensagens enviadas de 5...",
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        assertEquals(5, lines.size());
        // Each summary line is the registry, a digit stamp, 0 and the text, each followed by a
        // semicolon.
        assertTrue(lines.get(0), lines.get(0).matches("1001;\\d\\d-\\d\\d-\\d\\d-\\d{4};0;Reuniao de pais sexta;"));

        // Handing the result back makes the list reload: one row, and the empty-state text gone.
        shadowOf(messages).receiveResult(opened.intent, android.app.Activity.RESULT_OK, null);
        RecyclerView list = list(messages);
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(rows(list).get(0), rows(list).get(0).startsWith("Reuniao de pais sexta|Escola inteira|"));
        assertEquals(View.GONE, messages.findViewById(R.id.text_no_messages).getVisibility());
    }

    @Test
    public void sendToClassShiftAndStudentAddressOnlyThoseStudents() throws Exception {
        chooseSchool(fileName, school);
        linkDropbox();
        // type position, class or shift label or registry, expected recipients, request label
        Object[][] targets = {
                {2, "A - 5", "1001 1002", "A - 5"},
                {3, "Tarde", "1003 1004", "Tarde"},
                {1, "1005", "1005", "1005"},
        };
        // Type positions: 1 is a registry typed into txt_registry, 2 a class and 3 a shift picked
        // by label; "Tarde" must reach 1003 and 1004, the two rows with shift V.
        for (Object[] target : targets) {
            String text = "aviso para " + target[1];
            // A new form for each target, opened without a result, since only the stored documents
            // are checked.
            NewMessageActivity form = openForm(new Intent(RuntimeEnvironment.getApplication(),
                    NewMessageActivity.class));
            pick(form.findViewById(R.id.sp_message_type), (Integer) target[0]);
            if ((Integer) target[0] == 1) {
                ((TextView) form.findViewById(R.id.txt_registry)).setText((String) target[1]);
            } else {
                // Class and shift entries are found by label, so the test does not rely on their
                // order in the spinner.
                Spinner choices = form.findViewById((Integer) target[0] == 2 ? R.id.sp_classes : R.id.sp_shifts);
                pick(choices, position(choices, (String) target[1]));
            }
            ((TextView) form.findViewById(R.id.txt_message)).setText(text);
            form.findViewById(R.id.btn_send_message).performClick();

            TestSupport.idleUntil(() -> form.isFinishing() && requests(text).size() == 1);
            // The text is the failure message; the request stores the class or shift label, or the
            // registry itself.
            assertEquals(text, new TreeSet<>(Arrays.asList(((String) target[2]).split(" "))), recipients(text));
            assertEquals(target[3], requests(text).get(0).get("recipient"));
        }
    }

    @Test
    public void sameClassOnTwoShiftsIsTwoClassesEachWithItsStudents() throws Exception {
        // Two students of A - 5, one on shift M and one on V, behind the name line and two empty
        // header lines.
        TestSupport.putDropboxFile("/ESCOLAS/" + fileName, school + "\n\n\n"
                + "1001;Ana;01/01/2010;F;A;M;5;;\n1008;Gil;07/07/2010;M;A;V;5;;\n");
        // Records the choice as chooseSchool does, but for this two-student file.
        cloud().saveSchoolFile(new Register(fileName, school)).subscribe();
        linkDropbox();
        TreeSet<String> reached = new TreeSet<>();
        for (int position = 1; position <= 2; position++) {
            String text = "aviso da turma " + position;
            NewMessageActivity form = openForm(new Intent(RuntimeEnvironment.getApplication(),
                    NewMessageActivity.class));
            pick(form.findViewById(R.id.sp_message_type), 2);
            Spinner classes = form.findViewById(R.id.sp_classes);
            // The same class on two shifts counts as two entries, so three in all; the loop picks
            // positions 1 and 2.
            assertEquals(3, classes.getCount());
            pick(classes, position);
            ((TextView) form.findViewById(R.id.txt_message)).setText(text);
            form.findViewById(R.id.btn_send_message).performClick();

            TestSupport.idleUntil(() -> form.isFinishing() && requests(text).size() == 1);
            // Each pick reaches a single student; together the two picks must reach 1001 and 1008.
            assertEquals(1, recipients(text).size());
            reached.addAll(recipients(text));
        }
        assertEquals(new TreeSet<>(Arrays.asList("1001", "1008")), reached);
    }

    @Test
    public void formErrorsShowTheirAlertsAndSendNothing() throws Exception {
        chooseSchool(fileName, school);
        linkDropbox();
        NewMessageActivity form = openForm(new Intent(RuntimeEnvironment.getApplication(),
                NewMessageActivity.class));
        TextView text = form.findViewById(R.id.txt_message);
        TextView registry = form.findViewById(R.id.txt_registry);

        // No type chosen yet, so the type check comes first.
        form.findViewById(R.id.btn_send_message).performClick();
        expectAlert(R.string.alert_select_message_type);

        // Whole school with empty text gives empty_message.
        send(form, 4, "");
        expectAlert(R.string.empty_message);

        // Class type with text but no class chosen.
        pick(form.findViewById(R.id.sp_message_type), 2);
        text.setText("sem turma");
        form.findViewById(R.id.btn_send_message).performClick();
        expectAlert(R.string.alert_select_class);

        pick(form.findViewById(R.id.sp_message_type), 1);
        // "12a4" contains a letter, so it is no registry.
        registry.setText("12a4");
        form.findViewById(R.id.btn_send_message).performClick();
        expectAlert(R.string.invalid_registry);

        // A valid registry with empty text still fails on the text, so passing the registry check
        // does not skip it.
        registry.setText("1001");
        text.setText("");
        form.findViewById(R.id.btn_send_message).performClick();
        expectAlert(R.string.empty_message);

        // After five rejections the form stays open, and neither collection holds anything for
        // this school.
        assertFalse(form.isFinishing());
        assertEquals(0, documents("STUDENT_MESSAGES", "school", school).size());
        assertEquals(0, documents("MESSAGE_REQUEST", "school", school).size());
    }

    @Test
    public void schoolNotChosenOrNotFoundShowsItsAlert() throws Exception {
        // No school has been chosen in this test, so no school name ever shows and openForm's wait
        // would never end.
        NewMessageActivity form = openFormNoWait();
        expectAlert(R.string.alert_school_not_selected);
        // Sending is refused with the same alert.
        send(form, 4, "sem escola");
        expectAlert(R.string.alert_school_not_selected);

        chooseSchool(fileName, school);
        linkDropbox();
        // Another school's file exists, but the chosen one is deleted, so the choice cannot be
        // found.
        TestSupport.putDropboxFile("/ESCOLAS/outra.txt", "Outra " + school + "\n\n\n" + STUDENTS);
        TestSupport.dropboxFile("/ESCOLAS/" + fileName).delete();
        openFormNoWait();
        expectAlert(R.string.alert_school_not_found);
    }

    // --- helpers ---

    /** Stores the pick as the app does, with the school's file under /ESCOLAS/. */
    private void chooseSchool(String file, String name) throws Exception {
        // The school file is the name line, two more header lines and then the student rows.
        TestSupport.putDropboxFile("/ESCOLAS/" + file, name + "\nlinha 2\nlinha 3\n" + STUDENTS);
        cloud().saveSchoolFile(new Register(file, name)).subscribe();
    }

    /** A linked Dropbox account: the stand-in's valid token, stored as the app stores it. */
    private void linkDropbox() throws Exception {
        // The token is set as a system property and also stored through the repository under
        // save_dropbox_token; the wait lets that asynchronous store finish.
        System.setProperty("garnora.dropbox.token", "token-" + school);
        cloud().saveSchoolIdentifier("token-" + school).subscribe();
        TestSupport.idleUntil(() -> PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("save_dropbox_token", "").equals("token-" + school));
    }

    @SuppressWarnings("unchecked")
    private static CloudRepository cloud() throws Exception {
        // The component's private cloudRepository field holds a Provider, read by reflection so
        // that the test works on the app's own repository.
        Object component = ((GarnoRaApp) RuntimeEnvironment.getApplication()).getComponent();
        Field field = component.getClass().getDeclaredField("cloudRepository");
        field.setAccessible(true);
        return ((javax.inject.Provider<CloudRepository>) field.get(component)).get();
    }

    private NewMessageActivity openForm(Intent intent) {
        NewMessageActivity form = Robolectric.buildActivity(NewMessageActivity.class, intent).setup().get();
        TextView name = form.findViewById(R.id.text_school_name);
        // Waits until the form shows the chosen school's name, so that tests act only after the
        // school has been shown.
        TestSupport.idleUntil(() -> school.contentEquals(name.getText()));
        return form;
    }

    private static NewMessageActivity openFormNoWait() {
        // Used where no school name will ever appear.
        return Robolectric.buildActivity(NewMessageActivity.class).setup().get();
    }

    private static void send(NewMessageActivity form, int type, String text) {
        pick(form.findViewById(R.id.sp_message_type), type);
        ((TextView) form.findViewById(R.id.txt_message)).setText(text);
        form.findViewById(R.id.btn_send_message).performClick();
    }

    private static void pick(Spinner spinner, int position) {
        spinner.setSelection(position);
        // Waits until the spinner reports the position, so that later reads see the new choice.
        TestSupport.idleUntil(() -> spinner.getSelectedItemPosition() == position);
    }

    private static int position(Spinner spinner, String label) {
        // Each item is compared through String.valueOf; the first match wins, and a missing label
        // fails the test.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (label.equals(String.valueOf(spinner.getItemAtPosition(i)))) return i;
        }
        throw new AssertionError(label + " not offered");
    }

    /** Waits for the latest dialog to show the text, then closes it. */
    private static void expectAlert(int message) {
        String expected = RuntimeEnvironment.getApplication().getString(message);
        TestSupport.idleUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only a showing dialog counts: the previous alert was dismissed, so a repeated alert
            // with the same text, as empty_message and alert_school_not_selected are, is not
            // matched early.
            return dialog != null && dialog.isShowing()
                    && expected.contentEquals(((TextView) dialog.findViewById(android.R.id.message)).getText());
        });
        // Dismissing here keeps the next expectAlert from matching this dialog.
        ShadowDialog.getLatestDialog().dismiss();
    }

    private static RecyclerView list(MessagesActivity activity) {
        return activity.findViewById(R.id.lst_messages);
    }

    /** Lays the list out tall enough to bind every row: "title|subtitle|date". */
    private static List<String> rows(RecyclerView list) {
        // A 1080 by 20000 pixel layout lets the RecyclerView bind all 30 rows at once; rows
        // outside the measured height would have no child view to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20_000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20_000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.text_message_title)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.text_message_subtitle)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.text_date)).getText());
        }
        return rows;
    }

    private static List<Map<String, Object>> documents(String collection, String field, String value) {
        List<Map<String, Object>> found = new ArrayList<>();
        // Every document whose field equals the value, as plain maps.
        for (QueryDocumentSnapshot document : FirebaseFirestore.getInstance().collection(collection).whereEqualTo(field, value).get().getResult()) {
            found.add(document.getData());
        }
        return found;
    }

    /** The app writes the typed text as each message's "message". */
    private List<Map<String, Object>> requests(String text) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> doc : documents("MESSAGE_REQUEST", "message", text)) {
            // Requests are found by their text and then kept only if they belong to this test's
            // school.
            if (school.equals(doc.get("school"))) found.add(doc);
        }
        return found;
    }

    private TreeSet<String> recipients(String text) {
        TreeSet<String> found = new TreeSet<>();
        for (Map<String, Object> doc : documents("STUDENT_MESSAGES", "school", school)) {
            // Student messages are found by school; only those with this text count.
            if (!text.equals(doc.get("message"))) continue;
            assertEquals("STUDENT", doc.get("type"));
            // add returns false on a repeat, so a student reached twice fails, with the document
            // in the message.
            assertTrue(doc + " repeated", found.add((String) doc.get("recipient")));
        }
        return found;
    }

    /** The summary the app sent to the Dropbox folder's root, named after the school file. */
    private File summaryFile() {
        File[] files = TestSupport.dropboxFile("/").listFiles((dir, name) ->
                name.startsWith(fileName.replace(".txt", "-")) && name.endsWith("Ocorrencia.txt"));
        assertNotNull(files);
        // Returns null until exactly one non-empty match exists, so the caller's wait keeps
        // polling.
        return files.length == 1 && files[0].length() > 0 ? files[0] : null;
    }
}
