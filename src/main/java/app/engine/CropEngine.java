package app.engine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;

/**
 * The picture picker's crop step. No crop screen is available here, so the picture is handed
 * back whole as the crop result (the picker reads it from the "output" extra).
 */
public class CropEngine implements com.luck.picture.lib.engine.CropEngine {

    @Override
    public void onStartCrop(Fragment fragment, LocalMedia currentLocalMedia,
                            ArrayList<LocalMedia> dataSource, int requestCode) {
        String path = currentLocalMedia.getAvailablePath();
        Uri uri = TextUtils.isEmpty(path) || path.startsWith("content://")
                ? Uri.parse(path) : Uri.fromFile(new File(path));
        Intent data = new Intent();
        data.putExtra("output", uri);
        // Answers the fragment at once, with RESULT_OK under the picker's request code, as a crop
        // screen returning would.
        fragment.onActivityResult(requestCode, Activity.RESULT_OK, data);
    }
}
