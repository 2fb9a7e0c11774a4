package select;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import selection.SelectHelper;

/**
 * Selection of the items of a list adapter. In SINGLE_MUST_ONE_SELECTED mode selecting an item
 * clears the others, and the selected item can't be cleared. Items that are
 * {@link SelectHelper.Selectable} carry their own flag; the listener hears each change.
 */
public class SelectManager<T> {

    public enum Mode {
        SINGLE_MUST_ONE_SELECTED
    }

    public interface OnSelectListener<T> {
        void onNormal(int position, T item);

        void onSelected(int position, T item);
    }

    private final List<T> items;
    private final RecyclerView.Adapter<?> adapter;
    private Mode mode = Mode.SINGLE_MUST_ONE_SELECTED;
    private OnSelectListener<T> listener;
    private T selectedItem;

    public SelectManager(List<T> items, RecyclerView.Adapter<?> adapter) {
        this.items = items;
        this.adapter = adapter;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnSelectListener(OnSelectListener<T> listener) {
        this.listener = listener;
    }

    /**
     * The first flagged Selectable item is cached; later calls return the cache without scanning.
     */
    public T getSelectedItem() {
        if (selectedItem == null) {
            for (T item : items) {
                if (item instanceof SelectHelper.Selectable && ((SelectHelper.Selectable) item).isSelected()) {
                    selectedItem = item;
                    break;
                }
            }
        }
        return selectedItem;
    }

    public void setSelected(T item, boolean selected) {
        if (!selected) {
            // the one selected item stays selected in this mode
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            T other = items.get(i);
            // Compared by identity, so an equal but different object is not selected.
            boolean now = other == item;
            // Read before the flag is reset, so only a real deselection is reported.
            boolean was = other instanceof SelectHelper.Selectable && ((SelectHelper.Selectable) other).isSelected();
            if (other instanceof SelectHelper.Selectable) {
                ((SelectHelper.Selectable) other).setSelected(now);
            }
            if (listener != null) {
                // onSelected fires for the chosen item even if it was already selected.
                if (now) {
                    listener.onSelected(i, other);
                } else if (was) {
                    listener.onNormal(i, other);
                }
            }
        }
        // All rows are redrawn at once, after every flag has been set.
        selectedItem = item;
        adapter.notifyDataSetChanged();
    }
}
