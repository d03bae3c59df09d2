/*
 * Shows the selected day's notes as a list and lets each row open, toggle or delete its note.
 * reloadNotes re-queries NoteDao with the static CalendarActivity.selectedDate and refreshes all
 * rows; until it runs the list is empty. The row layout is chosen per holder from
 * ThemeSettings.enabled and MainActivity.themeIndex, and bind then sets title color,
 * strike-through and icon from the note's theme and category. Clicks either report "detail" or
 * write the change through NoteDao, reload, and report "change" to the OnNoteActionListener.
 */
package calendar;

import util.ThemeSettings;

import app.notes.data.NoteDao;

import model.Note;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import notizen.basic.notes.notas.note.notepad.R;
import notizen.basic.notes.notas.note.notepad.calendar.CalendarActivity;
import notizen.basic.notes.notas.note.notepad.main.MainActivity;
import notizen.basic.notes.notas.note.notepad.ui.MyTextView;
import notizen.basic.notes.notas.note.notepad.util.ClickGuard;

import np.NPFog;

/**
 * Lists the notes returned by searchByCreatedTime for CalendarActivity.selectedDate. Toggling and
 * deleting are handled in place.
 */
public class NoteAdapter extends RecyclerView.Adapter {

    /**
     * Raw list filled only by reloadNotes; bind and onClick cast its items to Note.
     */
    private ArrayList notes = new ArrayList<>();
    private NoteDao database;
    private OnNoteActionListener listener;
    private ClickGuard clickGuard;

    /**
     * action is "detail" or "change"; noteId is the clicked note's id, reported even after a
     * delete.
     */
    public interface OnNoteActionListener {
        void onNoteAction(String action, int noteId);
    }

    public NoteAdapter(Context context) {
        this.database = new NoteDao(context);
        this.clickGuard = new ClickGuard();
    }

