package butterknife.b;

// Stand-in for butterknife.internal.DebouncingOnClickListener under its shrunk name: the real
// listener debounces the clicks, and `a` is its doClick.

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public abstract class b_2 extends DebouncingOnClickListener {
    @Override
    public final void doClick(View v) {
        a(v);
    }

    /** doClick. */
    public abstract void a(View v);
}
