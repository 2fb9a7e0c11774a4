/*
 * Turns a list of BeanCountry into rows of name and dialling code. A tap on a row hands its
 * country back to the activity that created the adapter, but only when that activity is a
 * CountryCodeActivity.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanCountry;
import com.a3733.gamebox.ui.account.CountryCodeActivity;

/**
 * The country/region list: each row shows the Chinese name and "+code"; a tap chooses it.
 */
public class CountryCodeAdapter extends HMBaseAdapter<BeanCountry> {

    public CountryCodeAdapter(Activity activity) {
        super(activity);
        enableFooter = false;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_country_code));
    }

    public class ViewHolder extends HMBaseViewHolder {
        public final TextView tvCountryName;
        public final TextView tvCountryCode;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCountryName = itemView.findViewById(R.id.tvCountryName);
            tvCountryCode = itemView.findViewById(R.id.tvCountryCode);
        }

        @Override
        public void bind(int position) {
            final BeanCountry country = getItem(position);
            // Returns before setting text or a listener, so a row reached with a null item keeps
            // whatever content and click handler it had.
            if (country == null) return;
            tvCountryName.setText(country.getZhCountry());
            // The code is an int, so 86 shows as "+86", and a country whose JSON lacks the key
            // shows "+0".
            tvCountryCode.setText("+" + country.getCountryCode());
            // A new listener is set on every bind, replacing the old one, so a reused row reports
            // the country it shows now.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Under any other activity the tap does nothing.
                    if (activity instanceof CountryCodeActivity) {
                        ((CountryCodeActivity) activity).chooseCountry(country);
                    }
                }
            });
        }
    }
}
