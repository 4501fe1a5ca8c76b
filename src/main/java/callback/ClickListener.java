/*
 * Lets one ClickHandler serve many views by pairing it with a fixed id per listener. The id set at
 * construction is passed on every click.
 */
package callback;

import android.view.View;

/**
 * Click listener of a binding: forwards each click with its listener id to the binding's
 * handleClick, which picks the action by that id.
 */
public final class ClickListener implements View.OnClickListener {
    final ClickHandler mListener;
    final int mSourceId;

    public ClickListener(ClickHandler listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        mListener.handleClick(mSourceId, view);
    }

    public interface ClickHandler {
        void handleClick(int sourceId, View view);
    }
}
