package br.com.garnora.app;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.garnora.app.view.FilesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilesListTest {

    @Test
    public void startShowsTheFilesScreen() {
        FilesActivity activity = Robolectric.buildActivity(FilesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.lst_files);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
