/*
 * Shows notes in a RecyclerView list with a title, a favourite flag and a link icon, and reports
 * taps on a row to a listener. The owner supplies the notes through setNotes and the click
 * callback through setOnItemClickListener. onCreateViewHolder picks a row layout from
 * ThemeSettings.enabled and MainActivity.themeIndex, and bind uses the same two values for icons
 * and alternating row colours. Toggling the favourite flag changes the in-memory Note, writes it
 * through NoteDao and redraws the flag icon in place, without notifying the adapter.
 */
package notizen.basic.notes.notas.note.notepad.main.webLink;

import util.ActionGate;
import util.ThemeSettings;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.notes.data.NoteDao;
import notizen.basic.notes.notas.note.notepad.R;
import notizen.basic.notes.notas.note.notepad.main.MainActivity;
import notizen.basic.notes.notas.note.notepad.ui.MyTextView;

import np.NPFog;

import model.Note;

public class WebLinkAdapter extends RecyclerView.Adapter {

    /**
     * Holds Note objects and starts empty, so getItemCount is 0 until setNotes is called.
     */
    private ArrayList notes = new ArrayList();
    /**
     * Used only by the favourite toggle in onClick to store the new flag for a note id.
     */
    private NoteDao database;
    /**
     * Stays null until setOnItemClickListener is called.
     */
    private OnItemClickListener listener;
    /**
     * Checked before each row tap is passed to the listener; the tap is dropped when gate.isOpen()
     * is false.
     */
    private ActionGate gate;

    WebLinkAdapter(Context context) {
        // Both collaborators are created per adapter from the given Context, so the DAO is ready
        // before any click arrives.
        this.database = new NoteDao(context);
        this.gate = new ActionGate();
    }

    /**
     * The list is copied, so the caller's lists stay as they were, and nothing is notified here.
     */
    void setNotes(ArrayList notes) {
        // The adapter does not redraw here; the caller must notify it, or onClick may find a
        // position that no longer fits this list.
        this.notes = new ArrayList(notes);
    }

