/*
 * Binds the daily list's checkbox models to rows and keeps the table in step with the user's
 * edits. The host supplies the list through setItems and owns the ItemTouchHelper. A touch-down on
 * a handle calls the host's onStartDrag, and DragCallback then feeds each step to moveItem, which
 * rewrites every rank. Checks are written at once and reported through onDataChanged, and text
 * taps go out as onItemClick with the box id.
 */
package notizen.basic.notes.notas.note.notepad.main.dailyNote;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.notes.data.CheckboxDatabase;
import drag.DragStartListener;
import model.Checkbox;
import notizen.basic.notes.notas.note.notepad.R;
import notizen.basic.notes.notas.note.notepad.ui.MyTextView;

/**
 * Rows of the daily checklist: the box toggles and is stored, the text opens the box for editing,
 * and the handle starts a drag whose new order is stored as ranks.
 */
public class DailyNoteAdapter extends RecyclerView.Adapter<DailyNoteAdapter.CheckboxViewHolder> {

    /**
     * Implemented by the host: onItemClick gets a box id to open, and onDataChanged follows each
     * stored check change.
     */
    public interface ItemListener {
        void onItemClick(int checkboxId);

        void onDataChanged();
    }

    private final DragStartListener dragStartListener;
    private final CheckboxDatabase checkboxDatabase;
    private ArrayList<Checkbox> items = new ArrayList<>();
    private ItemListener listener;

    /**
     * The activity must also be a DragStartListener; the adapter opens its own CheckboxDatabase
     * here for the rank and check writes.
     */
    public DailyNoteAdapter(DailyNoteActivity activity) {
        this.dragStartListener = activity;
        this.checkboxDatabase = new CheckboxDatabase(activity);
    }

    public void setItems(ArrayList items) {
        // Keeps the caller's list itself, not a copy, and does not notify, so the caller must
        // refresh the view after calling it.
        this.items = items;
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    public void moveItem(int from, int to) {
        // Removing and then inserting shifts the rows in between: moving 0 to 2 turns [a, b, c]
        // into [b, c, a].
        items.add(to, items.remove(from));
        notifyItemMoved(from, to);
        // Every row's rank is rewritten to its new index, 0 to size - 1, on each step, so the
        // stored order always equals the list order.
        for (int i = 0; i < items.size(); i++) {
            checkboxDatabase.setRank(items.get(i).getId(), i);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CheckboxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CheckboxViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daily_checkbox, parent, false));
    }

    @Override
    public void onBindViewHolder(CheckboxViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    class CheckboxViewHolder extends RecyclerView.ViewHolder {
        private final CheckBox checkBox;
        private final MyTextView contentText;

        @SuppressLint("ClickableViewAccessibility")
        CheckboxViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.checkBox);
            contentText = view.findViewById(R.id.txtContent);
            checkBox.setOnClickListener(v -> {
                // The CheckBox has already toggled itself when the click arrives, so isChecked
                // gives the new state.
                Checkbox checkbox = items.get(getAdapterPosition());
                checkbox.setChecked(checkBox.isChecked());
                checkboxDatabase.setChecked(checkbox.getId(), checkbox.isChecked());
                strikeThrough(checkbox.isChecked());
                if (listener != null) listener.onDataChanged();
            });
            contentText.setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(items.get(getAdapterPosition()).getId());
            });
            view.findViewById(R.id.dragHandle).setOnTouchListener((v, event) -> {
                // Only the touch-down starts the drag, and returning false leaves the event
                // unconsumed.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    dragStartListener.onStartDrag(this);
                }
                return false;
            });
        }

        private void strikeThrough(boolean checked) {
            // OR sets and AND NOT clears only the strike flag, so the view's other paint flags are
            // kept.
            if (checked) {
                contentText.setPaintFlags(contentText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                contentText.setPaintFlags(contentText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }

        void bind(Checkbox checkbox) {
            // The box and the strike are both set in either direction, because a recycled holder
            // may still show the previous row's state.
            checkBox.setChecked(checkbox.isChecked());
            contentText.setText(checkbox.getContent());
            strikeThrough(checkbox.isChecked());
        }
    }
}
