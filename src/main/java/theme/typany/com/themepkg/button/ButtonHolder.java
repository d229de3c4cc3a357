package theme.typany.com.themepkg.button;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

/**
 * Pairs one button and its description view with the context used for text lookup; a ButtonState
 * reads these package fields to render itself.
 */
public final class ButtonHolder {
    Button btn;
    private ButtonState state;
    TextView desc;
    Context ctx;

    public ButtonHolder(final Context paramContext, final Button paramButton, final TextView paramView) {
        ctx = paramContext;
        btn = paramButton;
        desc = paramView;
    }

    public final void bind(final ButtonState paramButtonState) {
        state = paramButtonState;
        // The holder must be set before the calls below, since each state method reads it through
        // getHolder.
        state.setHolder(this);
        paramButtonState.setLabel();
        paramButtonState.setDescription();
        paramButtonState.bindClick();
    }
}
