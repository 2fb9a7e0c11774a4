/*
 * Keeps one process-wide Resources object and reads localized strings and plurals from it under a
 * chosen language. init builds that object once, from either the host app's own resources or an
 * external resource path that a reflectively created AssetManager loads. In both cases it uses a
 * context whose configuration carries the current language's locale. The static getString and
 * getQuantityString calls go through the singleton and rebuild the Resources lazily if it is
 * missing. updateLanguage swaps the static language and rebuilds with the stored context and path.
 */
package com.privilin.hmcp.business;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.PluralsRes;
import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;

import com.privilin.hmcp.beans.Language;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Silences lint about the reflective AssetManager construction and the call to its non-public
 * addAssetPath in createAssetManager.
 */
@SuppressWarnings({"JavaReflectionMemberAccess", "DiscouragedPrivateApi"})
public class ResourceManager {
    public static final String TAG = "ResourceManager";
    @SuppressLint("StaticFieldLeak")
    private static ResourceManager mResourceManager;

    // Static, so the chosen language outlives any rebuild and is applied by every getResources
    // call, including the first one made from init.
    private static Language sCurrentLanguage = Language.getDefaultLanguage();

    // Null means not built yet; hasInit and the lazy rebuild paths in getResourceString and
    // getResourceQuantityString test exactly this.
    private Resources mResources;
    // An empty path selects the host app's own resources; any other value is loaded through
    // createAssetManager.
    private String resPath;

    @SuppressLint("StaticFieldLeak")
    private       Context mContext;

    private ResourceManager() {
    }

    /**
     * 创建出AssetsManager
     *
     * @param resPath 资源路径
     * @return AssetsManager
     */
    @SuppressLint("DiscouragedPrivateApi")
    private AssetManager createAssetManager(String resPath) {
        // Returns null if instantiation or the method lookup throws. If only the addAssetPath call
        // throws, it still returns the AssetManager, which then has no asset path added.
        AssetManager assetManager = null;
        try {
            assetManager = AssetManager.class.newInstance();
            Method addAssetPath = AssetManager.class.getDeclaredMethod("addAssetPath", String.class);
            try {
                addAssetPath.invoke(assetManager, resPath);
            } catch (Exception e) {
                LogUtils.e("ResourceManager", "createAssetManager Exception", e);
            }
        } catch (Exception e) {
            LogUtils.e("ResourceManager", "createAssetManager Exception", e);
        }
        return assetManager;
    }

    // createConfigurationContext is only available from API 17, hence the annotation. The returned
    // context resolves resources under sCurrentLanguage's locale, which is how a language change
    // reaches mResources.
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private Context getContextConfigurationContext() {
        Configuration configuration = mContext.getResources().getConfiguration();
        configuration.locale = sCurrentLanguage.getLocale();
        return mContext.createConfigurationContext(configuration);
    }

    // Used only for logging; e.g. an id of 0x7f0e0001 is logged as "7f0e0001".
    private static String getHexResId(@StringRes int resId) {
        return Integer.toHexString(resId);
    }


    // Lazily creates the singleton. The static getString and getQuantityString return "" until
    // this has been called and init has supplied a context.
    public static ResourceManager getInstance() {
        if (mResourceManager == null) {
            mResourceManager = new ResourceManager();
        }
        return mResourceManager;
    }

    private static String getPluralsResId(@PluralsRes int resId) {
        return Integer.toHexString(resId);
    }

    // Android picks the plural form from the resources' locale rules, so with English, quantity 1
    // gives the "one" form and 5 gives "other". Returns "" if no instance exists yet.
    public static String getQuantityString(@PluralsRes int resId, int quantity, Object... formatArgs) {
        String result = "";
        if (mResourceManager != null) {
            result = mResourceManager.getResourceQuantityString(resId, quantity, formatArgs);
        }
        LogUtils.d(TAG, "ResourceManager::getQuantityString language = " + sCurrentLanguage
                + ", resId = " + getPluralsResId(resId) + " quantity = " + quantity
                + " formatArgs = " + JsonUtil.toJsonString(formatArgs)
                + " , result = " + result);
        return result;
    }


