/*
 * Switches the open-service screen between its two pages on click. Action 0 calls selectFirstPage,
 * and every other action code, negative ones included, calls selectSecondPage on the same
 * fragment.
 */
package app.tabs;

import android.view.View;

import com.xt3011.gameapp.find.OpenServiceFragment;

public final class OpenServiceClickListener implements View.OnClickListener {

    public final OpenServiceFragment fragment;
    public final int action;

    public OpenServiceClickListener(OpenServiceFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                OpenServiceFragment.selectFirstPage(fragment);
                break;
            default:
                OpenServiceFragment.selectSecondPage(fragment);
                break;
        }
    }
}
