/*
 * Static helpers that copy a theme's skin library, preview image and an id@name record from the
 * app's native-lib folder into a shared bridge directory, and that open the store or check for and
 * target another package. The static themeId and themeName, set by loadConfig, name the skin file,
 * the cached preview, the record, the referrer and the share extras, so loadConfig should run
 * first.
 */
package theme.typany.com.themepkg.Utils;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import theme.typany.com.themepkg.MainActivity;
import theme.typany.u1001007760.R;

public final class ThemeUtils {
    public static boolean enabled = true;
    public static String themeName = "";
    public static String themeIntro = "";
    public static String themeId = "";
    public static Boolean active = true;
    /**
     * Default location. ensureBridgeDir replaces it with a fixed fallback path when mkdirs cannot
     * create it, and later copies use the new value.
     */
    public static String bridgeDir = Environment.getExternalStorageDirectory() + "/Typany/Bridge";


    /**
     * Returns false when the card is unmounted (after showing a toast) or when an exception
     * escapes, and true otherwise. copyFile handles its own errors and skips missing sources, so
     * true does not mean both files were copied.
     */
    @SuppressLint("NewApi")
    public static boolean saveThemeInfo(Context context) {

        boolean success = false;

        try {

            String sStatus = Environment.getExternalStorageState();
            if (!sStatus.equals("mounted")) {
                Toast.makeText(context, context.getText(R.string.sdcard_unmount), Toast.LENGTH_LONG).show();
                return success;
            }
            File dir = new File(bridgeDir);

            // The skin source is lib<themeId>.so in the lib folder beside the files directory; for
            // example, themeId "42" gives .../lib/lib42.so.
            String libroot = context.getFilesDir().getParent() + "/lib/";
            String sso = libroot + "lib" + themeId + ".so";
            Log.i("Utils", "get sso file path: " + sso);
            // Empty when no preview matches; copyFile then finds no such file and copies nothing.
            String previewFile = findPreviewFile(libroot);

            copyFile(sso, dir.getAbsolutePath(), "skin.ssf");
            Log.i("Utils", "Copy skin.ssf to target folder: " + dir.getAbsolutePath());
            copyFile(previewFile, dir.getAbsolutePath(), "preview.png");
            // Any @ is removed from the name so the first @ splits id from name; for example, id
            // "7" and name "A@B" give "7@AB". Newlines are stripped further down.
            String info = themeId + "@" + themeName.replace("@", "");

            String targetdir = dir.getAbsolutePath();
            if (!targetdir.endsWith(File.separator)) {
                targetdir += File.separator;
            }
            File infofile = new File(targetdir + ".info");

            if (infofile.exists()) {
                deleteFile(infofile);
            }

            FileOutputStream fos = null;
            OutputStreamWriter osw = null;
            try {
                if (TextUtils.isEmpty(info)) {
                    info = "unknown@unknown";
                }
                info = info.replace("\n", "");
                fos = new FileOutputStream(infofile);
                osw = new OutputStreamWriter(fos);
                osw.write(info);
                osw.flush();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                    if (osw != null) {
                        osw.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Log.i("Utils", "save theme info to local");
            success = true;

        } catch (Exception ex) {
        }
        return success;

    }

    /**
     * Returns the absolute path of the first file that listFiles yields and PreviewFileFilter
     * accepts, or "" when the folder is missing or has no match. listFiles has no set order, so
     * with several matches any one may be picked.
     */
    private static String findPreviewFile(String dir) {

        File d = new File(dir);

        if (d.exists() == false) {
            return "";
        }

        File[] files = d.listFiles(new PreviewFileFilter());
        Log.i("Tobrin", "get preview file count " + files.length);

        if (files.length > 0) {
            return files[0].getAbsolutePath();
        }

        return "";
    }

    /**
     * Returns whether the final bridge path can be listed; File.list gives null when the path is
     * missing, is not a directory or cannot be read. A directory that already exists is first
     * walked by canListRecursive.
     */
    public static boolean ensureBridgeDir() {

        File d = new File(bridgeDir);
        if (d.exists() == false) {
            d.mkdirs();
            if (d.exists() == false) {
                bridgeDir = "/sdcard/Typany/Bridge";
                d = new File(bridgeDir);
                d.mkdirs();
            }
        } else {
            canListRecursive(d);
        }

        String childFiles[] = new File(bridgeDir).list();
        if(childFiles == null) {
            return false;
        }
        else
            return true;
    }

    // Walks the directory tree; fails when a directory cannot be listed
    private static boolean canListRecursive(File dir) {
        // Plain files and empty directories count as success. The first directory that cannot be
        // listed ends the walk with false, and the walk uses one stack frame per level.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if(children == null)
                return false;
            for (int i = 0; i < children.length; i++) {
                boolean success = canListRecursive(new File(dir, children[i]));
                if (success == false) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Copies path to dir/newFilename in 10 KB chunks, creating dir and deleting any old target
     * first. A missing source does nothing, and exceptions are printed and swallowed, so callers
     * get no failure signal.
     */
    private static void copyFile(String path, String dir, String newFilename) {
        try {
            int bytesum = 0;
            int byteread = 0;
            File oldfile = new File(path);
            Log.i("Tobrin", "will copy old file: " + oldfile.getAbsolutePath());

            if (oldfile.exists()) { // 文件存在时
                Log.i("Tobrin", "found old file");

                File newFolder = new File(dir);

                if (newFolder.exists() == false) {
                    newFolder.mkdirs();
                }

                String newPath = dir + File.separator + newFilename;

                File newfile = new File(newPath);

                if (newfile.exists()) {
                    newfile.delete();
                }

                try (InputStream inStream = new FileInputStream(path); // 读入原文件
                     FileOutputStream fs = new FileOutputStream(newPath)) {
                    byte[] buffer = new byte[1024 * 10];
                    while ((byteread = inStream.read(buffer)) > 0) {
                        bytesum += byteread; // 字节数 文件大小
                        System.out.println(bytesum);
                        fs.write(buffer, 0, byteread);
                    }
                }
                Log.i("Tobrin", "copy finished");
            }
        } catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();

        }
    }

    /**
     * Renames the file to its path plus "tmp" and deletes that. It returns true whenever nothing
     * throws, even if the file is still there.
     */
    private static boolean deleteFile(File f) {
        boolean result = false;
        try {
            if (f.exists()) {
                File newf = new File(f.getAbsolutePath() + "tmp");
                f.renameTo(newf);
                newf.delete();
            }
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Needs MainActivity.instance to be set. Keys are trimmed and lowercased, so "ThemeName = X"
     * sets themeName to "X". Blank lines, lines without '=' and other keys are skipped, and a
     * repeated key keeps its last value. A read error is printed and the fields keep their earlier
     * values.
     */
    public static void loadConfig() {
        AssetManager am = MainActivity.instance.getAssets();

        try (InputStream is = am.open("config");
             InputStreamReader isr = new InputStreamReader(is);
             BufferedReader reader = new BufferedReader(isr)) {
            String line = "";
            while ((line = reader.readLine()) != null) {
                if (TextUtils.isEmpty(line)) {
                    continue;
                }

                if (!line.contains("=")) {
                    continue;
                }

                // Limit -1 keeps trailing empty strings, so kv always has at least two entries. A
                // value is cut at a second '='; for example, "themeid=a=b" gives "a".
                String[] kv = line.split("=", -1);
                String key = kv[0].trim().toLowerCase();

                switch (key) {
                    case "themename":
                        // A line like "themename=" gives an empty value.
                        themeName = kv[1].trim();
                        break;
                    case "themeintro":
                        themeIntro = kv[1].trim();
                        break;
                    case "themeid":
                        themeId = kv[1].trim();
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static boolean isSdCardMounted() {
        return android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState());
    }

    /**
     * True only when there is an active network that reports itself available.
     * getActiveNetworkInfo needs the network-state permission and throws without it.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isAvailable())
            return true;

        return false;
    }

    /**
     * Caches the preview as <filesDir>/<themeId>.ssf: it is copied once from the first matching
     * lib file and read from the cache on later calls. With no source nothing is copied, and
     * decodeFile returns null.
     */
    public static Bitmap loadPreview(Context self) {

        String file = self.getFilesDir().getParent() + "/lib/";
        Log.i("Tobrin", "check lib file for preview: " + file);
        String soPath = findPreviewFile(file);
        String preview = self.getFilesDir().getAbsolutePath() + "/" + themeId + ".ssf";
        File previewFile = new File(preview);
        if (!previewFile.exists()) {
            copyFile(soPath, self.getFilesDir().getAbsolutePath(), themeId + ".ssf");
        }

        return BitmapFactory.decodeFile(preview);

    }

    /**
     * Goes on to the store even when saveThemeInfo fails, after showing a toast. Theme launches
     * send referrer "tapk_" plus themeId (themeId "9" gives tapk_9), and other launches send
     * tapk_suggest. When no activity handles the view intent, a short toast is shown instead.
     */
    public static void goToMarket(Context self, String pkg, boolean fromTheme) {
        if (fromTheme) {
            if (!ThemeUtils.saveThemeInfo(self)) {
                // in case of copy fail

                Toast failCopy = Toast.makeText(self, self.getText(R.string.copy_fail_when_go_market), Toast.LENGTH_LONG);
                failCopy.show();
            }
        }

        String url;
        if (fromTheme) {
            url = "https://play.google.com/store/apps/details?id=" + pkg + "&referrer=" + "tapk_" + ThemeUtils.themeId;
        } else {
            url = "https://play.google.com/store/apps/details?id=" + pkg + "&referrer=" + "tapk_suggest";
        }

        Log.i("Themeapk", "go market with url: " + url);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            self.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(self, self.getText(R.string.cannot_gomarket_message), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, and that case maps to
     * false.
     */
    public static boolean isAppInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            // get the typany IME application
            pm.getPackageInfo("com.typany.ime", PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }


    /**
     * setPackage limits resolution to that one package, so startActivity throws
     * ActivityNotFoundException when it is not installed. The extras carry the current theme id
     * and name.
     */
    public static Intent buildShareIntent() {
        Intent it = new Intent(Intent.ACTION_VIEW);
        it.setData(Uri.parse("typany_scheme://typany_host/#Intent;scheme=typany_scheme;package=com.typany.ime;end"));
        it.putExtra("from", "themepkg");
        it.putExtra("theme_id", ThemeUtils.themeId);
        it.putExtra("theme_name", ThemeUtils.themeName);
        it.setPackage("com.typany.ime");
        return it;
    }

    /**
     * Removes spaces and newlines and lowercases the name before adding the fixed prefix. For
     * example, "Blue Sky" ends in "bluesky", a null or empty name ends in "unknown", and other
     * characters pass through unchanged.
     */
    public static String buildPackageName(String themeName) {
        String pkg_name;
        if (TextUtils.isEmpty(themeName)) {
            pkg_name = "theme.typany.u" + "unknown";
        } else {
            pkg_name = "theme.typany.u" + themeName.replace(" ", "").replace("\n", "").toLowerCase();
        }
        return pkg_name;
    }
}
