/*
 * Adapts ItemTouchHelper to the daily list: rows move only vertically, a drag starts only through
 * an explicit startDrag call, and each step of a drag is passed on to DailyNoteAdapter.moveItem.
 */
package drag;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import notizen.basic.notes.notas.note.notepad.main.dailyNote.DailyNoteAdapter;

/**
 * Lets the daily list's rows be dragged up and down from their handles; nothing is swiped.
 */
public class DragCallback extends ItemTouchHelper.Callback {
    private final DailyNoteAdapter adapter;

    public DragCallback(DailyNoteAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // With long-press drag off, a row moves only after ItemTouchHelper.startDrag is called for
        // it.
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        adapter.moveItem(from.getAdapterPosition(), to.getAdapterPosition());
        // Returning true tells ItemTouchHelper that the move happened, so it keeps tracking the
        // row from its new position.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
