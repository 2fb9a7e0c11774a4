/*
 * Opens CountryCodeActivity through its start method from a bare host activity, with a callback
 * that collects chosen entries into a list. The list screen is built from the recorded intent and
 * laid out so its rows are bound. Row 0 must show +86, and the entries whose Chinese name starts
 * with 中国 must lead the list and number more than one. The remaining entries must be in pinyin
 * order. Tapping the first row after them must hand that country to the callback once and finish
 * the screen.
 */
package com.a3733.gamebox.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.a3733.gamebox.bean.BeanCountry;
import com.a3733.zyy.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The country / region list opened by its start method lists China's codes first, then
 * the rest by pinyin; tapping one hands it to the caller and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class CountryCodeJobTest {

    @Test
    public void chinaFirstThenPinyinAndTheTappedCodeGoesBack() {
        Activity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        List<BeanCountry> chosen = new ArrayList<>();
        // The callback adds each chosen country to the local list, so its size and contents show
        // what was handed back.
        CountryCodeActivity.start(host, chosen::add);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull("the list opens", next);
        CountryCodeActivity list = Robolectric.buildActivity(CountryCodeActivity.class, next).setup().get();
        StartApp.idle();
        RecyclerView rv = (RecyclerView) StartApp.find(list.getWindow().getDecorView(), "recyclerView");
        // Measuring and laying out at 480 by 4000 pixels makes the RecyclerView bind rows; without
        // a layout, findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);

        assertEquals("+86", code(rv, 0));
        List<BeanCountry> countries = list.countries;
        int firstOther = 0;
        while (countries.get(firstOther).getZhCountry().startsWith("中国")) firstOther++;
        assertTrue("China's regions come first", firstOther > 1);
        // Each entry from firstOther on must be no greater than the next in pinyin, compared as
        // plain strings. The China entries are left out of the order check.
        for (int i = firstOther + 1; i < countries.size(); i++) {
            assertTrue("by pinyin", countries.get(i - 1).getCountryPinYin().compareTo(countries.get(i).getCountryPinYin()) <= 0);
        }

        // The row must be among those bound by the tall layout above, or its view holder is null.
        View row = rv.findViewHolderForAdapterPosition(firstOther).itemView;
        String name = ((TextView) StartApp.find(row, "tvCountryName")).getText().toString();
        row.performClick();
        assertEquals(1, chosen.size());
        assertEquals(name, chosen.get(0).getZhCountry());
        assertTrue(list.isFinishing());
    }

    /**
     * Reads the code shown in the bound row at a position; an unbound position gives a null holder
     * and a NullPointerException.
     */
    private static String code(RecyclerView rv, int position) {
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) StartApp.find(row, "tvCountryCode")).getText().toString();
    }
}
