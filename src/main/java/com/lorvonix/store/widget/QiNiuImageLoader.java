/*
 * Adapts a start-page response to Glide's stream loading. The Factory builds a loader, and for
 * each model the loader returns an HTTP fetcher for the model's image URL. The fetcher's id is
 * overridden with the start-page id instead of the URL, so Glide keys its cache by that id.
 * Factory holds no resources, so teardown has nothing to release.
 */
package com.lorvonix.store.widget;

import android.content.Context;

import com.lorvonix.store.networkapi.response.StartPageResponse;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.StreamModelLoader;

import java.io.InputStream;

/**
 * 七牛glide适配器
 * 加载图片
 */

public class QiNiuImageLoader implements StreamModelLoader<StartPageResponse> {
    @Override
    public DataFetcher<InputStream> getResourceFetcher(final StartPageResponse model, int width, int height) {
        // width and height are not passed on; the fetcher requests the image at the URL as it is.
        return new HttpUrlFetcher(new GlideUrl(model.getImgUrl())) {
            @Override
            public String getId() {
                return model.getAppStartPageId();
            }
        };
    }

    public static class Factory implements ModelLoaderFactory<StartPageResponse, InputStream> {

        @Override
        public ModelLoader<StartPageResponse, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new QiNiuImageLoader();
        }

        @Override
        public void teardown() {
            // No op.
        }
    }
}
