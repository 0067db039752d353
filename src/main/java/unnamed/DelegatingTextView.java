/*
 * Implements AdInfoBase by forwarding the text view lookup and index updates to the wrapped
 * instance, which is also handed to the BaseDelegate superclass.
 */
package unnamed;

import android.widget.TextView;

public class DelegatingTextView extends BaseDelegate implements AdInfoBase {

    protected final AdInfoBase delegate;

    public DelegatingTextView(AdInfoBase delegate) {
        super(delegate);
        this.delegate = delegate;
    }

    @Override
    public TextView getTextView() {
        return delegate.getTextView();
    }

    @Override
    public void setIndex(int index){
        delegate.setIndex(index);
    }
}
