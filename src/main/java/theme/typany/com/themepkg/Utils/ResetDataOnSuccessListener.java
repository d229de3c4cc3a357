package theme.typany.com.themepkg.Utils;

/**
 * Success callback that clears the main stats once the server accepts them.
 */
final class ResetDataOnSuccessListener implements com.a.a.v {
    final PingbackManager owner;

    ResetDataOnSuccessListener(PingbackManager owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Object response) {
        this.owner.mainStats.reset();
    }
}
