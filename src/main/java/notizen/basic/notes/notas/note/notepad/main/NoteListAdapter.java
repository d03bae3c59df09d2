/*
 * Shows a list of notes in a RecyclerView with one of two row kinds: plain note rows that open a
 * note, pin it or pass on a long press, and check rows that toggle a selection mark. The adapter
 * holds its own list of the same Note objects the caller passed in; clicks change those objects
 * and write the same change through NoteDao. It then redraws only the clicked row's icon. The row
 * layouts, icons and alternating row colours are chosen from ThemeSettings.enabled and
 * MainActivity.themeIndex. Both are read each time a row is created or bound, so a theme change
 * shows only on rows that are created or bound after it. The listener must be set before a note is
 * opened or long-pressed.
 */
package notizen.basic.notes.notas.note.notepad.main;

import util.ThemeSettings;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.notes.data.NoteDao;

import java.util.ArrayList;

import notizen.basic.notes.notas.note.notepad.ui.MyTextView;
import notizen.basic.notes.notas.note.notepad.util.ClickGuard;

import np.NPFog;

import model.Note;


/**
 * Every item in the list has the same view type, so the whole list shows either note rows or check
 * rows, never a mix.
 */
public class NoteListAdapter extends RecyclerView.Adapter {

    /**
     * Returned for every position by getItemViewType: 1 builds note rows, 2 builds check rows, and
     * any other value falls back to a note row on the default layout.
     */
    private int viewType = 1;
    /**
     * Indexed by adapter position in every bind and click handler, so its order is the order shown
     * on screen.
     */
    private ArrayList notes = new ArrayList<>();
    /**
     * Receives open and long-press events from note rows; check-row clicks never reach it.
     */
    private NoteActionListener listener;
    /**
     * Persists pin and selection toggles made from the rows, alongside the in-memory change to the
     * Note.
     */
    private NoteDao noteRepository;
    /**
     * Gates only the open action in note rows; pin toggles and check-row clicks are not passed
     * through it.
     */
    private ClickGuard actionGuard;

    /**
     * A single NoteDao and ClickGuard are shared by all rows this adapter creates.
     */
    NoteListAdapter(Context context) {
        noteRepository = new NoteDao(context);
        actionGuard = new ClickGuard();
    }

    /**
     * Keeps its own copy of the given list, so the caller's lists stay as they were. Pin and
     * selection toggles change the Note objects, which both share.
     */
    void setNotes(ArrayList notes) {
        this.notes = new ArrayList<>(notes);
        // The whole list is redrawn, since no diff between the old and new list is worked out.
        notifyDataSetChanged();
    }

    void setListener(NoteActionListener listener) {
        this.listener = listener;
    }

