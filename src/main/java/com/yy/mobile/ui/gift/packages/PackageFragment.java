/*
 * Shows the package gifts as a plain text list and posts a package-gift-select event for a tapped
 * item. While the view exists it subscribes to free-gift config updates on the main thread and
 * rebuilds the rows from each update. The subscription is made in onCreateView and disposed in
 * onDestroyView, so it lasts only as long as the view.
 */
package com.yy.mobile.ui.gift.packages;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.duowan.mobile.entlive.events.IGiftClient_onFreeGiftConfigUpdate_EventArgs;
import com.duowan.mobile.entlive.events.IPackageClient_onPackageGiftSelect_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yymobile.core.gift.GiftConfigParser;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 礼物背包页：列出背包里的礼物，点选后通知礼物面板
 */
public class PackageFragment extends Fragment {
    /**
     * Kept index-aligned with the adapter rows, so a clicked position maps straight to its item.
     */
    private final List<GiftConfigParser.FreeGiftConfigItem> mItems = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private Disposable mDisposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getContext());
        mAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(mAdapter);
        // Posts the item itself, not its label text.
        list.setOnItemClickListener((parent, view, position, id) ->
                PluginBus.INSTANCE.get().post(new IPackageClient_onPackageGiftSelect_EventArgs(mItems.get(position))));
        // Each recreated view makes a new subscription; observeOn lets setItems touch the adapter
        // on the UI thread.
        mDisposable = PluginBus.INSTANCE.get().register(IGiftClient_onFreeGiftConfigUpdate_EventArgs.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(e -> setItems(e.getItems()));
        return list;
    }

    private void setItems(List<GiftConfigParser.FreeGiftConfigItem> items) {
        mItems.clear();
        // Both lists are cleared together to keep positions aligned; a null update leaves the list
        // empty.
        mAdapter.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        for (GiftConfigParser.FreeGiftConfigItem item : mItems) {
            mAdapter.add(item.name + " x" + item.num);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the update subscription so that setItems is no longer called with the view gone.
        mDisposable.dispose();
    }
}
