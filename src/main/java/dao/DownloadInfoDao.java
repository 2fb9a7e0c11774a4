package dao;

import com.a3733.gamebox.okserver.download.DownloadInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The stored download rows, one per task key, in the order they were added. Kept for the running
 * process.
 */
public enum DownloadInfoDao {
    INSTANCE;

    private final LinkedHashMap<String, DownloadInfo> rows = new LinkedHashMap<>();

    public synchronized void update(DownloadInfo info) {
        if (info == null || info.getId() == null) {
            return;
        }
        rows.put(info.getId(), info);
    }

    public synchronized DownloadInfo get(String id) {
        return rows.get(id);
    }

    public synchronized void delete(String id) {
        rows.remove(id);
    }

    public synchronized List<DownloadInfo> getAll() {
        return new ArrayList<>(rows.values());
    }
}
