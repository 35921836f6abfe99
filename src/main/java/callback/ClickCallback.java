package callback;

import android.view.View;

/**
 * Click listener of the data-binding layouts: hands its source id to the binding, which tells the
 * clicks of one layout apart by that id.
 */
public final class ClickCallback implements View.OnClickListener {
    public final ClickCallbackListener listener;
    public final int sourceId;

    public ClickCallback(ClickCallbackListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public final void onClick(View view) {
        listener.onClickCallback(sourceId);
    }

    public interface ClickCallbackListener {
        void onClickCallback(int sourceId);
    }
}
