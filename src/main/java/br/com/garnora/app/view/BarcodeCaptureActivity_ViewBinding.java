package br.com.garnora.app.view;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import br.com.garnora.app.R;

import butterknife.b.b_2;
import butterknife.b.c_2;

public class BarcodeCaptureActivity_ViewBinding extends BarcodeCaptureBaseActivity_ViewBinding {
    /**
     * The base binding runs first with the view's context. Then the overlay, flash toggle and
     * counter are bound. A click on ctv_flash calls onFlashChanged.
     */
    public BarcodeCaptureActivity_ViewBinding(BarcodeCaptureActivity target, View view) {
        super(target, view.getContext());
        target.overlay = c_2.a(view, R.id.overlay, "field 'overlay'");
        View view2 = c_2.a(view, R.id.ctv_flash, "field 'ctv_flash' and method 'onFlashChanged'");
        target.ctv_flash = c_2.a(view2, R.id.ctv_flash, "field 'ctv_flash'", CheckedTextView.class);
        view2.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onFlashChanged();
            }
        });
        target.txtCount = c_2.b(view, R.id.txt_count, "field 'txtCount'", TextView.class);
    }
}
