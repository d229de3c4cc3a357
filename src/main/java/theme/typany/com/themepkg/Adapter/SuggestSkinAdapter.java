/*
 * Binds a list of SkinItem objects to card rows in a RecyclerView. onCreateViewHolder inflates a
 * row and attaches one shared SkinClickListener. onBindViewHolder fills the title, tags the row
 * with its holder and starts the thumbnail load. The bind step must set both the tag and themeId,
 * because the click listener reads the theme id back through the tag. Thumbnails go through the
 * bundled image-loader library with one options object, built in the constructor and reused for
 * every row, and are looked up by a size-specific cache key.
 */
package theme.typany.com.themepkg.Adapter;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.b.a.b.a.f;
import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.b.a.b.l;
import com.b.a.b.m;
import com.b.a.b.n;
import com.b.a.b.o;
import com.b.a.b.t;
import com.b.a.c.e;

import java.util.List;

import theme.typany.com.themepkg.model.SkinItem;
import theme.typany.u1001007760.R;

public class SuggestSkinAdapter extends RecyclerView.Adapter {

    private final d_2 imageOptions;
    View.OnClickListener clickListener;
    /**
     * Raw list whose elements must be SkinItem objects. It may be null, which getItemCount treats
     * as an empty list.
     */
    public List items;

    /**
     * Builds the image options once. The builder's fields are written directly, and fields c and a
     * both receive the default skin drawable id.
     */
    public SuggestSkinAdapter() {
        e_2 builder = new e_2();
        builder.i = true;
        builder.h = false;

        builder.c = R.drawable.skin_default;
        builder.a = R.drawable.skin_default;

        Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
        if (bitmapConfig == null) {
            throw new IllegalArgumentException("bitmapConfig can't be null");
        }

        // ARGB_8888 stores four bytes per pixel, so a 360x257 thumbnail takes 360 * 257 * 4 =
        // 370,080 bytes.
        builder.k.inPreferredConfig = bitmapConfig;

        imageOptions = builder.a();
        // One listener instance serves every row; it tells rows apart by the holder stored in each
        // view's tag.
        clickListener = new SkinClickListener(this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SkinViewHolder skinHolder = (SkinViewHolder) holder;
        // items must be non-null here; getItemCount returns 0 for a null list, so RecyclerView
        // asks for no bind in that case.
        SkinItem skin = (SkinItem) items.get(position);

        skinHolder.title.setText(skin.title);

        Log.i("ThemeApk", "get theme. " + skin.title + " url: " + skin.imageUrl);
        // A recycled holder gets its tag and themeId rewritten on every bind, so a click reports
        // the theme currently shown in that row.
        skinHolder.itemView.setTag(skinHolder);
        skinHolder.themeId = skin.themeId;

        String url = skin.imageUrl;
        if (!url.startsWith("http") && !url.startsWith("file")) {
            url = "file://" + url;
        }
        loadImage(f_2.a(), url, skinHolder.thumbnail, imageOptions);
    }

    // Shows the thumbnail from the memory cache when present, otherwise queues a load task.
    private void loadImage(f_2 loader, String uri, ImageView imageView, d_2 options) {
        com.b.a.b.e.a imageAware = new com.b.a.b.e.b(imageView);
        if (loader.b == null) {
            throw new IllegalStateException("ImageLoader must be init with configuration before using");
        }
        com.b.a.b.f.a loadingListener = loader.d;
        if (options == null) {
            options = loader.b.s;
        }
        // An empty uri skips loading and shows the drawable from options.b or options.e instead; a
        // nonzero resource id in b wins over e. When neither is set, the view gets null.
        if (TextUtils.isEmpty(uri)) {
            loader.c.b(imageAware);
            imageAware.d();
            if (options.e != null || options.b != 0) {
                Resources resources = loader.b.a;
                imageAware.a(options.b != 0 ? resources.getDrawable(options.b) : options.e);
            } else {
                imageAware.a(null);
            }
            imageAware.d();
        } else {
            g_2 configuration = loader.b;
            DisplayMetrics displayMetrics = configuration.a.getDisplayMetrics();
            int maxWidth = configuration.b;
            // A configured maximum of zero or less falls back to the screen size. For example,
            // maxWidth 0 on a 1080x1920 screen gives 1080 by 1920 as the starting size passed
            // along with the view.
            int width = maxWidth <= 0 ? displayMetrics.widthPixels : maxWidth;
            int maxHeight = configuration.c;
            int height = maxHeight <= 0 ? displayMetrics.heightPixels : maxHeight;
            f targetSize = com.b.a.c.a.a(imageAware, new f(width, height));
            // The key ties the uri to the target size, so the same image at two sizes gets two
            // entries. For example, uri U at 360x257 gives the key U_360x257.
            String cacheKey = new StringBuilder(uri).append("_").append(targetSize.a).append("x").append(targetSize.b).toString();
            loader.c.e.put(imageAware.f(), cacheKey);
            imageAware.d();
            Bitmap bitmap = loader.b.o.a(cacheKey);
            // A recycled bitmap counts as a miss and goes down the load path below.
            if (bitmap != null && !bitmap.isRecycled()) {
                e.a("Load image from memory cache [%s]", cacheKey);
                if (options.a()) {
                    n loadingInfo = new n(uri, imageAware, targetSize, cacheKey, options, loadingListener, loader.c.a(uri));
                    t displayTask = new t(loader.c, bitmap, loadingInfo, f_2.a(options));
                    // When options.s is set, the task runs inline on the binding thread; otherwise
                    // it is handed to execute instead of running here.
                    if (options.s) {
                        displayTask.run();
                    } else {
                        l engine = loader.c;
                        engine.a();
                        engine.c.execute(displayTask);
                    }
                } else {
                    com.b.a.b.c.a displayer = options.q;
                    displayer.a(bitmap, imageAware);
                    imageAware.d();
                }
            } else {
                // On a miss, the view first shows the drawable from options.a or options.d, with a
                // nonzero id taking priority. If neither is set but options.g is, the view is
                // cleared. After that, the load task starts with the same inline-or-execute choice
                // as above.
                if (options.d != null || options.a != 0) {
                    Resources resources = loader.b.a;
                    imageAware.a(options.a != 0 ? resources.getDrawable(options.a) : options.d);
                } else if (options.g) {
                    imageAware.a(null);
                }
                n loadingInfo = new n(uri, imageAware, targetSize, cacheKey, options, loadingListener, loader.c.a(uri));
                o loadTask = new o(loader.c, loadingInfo, f_2.a(options));
                if (options.s) {
                    loadTask.run();
                } else {
                    l engine = loader.c;
                    engine.d.execute(new m(engine, loadTask));
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_skin, parent, false);
        RecyclerView.ViewHolder holder = new SkinViewHolder(view);
        // The listener is attached once per created holder, not per bind, because it reads the
        // row's data from the tag at click time.
        holder.itemView.setOnClickListener(clickListener);

        return holder;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


}
