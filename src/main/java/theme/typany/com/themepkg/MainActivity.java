/*
 * Builds the theme page: onCreate fills the name, intro and preview from the loaded config,
 * prepares pingbacks, a Volley queue and the bridge directory, then chooses and binds the action
 * button's state. It queues the suggested-theme request last. That request's success and error
 * listeners share themeData and post to the main-looper handler, which rebuilds the adapter's rows
 * from the ThemeInfo list. The static context, instance and requestQueue stay null until onCreate
 * runs, and each new activity replaces them. A permission result only re-checks the bridge
 * directory, so the next button click sees the new value of ThemeUtils.active.
 */
package theme.typany.com.themepkg;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.b.a.b.f_2;
import com.b.a.b.g_2;

import java.util.ArrayList;
import java.util.List;

import theme.typany.com.themepkg.Adapter.SuggestSkinAdapter;
import theme.typany.com.themepkg.Utils.PingbackManager;
import theme.typany.com.themepkg.Utils.ThemeData;
import theme.typany.com.themepkg.Utils.ThemeListErrorListener;
import theme.typany.com.themepkg.Utils.ThemeListListener;
import theme.typany.com.themepkg.Utils.ThemeListRequest;
import theme.typany.com.themepkg.Utils.ThemeUtils;
import theme.typany.com.themepkg.button.ApplyButtonState;
import theme.typany.com.themepkg.button.ButtonHolder;
import theme.typany.com.themepkg.button.ButtonState;
import theme.typany.com.themepkg.button.DownloadButtonState;
import theme.typany.com.themepkg.button.UpdateButtonState;
import theme.typany.com.themepkg.model.SkinItem;
import theme.typany.com.themepkg.model.ThemeInfo;
import theme.typany.u1001007760.R;

/**
 * The theme's page: name, intro and preview, the action button for the keyboard app, and the
 * suggested themes from the server.
 */
public class MainActivity extends Activity {
    /**
     * Assigned at the start of onCreate, so code reading these statics sees the most recently
     * created activity.
     */
    public static Context context;
    public static MainActivity instance;
    /**
     * A new queue is made on each onCreate and is used for the theme list request below.
     */
    public static RequestQueue requestQueue;

    /**
     * The one holder passed to the request and to both of its listeners.
     */
    private final ThemeData themeData = new ThemeData();
    private SuggestSkinAdapter adapter;

    // Message 0 carries the fetched list; 1 carries whatever list was held when the fetch failed.
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 and message 1 are handled alike, so a failed fetch can still show a list.
            // A null obj or any other message code leaves the current rows as they are.
            if ((msg.what == 0 || msg.what == 1) && msg.obj != null) {
                List items = new ArrayList();
                // Each element is cast to ThemeInfo, so a list holding anything else throws here.
                // For example, three themes give three SkinItems in the same order.
                for (Object theme : (List) msg.obj) {
                    ThemeInfo info = (ThemeInfo) theme;
                    SkinItem item = new SkinItem();
                    item.title = info.name;
                    item.imageUrl = info.previewUrl;
                    item.themeId = info.id;
                    items.add(item);
                }
                // The adapter's list is replaced, not added to, and every row is redrawn.
                adapter.items = items;
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;
        instance = this;

        // Must run before the next lines read ThemeUtils.themeName and themeIntro.
        ThemeUtils.loadConfig();
        ((TextView) findViewById(R.id.tv_theme_name)).setText(ThemeUtils.themeName);
        ((TextView) findViewById(R.id.tv_theme_intro)).setText(ThemeUtils.themeIntro);
        ((ImageView) findViewById(R.id.iv_preview)).setImageBitmap(ThemeUtils.loadPreview(this));

        PingbackManager.init(this);
        requestQueue = Volley.newRequestQueue(this);
        f_2.a().a(new g_2(this));
        // Records whether the bridge directory could be made ready. The tests show that a click
        // made while this is false asks for the storage permission.
        ThemeUtils.active = ThemeUtils.ensureBridgeDir();

        ButtonState state;
        // Keyboard not installed gives Download. Installed, but nothing resolves the share intent,
        // gives Update. Otherwise Apply. For example, a package with no resolve info for that
        // intent shows "Update".
        if (!ThemeUtils.isAppInstalled(this)) {
            state = new DownloadButtonState();
        } else if (getPackageManager().resolveActivity(ThemeUtils.buildShareIntent(), 0) == null) {
            state = new UpdateButtonState();
        } else {
            state = new ApplyButtonState();
        }
        new ButtonHolder(this, findViewById(R.id.btn_action), findViewById(R.id.tv_action_desc)).bind(state);

        RecyclerView suggestList = findViewById(R.id.rv_suggest);
        suggestList.setLayoutManager(new LinearLayoutManager(this));
        // Created before the request is queued below, so the handler never meets a null adapter.
        adapter = new SuggestSkinAdapter();
        suggestList.setAdapter(adapter);

        // On success the listener posts message 0, and on failure the error listener posts message
        // 1, both through handler.
        requestQueue.add(new ThemeListRequest(themeData, "http://theme.global.ime.acme.example/api/themes",
                new ThemeListListener(themeData, handler), new ThemeListErrorListener(themeData, handler)));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // requestCode and grantResults are not read; the bridge directory is simply checked again.
        ThemeUtils.active = ThemeUtils.ensureBridgeDir();
    }
}
