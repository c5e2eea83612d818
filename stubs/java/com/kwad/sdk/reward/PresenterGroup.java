/* Stand-in for the Kuaishou SDK's presenter: a lifecycle over a root view that it passes on to its presenters in order. */
package com.kwad.sdk.reward;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PresenterGroup {
    private final List<PresenterGroup> presenters = new ArrayList<>();
    private View rootView;
    public RewardCallerContext callerContext;
    private boolean destroyed;

    public void addPresenter(PresenterGroup presenter) {
        presenters.add(presenter);
    }

    public List<PresenterGroup> getPresenters() {
        return presenters;
    }

    public final void create(View root) {
        rootView = root;
        onCreate();
        for (PresenterGroup presenter : presenters) {
            presenter.create(root);
        }
    }

    public final void bind(RewardCallerContext context) {
        callerContext = context;
        onBind();
        for (PresenterGroup presenter : presenters) {
            presenter.bind(context);
        }
    }

    public final void unbind() {
        onUnbind();
        for (PresenterGroup presenter : presenters) {
            presenter.unbind();
        }
    }

    public void destroyPresenter() {
        unbind();
        destroyed = true;
        for (PresenterGroup presenter : presenters) {
            presenter.destroyed = true;
        }
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    protected void onCreate() {
    }

    protected void onBind() {
    }

    protected void onUnbind() {
    }

    protected View findViewById(int id) {
        return rootView.findViewById(id);
    }

    public Context getActivityContext() {
        return rootView.getContext();
    }
}
