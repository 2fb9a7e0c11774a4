/*
 * Fragment pager adapter that keeps its own list of fragment and title pairs and serves the count,
 * fragments and titles from it. addItem records each page both in the base adapter and in this
 * list, while setItems fills only this list after clear has removed the old fragments from the
 * FragmentManager. Because getItemPosition returns POSITION_NONE, each notifyDataSetChanged makes
 * the pager re-request every page. destroyItem only flags fragments. justShowFirst caps the count
 * at one without changing the list.
 */
package cn.melsavio.libraries.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class HMFragmentPagerAdapter extends SensorsDataFragmentPagerAdapter {

    public final FragmentManager fragmentManager;
    public final List<PagerItem> items = new ArrayList<>();
    /**
     * When true, getCount reports one page, so only the first entry shows while items keeps them
     * all.
     */
    public boolean justShowFirst;

    public HMFragmentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;

    }

    public HMFragmentPagerAdapter(boolean isData, FragmentManager fragmentManager) {
        super(isData, fragmentManager);
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void addItem(HMBaseFragment fragment, String title) {
        super.addItem(fragment, title);
        items.add(new PagerItem(fragment, title));
    }

    public void clear() {
        if (getCount() > 0) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            for (PagerItem item : items) {
                // Skips null fragments and ones not currently added to the manager.
                if (item.getFragment() != null && item.getFragment().isAdded()) {
                    fragmentTransaction.remove(item.getFragment());
                }
            }
            // Committing with state loss allowed lets clearing run even after the host state is
            // saved; executing pending transactions at once ensures the fragments are removed
            // before the list is emptied and the pager refreshed.
            fragmentTransaction.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
            items.clear();
            notifyDataSetChanged();
        }
    }

    // Keeps the fragment attached and only flags it to be populated again.
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Guards against an empty list, where getItem would return null.
        if (items.size() > 0) {
            getItem(position).setNeedPopulate();
        }
    }

    @Override
    public int getCount() {
        if (justShowFirst) {
            return 1;
        }
        return items.size();
    }

    @NonNull
    @Override
    public HMBaseFragment getItem(int position) {
        // An empty list yields null; a position past the end throws IndexOutOfBoundsException from
        // the list.
        if (items.size() > 0) {
            return items.get(position).getFragment();
        }
        return null;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Marks every existing page as stale, so each notifyDataSetChanged rebuilds all pages.
        return POSITION_NONE;
    }

    /**
     * Returns the live list, not a copy; edits made through it show only after
     * notifyDataSetChanged.
     */
    public List<PagerItem> getItems() {
        return items;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (items.size() > 0) {
            return items.get(position).getTitle();
        }
        return "";
    }

    public void setItems(List<PagerItem> items) {
        // clear empties items only when getCount is above zero and notifies then; the notify below
        // refreshes again once the new entries are in.
        clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setJustShowFirst(boolean justShowFirst) {
        this.justShowFirst = justShowFirst;
        notifyDataSetChanged();
    }

    public void setPageTitle(int position, String title) {
        if (items.size() > 0) {
            // Only updates the stored title; nothing here refreshes the pager's tabs.
            items.get(position).setTitle(title);
        }
    }

    public static class PagerItem {

        public final HMBaseFragment fragment;
        public String title;

        public PagerItem(HMBaseFragment fragment, String title) {
            this.fragment = fragment;
            this.title = title;
        }

        public HMBaseFragment getFragment() {
            return fragment;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
