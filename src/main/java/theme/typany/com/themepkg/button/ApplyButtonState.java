/*
 * Sets the holder's button text and description to the apply strings and binds an
 * ApplyClickListener; each method reads the holder, so it must be set first, as ButtonHolder.bind
 * does.
 */
package theme.typany.com.themepkg.button;

import theme.typany.u1001007760.R;

public final class ApplyButtonState extends ButtonState {
    @Override
    public final void setLabel() {
        ButtonHolder h = getHolder();
        String apply = h.ctx.getText(R.string.apply).toString();
        h.btn.setText(apply);
    }

    @Override
    public final void setDescription() {
        ButtonHolder h = getHolder();
        String applyDesc = h.ctx.getText(R.string.apply_desc).toString();
        h.desc.setText(applyDesc);
    }

    @Override
    public final void bindClick() {
        ButtonHolder h = getHolder();
        // Each call adds a new listener that replaces any earlier one on the button.
        h.btn.setOnClickListener(new ApplyClickListener(this, h));
    }
}
