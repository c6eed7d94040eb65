package br.com.garnora.app.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView whose context menu carries the pressed row's adapter position, read back from
 * MenuItem.getMenuInfo() as a {@link RecyclerContextMenuInfo}.
 */
public class ContextMenuRecyclerView extends RecyclerView {

    private RecyclerContextMenuInfo contextMenuInfo;

    public ContextMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return contextMenuInfo;
    }

    /**
     * Records the row before the menu is built; a view that is not a row shows no menu.
     */
    @Override
    public boolean showContextMenuForChild(View originalView) {
        int position = originalView.getParent() == this
                ? getChildAdapterPosition(originalView) : NO_POSITION;
        if (position == NO_POSITION) {
            return false;
        }
        contextMenuInfo = new RecyclerContextMenuInfo(position);
        return super.showContextMenuForChild(originalView);
    }

    public static class RecyclerContextMenuInfo implements ContextMenu.ContextMenuInfo {

        public final int position;

        public RecyclerContextMenuInfo(int position) {
            this.position = position;
        }
    }
}
