/*
 * Loads the camera_reader_explained string into the base capture activity during binding. The
 * view-based constructor delegates to the context-based one, and unbind has nothing to release.
 */
package br.com.garnora.app.view;

import android.content.Context;
import android.view.View;

import br.com.garnora.app.R;

import butterknife.Unbinder;

public class BarcodeCaptureBaseActivity_ViewBinding implements Unbinder {
    @Deprecated
    public BarcodeCaptureBaseActivity_ViewBinding(BarcodeCaptureBaseActivity target, View source) {
        this(target, source.getContext());
    }

    public BarcodeCaptureBaseActivity_ViewBinding(BarcodeCaptureBaseActivity target, Context context) {
        target.camera_reader_explained = context.getResources().getString(R.string.camera_reader_explained);
    }

    @Override
    public void unbind() {
    }
}