    // Temporarily changes the locale on the application context's shared Resources, reads the
    // plural, then restores the original locale. Other readers of that Resources see the target
    // locale in between. E.g. with target fr and original en, it switches to fr, reads, and
    // switches back to en. When the locales already match, it reads directly.
    private String getQuantityStringLowerApi17(@PluralsRes int resId, int quantity, Object[] formatArgs) {
        String result = "";
        Locale localeTarget = sCurrentLanguage.getLocale();
        if (mContext == null) {
            LogUtils.d(TAG, "getQuantityStringLowerApi17: resId = " + getPluralsResId(resId) + ", mContext == null return empty");
            return result;
        }
        Resources currentResources = mContext.getResources();
        Locale oriLocale = currentResources.getConfiguration().locale;
        if (!localeTarget.equals(oriLocale)) {
            currentResources.getConfiguration().locale = localeTarget;
            DisplayMetrics dm = currentResources.getDisplayMetrics();
            currentResources.updateConfiguration(currentResources.getConfiguration(), dm);
            result = currentResources.getQuantityString(resId, quantity, formatArgs);
            currentResources.getConfiguration().locale = oriLocale;
            dm = currentResources.getDisplayMetrics();
            currentResources.updateConfiguration(currentResources.getConfiguration(), dm);
            LogUtils.d(TAG, "getQuantityStringLowerApi17: resId = " + getPluralsResId(resId)
                    + " quantity = " + quantity + " formatArgs = " + JsonUtil.toJsonString(formatArgs) + "oriLocale = " + oriLocale + " locale = " + localeTarget + " result = " + result);
            return result;
        }
        result = currentResources.getQuantityString(resId, quantity, formatArgs);
        LogUtils.d(TAG, "getQuantityStringLowerApi17: resId = " + getPluralsResId(resId)
                + " quantity = " + quantity + " formatArgs = " + JsonUtil.toJsonString(formatArgs) + "oriLocale and current is same " + oriLocale + " result = " + result);
        return result;
    }

    // Has three outcomes: it reads the cached Resources; or it rebuilds from the stored context
    // and path and recurses once, since mResources is non-null by then; or it returns "" when no
    // context has ever been supplied.
    private String getResourceQuantityString(@PluralsRes int resId, int quantity, Object... formatArgs) {
        String result = "";
        if (this.mResources != null) {
            return this.mResources.getQuantityString(resId, quantity, formatArgs);
        } else if (this.mContext != null) {
            getResources(this.mContext, this.resPath);
            return getResourceQuantityString(resId, quantity, formatArgs);
        }
        return result;
    }

    private String getResourceString(@StringRes int resId) {
        String result = "";
        if (this.mResources != null) {
            return this.mResources.getString(resId);
        } else if (this.mContext != null) {
            getResources(this.mContext, this.resPath);
            return getResourceString(resId);
        }
        return result;
    }

    // Same swap-read-restore sequence as getQuantityStringLowerApi17, applied to a plain string
    // resource.
    private String getResourceStringLowerApi17(@StringRes int resId) {
        String result = "";
        Locale localeTarget = sCurrentLanguage.getLocale();
        if (mContext == null) {
            LogUtils.d(TAG, "getResourceStringLowerApi17: resId = " + getHexResId(resId) + ", mContext == null return empty");
            return result;
        }
        Resources currentResources = mContext.getResources();
        Locale oriLocale = currentResources.getConfiguration().locale;
        if (!localeTarget.equals(oriLocale)) {
            currentResources.getConfiguration().locale = localeTarget;
            DisplayMetrics dm = currentResources.getDisplayMetrics();
            currentResources.updateConfiguration(currentResources.getConfiguration(), dm);
            result = currentResources.getString(resId);
            currentResources.getConfiguration().locale = oriLocale;
            dm = currentResources.getDisplayMetrics();
            currentResources.updateConfiguration(currentResources.getConfiguration(), dm);
            LogUtils.d(TAG, "getResourceStringLowerApi17: resId = " + getHexResId(resId) + "oriLocale = " + oriLocale + " locale = " + localeTarget + " result = " + result);
            return result;
        }
        result = currentResources.getString(resId);
        LogUtils.d(TAG, "getResourceStringLowerApi17: resId = " + getHexResId(resId) + "oriLocale and current is same " + oriLocale + " result = " + result);
        return result;

    }

