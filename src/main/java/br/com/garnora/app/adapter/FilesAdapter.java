/*
 * Shows a list of sent documents in a RecyclerView, one template_file row each, with the file name
 * and a check icon when the document was sent to at least one recipient. The adapter holds the
 * caller's list by reference, and updateFiles refills that same list. A row click passes from the
 * holder's item listener, through a per-holder callback attached at creation, to the one listener
 * set on the adapter. That listener receives the clicked view with its adapter position stored as
 * the view's tag.
 */
package br.com.garnora.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.garnora.app.R;
import br.com.garnora.app.model.SentDocument;
import br.com.garnora.app.util2.Callback;
import br.com.garnora.app.util2.TwoArgCallback;

import butterknife.ButterKnife;

import java.util.List;

public class FilesAdapter extends RecyclerView.Adapter<FilesAdapter.FileViewHolder> {

    private List<SentDocument> files;
    private Callback<View> clickListener;

    public FilesAdapter(List<SentDocument> files) {
        this.files = files;
    }

    private int getLayoutId() {
        return R.layout.template_file;
    }

    @Override
    public int getItemCount() {
        // getItemCount and getItem treat a null list as empty.
        return files != null ? files.size() : 0;
    }

    @Override
    public void onViewRecycled(FileViewHolder holder) {
        super.onViewRecycled(holder);
        // Hides the check icon again before reuse. bind only ever makes it visible, so a recycled
        // holder would otherwise keep the icon of an earlier sent document.
        holder.clear();
    }

    @Override
    public void onBindViewHolder(FileViewHolder holder, int position) {
        holder.bind(files.get(position));
    }

    public void setOnItemClickListener(Callback<View> callback) {
        this.clickListener = callback;
    }

    public void updateFiles(List<SentDocument> entries) {
        // entries must be a different list object from the held one, because clearing first would
        // also empty it and nothing would be added back.
        files.clear();
        files.addAll(entries);
        // Rebinds every visible row, since no per-item change is computed.
        notifyDataSetChanged();
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        FileViewHolder viewHolder = new FileViewHolder(view);
        // The adapter listener is read at click time rather than captured here, so
        // setOnItemClickListener works whether it is called before or after holders exist. The tag
        // is an Integer from getAdapterPosition, which is -1 (NO_POSITION) while a row is being
        // removed.
        viewHolder.setClickListener((v, position) -> {
            if (clickListener != null) {
                v.setTag(position);
                clickListener.invoke(v);
            }
        });
        return viewHolder;
    }

    /**
     * Returns null when there is no list. A position outside the list still throws
     * IndexOutOfBoundsException.
     */
    public SentDocument getItem(int position) {
        return files != null
                ? files.get(position)
                : null;
    }

    static class FileViewHolder extends RecyclerView.ViewHolder {
        TextView text_file_name;
        ImageView img_check;

        /**
         * Set by the adapter right after construction. Clicks are ignored while it is null.
         */
        private TwoArgCallback<View, Integer> onClick;

        FileViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            if (onClick != null) {
                onClick.accept(view, getAdapterPosition());
            }

        }

        void clear() {
            text_file_name.setText(null);
            img_check.setVisibility(View.GONE);
        }


        void setClickListener(TwoArgCallback<View, Integer> callback) {
            onClick = callback;
        }

        void bind(SentDocument file) {
            text_file_name.setText(file.getFileName());
            // A sentTo of zero or less leaves the icon's visibility unchanged, which after clear
            // means GONE.
            if (file.getSentTo() > 0) {
                img_check.setVisibility(View.VISIBLE);
            }
        }
    }

}
