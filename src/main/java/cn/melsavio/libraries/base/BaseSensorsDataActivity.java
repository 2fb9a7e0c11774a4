package cn.melsavio.libraries.base;

import android.content.Intent;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * Activity that knows its page name for the analytics events: the page and module that opened it
 * (passed along in the intent as "source_page_name" / "source_module") and the module of this page
 * that the user acted in last.
 */
public abstract class BaseSensorsDataActivity extends BasicActivity {

    public static final String EXTRA_SOURCE_PAGE_NAME = "source_page_name";
    public static final String EXTRA_SOURCE_MODULE = "source_module";

    public String sourceName;
    public String sourceModule;
    public String currentModule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // These are read before super.onCreate, so they are already set when the initData and
            // init steps of BasicActivity run.
            sourceName = intent.getStringExtra(EXTRA_SOURCE_PAGE_NAME);
            sourceModule = intent.getStringExtra(EXTRA_SOURCE_MODULE);
        }
        super.onCreate(savedInstanceState);
        // Tracked after super.onCreate, once init has run, so getPageProperties can use the page's
        // data.
        if (shouldTrackPage()) {
            trackPageView();
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // pages opened from here learn which page and module they came from
        if (intent != null && !intent.hasExtra(EXTRA_SOURCE_PAGE_NAME)) {
            // A source already set by the caller is kept and not overwritten.
            intent.putExtra(EXTRA_SOURCE_PAGE_NAME, getActName());
            // With no module acted in yet, only the page name is passed on.
            if (currentModule != null) {
                intent.putExtra(EXTRA_SOURCE_MODULE, currentModule);
            }
        }
        super.startActivityForResult(intent, requestCode, options);
    }

    /**
     * The page's name as the analytics events show it.
     */
    public String getActName() {
        // Subclasses override this to give the page's event name; by default it is the class's
        // simple name.
        return getClass().getSimpleName();
    }

    public String getSourceActName() {
        return getActName();
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getSourceModule() {
        return sourceModule;
    }

    public void setCurrentModule(String module) {
        currentModule = module;
    }

    /**
     * Event name of this page's view event; null for pages that send none.
     */
    public String getPageTrackName() {
        return null;
    }

    public JSONObject getPageProperties() {
        return new JSONObject();
    }

    public boolean shouldTrackPage() {
        return getPageTrackName() != null;
    }

    public void trackPageView() {
        String name = getPageTrackName();
        if (name != null) {
            SensorsDataAPI.sharedInstance().track(name, getPageProperties());
        }
    }
}