    // Returns null only for a null context, and in that case leaves all fields unchanged. For a
    // non-empty path it builds a new Resources over that path's assets, using the host's display
    // metrics and the locale-adjusted configuration, so lookups come from the external package but
    // follow the current language.
    private Resources getResources(Context context, String Path) {
        if (context == null) {
            LogUtils.d(TAG, "context can not be null!,return");
            return null;
        }
        this.mContext = context.getApplicationContext();
        this.resPath = Path;
        if (TextUtils.isEmpty(Path)) {
            this.mResources = getContextConfigurationContext().getResources();
        } else {
            AssetManager assetManager = createAssetManager(this.resPath);
            Context configurationContext = getContextConfigurationContext();
            Resources superResources = configurationContext.getResources();
            Resources resources = new Resources(assetManager, superResources.getDisplayMetrics(), configurationContext.getResources().getConfiguration());

            this.mResources = resources;
        }
        return this.mResources;
    }

    // Same pattern as getQuantityString: "" with no instance or no context, otherwise a lookup (or
    // a lazy rebuild) through the singleton.
    public static String getString(@StringRes int resId) {
        String result = "";
        if (mResourceManager != null) {
            result = mResourceManager.getResourceString(resId);
        }
        LogUtils.d(TAG, "ResourceManager::getString language = " + sCurrentLanguage
                + ", resId = " + getHexResId(resId)
                + " , result = " + result);
        return result;
    }


    // Checks the singleton's field rather than this instance's. The two are the same object
    // because the private constructor is only called from getInstance.
    private boolean hasInit() {
        return mResourceManager != null && mResourceManager.mResources != null;
    }

    // getIdentifier returns 0 when no resource matches the name and type, so callers must treat 0
    // as not found.
    public int getResourceId(Context context, String type, String name) {
        Resources resources = getResources();
        // Looks names up only in the fixed package "com.privilin.me.plugin"; throws if resources were
        // never initialised.
        return resources.getIdentifier(name, type, "com.privilin.me.plugin");
    }


    public Resources getResources() {
        return mResources;
    }


    // The first successful call wins. Later calls, even with a different resPath, only log, so
    // init cannot change the resource path once the Resources exists.
    public void init(Context context, String resPath) {
        if (context == null) {
            LogUtils.e(TAG, "init context can't be null,return");
            return;
        }
        if (!hasInit()) {
            getResources(context, resPath);
            LogUtils.i(TAG, "ResourceManager init success! resPath= " + resPath);
        } else {
            LogUtils.i(TAG, "ResourceManager already init! resPath= " + resPath);
        }
    }


    // Languages are compared by their config string, so an equal config causes no rebuild. The
    // language is stored before the rebuild, so if no context exists yet, getResources returns
    // null but the new language still takes effect at init.
    public void updateLanguage(Language language) {
        if (language == null) {
            LogUtils.d(TAG, "updateLanguage language == null,return");
            return;
        }
        if (TextUtils.equals(sCurrentLanguage.getConfig(), language.getConfig())) {
            LogUtils.d(TAG, "updateLanguage " + language + "and current is same ,return");
            return;
        }
        sCurrentLanguage = language;
        getResources(this.mContext, this.resPath);
    }
}
