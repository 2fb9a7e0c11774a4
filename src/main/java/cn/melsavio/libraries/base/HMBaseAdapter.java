/*
 * Backs a RecyclerView with a list of items, an optional header holder at position 0 and an
 * optional footer at the last position that shows loading, no-more and error states. When a header
 * is set, adapter positions become list indexes by subtracting one, in getItem, getItemViewType
 * and the neighbour lookups. Subclasses create data holders in onCreate and bind either through
 * HMBaseDataViewHolder.onBindData or a holder's own bind, while header and footer types are
 * resolved here. Paging code feeds pages through addItems and drives the footer with setState,
 * which rebinds the footer row.
 */
package cn.melsavio.libraries.base;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.melsavio.libraries.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import app.util2.ToastUtils2;
import listener.RetryListener;

public abstract class HMBaseAdapter<T> extends RecyclerView.Adapter<HMBaseViewHolder> {
    public final String className = getClass().getSimpleName();
    public Activity activity;
    /**
     * Data rows only; header and footer rows are not stored here, so indexes into it are offset
     * from adapter positions.
     */
    public ArrayList<T> items = new ArrayList<>();

    public String noMoreTip;
    public RetryListener retryListener;
    /**
     * Drawn by the footer holder in updateFooterState; change it through setState so the footer
     * row is rebound.
     */
    public FooterState state = FooterState.NONE;
    /**
     * When false, no footer row is counted or typed, and setState sends no notification.
     */
    public boolean enableFooter = true;
    /**
     * Non-null means position 0 is the header; the position-to-index mappings and getItemCount
     * read this.
     */
    public HMBaseViewHolder headerViewHolder;
    public boolean darkMode;
    /**
     * Time of the last call accepted by checkThrottle.
     */
    public long lastClickTime;

    public boolean hideFooterBackground;
    public Interpolator interpolator = new LinearInterpolator();
    public int animDuration = 300;
    /**
     * Highest adapter position already animated; positions at or below it are not animated again.
     */
    public int lastAnimPosition = -1;

    public boolean clearOnAdd = false;
    public String moreGameText = "查找更多好游戏 >";
    public boolean showMoreGameTip = false;
    /**
     * Holds a View visibility constant; only View.GONE has an effect, hiding the whole footer
     * layout. The default 0 equals View.VISIBLE.
     */
    public int footerVisibility = 0;

    /**
     * noMoreTip starts as the no_more_data string resource.
     */
    public HMBaseAdapter(Activity activity) {
        this.activity = activity;
        noMoreTip = activity.getString(R.string.no_more_data);
    }

    /**
     * Neither addItem overload notifies the adapter, and position here is a list index, not an
     * adapter position.
     */
    public void addItem(int position, T item) {
        items.add(position, item);
    }

    public void addItem(T item) {
        items.add(item);
    }

