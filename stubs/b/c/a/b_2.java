// Stand-in for the maker's dialog base class (own base library, not served): an AndroidX
// DialogFragment whose results reach the hosting activity through b_2.a_2.
package b.c.a;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class b_2 extends DialogFragment {

    /**
     * Implemented by the hosting activity: a dialog reports its result as an action code and its
     * arguments.
     */
    public interface a_2 {
        void a(int which, Bundle args);
    }

    /**
     * Sets the tag the dialog is shown under; the host's showDialog gives that same tag, so none
     * is kept.
     */
    public void a(String tag) {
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
