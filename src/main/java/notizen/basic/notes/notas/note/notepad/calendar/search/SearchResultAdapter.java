/*
 * Backs the search result list with its own copy of the notes and the current query. bindData
 * fills each row with the title, or the content when the title is empty, plus the date,
 * strike-through chosen by the note's theme value, and alternating background colours. It then
 * starts highlighting: highlightAsync takes a snapshot of the row text, HighlightTask runs
 * highlightMatches off the main thread, and that posts a SetSpannableTask back. setHighlightedText
 * applies the spans only if the row still shows the same text. A row tap maps the adapter position
 * to a Note and passes its id to the click listener.
 */
package notizen.basic.notes.notas.note.notepad.calendar.search;

import util.ThemeSettings;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import notizen.basic.notes.notas.note.notepad.main.MainActivity;
import notizen.basic.notes.notas.note.notepad.ui.MyTextView;

import np.NPFog;

import model.Note;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.NoteViewHolder> {

    /**
     * A raw list whose elements are cast to Note when rows are bound and clicked; any other
     * element type throws ClassCastException, which is caught and logged there.
     */
    private ArrayList items;
    private OnItemClickListener clickListener;
    /**
     * Null until the first setItems, which is also the first call that can add rows, so bindData
     * never reads it before it is set.
     */
    private String query;

    SearchResultAdapter() {
        items = new ArrayList();
    }

    /**
     * Leaves query as it was and sends no change notification.
     */
    void clearItems() {
        items.clear();
    }

    @Override
    public NoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(NPFog.d(2145768100), parent, false);
        return new NoteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NoteViewHolder holder, int position) {
        holder.bindData(position);
    }

    /**
     * The adapter keeps its own copy of the list, so clearItems leaves the caller's list as it
     * was. The caller is responsible for any change notification.
     */
    void setItems(ArrayList newItems, String query) {
        this.query = query;
        items = new ArrayList(newItems);
    }

    interface OnItemClickListener {
        void onItemClick(int noteId);
    }

    void setClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    /**
     * An inner class, so each holder reads the adapter's current items, query and clickListener
     * rather than copies of them.
     */
    class NoteViewHolder extends RecyclerView.ViewHolder
    {
        private MyTextView titleView;
        private MyTextView dateView;
        private RelativeLayout container;


        public NoteViewHolder(View itemView)
        {
            super(itemView);
            container = itemView.findViewById(NPFog.d(2145833744));
            titleView = itemView.findViewById(NPFog.d(2145833029));
            dateView = itemView.findViewById(NPFog.d(2145833000));

            // getAdapterPosition can return -1 while the layout changes, and clickListener may
            // still be null; either way the exception is caught and logged, and the tap does
            // nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Note selectedNote = (Note) items.get(getAdapterPosition());
                        clickListener.onItemClick(selectedNote.getId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * Any exception while binding, such as a null title, is logged, and the row keeps whatever
         * it showed before.
         */
        private void bindData(int position) {
            try {
                Note note = (Note) items.get(position);

                // An empty title falls back to the full note content.
                if (!note.getTitle().equals("")) {
                    titleView.setText(note.getTitle());
                } else {
                    titleView.setText(note.getContent());
                }

                // When enabled is false, titles get light text (#d4d4d4) and rows get the dark
                // #292929/#242424 backgrounds.
                if (!ThemeSettings.enabled) {
                    titleView.setTextColor(Color.parseColor("#d4d4d4"));
                }

                dateView.setText(note.getCreatedTime());

                // A theme value of 0 clears strike-through, and any other value sets it.
                // dateView's flags are computed from titleView's flags after they have just been
                // changed, so both views end up with the same flags.
                if (note.getTheme()==0) {
                    titleView.setPaintFlags(titleView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    dateView.setPaintFlags(titleView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    titleView.setPaintFlags(titleView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    dateView.setPaintFlags(titleView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }


                // Runs after the title text is set, because highlightAsync takes its snapshot from
                // the view.
                if (!query.equals("")) {
                    highlightAsync(titleView, query);
                }

                // Dark and Light Themes
                if (!ThemeSettings.enabled) {
                    // Rows alternate by parity, so position 3 is odd and gets #242424.
                    if (position%2 == 0) {
                        container.setBackgroundColor(Color.parseColor("#292929"));
                    } else {
                        container.setBackgroundColor(Color.parseColor("#242424"));
                    }
                } else {
                    // A themeIndex outside 0 to 9 sets no background, so a recycled row keeps its
                    // old colour.
                    switch (MainActivity.themeIndex) {
                        case 0:
                            if (position%2 == 0) {
                                container.setBackgroundColor(Color.parseColor("#fef6e8"));
                            } else {
                                container.setBackgroundColor(Color.parseColor("#fcf1de"));
                            }
                            break;
                        case 1:
                            if (position%2 == 0) {
                                container.setBackgroundColor(Color.parseColor("#fbf6f0"));
                            } else {
                                container.setBackgroundColor(Color.parseColor("#f8f1e7"));
                            }
                            break;
                        case 2:
                            if (position%2 == 0) {
                                container.setBackgroundColor(Color.parseColor("#fefaf1"));
                            } else {
                                container.setBackgroundColor(Color.parseColor("#fef6e9"));
                            }
                            break;
                        case 3:
                            if (position%2 == 0) {
                                container.setBackgroundColor(Color.parseColor("#fef6e8"));
                            } else {
                                container.setBackgroundColor(Color.parseColor("#fcf1df"));
                            }
                            break;
                        case 4:
                            if (position%2 == 0) {
                                container.setBackgroundColor(Color.parseColor("#fbf6f0"));
                            } else {
                                container.setBackgroundColor(Color.parseColor("#f8f1e7"));
                            }
                            break;
                        case 5:
                            if (position%2 == 0) {
                                container.setBackgroundColor(Color.parseColor("#f2f2f2"));
                            } else {
                                container.setBackgroundColor(Color.parseColor("#ececec"));
                            }
                            break;
                        case 6:
                            if (position%2 == 0) {
                                container.setBackgroundColor(Color.parseColor("#fbf6f0"));
                            } else {
                                container.setBackgroundColor(Color.parseColor("#f8f1e7"));
                            }
                            break;
                        case 7:
                            if (position%2 == 0) {
                                container.setBackgroundColor(Color.parseColor("#fef6e9"));
                            } else {
                                container.setBackgroundColor(Color.parseColor("#fcf1df"));
                            }
                            break;
                        case 8:
                            if (position%2 == 0) {
                                container.setBackgroundColor(Color.parseColor("#f6f5f1"));
                            } else {
                                container.setBackgroundColor(Color.parseColor("#f1f0ec"));
                            }
                            break;
                        case 9:
                            if (position%2 == 0) {
                                container.setBackgroundColor(Color.parseColor("#fef9f3"));
                            } else {
                                container.setBackgroundColor(Color.parseColor("#faf6eb"));
                            }
                            break;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * Reads the text on the calling thread, then searches it on a new single-thread executor,
         * which shuts down once the task has run. The main-looper handler brings the result back
         * to the UI thread.
         */
        public void highlightAsync(MyTextView view, String query) {
            // Each call makes a new executor. shutdown lets the one queued task finish, and the
            // thread then ends.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            String text = view.getText().toString();

            executor.execute(new HighlightTask(text, query, handler, view));
            executor.shutdown();
        }

        /**
         * Matching ignores case by lowercasing both strings, and spans use those indexes on the
         * original text.
         */
        public static void highlightMatches(String text, String query, Handler handler, MyTextView view) {
            String contentLower = text.toLowerCase();

            Spannable spannable = new SpannableString(text);
            // Eight hex digits are read as alpha then RGB, so the highlight is partly transparent.
            int highlightColor = Color.parseColor("#B0827E7A");
            int matchPos = 0;

            // Find first match
            matchPos = contentLower.indexOf(query.toLowerCase(), matchPos);

            // Advancing to matchPos + 1 also finds overlapping matches. For text "Abcabc" and
            // query "bc", i=0 finds 1, i=2 finds 4, i=5 finds -1, giving spans 1–3 and 4–6; for
            // "aaa" and "aa", spans start at 0 and 1.
            for (int i = 0; (i < contentLower.length()) && (matchPos != -1); i = matchPos + 1) {
                matchPos = contentLower.indexOf(query.toLowerCase(), i);
                if (matchPos == -1) {
                    break;
                }

                // SPAN_EXCLUSIVE_EXCLUSIVE keeps a span from growing over text inserted at its
                // ends.
                spannable.setSpan(new BackgroundColorSpan(highlightColor), matchPos, matchPos + query.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Set spannable to the UI thread for display
            handler.post(new SetSpannableTask(view, spannable));
        }

        /**
         * Runs on the main thread through SetSpannableTask, because the view may only be changed
         * there. A recycled row that shows other text by now keeps it.
         */
        public static void setHighlightedText(MyTextView view, Spannable spannable) {
            // Compares the plain text: if the view was rebound to another note while the task ran,
            // the strings differ and its new text stays untouched.
            if (!view.getText().toString().equals(spannable.toString())) return;
            view.setText(spannable, TextView.BufferType.SPANNABLE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
