/*
 * Callback that a row uses to ask its host to start dragging that row's holder.
 */
package drag;

import androidx.recyclerview.widget.RecyclerView;

public interface DragStartListener {
    void onStartDrag(RecyclerView.ViewHolder holder);
}
