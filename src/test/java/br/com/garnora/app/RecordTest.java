/*
 * Exercises record taking under Robolectric: entries typed in the notes dialog, cards scanned by
 * the capture screen, early exit with a reason, and editing an existing file. setUp grants the
 * camera permission, adds one back camera and stores "escola.txt" as the chosen school, so record
 * files are named escola-, then a stamp and a suffix, in the app's files dir. Scans are driven by
 * painting a Code 128 barcode into a camera preview frame and feeding that frame to the preview
 * callback. Results are read from the file lines, the file table through DatabaseHelper, the files
 * list and Firestore's STUDENT_TIME_REGISTER. A save locks scanning for about a second, so tests
 * idle past it with unlock, and showBadCodeUntilToast acts as a barrier proving that earlier
 * frames were handled.
 */
package br.com.garnora.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.media.ToneGenerator;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import br.com.garnora.app.adapter.FilesAdapter;
import br.com.garnora.app.animation.ViewFadeAnimation;
import br.com.garnora.app.camera.CameraSource;
import br.com.garnora.app.camera.CameraSourcePreview;
import br.com.garnora.app.database.DatabaseHelper;
import br.com.garnora.app.dialog.SelectEarlyReasonDialog;
import br.com.garnora.app.dialog.SelectNotesDialog;
import br.com.garnora.app.enums.ArrivalStatus;
import br.com.garnora.app.model.Register;
import br.com.garnora.app.model.SentDocument;
import br.com.garnora.app.storage.repository.CloudRepository;
import br.com.garnora.app.view.BarcodeCaptureActivity;
import br.com.garnora.app.view.FilesActivity;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 2-5: typed entries, card scanning, early exit with a reason, editing a file. */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {

    /**
     * The seed is the current time's last seven digits times ten; for example 4567890 gives
     * 45678900, and the first code is 45678901. The codes are all digits, so they are valid
     * registries, and they differ between runs, so registry queries miss documents from older
     * runs.
     */
    private static final AtomicLong CODES = new AtomicLong(System.currentTimeMillis() % 10_000_000 * 10);
    /**
     * The digit shape of the time stamp inside file names and lines.
     */
    private static final String STAMP = "\\d{2}-\\d{2}-\\d{2}-\\d{4}";

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private Application app;

    @Before
    public void setUp() throws IOException {
        TestSupport.freshFolders(tmp);
        app = RuntimeEnvironment.getApplication();
        // The capture screen needs the camera permission and a back-facing camera at index 0.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
        // A chosen school, stored as the school screen stores it.
        javax.inject.Provider<CloudRepository> cloud =
                ReflectionHelpers.getField(((GarnoRaApp) app).getComponent(), "cloudRepository");
        // Files are named from "escola.txt", hence the "escola-" prefixes below.
        cloud.get().saveSchoolFile(new Register("escola.txt", "Escola Teste")).subscribe();
    }

    /** Job 2: a typed registry is saved at once with its flags; each status has its own file. */
    @Test
    public void typedRegistrySavesLineDocumentAndRow() throws IOException {
        FilesActivity files = Robolectric.buildActivity(FilesActivity.class).setup().get();
        String regular = nextCode();
        String late = nextCode();

        // Regular, with no uniform and the card present: the line must read
        // registry;stamp;;SEM_UNIFORME;CARTEIRINHA_REGULAR; and the register has noUniform true
        // and no extraNotes.
        typeEntry(files, R.id.btn_regular, regular, true, false);
        // The only file so far is at position 0.
        String regularFile = fileName(files, 0);
        assertTrue(regularFile, regularFile.matches("escola-" + STAMP + "\\.txt"));
        List<String> lines = waitForLines(regularFile, 1);
        assertTrue(lines.get(0), lines.get(0).matches(regular + ";" + STAMP + ";;SEM_UNIFORME;CARTEIRINHA_REGULAR;"));
        Map<String, Object> doc = onlyRegister(regular);
        assertEquals("REGULAR", doc.get("entryType"));
        assertEquals(true, doc.get("noUniform"));
        assertNull(doc.get("extraNotes"));

        typeEntry(files, R.id.btn_late, late, false, true);
        // The late entry makes a second file, which takes position 0 as the newest.
        TestSupport.idleUntil(() -> list(files).getAdapter().getItemCount() == 2);
        String lateFile = fileName(files, 0);
        assertTrue(lateFile, lateFile.matches("escola-" + STAMP + "atrasado\\.txt"));
        lines = waitForLines(lateFile, 1);
        assertTrue(lines.get(0), lines.get(0).matches(late + ";" + STAMP + ";;UNIFORME_REGULAR;SEM_CARTEIRINHA;"));
        doc = onlyRegister(late);
        assertEquals("LATE", doc.get("entryType"));
        // A missing card is stored as extraNotes "Sem carteirinha".
        assertEquals("Sem carteirinha", doc.get("extraNotes"));
        // The late entry left the regular file untouched.
        assertEquals(1, readLines(regularFile).size());
    }

    /** Jobs 2-3: no typed registry opens the camera; a card is saved once; bad codes give the error. */
    @Test
    public void scannedCardIsSavedOnceAndBadCodeGivesError() throws IOException {
        FilesActivity files = Robolectric.buildActivity(FilesActivity.class).setup().get();
        // An empty registry opens the capture screen instead of saving; the uniform flag rides
        // along as ARG_NO_UNIFORM.
        typeEntry(files, R.id.btn_regular_exit, "", true, false);
        Intent intent = captureIntent(files);
        assertEquals(ArrivalStatus.REGULAR_EXIT.getCode(), intent.getIntExtra("save_entry_type", -1));
        assertTrue(intent.getBooleanExtra("ARG_NO_UNIFORM", false));

        BarcodeCaptureActivity capture = openCapture(intent);
        TextView count = capture.findViewById(R.id.txt_count);
        String code = nextCode();
        show(capture, code);
        // The count rising to 1 shows that the save finished; it also vibrates for 250 ms, plays
        // TONE_CDMA_PIP and fades the overlay.
        TestSupport.idleUntil(() -> "1".equals(count.getText().toString()));
        assertEquals(250, shadowVibrator().getMilliseconds());
        assertTrue(ShadowToneGenerator.getPlayedTones().stream()
                .anyMatch(t -> t.type() == ToneGenerator.TONE_CDMA_PIP));
        assertTrue(shadowOf(capture.<android.view.View>findViewById(R.id.overlay)).getAnimations().stream()
                .anyMatch(a -> a instanceof ViewFadeAnimation));

        // The file table is read through the component's databaseHelper Provider and must hold one
        // row, for the new saida_regular file.
        List<SentDocument> rows = ((DatabaseHelper) ReflectionHelpers.<javax.inject.Provider<?>>getField(
                ((GarnoRaApp) app).getComponent(), "databaseHelper").get()).getFileDao().findAll();
        assertEquals(1, rows.size());
        String name = rows.get(0).getFileName();
        assertTrue(name, name.matches("escola-" + STAMP + "saida_regular\\.txt"));
        List<String> lines = waitForLines(name, 1);
        assertTrue(lines.get(0), lines.get(0).matches(code + ";" + STAMP + ";;SEM_UNIFORME;CARTEIRINHA_REGULAR;"));
        assertEquals("REGULAR_EXIT", onlyRegister(code).get("entryType"));

        // The same card again, then a code that is no registry: the card is ignored, the bad
        // code vibrates long, sounds the error and says so.
        unlock();
        show(capture, code);
        // The bad code's toast proves that the repeated frame before it was handled.
        showBadCodeUntilToast(capture);
        assertEquals(app.getString(R.string.invalid_registry), ShadowToast.getTextOfLatestToast());
        // The bad code vibrates for 500 ms and plays TONE_SUP_ERROR.
        assertEquals(500, shadowVibrator().getMilliseconds());
        assertTrue(ShadowToneGenerator.getPlayedTones().stream()
                .anyMatch(t -> t.type() == ToneGenerator.TONE_SUP_ERROR));
        // The repeated card changed neither the count, the lines nor the registers.
        assertEquals("1", count.getText().toString());
        assertEquals(1, readLines(name).size());
        onlyRegister(code);
    }

    /** Job 4: early exit asks for a reason, then each scanned line carries it. */
    @Test
    public void earlyExitWritesTheReason() throws IOException {
        FilesActivity files = Robolectric.buildActivity(FilesActivity.class).setup().get();
        // Early exit asks for a reason first.
        files.findViewById(R.id.btn_early).performClick();
        idle();
        SelectEarlyReasonDialog dialog = newest(files, SelectEarlyReasonDialog.class);
        AlertDialog alert = (AlertDialog) dialog.requireDialog();
        EditText reason = alert.findViewById(R.id.txt_reason);
        // With an empty reason the field gets its error, the dialog stays open and no capture is
        // started.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(app.getString(R.string.dialog_early_reason_empty), reason.getError().toString());
        assertTrue(alert.isShowing());
        assertNull(shadowOf(files).getNextStartedActivity());

        reason.setText("Consulta médica");
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent intent = captureIntent(files);
        assertEquals(ArrivalStatus.EARLY.getCode(), intent.getIntExtra("save_entry_type", -1));

        BarcodeCaptureActivity capture = openCapture(intent);
        String code = nextCode();
        show(capture, code);
        TextView count = capture.findViewById(R.id.txt_count);
        TestSupport.idleUntil(() -> "1".equals(count.getText().toString()));
        File dir = app.getFilesDir();
        // The early file ends in antecipado.txt; the reason fills the third field of each line and
        // the register's extraNotes.
        String[] early = dir.list((d, n) -> n.matches("escola-" + STAMP + "antecipado\\.txt"));
        assertEquals(1, early.length);
        List<String> lines = waitForLines(early[0], 1);
        assertTrue(lines.get(0), lines.get(0).matches(code + ";" + STAMP + ";Consulta médica;UNIFORME_REGULAR;CARTEIRINHA_REGULAR;"));
        Map<String, Object> doc = onlyRegister(code);
        assertEquals("EARLY", doc.get("entryType"));
        assertEquals("Consulta médica", doc.get("extraNotes"));
    }

    /** Job 5: edit reopens capture on the chosen file; a code already in it is not saved again. */
    @Test
    public void editAddsToTheChosenFile() throws IOException {
        FilesActivity files = Robolectric.buildActivity(FilesActivity.class).setup().get();
        String present = nextCode();
        // A typed regular entry makes the file to edit.
        typeEntry(files, R.id.btn_regular, present, false, false);
        String name = fileName(files, 0);
        waitForLines(name, 1);

        // Tap the row, then "Editar" in its menu.
        RecyclerView list = list(files);
        // Tapping the row opens its menu of actions, where Editar is picked by its title.
        list.getChildAt(0).performClick();
        idle();
        clickMenuItem(app.getString(R.string.action_edit));
        Intent intent = captureIntent(files);
        // The edit intent carries LATE's code and the chosen file as a Parcelable.
        assertEquals(ArrivalStatus.LATE.getCode(), intent.getIntExtra("save_entry_type", -1));
        SentDocument file = intent.getParcelableExtra("file");
        assertEquals(name, file.getFileName());

        // The card already in the file, scanned first, is dropped; a new one joins the same file.
        BarcodeCaptureActivity capture = openCapture(intent);
        // The card already in the file is shown first and dropped; the bad-code toast proves it
        // was handled before the next frame.
        show(capture, present);
        showBadCodeUntilToast(capture);
        String added = nextCode();
        unlock();
        show(capture, added);
        TextView count = capture.findViewById(R.id.txt_count);
        // The count reaches 2 although only one card was saved here, and the file holds both lines
        // in order.
        TestSupport.idleUntil(() -> "2".equals(count.getText().toString()));
        List<String> lines = waitForLines(name, 2);
        assertEquals(2, lines.size());
        assertTrue(lines.get(0).startsWith(present + ";"));
        assertTrue(lines.get(1).startsWith(added + ";"));
        onlyRegister(present);
        onlyRegister(added);
        // The edit added to the existing file, so there is still a single escola- file.
        assertEquals(1, app.getFilesDir().list((d, n) -> n.startsWith("escola-")).length);
    }

    /** Jobs 2-3 with no school chosen: a typed entry reports its error; a failed scan frees the lock. */
    @Test
    public void noSchoolChosenReportsTheTypedEntryAndFreesTheScanLock() {
        // Clearing the preferences removes the school chosen in setUp.
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        FilesActivity files = Robolectric.buildActivity(FilesActivity.class).setup().get();
        String code = nextCode();
        files.findViewById(R.id.btn_regular).performClick();
        idle();
        AlertDialog alert = (AlertDialog) newest(files, SelectNotesDialog.class).requireDialog();
        ((EditText) alert.findViewById(R.id.txt_notes_registry)).setText(code);
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The failed save is reported under the FirebaseCrash log tag; nothing is stored and no
        // row shows.
        TestSupport.idleUntil(() -> !ShadowLog.getLogsForTag("FirebaseCrash").isEmpty());
        assertTrue(registers(code).isEmpty());
        assertEquals(0, list(files).getAdapter().getItemCount());

        // The scan's save fails; a bad code shown after it gets its error, so the lock was freed.
        typeEntry(files, R.id.btn_regular, "", false, false);
        BarcodeCaptureActivity capture = openCapture(captureIntent(files));
        // The scan's save fails too, since there is no school.
        show(capture, code);
        // The bad code still gets its toast, so the failed save released the scan lock; the count
        // stays 0.
        showBadCodeUntilToast(capture);
        assertEquals("0", ((TextView) capture.findViewById(R.id.txt_count)).getText().toString());
        assertTrue(registers(code).isEmpty());
    }

    // --- helpers ---

    private static String nextCode() {
        return String.valueOf(CODES.incrementAndGet());
    }

    private static void idle() {
        // Runs the main looper's tasks that are due now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the scan lock (one second after a save) clear. */
    private static void unlock() {
        // 1100 ms of main looper time, just past the one-second lock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    private static ShadowVibrator shadowVibrator() {
        return shadowOf((android.os.Vibrator) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.VIBRATOR_SERVICE));
    }

    private static <T extends Fragment> T newest(FilesActivity files, Class<T> type) {
        // Reversed so that the most recently added fragment of the type wins; dialogs from earlier
        // entries may still be held.
        List<Fragment> shown = new ArrayList<>(files.getSupportFragmentManager().getFragments());
        Collections.reverse(shown);
        for (Fragment f : shown) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Clicks an entry button and answers the notes dialog (an empty registry opens the camera). */
    private static void typeEntry(FilesActivity files, int button, String registry, boolean noUniform, boolean noCard) {
        files.findViewById(button).performClick();
        idle();
        AlertDialog alert = (AlertDialog) newest(files, SelectNotesDialog.class).requireDialog();
        ((EditText) alert.findViewById(R.id.txt_notes_registry)).setText(registry);
        ((CheckBox) alert.findViewById(R.id.chk_no_uniform)).setChecked(noUniform);
        ((CheckBox) alert.findViewById(R.id.chk_no_student_card)).setChecked(noCard);
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Only a typed registry is saved at once, so only then is there a register and a row to
        // wait for.
        if (!registry.isEmpty()) {
            TestSupport.idleUntil(() -> !registers(registry).isEmpty() && list(files).getAdapter().getItemCount() > 0);
        }
    }

    private static RecyclerView list(FilesActivity files) {
        return files.findViewById(R.id.lst_files);
    }

    private static String fileName(FilesActivity files, int position) {
        return ((FilesAdapter) list(files).getAdapter()).getItem(position).getFileName();
    }

    private static Intent captureIntent(FilesActivity files) {
        ShadowActivity.IntentForResult started = shadowOf(files).getNextStartedActivityForResult();
        assertNotNull(started);
        // 9001 is the request code with which the files screen starts capture.
        assertEquals(9001, started.requestCode);
        assertEquals(BarcodeCaptureActivity.class.getName(), started.intent.getComponent().getClassName());
        return started.intent;
    }

    private List<String> readLines(String name) throws IOException {
        File file = new File(app.getFilesDir(), name);
        // A file not yet written counts as empty, so waitForLines can poll before the file exists.
        return file.exists() ? Files.readAllLines(file.toPath()) : new ArrayList<>();
    }

    private List<String> waitForLines(String name, int count) throws IOException {
        TestSupport.idleUntil(unchecked(() -> readLines(name).size() >= count));
        return readLines(name);
    }

    private interface IoCondition {
        boolean get() throws IOException;
    }

    /**
     * idleUntil takes a BooleanSupplier, which cannot throw IOException, so an IO error becomes an
     * AssertionError that fails the test.
     */
    private static BooleanSupplier unchecked(IoCondition condition) {
        return () -> {
            try {
                return condition.get();
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        };
    }

    private static List<Map<String, Object>> registers(String registry) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (QueryDocumentSnapshot doc : FirebaseFirestore.getInstance().collection("STUDENT_TIME_REGISTER").whereEqualTo("registry", registry).get().getResult()) {
            found.add(doc.getData());
        }
        return found;
    }

    private static Map<String, Object> onlyRegister(String registry) {
        List<Map<String, Object>> found = registers(registry);
        // Exactly one register per code; a second one would be a duplicate save.
        assertEquals(1, found.size());
        return found.get(0);
    }

    /** Clicks the item with that title in the context menu that is showing. */
    private static void clickMenuItem(String title) {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof android.app.AlertDialog && dialog.isShowing()) {
                ListView items = ((android.app.AlertDialog) dialog).getListView();
                // items can be null for a dialog without a list; each item is matched by its
                // toString.
                for (int i = 0; items != null && i < items.getAdapter().getCount(); i++) {
                    if (title.equals(items.getAdapter().getItem(i).toString())) {
                        shadowOf(items).performItemClick(i);
                        idle();
                        return;
                    }
                }
            }
        }
        // Reached only when no showing dialog offers that title.
        throw new AssertionError("no menu item " + title);
    }

    // --- the camera ---

    private static BarcodeCaptureActivity openCapture(Intent intent) {
        BarcodeCaptureActivity capture = Robolectric.buildActivity(BarcodeCaptureActivity.class, intent).setup().get();
        CameraSourcePreview preview = capture.findViewById(R.id.preview);
        SurfaceView surface = (SurfaceView) preview.getChildAt(0);
        // The preview's surface callbacks are run by hand, with surfaceCreated, so that the
        // preview can start the camera source.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        return capture;
    }

    /** One camera frame showing the code as a Code 128 barcode. */
    private static void show(BarcodeCaptureActivity capture, String code) {
        // The camera source and its camera are private fields, read by reflection.
        CameraSource source = ReflectionHelpers.getField(capture, "cameraSource");
        Camera camera = ReflectionHelpers.getField(source, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        int w = size.width;
        int h = size.height;
        // The bars are 40 pixels narrower than the frame and a third of its height at most; for a
        // 640x480 preview that is up to 600 by 160.
        BitMatrix bars = new Code128Writer().encode(code, BarcodeFormat.CODE_128, w - 40, h / 3);
        // A YUV 4:2:0 frame holds w*h luma bytes followed by w*h/2 chroma bytes, 460800 bytes in
        // all for 640x480.
        byte[] frame = new byte[w * h * 3 / 2];
        // Luma 0xFF makes the frame white and chroma 128 leaves it colourless; bar pixels then get
        // luma 0, which is black.
        Arrays.fill(frame, 0, w * h, (byte) 0xFF);
        Arrays.fill(frame, w * h, frame.length, (byte) 128);
        // The bars are centred: left and top are half the spare width and height.
        int left = (w - bars.getWidth()) / 2;
        int top = (h - bars.getHeight()) / 2;
        for (int y = 0; y < bars.getHeight(); y++) {
            for (int x = 0; x < bars.getWidth(); x++) {
                if (bars.get(x, y)) frame[(top + y) * w + left + x] = 0;
            }
        }
        // Hands the frame to the camera's preview callback as if it had been captured.
        shadowOf(camera).invokePreviewCallback(frame);
    }

    /**
     * Shows a code that is no registry until its error toast appears, so every frame shown before
     * has been handled (frames are handled in order; the bad code is dropped while a save runs).
     */
    private static void showBadCodeUntilToast(BarcodeCaptureActivity capture) {
        // Progress is measured by the toast count rising past its value on entry.
        int before = ShadowToast.shownToastCount();
        // At most ten seconds of wall time before the test fails.
        long end = System.currentTimeMillis() + 10_000;
        while (ShadowToast.shownToastCount() == before) {
            assertFalse("timed out waiting for the error", System.currentTimeMillis() > end);
            // "ABCD" has letters, so it is never a registry and always ends in the error toast
            // once handled.
            show(capture, "ABCD");
            // Up to ten rounds of idling with 30 ms sleeps give the detection running off the main
            // looper time to post its toast.
            for (int i = 0; i < 10 && ShadowToast.shownToastCount() == before; i++) {
                idle();
                try {
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            // While a save still held the lock, the bad frame may have been dropped; moving past
            // the lock lets the next round's frame be handled.
            unlock();
        }
    }
}
