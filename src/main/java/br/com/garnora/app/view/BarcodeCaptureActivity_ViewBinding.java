/*
 * Binds the capture screen's views into BarcodeCaptureActivity fields and wires the flash toggle,
 * after the base binding has loaded the shared string. Each lookup is required, so a missing view
 * id fails when binding.
 */
package br.com.garnora.app.view;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import br.com.garnora.app.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class BarcodeCaptureActivity_ViewBinding extends BarcodeCaptureBaseActivity_ViewBinding {
    public BarcodeCaptureActivity_ViewBinding(BarcodeCaptureActivity target, View view) {
        super(target, view.getContext());
        target.overlay = Utils.findRequiredView(view, R.id.overlay, "field 'overlay'");
        View view2 = Utils.findRequiredView(view, R.id.ctv_flash, "field 'ctv_flash' and method 'onFlashChanged'");
        target.ctv_flash = Utils.castView(view2, R.id.ctv_flash, "field 'ctv_flash'", CheckedTextView.class);
        // Debounced clicks on the flash view call onFlashChanged, which toggles the check mark and
        // the torch together.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFlashChanged();
            }
        });
        target.txtCount = Utils.findRequiredViewAsType(view, R.id.txt_count, "field 'txtCount'", TextView.class);
    }
}
