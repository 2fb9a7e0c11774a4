/*
 * Opens customer service contact either by URL or by copying a QQ number, taken from the index
 * config or from a game detail. Both open paths funnel into contactByUrlOrQq, and the getters
 * below read the detail fields null-safely.
 */
package app.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.a3733.gamebox.bean.BeanConfigKefu;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanGameDetail;

import app.settings.IndexConfig;
import app.util2.ActivityUtils;
import app.util2.ClipboardUtil;

public class KefuContactHelper {

    public static void openKefu(Activity activity) {
        BeanConfigKefu kefuConfig = IndexConfig.getInstance().getKefuConfig();
        // Without a service config nothing happens.
        if (kefuConfig == null) {
            return;
        }
        contactByUrlOrQq(activity, kefuConfig.getQqUrl(), kefuConfig.getQq());
    }

    public static void contactKefuFromDetail(Activity activity, JBeanGameDetail.DataBean bean) {
        contactByUrlOrQq(activity, getKefuQqUrl(bean), getKefuQq(bean));
    }

    public static void contactByUrlOrQq(Activity activity, String url, String qq) {
        // A non-empty URL wins and the QQ number is ignored; otherwise the QQ number is copied to
        // the clipboard.
        if (!TextUtils.isEmpty(url)) {
            ActivityUtils.openUrl(activity, url);
        } else {
            ClipboardUtil.copyText(activity, qq);
        }
    }

    public static void copyQqQun(Activity activity, JBeanGameDetail.DataBean bean) {
        ClipboardUtil.copyText(activity, getQqQun(bean));
    }

    /**
     * Each of these getters returns null when the data bean or its detail is missing. A null URL
     * sends contactKefuFromDetail to the clipboard branch.
     */
    public static String getKefuQq(JBeanGameDetail.DataBean bean) {
        if (bean == null) {
            return null;
        }
        BeanGame detail = bean.getDetail();
        if (detail == null) {
            return null;
        }
        return detail.getKefuQq();
    }

    public static String getKefuQqUrl(JBeanGameDetail.DataBean bean) {
        if (bean == null) {
            return null;
        }
        BeanGame detail = bean.getDetail();
        if (detail == null) {
            return null;
        }
        return detail.getKefuQqUrl();
    }

    public static String getQqQun(JBeanGameDetail.DataBean bean) {
        if (bean == null) {
            return null;
        }
        BeanGame detail = bean.getDetail();
        if (detail == null) {
            return null;
        }
        return detail.getQqQun();
    }
}
