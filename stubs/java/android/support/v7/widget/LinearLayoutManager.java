// Stand-in for Google's support library (not served here): LinearLayoutManager, vertical.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Empty here, since this RecyclerView stub lays rows out itself; the real manager measures,
     * positions and recycles them.
     */
    public LinearLayoutManager(Context context) {
    }
}
