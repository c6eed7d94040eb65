// Stand-in for the maker's dialog base class (own base library, not served): an AndroidX
// DialogFragment whose results reach the hosting activity through b_2.a_2.
package b.c.a;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class b_2 extends DialogFragment {

    /**
     * Implemented by the hosting activity: a dialog reports its result as an action code and its
     * arguments.
     */
    public interface a_2 {
        void a(int which, Bundle args);
    }

    private String tag;

    /**
     * Sets the tag the dialog is shown under; without one, show uses the tag the host gives.
     */
    public void a(String tag) {
        this.tag = tag;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, this.tag != null ? this.tag : tag);
    }

    /**
     * Hands a result to the hosting activity when it listens (implements a_2).
     */
    protected void deliverResult(int which, Bundle args) {
        if (getActivity() instanceof a_2) {
            ((a_2) getActivity()).a(which, args);
        }
    }
}
