/*
 * FileFilter that logs every path it checks and accepts only files whose absolute path ends in
 * "png.so".
 */
package theme.typany.com.themepkg.Utils;

import android.util.Log;

import java.io.File;
import java.io.FileFilter;

final class PreviewFileFilter implements FileFilter {
    @Override
    public final boolean accept(File file) {
        Log.i("Tobrin", "check file " + file.getAbsolutePath());
        return file.getAbsolutePath().endsWith("png.so");
    }
}
