/*
 * Lists promoted apps read from the offline ads response that MConfig supplies, with MParser
 * filling the shared Vector vtAppAds. The list is shuffled and then sorted before the inner
 * adapter shows it. The adapter reads vtAppAds directly for count, items and rows. Tapping a row
 * passes that app's package name to MConfig.voteApp.
 */
package com.bramerel.effect.collection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bramerel.effect.collection.models.PomCoongAppModel;
import com.bramerel.effect.collection.utils.Logger;
import com.bramerel.effect.collection.utils.MConfig;
import com.bramerel.effect.collection.utils.MParser;

import java.util.Collections;
import java.util.Vector;

import allavel.photo.editor.beauty.camera.R;
import allavel.photo.frame.pro.application.ImageLoaderConfig;

public class PomCoongListAdsActivity extends MActivity {
    private ListView lvListPomCoongAds;
    private ListAppAdapter adapter;
    private Vector<PomCoongAppModel> vtAppAds = new Vector<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_pomcoongads);

        initUI();
        iniControl();
    }

    private void initUI() {
        lvListPomCoongAds = (ListView) findViewById(R.id.lv_list_apps);
        adapter = new ListAppAdapter();
    }

    private void iniControl() {
        // MParser adds the parsed models into vtAppAds, which must be filled before the adapter is
        // attached, because getCount reads its size.
        MParser.parseListAdsModel(this, MConfig.getAdsRespondeOffline(this), vtAppAds);
        Logger.e(getClass(), "Size of list apps = " + vtAppAds.size());

        // When nothing was parsed, no adapter is attached and the list stays empty.
        if (vtAppAds.size() > 0) {
            // sap xep lai
            Collections.shuffle(vtAppAds);
            // Collections.sort is stable, so apps that compare as equal keep the random order from
            // the shuffle just before. This requires PomCoongAppModel to be Comparable.
            Collections.sort(vtAppAds);

            lvListPomCoongAds.setAdapter(adapter);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    private class ListAppAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return vtAppAds.size();
        }

        @Override
        public Object getItem(int position) {
            return vtAppAds.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, final ViewGroup viewGroup) {
            // set layout row for listview
            LayoutInflater inflater = (LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A recycled row is reused as it is, so every field and the click listener below are
            // reset on each bind. Passing a null parent to inflate means the row layout's root
            // layout params are not applied.
            if (null == convertView) {
                convertView = inflater.inflate(R.layout.item_comicbook_horizontal, null);
            }

            // set view
            ImageView ivAppIcon = (ImageView) convertView.findViewById(R.id.iv_photo);
            ivAppIcon.setTag(R.string.data, "ZOOM");
            TextView tvAppName = (TextView) convertView.findViewById(R.id.tv_comic_name);

            // xu ly du lieu
            final PomCoongAppModel model = vtAppAds.get(position);
            ImageLoader.getInstance().displayImage(model.getAppIconUri(), ivAppIcon,
                    ImageLoaderConfig.getDisplayConfig(), ImageLoaderConfig.getImageLoadingListener());
            tvAppName.setText(model.getAppName());

            // xu ly su kien
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MConfig.voteApp((Activity) viewGroup.getContext(), model.getAppPackageName());
                }
            });

            return convertView;
        }
    }
}
