// Stand-in for the UpdateAppUtils library's update.UpdateAppUtils (not served): downloads the APK
// from apkUrl with HttpURLConnection into the app's external files dir on a background thread,
// then starts the install intent (ACTION_VIEW on the file).
package update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import model.UpdateConfig;

public class UpdateAppUtils {
    private static final String TAG = "UpdateAppUtils";
    private static final UpdateAppUtils INSTANCE = new UpdateAppUtils();
    private static Context context;

    private String apkUrl;
    private String updateTitle;
    private String updateContent;
    private UpdateConfig updateConfig = new UpdateConfig();

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static UpdateAppUtils getInstance() {
        return INSTANCE;
    }

    public UpdateAppUtils apkUrl(String url) {
        apkUrl = url;
        return this;
    }

    public UpdateAppUtils updateTitle(String title) {
        updateTitle = title;
        return this;
    }

    public UpdateAppUtils updateContent(String content) {
        updateContent = content;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig config) {
        updateConfig = config;
        return this;
    }

    public void update() {
        final Context ctx = context;
        final String url = apkUrl;
        if (ctx == null || url == null) {
            return;
        }
        // Title, content and the force flag are only logged here, and the download starts at once;
        // the library instead first shows an update dialog built from them, and a forced update
        // gives that dialog no way to cancel.
        Log.i(TAG, updateTitle + ": " + updateContent + " (force " + updateConfig.isForce() + ")");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File apk = download(ctx, url);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            install(ctx, apk);
                        }
                    });
                } catch (IOException e) {
                    Log.e(TAG, "download failed: " + url, e);
                }
            }
        }, TAG).start();
    }

    private static File download(Context ctx, String url) throws IOException {
        String name = Uri.parse(url).getLastPathSegment();
        if (name == null || !name.endsWith(".apk")) {
            name = "update.apk";
        }
        File apk = new File(ctx.getExternalFilesDir(""), name);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        } finally {
            connection.disconnect();
        }
        return apk;
    }

    private static void install(Context ctx, File apk) {
        Uri uri;
        try {
            // The app's FileProvider (authority <package>.fileprovider) hands the file to the installer.
            uri = FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".fileprovider", apk);
        } catch (IllegalArgumentException e) {
            uri = Uri.fromFile(apk);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        ctx.startActivity(intent);
    }
}
