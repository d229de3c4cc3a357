package theme.typany.com.themepkg.Utils;

/**
 * Success callback that clears the backup stats once the server accepts them.
 */
final class ResetStateOnSuccessListener implements com.a.a.v {
    final PingbackManager owner;

    ResetStateOnSuccessListener(PingbackManager owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Object response) {
        this.owner.backupStats.reset();
    }
}