    /**
     * Appends a page and notifies. With clear, the old rows are removed first, which empties the
     * list, so the append falls through to notifyDataSetChanged. Example: with a header and 10
     * items, adding 5 gives insertPositionStart 11, so positions 11 to 15 are inserted right after
     * the header and the 10 old rows. Without a header the start is 10. A null or empty page
     * inserts a range of zero.
     */
    public void addItems(List<T> items, boolean clear) {
        clearOnAdd = clear;
        if (clear && this.items.size() > 0) {
            int removedCount = this.items.size();
            this.items.clear();
            notifyItemRangeRemoved(0, removedCount);
        }

        int insertPositionStart = 0;
        int insertItemCount = 0;

        if (this.items.size() > 0) {
            if (headerViewHolder != null) {
                insertPositionStart = this.items.size() + 1;
            } else {
                insertPositionStart = this.items.size();
            }
        }

        if (items != null && items.size() > 0) {
            this.items.addAll(items);
            insertItemCount = items.size();
        }

        // A start of 0 means the list was empty before the append, so the whole data set is
        // refreshed instead of a range.
        if (insertPositionStart > 0) {
            notifyItemRangeInserted(insertPositionStart, insertItemCount);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Hook for entrance animations; the default null turns them off in onBindViewHolder.
     */
    public List<Animator> createAnimators(View view, int position) {
        return null;
    }

    public View inflateView(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public void clear() {
        items.clear();
        setState(FooterState.NONE);
        notifyDataSetChanged();
    }

    /**
     * Returns true when called less than millis after the last accepted call, and only accepted
     * calls move lastClickTime. Example with 500: a call accepted at 1000 is followed by a call at
     * 1300, which returns true and keeps 1000; a call at 1600 then returns false and stores 1600.
     */
    public boolean checkThrottle(long millis) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < millis) {
            return true;
        } else {
            lastClickTime = now;
            return false;
        }
    }

    public boolean isTextEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    /**
     * Compares against getItemCount, so with the footer enabled this is the footer position;
     * isLastItem compares against the data list instead.
     */
    public boolean isLastPosition(int position) {
        return position == getItemCount() - 1;
    }

    public boolean isLastItem(int position) {
        return position == items.size() - 1;
    }

    /**
     * With no parent given, the root's layout attributes are not turned into layout params.
     */
    public <T extends ViewDataBinding> T getBinding(int layoutId) {
        return getBinding(null, layoutId);
    }

    public <T extends ViewDataBinding> T getBinding(ViewGroup viewGroup, int layoutId) {
        return DataBindingUtil.inflate(activity.getLayoutInflater(), layoutId, viewGroup, false);
    }

    public HMBaseViewHolder getHeaderViewHolder() {
        return headerViewHolder;
    }

    /**
     * Maps an adapter position to a data index and returns null for the header, the footer and
     * anything outside the list. Example with a header and 3 items: position 0 becomes -1 and
     * gives null, positions 1 to 3 give items 0 to 2, and position 4, the footer, gives null.
     */
    public T getItem(int position) {
        if (headerViewHolder != null) {
            position--;
        }
        if (position >= items.size()) {
            return null;
        }
        if (position < 0) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        // Example: 10 items with both header and footer give 12, with the footer at position 11.
        int count = items.size();
        if (headerViewHolder != null) {
            count++;
        }
        if (enableFooter)
            count++;
        return count;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getItemRealityCount() {
        return items.size();
    }

    /**
     * Final, so the header and footer checks always come first. Subclasses choose data row types
     * in the two-argument overload, which gets the item already shifted past the header. Types
     * returned there must not be -1 or -2, or onCreateViewHolder would build a header or footer
     * for them.
     */
    @Override
    public final int getItemViewType(int position) {
        if (headerViewHolder != null && position == 0)
            return ItemType.TYPE_HEADER;
        else if (enableFooter && isLastPosition(position))
            return ItemType.TYPE_FOOTER;
        return getItemViewType(position, getItem(position));
    }

    public int getItemViewType(int position, T item) {
        return ItemType.TYPE_DEFAULT;
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Returns the item before the one at this adapter position, or null when that would be before
     * the start of the list.
     */
    public T getLastItem(int position) {
        if (headerViewHolder != null) {
            position--;
        }
        position--;
        if (position < 0) {
            return null;
        }
        return items.get(position);
    }

    /**
     * Returns the item after the one at this adapter position, or null past the end of the list.
     */
    public T getNextItem(int position) {
        if (headerViewHolder != null) {
            position--;
        }
        position++;
        if (position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    /**
     * Passes no tip view, so the more-game tip never shows through this path.
     */
    public void updateFooter(ViewGroup itemLayout, TextView textView, ProgressBar progressBar) {
        updateFooterState(itemLayout, textView, null, progressBar);
    }

    /**
     * Sets the footer widgets from state; FooterViewHolder.bind calls it each time the footer row
     * is rebound.
     */
    public void updateFooterState(ViewGroup itemLayout, TextView textView, TextView tipView, ProgressBar progressBar) {
        // Only View.GONE hides the footer; any other stored value falls through to VISIBLE.
        if (footerVisibility == View.GONE) {
            itemLayout.setVisibility(footerVisibility);
            return;
        }
        itemLayout.setVisibility(View.VISIBLE);

        FooterState footerState = state;
        switch (footerState) {
            case DRAGGING:
                progressBar.setVisibility(View.GONE);
                textView.setText("放开加载更多");
                textView.setVisibility(View.VISIBLE);
                if (tipView != null)
                    tipView.setVisibility(View.GONE);
                break;
            case LOADING:
                progressBar.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                if (tipView != null)
                    tipView.setVisibility(View.GONE);
                break;
            case NONE:
                progressBar.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
                if (tipView != null)
                    tipView.setVisibility(View.GONE);
                break;
            case NO_MORE:
                progressBar.setVisibility(View.GONE);
                textView.setText(noMoreTip);
                textView.setVisibility(!TextUtils.isEmpty(noMoreTip) ? View.VISIBLE : View.GONE);
                textView.setVisibility(View.VISIBLE);
                // With the tip enabled, the tip text replaces the no-more text rather than
                // appearing beside it.
                if (tipView != null) {
                    if (showMoreGameTip) {
                        tipView.setText(moreGameText);
                        tipView.setVisibility(View.VISIBLE);
                        textView.setVisibility(View.GONE);
                    } else {
                        tipView.setVisibility(View.GONE);
                    }
                }
                break;
            // The whole-row click handler in FooterViewHolder retries only in this state.
            case ERROR:
                progressBar.setVisibility(View.GONE);
                textView.setText("点击重新加载");
                textView.setVisibility(View.VISIBLE);
                if (tipView != null)
                    tipView.setVisibility(View.GONE);
                break;
           default:
                break;
        }

    }

    /**
     * Half-second debounce shared by the whole adapter, since lastClickTime is a single field.
     */
    public boolean isClickTooFast() {
        return checkThrottle(500);
    }

    public void showToast(String message) {
        ToastUtils2.show(activity, message);
    }

    /**
     * Data holders get the item for this position, which is null at header or footer positions;
     * other holders bind themselves. Bind errors are printed and swallowed, so the animation and
     * span steps below still run.
     */
    @Override
    public void onBindViewHolder(HMBaseViewHolder holder, int position) {
        try {
            if (holder instanceof HMBaseDataViewHolder) {
                T item = getItem(position);
                ((HMBaseDataViewHolder<T>) holder).onBindData(item, position);
            } else {
                holder.bind(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<Animator> animators = createAnimators(holder.itemView, position);
        if (animators != null && !animators.isEmpty()) {
            // Animates each position once while scrolling forward: only positions past
            // lastAnimPosition run the animators, and the mark then moves up. Rows scrolled back
            // into view are not animated until setLastAnimPosition lowers the mark.
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition > lastAnimPosition) {
                for (Animator anim : animators) {
                    anim.setDuration(animDuration).start();
                    anim.setInterpolator(interpolator);
                }
                lastAnimPosition = adapterPosition;
            }
        }

        // In a staggered grid, the footer spans all columns instead of sitting in one.
        if (getItemViewType(position) == ItemType.TYPE_FOOTER
                && holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            params.setFullSpan(true);
        }
    }

    /**
     * Creates holders for data view types only; header and footer types never reach it.
     */
    public abstract HMBaseViewHolder onCreate(ViewGroup parent, int viewType);

    @Override
    public final HMBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HMBaseViewHolder holder = null;
        switch (viewType) {
            case ItemType.TYPE_FOOTER:
                holder = new FooterViewHolder(inflateView(parent, R.layout.item_footer_view));
                break;
            case ItemType.TYPE_HEADER:
                // The header is one prebuilt holder handed back as is; this type only occurs while
                // headerViewHolder is set.
                holder = headerViewHolder;
                break;
            default:
                holder = onCreate(parent, viewType);
                break;
        }
        return holder;
    }

    /**
     * Empty hook for clicks on the footer's text or tip view.
     */
    public void onFooterClick() {

    }

    /**
     * Removes without notifying the adapter.
     */
    public void removeItem(T item) {
        items.remove(item);
    }

    /**
     * Removes the first equal element and notifies its index in items. Any header offset is
     * added to that index.
     */
    public void removeItemAndNotify(T item) {
        try {
            int position = items.indexOf(item);
            if (position != -1) {
                items.remove(item);
                notifyItemRemoved(headerViewHolder != null ? position + 1 : position);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDarkMode() {
        this.darkMode = true;
    }

    public void setEnableFooter(boolean enable) {
        this.enableFooter = enable;
    }

    public void setFooterVisible(int visibility) {
        this.footerVisibility = visibility;
    }

    /**
     * Changes the position mapping without notifying the adapter.
     */
    public void setHeaderViewHolder(HMBaseViewHolder headerViewHolder) {
        this.headerViewHolder = headerViewHolder;
    }
    /**
     * Replaces the whole list through addItems with clear.
     */
    public void setItems(List<T> items) {
        addItems(items, true);
    }

    public void setLastAnimPosition(int lastAnimPosition) {
        this.lastAnimPosition = lastAnimPosition;
    }

    public void setMoreGameTip(boolean b) {
        showMoreGameTip = b;
    }

    public void setNoMoreTip(String noMoreTip) {
        this.noMoreTip = noMoreTip;
    }

    public void setNoMoreTipVisible(boolean visible) {
        this.noMoreTip = visible ? activity.getString(R.string.no_more_data) : "";
    }

    public void setOnRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    /**
     * getItemCount() - 1 is the footer position while the footer is enabled; with it disabled,
     * nothing is rebound.
     */
    public void setState(FooterState state) {
        this.state = state;
        if (enableFooter)
            notifyItemChanged(getItemCount() - 1);
    }

    public enum FooterState {
        NONE,
        DRAGGING,
        LOADING,
        NO_MORE,
        ERROR
    }

    /**
     * The negative codes keep header and footer apart from TYPE_DEFAULT.
     */
    public interface ItemType {
        public static final int TYPE_DEFAULT = 0;
        public static final int TYPE_HEADER = -1;
        public static final int TYPE_FOOTER = -2;
    }

    /**
     * Footer row built from item_footer_view. A click on the whole row retries only in the ERROR
     * state, while the text and tip views pass their own clicks to onFooterClick.
     */
    public class FooterViewHolder extends HMBaseViewHolder {
        public ProgressBar progressBar;
        public TextView textView;
        public TextView tipView;
        public FrameLayout itemLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            textView = (TextView) itemView.findViewById(R.id.textView);
            tipView = (TextView) itemView.findViewById(R.id.tvTip);
            itemLayout = (FrameLayout) itemView.findViewById(R.id.flItemLayout);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The listener and state are read at click time, so they may change after the
                    // footer exists.
                    if (retryListener != null && state == FooterState.ERROR) {
                        retryListener.onRetry();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // hideFooterBackground and darkMode are read only here, so changing them later does
            // not reach a footer that already exists.
            if (hideFooterBackground) {
                itemLayout.setBackgroundDrawable(null);
            }

            if (darkMode) {
                textView.setTextColor(Color.LTGRAY);
            }
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    onFooterClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            tipView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    onFooterClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        @Override
        public void bind(int position) {
            updateFooterState(itemLayout, textView, tipView, progressBar);
        }
    }

    /**
     * Holder for a data-binding layout. Its bind fetches the item through the adapter's getItem
     * and casts it to B. A wrong B or a failing onBindNew is printed and swallowed.
     */
    public abstract class BaseViewHolder<T extends ViewDataBinding, B> extends HMBaseViewHolder {
        public T binding;

        public BaseViewHolder(T binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(int position) {
            try {
                onBindNew(position, (B) getItem(position));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public abstract void onBindNew(int position, B b);
    }
}
