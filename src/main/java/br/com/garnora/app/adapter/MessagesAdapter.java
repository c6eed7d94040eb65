/*
 * Shows school messages in a RecyclerView, each template_message row holding the message text, a
 * subtitle and icon chosen by the message's target type, and its date. The Context needed to
 * resolve type labels is taken from the parent in onCreateViewHolder and passed to every bind. The
 * list given to the constructor is held by reference, and updateMessages refills it in place.
 */
package br.com.garnora.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.garnora.app.R;
import br.com.garnora.app.enums.MessageTarget;
import br.com.garnora.app.model.SchoolMessage;
import br.com.garnora.app.util2.Callback;
import br.com.garnora.app.util2.TwoArgCallback;

import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.MessageViewHolder> {

    private List<SchoolMessage> messages;
    /**
     * Assigned in onCreateViewHolder. onBindViewHolder can rely on it because RecyclerView creates
     * a holder before it binds one.
     */
    private Context context;

    public MessagesAdapter(List<SchoolMessage> messages) {
        this.messages = messages;
    }

    private int getLayoutId() {
        return R.layout.template_message;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return this.messages != null ? messages.size() : 0;
    }

    @Override
    public void onViewRecycled(MessageViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        holder.bind(context, messages.get(position));
    }

    public void setOnItemClickListener(Callback<View> callback) {
    }

    public void updateMessages(List<SchoolMessage> messages) {
        // The argument must be a different list object from the held one, because clearing first
        // would also empty it before addAll.
        this.messages.clear();
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored for bind, which needs a Context to resolve the target type's label. Each new
        // holder overwrites it with its own parent's context.
        this.context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        MessageViewHolder holder = new MessageViewHolder(view);
        return holder;
    }

    static class MessageViewHolder extends RecyclerView.ViewHolder {
        TextView text_message_title;
        TextView text_message_subtitle;
        TextView text_date;
        ImageView img_message_type;

        /**
         * Starts null, and clicks are ignored while it stays null.
         */
        private TwoArgCallback<View, Integer> onClick;

        MessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            if (onClick != null) {
                // getAdapterPosition gives -1 (NO_POSITION) when the row is no longer bound to a
                // position.
                onClick.accept(view, getAdapterPosition());
            }

        }

        /**
         * CLASS and SHIFT show "label: recipient". ALL_CLASSES shows the recipient, its label. Any
         * other type shows "label - recipient" with a person icon.
         */
        void bind(Context context, SchoolMessage message) {
            text_message_title.setText(message.getMessage());
            if (message.getType() == MessageTarget.CLASS) {
                text_message_subtitle.setText(String.format("%s: %s", message.getType().getLabel(context), message.getRecipient()));
                // Each group target gets its own icon: group for CLASS, timelapse for SHIFT,
                // school for ALL_CLASSES.
                img_message_type.setImageResource(R.drawable.baseline_group_24);
            } else if (message.getType() == MessageTarget.SHIFT) {
                text_message_subtitle.setText(String.format("%s: %s", message.getType().getLabel(context), message.getRecipient()));
                img_message_type.setImageResource(R.drawable.baseline_timelapse_24);
            } else if (message.getType() == MessageTarget.ALL_CLASSES) {
                text_message_subtitle.setText(message.getRecipient());
                img_message_type.setImageResource(R.drawable.baseline_school_24);
            } else {
                img_message_type.setImageResource(R.drawable.baseline_person_24);
                text_message_subtitle.setText(String.format("%s - %s", message.getType().getLabel(context), message.getRecipient()));
            }
            // The pattern puts date and time on two lines. For example, day 5 of month 3 at 14:07
            // renders as 05/03/ plus the four-digit year, then 14:07 on the next line.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy\nHH:mm", Locale.getDefault());
            text_date.setText(sdf.format(message.getDate()));
        }
    }
}
