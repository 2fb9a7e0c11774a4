/*
 * Shows a horizontally scrolling row of tag chips inside one LinearLayout, which initContainer
 * creates during construction. setPublishTags rebuilds the row on every call. It hides the view
 * when the list is null or empty and otherwise adds one RadiusTextView per tag. Tapping a chip
 * passes that tag's title to the supplied callback. isNoneData reports on the last list passed in.
 */
package com.a3733.gamebox.widget.styleedittext;

import app.callback2.ResultCallback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.util2.AppUtils;

import app.util2.DensityUtil;
import common.CollectionUtils;

import com.a3733.cwbgamebox.widget.ListHorizontalScrollView;
import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanClickCommentData;
import com.a3733.gamebox.widget.RadiusTextView;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class PublishTagView extends ListHorizontalScrollView {

    /**
     * Holds the list from the most recent setPublishTags call, possibly null, and isNoneData reads
     * it.
     */
    public List<JBeanClickCommentData.CommentTypeBean> tags;
    public LinearLayout tagContainer;

    public PublishTagView(Context context) {
        this(context, null);
    }

    public PublishTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PublishTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContainer(context);
    }

    public final void initContainer(Context context) {
        tagContainer = new LinearLayout(context);
        tagContainer.setOrientation(LinearLayout.HORIZONTAL);
        tagContainer.setGravity(Gravity.CENTER_VERTICAL);
        // This is the scroll view's only child, and every chip goes inside it.
        addView(tagContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public boolean isNoneData() {
        return CollectionUtils.isEmpty(tags);
    }

    public void setPublishTags(List<JBeanClickCommentData.CommentTypeBean> tags
            , final ResultCallback<String> callback) {
        // Old chips are removed before anything else, so an empty list leaves no stale chips
        // behind the hidden view.
        tagContainer.removeAllViews();
        this.tags = tags;
        if (CollectionUtils.isEmpty(tags)) {
            setVisibility(GONE);
            return;
        }
        int padding3 = DensityUtil.dpToPx(3);
        int padding8 = DensityUtil.dpToPx(8);
        for (int i = 0; i < tags.size(); i++) {
            // Each chip captures its own final title for its click handler.
            final String title = tags.get(i).getTitle();
            RadiusTextView tvTag = new RadiusTextView(getContext());
            tvTag.setTextColor(getContext().getResources().getColor(R.color.text_333));
            tvTag.setBackgroundResource(R.drawable.shape_f7f8fa_co4);
            tvTag.setText(title);
            tvTag.setTextSize(12);
            tvTag.setPadding(padding8, padding3, padding8, padding3);
            tagContainer.addView(tvTag);
            // Margins: the first chip gets 0 left, later chips get 6 dp left, and the last also
            // gets 6 dp right. With one tag, i stays 0, so there is no right margin. With three
            // tags, the chips get 0, 6 and 6 dp left, and only the third gets 6 dp right.
            if (i > 0) {
                AppUtils.setLeftMargin(tvTag, DensityUtil.dpToPx(6));
                if (i == tags.size() - 1) {
                    AppUtils.setRightMargin(tvTag, DensityUtil.dpToPx(6));
                }
            } else {
                AppUtils.setLeftMargin(tvTag, 0);
            }

            // Taps on a chip within 1000 ms of a passed tap are dropped.
            RxView.clicks(tvTag)
                    .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // A null callback makes the chips inert but still clickable.
                            if (null != callback) {
                                callback.accept(title);
                            }
                        }
                    });
        }
        // This reverses the GONE set by an earlier call with an empty list.
        setVisibility(VISIBLE);
    }

}
