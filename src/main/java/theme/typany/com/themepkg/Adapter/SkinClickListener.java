/*
 * Handles a tap on a suggested-skin row. It reads the bound holder from the view's tag, stores its
 * theme id in ThemeData, sends the click pingback, and opens the market page for the package name
 * built from that id.
 */
package theme.typany.com.themepkg.Adapter;

import android.util.Log;
import android.view.View;

import theme.typany.com.themepkg.MainActivity;
import theme.typany.com.themepkg.Utils.PingbackKeys;
import theme.typany.com.themepkg.Utils.PingbackManager;
import theme.typany.com.themepkg.Utils.ThemeData;
import theme.typany.com.themepkg.Utils.ThemeUtils;

final class SkinClickListener implements View.OnClickListener {
    final SuggestSkinAdapter adapter;

    SkinClickListener(SuggestSkinAdapter skinAdapter) {
        this.adapter = skinAdapter;
    }

    @Override
    public final void onClick(View v) {
        // The tag is the SkinViewHolder set in onBindViewHolder, so this works only on a row that
        // has been bound.
        String themeId = ((SkinViewHolder) v.getTag()).themeId;
        // The id is stored before the pingback, so any stat recorded for this click that reads
        // ThemeData.themeId sees the clicked theme.
        ThemeData.themeId = themeId;
        Log.i("ThemeApk", "get click themeId " + themeId);
        PingbackManager.getInstance().sendPingback(PingbackKeys.SUGGEST_SKIN_CLICK);
        ThemeUtils.goToMarket(MainActivity.context, ThemeUtils.buildPackageName(themeId), false);
    }
}
