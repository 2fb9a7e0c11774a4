package app.util2;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Content Uris for the app's files through its FileProvider (authority: package name + ".fileProvider").
 */
public class FileProviderHelper {

    /**
     * The authority must match the provider's authority in the manifest, or getUriForFile throws
     * IllegalArgumentException. The file must also lie under a path the provider's paths resource
     * lists.
     */
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
    }
}
