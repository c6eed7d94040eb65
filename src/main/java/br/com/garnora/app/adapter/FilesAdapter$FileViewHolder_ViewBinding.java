/*
 * Looks up the two views of a file row by resource id and stores them in the holder's fields. Each
 * lookup throws if its view is missing or of another class. unbind clears nothing, so the holder
 * keeps its view references.
 */
package br.com.garnora.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.garnora.app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FilesAdapter$FileViewHolder_ViewBinding implements Unbinder {
  public FilesAdapter$FileViewHolder_ViewBinding(FilesAdapter.FileViewHolder target, View source) {
    target.text_file_name = Utils.findRequiredViewAsType(source, R.id.text_file_name, "field 'text_file_name'", TextView.class);
    target.img_check = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'img_check'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
