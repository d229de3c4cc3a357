/*
 * Fills the holder's button and description with the update strings and binds an
 * UpdateClickListener; these methods read the holder, so ButtonHolder.bind sets it before calling
 * them.
 */
package theme.typany.com.themepkg.button;

import theme.typany.u1001007760.R;

public final class UpdateButtonState extends ButtonState {
    @Override
    public final void setLabel() {
        ButtonHolder h = getHolder();
        String updateBtn = h.ctx.getText(R.string.update).toString();
        h.btn.setText(updateBtn);
    }

    @Override
    public final void setDescription() {
        ButtonHolder h = getHolder();
        String updateDesc = h.ctx.getText(R.string.update_desc).toString();
        h.desc.setText(updateDesc);
    }

    @Override
    public final void bindClick() {
        ButtonHolder h = getHolder();
        h.btn.setOnClickListener(new UpdateClickListener(this, h));
    }
}
