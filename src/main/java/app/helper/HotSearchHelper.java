/*
 * Rotates through the configured hot-search keywords for the search hint. nextHotSearchIndex
 * advances the shared static index, and refreshHotSearchText reads the keyword at that index into
 * the static hotSearchText.
 */
package app.helper;

import android.content.Context;

import com.a3733.gamebox.bean.BeanConfigHotSearch;
import com.a3733.zyy.R;

import java.util.List;

import app.settings.IndexConfig;

/**
 * 首页搜索热词管理器。
 * <ul>
 *     <li>读取 IndexConfig 中的 hotSearchList</li>
 *     <li>维护静态 hotSearchIndex 索引，每次调用 next 推进一个位置</li>
 *     <li>列表为空时返回默认提示文案（R.string.search_the_game_you_want_to_play）</li>
 * </ul>
 */
public class HotSearchHelper {

    public static int hotSearchIndex = 0;
    public static String hotSearchText = "";

    public static String refreshHotSearchText(Context context) {
        // The default is set first, so a missing list or a stale out-of-range index still yields
        // the prompt text.
        hotSearchText = context.getString(R.string.search_the_game_you_want_to_play);
        List<BeanConfigHotSearch> hotSearchList = IndexConfig.getInstance().getHotSearchList();
        if (hotSearchList != null && !hotSearchList.isEmpty()) {
            // 索引越界时保留默认文案
            if (hotSearchIndex >= 0 && hotSearchIndex < hotSearchList.size()) {
                hotSearchText = hotSearchList.get(hotSearchIndex).getKeyword();
            }
        }
        return hotSearchText;
    }

    public static int nextHotSearchIndex() {
        // A null hot-search list is treated like an empty one.
        List<BeanConfigHotSearch> hotSearchList = IndexConfig.getInstance().getHotSearchList();
        hotSearchIndex++;
        // Wraps after the last keyword: with three keywords, index 2 becomes 3 and resets to 0. An
        // empty list always yields 0.
        if (hotSearchList == null || hotSearchIndex >= hotSearchList.size()) {
            hotSearchIndex = 0;
        }
        return hotSearchIndex;
    }
}