    public void setOnNoteActionListener(OnNoteActionListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the whole list; a date with no notes yields an empty list and no rows.
     */
    public void reloadNotes() {
        notes.clear();
        notes.addAll(database.searchByCreatedTime(CalendarActivity.selectedDate));
        notifyDataSetChanged();
    }

    public int getItemCount() {
        return notes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((NoteViewHolder) holder).bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Default layout, kept when ThemeSettings is on and themeIndex is outside 0 to 9; each
        // case below re-inflates, so the layout is fixed per holder and a theme change only shows
        // in holders created afterwards.
        View view = LayoutInflater.from(parent.getContext()).inflate(NPFog.d(2145768099), parent, false);

        if (ThemeSettings.enabled) {
            switch (MainActivity.themeIndex) {
                case 0:
                    view = LayoutInflater.from(parent.getContext()).inflate(NPFog.d(2145768099), parent, false);
                    break;
                case 1:
                    view = LayoutInflater.from(parent.getContext()).inflate(2131427438, parent, false);
                    break;
                case 2:
                    view = LayoutInflater.from(parent.getContext()).inflate(2131427480, parent, false);
                    break;
                case 3:
                    view = LayoutInflater.from(parent.getContext()).inflate(2131427521, parent, false);
                    break;
                case 4:
                    view = LayoutInflater.from(parent.getContext()).inflate(2131427618, parent, false);
                    break;
                case 5:
                    view = LayoutInflater.from(parent.getContext()).inflate(2131427658, parent, false);
                    break;
                case 6:
                    view = LayoutInflater.from(parent.getContext()).inflate(2131427700, parent, false);
                    break;
                case 7:
                    view = LayoutInflater.from(parent.getContext()).inflate(2131427740, parent, false);
                    break;
                case 8:
                    view = LayoutInflater.from(parent.getContext()).inflate(2131427780, parent, false);
                    break;
                case 9:
                    view = LayoutInflater.from(parent.getContext()).inflate(2131427825, parent, false);
                    break;
            }
        } else {
            // With ThemeSettings off, one layout serves every theme index.
            view = LayoutInflater.from(parent.getContext()).inflate(2131427563, parent, false);
        }

        return new NoteViewHolder(view);
    }

    class NoteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private MyTextView title;
        private ImageView actionBtn;
        private LinearLayout colorView;

        NoteViewHolder(View itemView) {
            super(itemView);
            // These views must exist in every layout onCreateViewHolder can pick, or findViewById
            // returns null and bind fails.
            title = itemView.findViewById(NPFog.d(2145832992));
            actionBtn = itemView.findViewById(NPFog.d(2145833955));
            colorView = itemView.findViewById(NPFog.d(2145833493));

            // The row and two child views share this holder as click handler; onClick tells them
            // apart by id, and a view whose id matches none of its checks does nothing.
            itemView.setOnClickListener(this);
            itemView.findViewById(NPFog.d(2145833481)).setOnClickListener(this);
            itemView.findViewById(NPFog.d(2145833493)).setOnClickListener(this);
        }

        private void bind(int position) {
            // position comes from onBindViewHolder and must lie within notes.
            Note note = (Note) notes.get(position);

            title.setText(note.getTitle());

            // Theme 0 is drawn as open; any other value is drawn as done, in gray, struck through,
            // with a fixed icon and colorView shown.
            if (note.getTheme() == 0) {
                if (ThemeSettings.enabled) {
                    title.setTextColor(Color.parseColor("#000000"));
                } else {
                    title.setTextColor(Color.parseColor("#d0d0d0"));
                }
                // A recycled holder may still carry the strike-through from a done note, so the
                // flag is cleared explicitly.
                title.setPaintFlags(title.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                setIcon(note.getCategory());
                colorView.setVisibility(View.GONE);
            } else {
                title.setTextColor(Color.parseColor("#c7c7c7"));
                title.setPaintFlags(title.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                actionBtn.setImageResource(2131165712);
                colorView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Maps category ids as DayAdapter does: 0 follows themeIndex with ThemeSettings on and
         * goes to slot 10 with it off; id n otherwise uses slot n - 1, e.g. id 4 picks case 3. An
         * id with no case keeps the icon from the holder's previous bind.
         */
        private void setIcon(int categoryId) {
            int category;
            if (ThemeSettings.enabled) {
                if (categoryId == 0) {
                    category = MainActivity.themeIndex;
                } else {
                    category = categoryId - 1;
                }
            } else {
                if (categoryId == 0) {
                    category = 10;
                } else {
                    category = categoryId - 1;
                }
            }

            switch (category) {
                case 0:
                    actionBtn.setImageResource(2131165702);
                    break;
                case 1:
                    actionBtn.setImageResource(2131165703);
                    break;
                case 2:
                    actionBtn.setImageResource(2131165704);
                    break;
                case 3:
                    actionBtn.setImageResource(2131165705);
                    break;
                case 4:
                    actionBtn.setImageResource(2131165706);
                    break;
                case 5:
                    actionBtn.setImageResource(2131165707);
                    break;
                case 6:
                    actionBtn.setImageResource(2131165708);
                    break;
                case 7:
                    actionBtn.setImageResource(2131165709);
                    break;
                case 8:
                    actionBtn.setImageResource(2131165710);
                    break;
                case 9:
                    actionBtn.setImageResource(2131165711);
                    break;
                case 10:
                    actionBtn.setImageResource(2131165701);
                    break;
            }
        }

        public void onClick(View view) {
            // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the holder has no
            // current position, such as during a pending update, and the click is then ignored.
            int index = getAdapterPosition();
            if (index != -1) {
                Note note = (Note) notes.get(index);
                // listener is called without a null check, so setOnNoteActionListener must run
                // before any click.
                if (view.getId() == R.id.tv_title) {
                    listener.onNoteAction("detail", note.getId());
                } else if (view.getId() == R.id.tv_action_name) {
                    // Flips 0 to 1; any non-zero theme goes back to 0.
                    if (note.getTheme() == 0) {
                        database.setTheme(note.getId(), 1);
                    } else {
                        database.setTheme(note.getId(), 0);
                    }

                    // Reloading before calling the listener means the list already matches the
                    // database when the listener runs.
                    reloadNotes();
                    listener.onNoteAction("change", note.getId());
                } else if (view.getId() == R.id.make_delete_action) {
                    // The id is still reported with "change" after the note is gone, so the
                    // listener must not expect to find it.
                    database.deleteNote(note.getId());
                    reloadNotes();
                    listener.onNoteAction("change", note.getId());
                }
            }
        }


        public boolean onLongClick(View view) {
            // Consumes the long press only when the holder is bound to a position.
            if (getAdapterPosition() != -1) {
                return true;
            }
            return false;
        }
    }
}
