/*
 * All rows sit in one in-memory map, loaded from preferences on first use and rewritten whole as a
 * JSON list after each change. The public methods are synchronized on the one enum instance, so
 * reads and writes from several threads see one map.
 */
package dao;

import android.content.Context;
import android.content.SharedPreferences;

import com.a3733.gamebox.okserver.download.DownloadInfo;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The stored download rows, one per task key, in the order they were added. They are kept in the
 * app's preferences as JSON, so the download list outlives the process; a task that was running
 * when the process ended comes back paused.
 */
public enum DownloadInfoDao {
    INSTANCE;

    private static final String PREFS_NAME = "download_rows";
    private static final String KEY_ROWS = "rows";

    private final Gson gson = new Gson();
    /**
     * Null until the first rows() call; after that it holds every row keyed by id, in insertion
     * order, the order getAll and the stored list use.
     */
    private LinkedHashMap<String, DownloadInfo> rows;

    public synchronized void update(DownloadInfo info) {
        // A row needs an id because the id is its key; rows without one are dropped without
        // notice.
        if (info == null || info.getId() == null) {
            return;
        }
        // Putting an id that is already there replaces the row but keeps its place in the order.
        rows().put(info.getId(), info);
        save();
    }

    public synchronized DownloadInfo get(String id) {
        return rows().get(id);
    }

    public synchronized void delete(String id) {
        // The preferences are rewritten only when something was actually removed.
        if (rows().remove(id) != null) {
            save();
        }
    }

    public synchronized List<DownloadInfo> getAll() {
        // Returns a copy of the list, so callers can iterate it outside the lock; the row objects
        // themselves are the ones in the map.
        return new ArrayList<>(rows().values());
    }

    private LinkedHashMap<String, DownloadInfo> rows() {
        if (rows == null) {
            rows = new LinkedHashMap<>();
            String json = prefs().getString(KEY_ROWS, null);
            if (json != null) {
                // Stored rows are turned back into objects and their transfer states are adjusted,
                // since no transfer runs in a new process.
                List<DownloadInfo> stored = gson.fromJson(json, new TypeToken<List<DownloadInfo>>() {
                }.getType());
                if (stored != null) {
                    for (DownloadInfo info : stored) {
                        int state = info.getState();
                        if (state == DownloadInfo.WAITING || state == DownloadInfo.PREPARE
                                || state == DownloadInfo.DOWNLOADING) {
                            info.setState(DownloadInfo.PAUSE);
                        }
                        // No transfer is running yet, so any stored speed is stale.
                        info.setSpeed(0);
                        rows.put(info.getId(), info);
                    }
                }
            }
        }
        return rows;
    }

    private void save() {
        // Every call writes the full list, and apply writes it in the background. This needs rows
        // already loaded, which update and delete ensure by going through rows() first.
        prefs().edit().putString(KEY_ROWS, gson.toJson(new ArrayList<>(rows.values()))).apply();
    }

    private SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
