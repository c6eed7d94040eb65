/*
 * Finds the app's launcher activity from its own manifest, starts it under Robolectric and walks
 * the window's view tree depth-first to print what is visible. It then lays out and draws the same
 * tree into a fixed 480x800 bitmap. Printing comes first, so it reflects visibility and text, not
 * measured sizes.
 */
package br.com.garnora.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host, Robolectric: the manifest's application and launcher activity.
 * Prints the texts the screen shows and saves a screenshot as target/screen.png.
 * Run with: mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // getLaunchIntentForPackage gives null when no activity declares the launcher filter, and
        // then getComponent on the next line throws.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start and resume, so its views exist before
        // the tree is read.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().visible().get();
        System.out.println("Application: " + activity.getApplication().getClass().getName());
        System.out.println("Screen: " + launcher.getName());
        // The decor view holds the whole window, toolbar included, not just the content layout.
        View root = activity.getWindow().getDecorView();
        print(root);

        // EXACTLY specs force the tree to the same 480x800 size as the bitmap below, so the layout
        // fills it with no unused margin.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // Real pixels are drawn because the class runs in native graphics mode.
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory; FileOutputStream throws if
        // target does not exist there.
        File file = new File("target", "screen.png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /**
     * A view that is INVISIBLE or GONE is skipped along with its whole subtree.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Toolbar is tested before TextView; its title can still print a second time when the walk
        // below reaches the TextView inside it.
        if (view instanceof Toolbar && ((Toolbar) view).getTitle() != null) {
            System.out.println("[toolbar] " + ((Toolbar) view).getTitle());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Empty texts are skipped; a Button is a TextView, so it prints as [Button] followed
            // by its label.
            System.out.println("[" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        } else if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            // The count comes from the adapter, so it includes items that are not laid out on
            // screen.
            System.out.println("[list] " + ((androidx.recyclerview.widget.RecyclerView) view).getAdapter().getItemCount()
                    + " arquivo(s)");
        }
        // Runs after the checks above, so a Toolbar's or a list's children are visited too.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
