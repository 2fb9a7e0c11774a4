package archive;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unpacks a downloaded game that came as a zip holding its APK.
 */
public class ZipUtils {

    /**
     * Extracts the first .apk entry of the archive into the archive's folder and returns the
     * extracted file's path; "" when the archive holds no APK. A read or write failure throws.
     */
    public static String unzipApk(String zipPath) throws IOException {
        File zip = new File(zipPath);
        try (ZipFile zipFile = new ZipFile(zip)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Only the last segment of the entry's name is used, so the APK is always written
                // straight into the archive's own folder.
                String name = new File(entry.getName()).getName();
                // The extension check ignores case, so ".APK" also matches.
                if (entry.isDirectory() || !name.toLowerCase().endsWith(".apk")) {
                    continue;
                }
                // A file with this name already in the folder is overwritten.
                File out = new File(zip.getParentFile(), name);
                try (InputStream in = zipFile.getInputStream(entry);
                     OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        os.write(buffer, 0, n);
                    }
                }
                // Only the first APK is extracted; any later ones are left in the archive.
                return out.getAbsolutePath();
            }
        }
        return "";
    }
}
