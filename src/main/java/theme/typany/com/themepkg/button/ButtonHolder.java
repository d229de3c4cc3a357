/*
 * Groups the context, button and description view that a ButtonState fills in; bind attaches a
 * state and has it set the label, description and click handler.
 */
package theme.typany.com.themepkg.button;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

public final class ButtonHolder {
    Button btn;
    private ButtonState state;
    TextView desc;
    Context ctx;

    public ButtonHolder(final Context context, final Button button, final TextView description) {
        ctx = context;
        btn = button;
        desc = description;
    }

    public final void bind(final ButtonState buttonState) {
        state = buttonState;
        // This must come before the three calls below, because each of them reads the holder
        // through getHolder.
        state.setHolder(this);
        buttonState.setLabel();
        buttonState.setDescription();
        buttonState.bindClick();
    }
}
