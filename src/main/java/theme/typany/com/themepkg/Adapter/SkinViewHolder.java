/*
 * Holds a skin row's thumbnail and title views plus the theme id written at bind time. The click
 * listener reads that id back through the row's tag.
 */
package theme.typany.com.themepkg.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import theme.typany.u1001007760.R;

final class SkinViewHolder extends RecyclerView.ViewHolder {
    public ImageView thumbnail;
    public TextView title;
    public String themeId;

    public SkinViewHolder(View view) {
        super(view);
        thumbnail = view.findViewById(R.id.iv_skin);
        title = view.findViewById(R.id.tv_title);
    }
}