    /**
     * Calls no notify method itself, so rows already on screen keep their kind until the adapter
     * is told to refresh, for example by setNotes.
     */
    void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    /**
     * The position is ignored; the type comes only from the field set by setViewType.
     */
    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the position, picks the binding, matching the kind chosen in
        // onCreateViewHolder.
        if (holder instanceof NoteViewHolder) {
            ((NoteViewHolder) holder).bindItem(position);
        } else if (holder instanceof CheckViewHolder) {
            ((CheckViewHolder) holder).bindItem(position);
        }
    }

    /**
     * Returns a NoteViewHolder for view type 1 or any unknown type, and a CheckViewHolder only for
     * type 2.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated up front so view is never null. It stays in use when themes are on and
        // themeIndex is outside 0 to 9, and for an unknown viewType.
        View view = LayoutInflater.from(parent.getContext()).inflate(NPFog.d(2145768104), parent, false);
        // Each theme has its own row layout; the dark layout is used when themes are off.
        switch (viewType) {
            // Theme index 0 makes the same inflate call as the up-front default, so it gives the
            // same row.
            case 1:
                if (ThemeSettings.enabled) {
                    switch (MainActivity.themeIndex) {
                        case 0:
                            view = LayoutInflater.from(parent.getContext()).inflate(NPFog.d(2145768104), parent, false);
                            break;
                        case 1:
                            view = LayoutInflater.from(parent.getContext()).inflate(2131427442, parent, false);
                            break;
                        case 2:
                            view = LayoutInflater.from(parent.getContext()).inflate(2131427484, parent, false);
                            break;
                        case 3:
                            view = LayoutInflater.from(parent.getContext()).inflate(2131427525, parent, false);
                            break;
                        case 4:
                            view = LayoutInflater.from(parent.getContext()).inflate(2131427622, parent, false);
                            break;
                        case 5:
                            view = LayoutInflater.from(parent.getContext()).inflate(2131427662, parent, false);
                            break;
                        case 6:
                            view = LayoutInflater.from(parent.getContext()).inflate(2131427704, parent, false);
                            break;
                        case 7:
                            view = LayoutInflater.from(parent.getContext()).inflate(2131427744, parent, false);
                            break;
                        case 8:
                            view = LayoutInflater.from(parent.getContext()).inflate(2131427784, parent, false);
                            break;
                        case 9:
                            view = LayoutInflater.from(parent.getContext()).inflate(2131427829, parent, false);
                            break;
                    }
                } else {
                    view = LayoutInflater.from(parent.getContext()).inflate(2131427567, parent, false);
                }
                return new NoteViewHolder(view);
            // The check row uses a separate set of layouts, one per theme plus one for themes off,
            // each paired with its note-row counterpart by index.
            case 2:
                if (ThemeSettings.enabled) {
                    switch (MainActivity.themeIndex) {
                        case 0:
                            view = LayoutInflater.from(parent.getContext()).inflate(2131427367, parent, false);
                            break;
                        case 1:
                            view = LayoutInflater.from(parent.getContext()).inflate(2131427441, parent, false);
                            break;
                        case 2:
                            view = LayoutInflater.from(parent.getContext()).inflate(2131427483, parent, false);
                            break;
                        case 3:
                            view = LayoutInflater.from(parent.getContext()).inflate(2131427524, parent, false);
                            break;
                        case 4:
                            view = LayoutInflater.from(parent.getContext()).inflate(2131427621, parent, false);
                            break;
                        case 5:
                            view = LayoutInflater.from(parent.getContext()).inflate(2131427661, parent, false);
                            break;
                        case 6:
                            view = LayoutInflater.from(parent.getContext()).inflate(2131427703, parent, false);
                            break;
                        case 7:
                            view = LayoutInflater.from(parent.getContext()).inflate(2131427743, parent, false);
                            break;
                        case 8:
                            view = LayoutInflater.from(parent.getContext()).inflate(2131427783, parent, false);
                            break;
                        case 9:
                            view = LayoutInflater.from(parent.getContext()).inflate(2131427828, parent, false);
                            break;
                    }
                } else {
                    view = LayoutInflater.from(parent.getContext()).inflate(2131427566, parent, false);
                }
                return new CheckViewHolder(view);
        }
        // Only an unknown viewType reaches here, with the default layout inflated above.
        return new NoteViewHolder(view);
    }

    /**
     * Row for a single note; the whole row and one child view both send clicks to onClick, and the
     * whole row also handles long presses.
     */
    class NoteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private RelativeLayout container;
        private MyTextView titleText;
        private ImageView pinIcon;
        private ImageView badgeIcon;

        /**
         * Views are looked up once here and reused every time RecyclerView rebinds this holder to
         * another position.
         */
        NoteViewHolder(View view) {
            super(view);
            this.titleText = view.findViewById(NPFog.d(2145833029));
            this.container = view.findViewById(NPFog.d(2145833744));
            this.pinIcon = view.findViewById(NPFog.d(2145833934));
            this.badgeIcon = view.findViewById(NPFog.d(2145833942));
            // The child and the row share this handler; onClick tells them apart by view id. A
            // click from a view whose id matches neither constant there does nothing.
            view.findViewById(NPFog.d(2145833716)).setOnClickListener(this);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        /**
         * Resource 0 clears the image, so unpinned notes show no pin at all. When themes are on
         * and themeIndex is outside 0 to 9, no call is made. A recycled row then keeps the icon it
         * showed before.
         */
        private void setPinIcon(boolean pinned) {
            if (pinned) {
                if (ThemeSettings.enabled) {
                    switch (MainActivity.themeIndex) {
                        case 0:
                            pinIcon.setImageResource(2131165789);
                            break;
                        case 1:
                            pinIcon.setImageResource(2131165790);
                            break;
                        case 2:
                            pinIcon.setImageResource(2131165791);
                            break;
                        case 3:
                            pinIcon.setImageResource(2131165792);
                            break;
                        case 4:
                            pinIcon.setImageResource(2131165793);
                            break;
                        case 5:
                            pinIcon.setImageResource(2131165794);
                            break;
                        case 6:
                            pinIcon.setImageResource(2131165795);
                            break;
                        case 7:
                            pinIcon.setImageResource(2131165796);
                            break;
                        case 8:
                            pinIcon.setImageResource(2131165797);
                            break;
                        case 9:
                            pinIcon.setImageResource(2131165798);
                            break;
                    }
                } else {
                    pinIcon.setImageResource(2131165788);
                }
            } else {
                pinIcon.setImageResource(0);
            }
        }

        /**
         * Used for secret notes without a password; with themes on and themeIndex outside 0 to 9
         * no image is set, and the badge keeps whatever it showed before.
         */
        private void setDefaultBadge() {
            if (ThemeSettings.enabled) {
                switch (MainActivity.themeIndex) {
                    case 0:
                        badgeIcon.setImageResource(2131165800);
                        break;
                    case 1:
                        badgeIcon.setImageResource(2131165801);
                        break;
                    case 2:
                        badgeIcon.setImageResource(2131165802);
                        break;
                    case 3:
                        badgeIcon.setImageResource(2131165803);
                        break;
                    case 4:
                        badgeIcon.setImageResource(2131165804);
                        break;
                    case 5:
                        badgeIcon.setImageResource(2131165805);
                        break;
                    case 6:
                        badgeIcon.setImageResource(2131165806);
                        break;
                    case 7:
                        badgeIcon.setImageResource(2131165807);
                        break;
                    case 8:
                        badgeIcon.setImageResource(2131165808);
                        break;
                    case 9:
                        badgeIcon.setImageResource(2131165809);
                        break;
                }
            } else {
                badgeIcon.setImageResource(2131165799);
            }
        }

        /**
         * Sets every part of the row on each bind because holders are recycled. The title and
         * badge always get a value. The pin and background can be skipped when themeIndex is
         * outside 0 to 9.
         */
        private void bindItem(int position) {
            Note note = (Note) notes.get(position);
            // Password-protected notes never show their content as the title.
            if (!note.getTitle().equals("")) {
                titleText.setText(note.getTitle());
            }else{
                if (note.getPassword().equals("")) {
                    titleText.setText(note.getContent());
                } else {
                    titleText.setText("No title");
                }
            }
            // The pin follows isFavorite, which onClick also flips in place, so rebinding shows
            // the toggled state.
            if (note.isFavorite()) {
                setPinIcon(true);
            } else {
                setPinIcon(false);
            }
            // A password takes priority over the secret flag: a note with both gets the
            // highlighted badge, one with only the secret flag gets the default badge, and one
            // with neither hides the badge. Visibility is set again in each branch because a
            // recycled row may arrive with the badge GONE.
            if (!note.getPassword().equals("")) {
                badgeIcon.setVisibility(View.VISIBLE);
                setHighlightedBadge();
            } else {
                if (note.isSecret()) {
                    badgeIcon.setVisibility(View.VISIBLE);
                    setDefaultBadge();
                }else{
                    badgeIcon.setVisibility(View.GONE);
                }
            }
            // Even and odd positions get two close shades so rows alternate. For example, position
            // 0 is even and takes the first colour of its theme, and position 1 takes the second.
            // With themeIndex outside 0 to 9, no colour is set and a recycled row keeps its old
            // one.
            if (ThemeSettings.enabled) {
                switch (MainActivity.themeIndex) {
                    case 0:
                        if (position % 2 == 0) {
                            container.setBackgroundColor(Color.parseColor("#fcf1de"));
                        } else {
                            container.setBackgroundColor(Color.parseColor("#fef6e8"));
                        }
                        break;
                    case 1:
                        if (position % 2 == 0) {
                            container.setBackgroundColor(Color.parseColor("#f8f1e7"));
                        } else {
                            container.setBackgroundColor(Color.parseColor("#fbf6f0"));
                        }
                        break;
                    case 2:
                        if (position % 2 == 0) {
                            container.setBackgroundColor(Color.parseColor("#fef6e9"));
                        } else {
                            container.setBackgroundColor(Color.parseColor("#fefaf1"));
                        }
                        break;
                    case 3:
                        if (position % 2 == 0) {
                            container.setBackgroundColor(Color.parseColor("#fcf1df"));
                        } else {
                            container.setBackgroundColor(Color.parseColor("#fef6e8"));
                        }
                        break;
                    case 4:
                        if (position % 2 == 0) {
                            container.setBackgroundColor(Color.parseColor("#f8f1e7"));
                        } else {
                            container.setBackgroundColor(Color.parseColor("#fbf6f0"));
                        }
                        break;
                    case 5:
                        if (position % 2 == 0) {
                            container.setBackgroundColor(Color.parseColor("#f2f2f2"));
                        } else {
                            container.setBackgroundColor(Color.parseColor("#ececec"));
                        }
                        break;
                    case 6:
                        if (position % 2 == 0) {
                            container.setBackgroundColor(Color.parseColor("#f8f1e7"));
                        } else {
                            container.setBackgroundColor(Color.parseColor("#fbf6f0"));
                        }
                        break;
                    case 7:
                        if (position % 2 == 0) {
                            container.setBackgroundColor(Color.parseColor("#fcf1df"));
                        } else {
                            container.setBackgroundColor(Color.parseColor("#fef6e9"));
                        }
                        break;
                    case 8:
                        if (position % 2 == 0) {
                            container.setBackgroundColor(Color.parseColor("#f6f5f1"));
                        } else {
                            container.setBackgroundColor(Color.parseColor("#f1f0ec"));
                        }
                        break;
                    case 9:
                        if (position % 2 == 0) {
                            container.setBackgroundColor(Color.parseColor("#fef9f3"));
                        } else {
                            container.setBackgroundColor(Color.parseColor("#faf6eb"));
                        }
                        break;
                }
            } else {
                // With themes off, position 4 gives 4 % 2 == 0 and "#292929", and position 5 gives
                // "#242424".
                if (position % 2 == 0) {
                    container.setBackgroundColor(Color.parseColor("#292929"));
                } else {
                    container.setBackgroundColor(Color.parseColor("#242424"));
                }
            }
        }

        /**
         * Used for notes that have a password; it picks one icon per theme from a set kept apart
         * from setDefaultBadge's icons.
         */
        private void setHighlightedBadge() {
            if (ThemeSettings.enabled) {
                switch (MainActivity.themeIndex) {
                    case 0:
                        badgeIcon.setImageResource(2131165811);
                        break;
                    case 1:
                        badgeIcon.setImageResource(2131165812);
                        break;
                    case 2:
                        badgeIcon.setImageResource(2131165813);
                        break;
                    case 3:
                        badgeIcon.setImageResource(2131165814);
                        break;
                    case 4:
                        badgeIcon.setImageResource(2131165815);
                        break;
                    case 5:
                        badgeIcon.setImageResource(2131165816);
                        break;
                    case 6:
                        badgeIcon.setImageResource(2131165817);
                        break;
                    case 7:
                        badgeIcon.setImageResource(2131165818);
                        break;
                    case 8:
                        badgeIcon.setImageResource(2131165819);
                        break;
                    case 9:
                        badgeIcon.setImageResource(2131165820);
                        break;
                }
            } else {
                badgeIcon.setImageResource(2131165810);
            }
        }

        /**
         * Handles two actions: opening the note and toggling its pin. Both read the note at the
         * holder's current adapter position, not at the position it was bound with.
         */
        @Override
        public void onClick(View view) {
            // -1 means the holder no longer maps to a position, for example while the list is
            // changing, so the click is dropped.
            int position = getAdapterPosition();
            if (position != -1) {
                // The open action gives the listener the note's id, password and secret flag as
                // stored; the adapter itself checks neither.
                if (view.getId() == 2131231120) {
                    // Only when the guard allows it is the open event sent; otherwise the click is
                    // dropped without notice.
                    if (actionGuard.isAllowed()) {
                        try {
                            Note note = (Note) notes.get(position);
                            listener.onNoteOpened(note.getId(), note.getPassword(), note.isSecret());
                        } catch (IndexOutOfBoundsException e) {
                            // The list can be shorter than the position at click time; the full
                            // redraw brings the rows back in line with the list.
                            e.printStackTrace();
                            notifyDataSetChanged();
                        }
                    }
                } else if (view.getId() == 2131230836) {
                    // The pin toggle is not passed through actionGuard.
                    try {
                        int id = ((Note) notes.get(position)).getId();
                        // The shared Note is flipped first, then the stored record, then only this
                        // row's icon, with no rebind. The caller's list sees the new favorite
                        // value because it holds the same Note objects.
                        if (((Note) notes.get(position)).isFavorite()) {
                            ((Note) notes.get(position)).setFavorite(false);
                            noteRepository.setFavorite(id, false);
                            setPinIcon(false);
                        } else {
                            ((Note) notes.get(position)).setFavorite(true);
                            noteRepository.setFavorite(id, true);
                            setPinIcon(true);
                        }
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                        notifyDataSetChanged();
                    }
                }
            }
        }

        /**
         * Sends only the note id to the listener.
         */
        @Override
        public boolean onLongClick(View view) {
            int position = getAdapterPosition();
            // Returning false leaves the long press unconsumed when the holder has no position.
            if (position == -1) return false;
            try {
                listener.onNoteLongPressed(((Note) notes.get(position)).getId());
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                notifyDataSetChanged();
            }
            // True consumes the long press, so Android does not also deliver a click for it. This
            // holds even when the lookup failed and only a redraw was asked for.
            return true;
        }
    }

    /**
     * Row for selecting notes; only the whole row listens for clicks, and a click flips the note's
     * selected mark.
     */
    class CheckViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout container;
        private MyTextView titleText;
        private ImageView pinIcon;

        CheckViewHolder(View view) {
            super(view);
            this.titleText = view.findViewById(NPFog.d(2145833029));
            this.container = view.findViewById(NPFog.d(2145833744));
            // The mark icon is looked up with an id different from the note row's pin icon.
            this.pinIcon = view.findViewById(NPFog.d(2145833964));
            view.setOnClickListener(this);
        }

        /**
         * Unlike the note row pin, both states here have an icon for each theme. When themes are
         * on and themeIndex is outside 0 to 9, no call is made, so the previous icon stays.
         */
        private void setPinIcon(boolean selected) {
            if (selected) {
                if (!ThemeSettings.enabled) {
                    pinIcon.setImageResource(2131165748);
                } else {
                    switch (MainActivity.themeIndex) {
                        case 0:
                            pinIcon.setImageResource(2131165749);
                            break;
                        case 1:
                            pinIcon.setImageResource(2131165750);
                            break;
                        case 2:
                            pinIcon.setImageResource(2131165751);
                            break;
                        case 3:
                            pinIcon.setImageResource(2131165752);
                            break;
                        case 4:
                            pinIcon.setImageResource(2131165753);
                            break;
                        case 5:
                            pinIcon.setImageResource(2131165754);
                            break;
                        case 6:
                            pinIcon.setImageResource(2131165755);
                            break;
                        case 7:
                            pinIcon.setImageResource(2131165756);
                            break;
                        case 8:
                            pinIcon.setImageResource(2131165757);
                            break;
                        case 9:
                            pinIcon.setImageResource(2131165758);
                            break;
                    }
                }
            } else {
                if (!ThemeSettings.enabled) {
                    pinIcon.setImageResource(2131165737);
                } else {
                    switch (MainActivity.themeIndex) {
                        case 0:
                            pinIcon.setImageResource(2131165738);
                            break;
                        case 1:
                            pinIcon.setImageResource(2131165739);
                            break;
                        case 2:
                            pinIcon.setImageResource(2131165740);
                            break;
                        case 3:
                            pinIcon.setImageResource(2131165741);
                            break;
                        case 4:
                            pinIcon.setImageResource(2131165742);
                            break;
                        case 5:
                            pinIcon.setImageResource(2131165743);
                            break;
                        case 6:
                            pinIcon.setImageResource(2131165744);
                            break;
                        case 7:
                            pinIcon.setImageResource(2131165745);
                            break;
                        case 8:
                            pinIcon.setImageResource(2131165746);
                            break;
                        case 9:
                            pinIcon.setImageResource(2131165747);
                            break;
                    }
                }
            }
        }

        /**
         * Sets the mark, title and background on each bind, like the note row, but shows no badge.
         */
        private void bindItem(int position) {
            Note note = (Note) notes.get(position);
            // The selected state is kept as a String: only exactly "true" counts as selected, and
            // any other value shows the unselected icon.
            if (note.getSelected().equals("true")) {
                setPinIcon(true);
            } else {
                setPinIcon(false);
            }
            // Same title rule as the note row: a non-empty title wins, otherwise content, or "No
            // title" when a password is set.
            if (!note.getTitle().equals("")) {
                titleText.setText(note.getTitle());
            } else {
                if (note.getPassword().equals("")) {
                    titleText.setText(note.getContent());
                } else {
                    titleText.setText("No title");
                }
            }
            // The colour table is the same as the note row's, so both kinds of row look alike
            // under each theme.
            if (ThemeSettings.enabled) {
                switch (MainActivity.themeIndex) {
                    case 0:
                        if (position % 2 == 0) {
                            container.setBackgroundColor(Color.parseColor("#fcf1de"));
                        } else {
                            container.setBackgroundColor(Color.parseColor("#fef6e8"));
                        }
                        break;
                    case 1:
                        if (position % 2 == 0) {
                            container.setBackgroundColor(Color.parseColor("#f8f1e7"));
                        } else {
                            container.setBackgroundColor(Color.parseColor("#fbf6f0"));
                        }
                        break;
                    case 2:
                        if (position % 2 == 0) {
                            container.setBackgroundColor(Color.parseColor("#fef6e9"));
                        } else {
                            container.setBackgroundColor(Color.parseColor("#fefaf1"));
                        }
                        break;
                    case 3:
                        if (position % 2 == 0) {
                            container.setBackgroundColor(Color.parseColor("#fcf1df"));
                        } else {
                            container.setBackgroundColor(Color.parseColor("#fef6e8"));
                        }
                        break;
                    case 4:
                        if (position % 2 == 0) {
                            container.setBackgroundColor(Color.parseColor("#f8f1e7"));
                        } else {
                            container.setBackgroundColor(Color.parseColor("#fbf6f0"));
                        }
                        break;
                    case 5:
                        if (position % 2 == 0) {
                            container.setBackgroundColor(Color.parseColor("#f2f2f2"));
                        } else {
                            container.setBackgroundColor(Color.parseColor("#ececec"));
                        }
                        break;
                    case 6:
                        if (position % 2 == 0) {
                            container.setBackgroundColor(Color.parseColor("#f8f1e7"));
                        } else {
                            container.setBackgroundColor(Color.parseColor("#fbf6f0"));
                        }
                        break;
                    case 7:
                        if (position % 2 == 0) {
                            container.setBackgroundColor(Color.parseColor("#fcf1df"));
                        } else {
                            container.setBackgroundColor(Color.parseColor("#fef6e9"));
                        }
                        break;
                    case 8:
                        if (position % 2 == 0) {
                            container.setBackgroundColor(Color.parseColor("#f6f5f1"));
                        } else {
                            container.setBackgroundColor(Color.parseColor("#f1f0ec"));
                        }
                        break;
                    case 9:
                        if (position % 2 == 0) {
                            container.setBackgroundColor(Color.parseColor("#fef9f3"));
                        } else {
                            container.setBackgroundColor(Color.parseColor("#faf6eb"));
                        }
                        break;
                }
            } else {
                if (position % 2 == 0) {
                    container.setBackgroundColor(Color.parseColor("#292929"));
                } else {
                    container.setBackgroundColor(Color.parseColor("#242424"));
                }
            }
        }

        /**
         * Flips the selected mark of the note at the holder's current position. Unlike the note
         * row, nothing here checks for -1 first.
         */
        @Override
        public void onClick(View view) {
            // A position of -1 makes ArrayList.get throw IndexOutOfBoundsException, so a holder
            // with no position ends in the catch below, not in a toggle.
            try {
                Note note = (Note) notes.get(getAdapterPosition());
                if (note.getSelected().equals("true")) {
                    // Here the stored record is written before the in-memory Note, the reverse of
                    // the pin toggle. For example, a note at "true" becomes setSelected(id,
                    // false), then "false", then the unselected icon.
                    noteRepository.setSelected(note.getId(), false);
                    ((Note) notes.get(getAdapterPosition())).setSelected("false");
                    setPinIcon(false);
                }else{
                    noteRepository.setSelected(note.getId(), true);
                    ((Note) notes.get(getAdapterPosition())).setSelected("true");
                    setPinIcon(true);
                }
            } catch (IndexOutOfBoundsException e) {
                // As in the note row, a stale position leads to a full redraw in place of a
                // toggle.
                e.printStackTrace();
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Implemented by the owner of the list to act on note rows; both methods get the note id.
     */
    interface NoteActionListener {
        /**
         * Called only after actionGuard allows the click; password and secret are passed on as the
         * Note holds them.
         */
        void onNoteOpened(int id, String password, boolean secret);

        /**
         * Called on a long press of a note row with a valid position.
         */
        void onNoteLongPressed(int id);
    }
}
