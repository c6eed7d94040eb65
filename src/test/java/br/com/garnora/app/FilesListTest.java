/*
 * Checks under Robolectric that the files screen lists records newest first. The presenter of a
 * first screen creates a REGULAR record and then a LATE one, chained so that the LATE one is made
 * second. A second, freshly started screen must then show both, with the LATE file on top. Because
 * the records come asynchronously, each wait polls the main looper through idleUntil.
 */
package br.com.garnora.app;

import static br.com.garnora.app.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import androidx.recyclerview.widget.RecyclerView;

import br.com.garnora.app.adapter.FilesAdapter;
import br.com.garnora.app.attendance.MessageRepository;
import br.com.garnora.app.enums.ArrivalStatus;
import br.com.garnora.app.view.FilesActivity;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the launcher screen lists the day's files from the file table, newest first. */
@RunWith(RobolectricTestRunner.class)
public class FilesListTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void startListsTheFilesNewestFirst() throws Exception {
        TestSupport.freshFolders(tmp);
        FilesActivity first = Robolectric.buildActivity(FilesActivity.class).setup().get();

        // The school file's name must be in the default preferences before any record is made.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("save_school_file_name", "escola.txt").commit();
        MessageRepository repository = first.getPresenter();
        AtomicInteger made = new AtomicInteger();
        // The inner load runs only after the REGULAR record is emitted, so the LATE file is made
        // second; made reaches 1 only when both loads have emitted.
        repository.loadRecord(null, ArrivalStatus.REGULAR).subscribe(record ->
                repository.loadRecord(null, ArrivalStatus.LATE).subscribe(late -> made.incrementAndGet()));
        idleUntil(() -> made.get() == 1);

        // A new screen reads the file table when it starts, so it sees both files.
        FilesActivity files = Robolectric.buildActivity(FilesActivity.class).setup().get();
        idleUntil(() -> list(files).getAdapter().getItemCount() == 2);
        FilesAdapter adapter = (FilesAdapter) list(files).getAdapter();
        // Newest first means the LATE file, made second, sits at position 0 and the REGULAR one at
        // position 1.
        assertTrue(adapter.getItem(0).getFileName().endsWith("atrasado.txt"));
        assertEquals(ArrivalStatus.REGULAR, adapter.getItem(1).getEntryType());
    }

    private static RecyclerView list(FilesActivity activity) {
        return activity.findViewById(R.id.lst_files);
    }
}
