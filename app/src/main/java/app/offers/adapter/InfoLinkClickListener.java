/*
 * Click listener that runs the shared click handling for the tapped view and then opens the link's
 * URL with the context given at construction.
 */
package app.offers.adapter;

import android.content.Context;
import android.view.View;

import app.solnero.data.models.InfoLinkModel;

import app.utils.AppUtils;

public final class InfoLinkClickListener implements View.OnClickListener {
    public final Context context;
    public final InfoLinkModel link;

    public InfoLinkClickListener(Context context, InfoLinkModel link) {
        this.context = context;
        this.link = link;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.handleClick(view);
        String url = this.link.getLink();
        AppUtils.openUrl(this.context, url);
    }
}
