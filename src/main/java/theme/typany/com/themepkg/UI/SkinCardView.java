/*
 * Card view that sets its thumbnail's height from the width it is offered before measuring. This
 * keeps every card's thumbnail the same shape at any column width.
 */
package theme.typany.com.themepkg.UI;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import theme.typany.u1001007760.R;

public class SkinCardView extends CardView {
    public SkinCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);

        // thumbnail height follows the card width at a fixed ratio
        float ratio = 0.7148594F;
        // For example, a width of 500 gives (int) 357.43 = 357 pixels. The child with id iv_skin
        // must exist, or the next lines throw NullPointerException.
        int h = (int) (width * ratio);
        View image = findViewById(R.id.iv_skin);
        ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
        layoutParams.height = h;


        // The height is changed before super.onMeasure, so the children are measured with it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}
