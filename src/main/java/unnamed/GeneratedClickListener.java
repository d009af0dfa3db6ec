/*
 * Forwards every click to one ClickCallback together with the source id fixed at construction. A
 * single callback can then serve many views and tell their clicks apart by that id.
 */
package unnamed;

import android.view.View;

/** A click listener that hands each click to its binding, with the id of the view's listener. */
public final class GeneratedClickListener implements View.OnClickListener {
    final ClickCallback mListener;
    final int mSourceId;

    public GeneratedClickListener(ClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        mListener._internalCallbackOnClick(mSourceId, view);
    }

    public interface ClickCallback {
        void _internalCallbackOnClick(int sourceId, View view);
    }
}