    void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Counts the adapter's own copy, so later changes to the caller's list do not change the
        // count.
        return notes.size();
    }

    /**
     * The cast holds because onCreateViewHolder only creates WebLinkViewHolder; viewType is never
     * used.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((WebLinkViewHolder) holder).bind(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The default row layout is inflated first, so view is never null, even when themeIndex
        // falls outside the cases below.
        View view = LayoutInflater.from(parent.getContext())
            .inflate(NPFog.d(2145768104), parent, false);
        // With themes on, themeIndex 0 to 9 each picks its own layout, and index 0 inflates the
        // same layout as the default. With themes off, one fixed layout is used. Any other index
        // keeps the default from above.
        if (ThemeSettings.enabled) {
            switch (MainActivity.themeIndex) {
                case 0:
                    view = LayoutInflater.from(parent.getContext())
                        .inflate(NPFog.d(2145768104), parent, false);
                    break;
                case 1:
                    view = LayoutInflater.from(parent.getContext())
                        .inflate(2131427442, parent, false);
                    break;
                case 2:
                    view = LayoutInflater.from(parent.getContext())
                        .inflate(2131427484, parent, false);
                    break;
                case 3:
                    view = LayoutInflater.from(parent.getContext())
                        .inflate(2131427525, parent, false);
                    break;
                case 4:
                    view = LayoutInflater.from(parent.getContext())
                        .inflate(2131427622, parent, false);
                    break;
                case 5:
                    view = LayoutInflater.from(parent.getContext())
                        .inflate(2131427662, parent, false);
                    break;
                case 6:
                    view = LayoutInflater.from(parent.getContext())
                        .inflate(2131427704, parent, false);
                    break;
                case 7:
                    view = LayoutInflater.from(parent.getContext())
                        .inflate(2131427744, parent, false);
                    break;
                case 8:
                    view = LayoutInflater.from(parent.getContext())
                        .inflate(2131427784, parent, false);
                    break;
                case 9:
                    view = LayoutInflater.from(parent.getContext())
                        .inflate(2131427829, parent, false);
                    break;
            }
        } else view = LayoutInflater.from(parent.getContext())
            .inflate(2131427567, parent, false);
        // The holder looks up its child views and click targets once, here, and reuses them for
        // each later bind.
        return new WebLinkViewHolder(view);
    }

    interface OnItemClickListener {

        /**
         * Receives the clicked note's database id and its url, read from the note at the tapped
         * position.
         */
        void onItemClick(int id, String url);

    }

    /**
     * Holds one row's views, fills them from a Note in bind, and handles both row taps and
     * favourite toggles in onClick.
     */
    class WebLinkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private RelativeLayout row;
        private MyTextView titleView;
        private ImageView flagIcon, linkIcon;

        WebLinkViewHolder(View itemView) {
            super(itemView);
            // The views are looked up by ids resolved through NPFog.d, and the casts assume the
            // layout has these view types.
            row = (RelativeLayout) itemView.findViewById(NPFog.d(2145833744));
            titleView = (MyTextView) itemView.findViewById(NPFog.d(2145833029));
            flagIcon = (ImageView) itemView.findViewById(NPFog.d(2145833934));
            linkIcon = (ImageView) itemView.findViewById(NPFog.d(2145833942));
            // Two click sources share this holder as listener: one child view and the whole item
            // view. onClick tells them apart by comparing the clicked view's id with
            // R.id.title_website and R.id.checkbox_area_web. A view with any other id does
            // nothing.
            itemView.findViewById(NPFog.d(2145833716)).setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        private void updateFlagIcon(boolean exist) {
            // A favourite gets a themed flag image, one per themeIndex 0 to 9, or a single image
            // when themes are off. A non-favourite gets resource 0, which clears the image. With
            // themes on and an index outside 0 to 9, no image is set.
            if (exist) {
                if (ThemeSettings.enabled) {
                    switch (MainActivity.themeIndex) {
                        case 0:
                            flagIcon.setImageResource(2131165789);
                            break;
                        case 1:
                            flagIcon.setImageResource(2131165790);
                            break;
                        case 2:
                            flagIcon.setImageResource(2131165791);
                            break;
                        case 3:
                            flagIcon.setImageResource(2131165792);
                            break;
                        case 4:
                            flagIcon.setImageResource(2131165793);
                            break;
                        case 5:
                            flagIcon.setImageResource(2131165794);
                            break;
                        case 6:
                            flagIcon.setImageResource(2131165795);
                            break;
                        case 7:
                            flagIcon.setImageResource(2131165796);
                            break;
                        case 8:
                            flagIcon.setImageResource(2131165797);
                            break;
                        case 9:
                            flagIcon.setImageResource(2131165798);
                            break;
                    }
                } else flagIcon.setImageResource(2131165788);
            } else flagIcon.setImageResource(0);
        }

        /**
         * Must only run while position is inside notes, which onBindViewHolder ensures through
         * getItemCount.
         */
        private void bind(int position) {
            Note note = (Note) notes.get(position);
            if (!note.getTitle().equals("")) titleView.setText(note.getTitle());
            else if (note.getUrl().equals("")) titleView.setText(note.getContent());
            else titleView.setText("No title");
            // Each bind sets the flag icon both ways, so a recycled row never keeps the previous
            // note's flag.
            if (note.isFavorite()) updateFlagIcon(true);
            else updateFlagIcon(false);
            // GONE rather than INVISIBLE, so rows without a url give the link icon no space. The
            // icon image is only chosen when it is shown.
            if (!note.getUrl().equals("")) {
                linkIcon.setVisibility(View.VISIBLE);
                updateLinkIcon();
            } else linkIcon.setVisibility(View.GONE);

            // Rows alternate by position parity: position 0 gets the first colour of the pair and
            // position 1 the second. With themes on, each themeIndex has its own pair of light
            // shades, and an index outside 0 to 9 leaves the background as it was.
            if (ThemeSettings.enabled) {
                switch (MainActivity.themeIndex) {
                    case 0:
                        if (position % 2 == 0)
                            row.setBackgroundColor(Color.parseColor("#fcf1de"));
                        else row.setBackgroundColor(Color.parseColor("#fef6e8"));
                        break;
                    case 1:
                        if (position % 2 == 0)
                            row.setBackgroundColor(Color.parseColor("#f8f1e7"));
                        else row.setBackgroundColor(Color.parseColor("#fbf6f0"));
                        break;
                    case 2:
                        if (position % 2 == 0)
                            row.setBackgroundColor(Color.parseColor("#fef6e9"));
                        else row.setBackgroundColor(Color.parseColor("#fefaf1"));
                        break;
                    case 3:
                        if (position % 2 == 0)
                            row.setBackgroundColor(Color.parseColor("#fcf1df"));
                        else row.setBackgroundColor(Color.parseColor("#fef6e8"));
                        break;
                    case 4:
                        if (position % 2 == 0)
                            row.setBackgroundColor(Color.parseColor("#f8f1e7"));
                        else row.setBackgroundColor(Color.parseColor("#fbf6f0"));
                        break;
                    case 5:
                        if (position % 2 == 0)
                            row.setBackgroundColor(Color.parseColor("#f2f2f2"));
                        else row.setBackgroundColor(Color.parseColor("#ececec"));
                        break;
                    case 6:
                        if (position % 2 == 0)
                            row.setBackgroundColor(Color.parseColor("#f8f1e7"));
                        else row.setBackgroundColor(Color.parseColor("#fbf6f0"));
                        break;
                    case 7:
                        if (position % 2 == 0)
                            row.setBackgroundColor(Color.parseColor("#fcf1df"));
                        else row.setBackgroundColor(Color.parseColor("#fef6e9"));
                        break;
                    case 8:
                        if (position % 2 == 0)
                            row.setBackgroundColor(Color.parseColor("#f6f5f1"));
                        else row.setBackgroundColor(Color.parseColor("#f1f0ec"));
                        break;
                    case 9:
                        if (position % 2 == 0)
                            row.setBackgroundColor(Color.parseColor("#fef9f3"));
                        else row.setBackgroundColor(Color.parseColor("#faf6eb"));
                        break;
                }
            } else {
                // With themes off, rows alternate between two dark greys by the same even/odd
                // rule.
                if (position % 2 == 0) row.setBackgroundColor(Color.parseColor("#292929"));
                else row.setBackgroundColor(Color.parseColor("#242424"));
            }
        }

        /**
         * Picks the link icon for the current theme, the same way updateFlagIcon picks the flag.
         * With themes on and an index outside 0 to 9, the icon keeps its current image.
         */
        private void updateLinkIcon() {
            if (ThemeSettings.enabled) {
                switch (MainActivity.themeIndex) {
                    case 0:
                        linkIcon.setImageResource(2131165811);
                        break;
                    case 1:
                        linkIcon.setImageResource(2131165812);
                        break;
                    case 2:
                        linkIcon.setImageResource(2131165813);
                        break;
                    case 3:
                        linkIcon.setImageResource(2131165814);
                        break;
                    case 4:
                        linkIcon.setImageResource(2131165815);
                        break;
                    case 5:
                        linkIcon.setImageResource(2131165816);
                        break;
                    case 6:
                        linkIcon.setImageResource(2131165817);
                        break;
                    case 7:
                        linkIcon.setImageResource(2131165818);
                        break;
                    case 8:
                        linkIcon.setImageResource(2131165819);
                        break;
                    case 9:
                        linkIcon.setImageResource(2131165820);
                        break;
                }
            } else linkIcon.setImageResource(2131165810);
        }

        @Override
        public void onClick(View v) {
            // The adapter position is read at click time, not stored at bind time, so it follows
            // inserts and removals already applied.
            final int position = getAdapterPosition();
            // NO_POSITION means the row is being removed or its layout is pending, so the tap is
            // ignored.
            if (position == RecyclerView.NO_POSITION) return;
            if (v.getId() == R.id.title_website) {
                // The note is read only after the gate opens, so a tap the gate blocks never
                // touches the list.
                if (gate.isOpen()) {
                    try {
                        Note note = (Note) notes.get(position);
                        listener.onItemClick(note.getId(), note.getUrl());
                    } catch (IndexOutOfBoundsException e) {
                        // The position can exceed the list after setNotes replaced it without a
                        // notify. Redrawing everything brings the rows back in line with the list.
                        e.printStackTrace();
                        notifyDataSetChanged();
                    }
                }
            } else if (v.getId() == R.id.checkbox_area_web) {
                // The flag is flipped in three places in order: the Note in the list, the database
                // row by id, then the icon. A later bind of this row then shows the same state.
                try {
                    int id = ((Note) notes.get(position)).getId();
                    if (((Note) notes.get(position)).isFavorite()) {
                        ((Note) notes.get(position)).setFavorite(false);
                        // Called with the id read before the flip, so the write targets the tapped
                        // note.
                        database.setFavorite(id, false);
                        updateFlagIcon(false);
                    } else {
                        ((Note) notes.get(position)).setFavorite(true);
                        database.setFavorite(id, true);
                        updateFlagIcon(true);
                    }
                } catch (IndexOutOfBoundsException e) {
                    // Same resync as the row tap: a stale position is logged and the whole list is
                    // redrawn instead of crashing.
                    e.printStackTrace();
                    notifyDataSetChanged();
                }
            }
        }

    }

}
