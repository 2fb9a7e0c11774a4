/*
 * Shows a pickable list of countries or regions loaded from the country.json asset and reports the
 * chosen one to a listener set by start. loadCountries reads and parses the asset, sorts the list,
 * and fills the adapter. initUI connects a letter side bar and the list both ways: picking a
 * letter scrolls to the first matching country, and scrolling moves the side bar's highlight to
 * the first visible item's initial. The listener is held in a static field between start and
 * chooseCountry.
 */
package com.a3733.gamebox.ui.account;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.ActivityUtils;
import app.util2.GsonFactory;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.CountryCodeAdapter;
import com.a3733.gamebox.bean.BeanCountry;
import com.a3733.gamebox.ui.BaseRecyclerActivity;
import com.a3733.gamebox.widget.LetterSideBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 选择国家或地区
 */
public class CountryCodeActivity extends BaseRecyclerActivity {

    @BindView(R.id.letterSideBar)
    LetterSideBar letterSideBar;
    @BindView(R.id.tvShowCountry)
    TextView tvShowCountry;

    public CountryCodeAdapter adapter;

    /**
     * Static so that start can pass it to the new activity instance. chooseCountry clears it so a
     * later opening does not reuse it.
     */
    public static SelectListener selectListener;

    public List<BeanCountry> countries;

    public interface SelectListener {
        void onCountryChosen(BeanCountry country);
    }

    /**
     * Stores the listener before launching, since the activity reads the static field when an item
     * is chosen.
     */
    public static void start(Context context, SelectListener selectListener) {
        CountryCodeActivity.selectListener = selectListener;
        ActivityUtils.startActivity(context, CountryCodeActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_country_code;
    }

    @Override
    public void initData2() {}

    /**
     * Called from onCreate, onRefresh and onLoadMore, and each call re-reads the asset and
     * re-sorts the list before passing it to adapter.addItems.
     */
    public final void loadCountries() {
        Gson gson = GsonFactory.getGson();
        String json = null;
        InputStream is = null;
        ByteArrayOutputStream bao = null;
        try {
            is = getResources().getAssets().open("country.json");
            bao = new ByteArrayOutputStream();
            // Reads the asset in 50 KB chunks into memory, then decodes the whole byte array as
            // UTF-8 in one step, so a multi-byte character split across two chunks still decodes
            // correctly.
            byte[] buffer = new byte[50 * 1024];
            int length;
            while ((length = is.read(buffer)) != -1) {
                bao.write(buffer, 0, length);
            }
            json = bao.toString("utf-8");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (bao != null) {
                try {
                    bao.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // If reading fails, json stays null and the list is left as it was, with the error only
        // printed.
        if (json != null) {
            Type type = new TypeToken<List<BeanCountry>>() {}.getType();
            countries = gson.fromJson(json, type);
            // Entries whose Chinese name starts with the china string sort first, ordered by
            // country code, and the comparator relabels their pinyin as the hot string. All other
            // entries sort by pinyin. For example, two such entries with codes 886 and 86 compare
            // as 886 - 86 = 800, so code 86 comes first.
            Collections.sort(countries, new Comparator<BeanCountry>() {
                @Override
                public int compare(BeanCountry o1, BeanCountry o2) {
                    String hot = getString(R.string.hot1);
                    String zhongguo = getString(R.string.china);
                    // Both strings are looked up on every comparison. The pinyin change is a side
                    // effect of sorting, so the grouping label of these entries depends on this
                    // sort having run.
                    if (o1.getZhCountry().startsWith(zhongguo) &&
                            o2.getZhCountry().startsWith(zhongguo)) {
                        o1.setCountryPinYin(hot);
                        o2.setCountryPinYin(hot);
                        return o1.getCountryCode() - o2.getCountryCode();
                    } else if (o1.getZhCountry().startsWith(zhongguo)) {
                        o1.setCountryPinYin(hot);
                        return Integer.MIN_VALUE;
                    } else if (o2.getZhCountry().startsWith(zhongguo)) {
                        o2.setCountryPinYin(hot);
                        return Integer.MAX_VALUE;
                    }
                    return o1.getCountryPinYin().compareTo(o2.getCountryPinYin());
                }
            });

            // Pull-to-refresh is switched off once data is loaded, because the list comes from a
            // fixed local file.
            swipeRefreshLayout.setEnabled(false);
            adapter.addItems(countries, true);
            recyclerView.onOk(false, "");
        }
    }

    public final void initUI() {
        adapter = new CountryCodeAdapter(mActivity);
        recyclerView.setAdapter(adapter);
        recyclerView.setAutoScrollToTop(false);

        letterSideBar.setOnLetterChangedListener(new LetterSideBar.OnLetterChangedListener() {
            @Override
            public void onLetterSelected(String letter) {
                tvShowCountry.setText(letter);
                // Searches the list from the top, so a letter scrolls to the first country whose
                // pinyin starts with it, for example the first "B…" entry for letter "B".
                for (int i = 0; i < countries.size(); i++) {
                    BeanCountry country = countries.get(i);
                    if (country == null) {
                        continue;
                    }
                    String pinYin = country.getCountryPinYin();
                    if (isEmptyText(pinYin) || isEmptyText(letter)) {
                        continue;
                    }
                    // Compares the uppercased first character of the pinyin with the end of the
                    // selected label, so lowercase pinyin still matches an uppercase side-bar
                    // letter.
                    if (letter.endsWith(pinYin.substring(0, 1).toUpperCase())) {
                        recyclerView.scrollToPosition(i);
                        // scrollToPositionWithOffset with offset 0 puts the matched row at the top
                        // of the list. scrollToPosition alone only makes the row visible somewhere
                        // on screen.
                        LinearLayoutManager layoutManager = (LinearLayoutManager)
                                recyclerView.getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }

            @Override
            public void onTouchAction(int action) {
                // The letter overlay is shown while the finger is down or moving, and hidden 500
                // ms after release. The delayed task checks for null again because the view may be
                // gone by then.
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        if (tvShowCountry != null) {
                            tvShowCountry.setVisibility(View.VISIBLE);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (tvShowCountry != null) {
                            tvShowCountry.setVisibility(View.VISIBLE);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (tvShowCountry != null) {
                            tvShowCountry.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (tvShowCountry != null) {
                                        tvShowCountry.setVisibility(View.GONE);
                                    }
                                }
                            },500);
                        }
                        break;
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    // Uses the first visible row's pinyin initial to move the side bar's
                    // highlight, keeping it in step with manual scrolling. A row with empty pinyin
                    // leaves the highlight unchanged.
                    BeanCountry item = adapter.getItem(firstPosition);
                    if (item != null) {
                        String pinYin = item.getCountryPinYin();
                        if (isEmptyText(pinYin)) {
                            return;
                        }
                        String letter = pinYin.substring(0, 1).toUpperCase();
                        letterSideBar.setUserScrollIndex(letter);
                    }
                }
            }
        });
    }

    /**
     * The listener is called before finish, and is cleared after it, so each start delivers at
     * most one choice.
     */
    public void chooseCountry(BeanCountry country) {
        if (selectListener != null) {
            selectListener.onCountryChosen(country);
        }
        finish();
        selectListener = null;
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.select_country_or_region);
        super.setupToolbar(toolbar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
        loadCountries();
    }

    @Override
    public void onRefresh() {
        loadCountries();
    }

    @Override
    public void onLoadMore() {
        loadCountries();
    }

}
