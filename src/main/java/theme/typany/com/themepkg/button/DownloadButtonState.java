/*
 * Fills the holder's button and description with the download strings and binds a
 * DownloadClickListener; the holder must be set before any of these run, which ButtonHolder.bind
 * ensures.
 */
package theme.typany.com.themepkg.button;

import theme.typany.u1001007760.R;

public final class DownloadButtonState extends ButtonState {
    @Override
    public final void setLabel() {
        ButtonHolder h = getHolder();
        String btnText = h.ctx.getText(R.string.download).toString();
        h.btn.setText(btnText);
    }

    @Override
    public final void setDescription() {
        ButtonHolder h = getHolder();
        String dlDesc = h.ctx.getText(R.string.download_desc).toString();
        h.desc.setText(dlDesc);
    }

    @Override
    public final void bindClick() {
        ButtonHolder h = getHolder();
        h.btn.setOnClickListener(new DownloadClickListener(this, h));
    }
}
