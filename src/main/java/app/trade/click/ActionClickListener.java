/*
 * Copies the ChoiceItem's value to the clipboard on click, passing a ViewAction built around the
 * clicked view. Action 0 builds it with 3 and any other action with 5; the copied text is the same
 * either way.
 */
package app.trade.click;

import android.view.View;

import com.android.basis.helper.TextHelper;
import com.android.basis.helper.ViewAction;

import app.model2.ChoiceItem;

public final class ActionClickListener implements View.OnClickListener {
    
    public final int action;
    public final ChoiceItem holder;
    
    public ActionClickListener(ChoiceItem holder, int action) {
    
        this.action = action;
        this.holder = holder;
    }
    
    @Override
    public void onClick(View view) {
    
        switch(this.action) {
            case 0:
                TextHelper.copyToClipboard(this.holder.value, new ViewAction(3, view));
                break;
            default:
                TextHelper.copyToClipboard(this.holder.value, new ViewAction(5, view));
                break;
        }
    }
}
