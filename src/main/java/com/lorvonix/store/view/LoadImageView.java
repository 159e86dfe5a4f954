/*
 * Static, stateless helpers that put an image into an ImageView, mostly from a URL through Glide
 * 3, with a local drawable fallback. String-URL overloads first test StringUtils.isEmpty, which is
 * true for null or empty, and in that case set a fallback drawable. Otherwise Glide loads
 * asynchronously, usually with an error image and DiskCacheStrategy.RESULT. The overloads differ
 * in fallback drawable, priority, size, blur or GIF decoding.
 */
package com.lorvonix.store.view;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.lorvonix.store.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.apache.commons.lang.StringUtils;

public class LoadImageView {
    /**
     * bag_default is both the immediate fallback for an empty URL and the error image shown if
     * Glide's load fails.
     */
    public static void loadImageByUrl(Context context, ImageView imageView, String loadUrl){
        if(StringUtils.isEmpty(loadUrl)){
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bag_default));
            return;
        }
        // Glide.with(context) ties the request to that context's lifecycle when it is an Activity
        // or Fragment; RESULT caches the final resized bitmap rather than the download, so showing
        // the same URL at another size needs the source again.
        Glide.with(context)
                .load(loadUrl)
                .error(R.drawable.bag_default)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(imageView);
    }

    /**
     * Same flow as loadImageByUrl, with default_head as both fallbacks.
     */
    public static void loadImageByAvatar(Context context, ImageView imageView, String loadUrl){
        if(StringUtils.isEmpty(loadUrl)){
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.default_head));
            return;
        }
        Glide.with(context)
                .load(loadUrl)
                .error(R.drawable.default_head)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(imageView);
    }

    public static void loadImageByUrlComment(Context context, ImageView imageView, String loadUrl){
        if(StringUtils.isEmpty(loadUrl)){
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.comment_icon));
            return;
        }
        Glide.with(context)
                .load(loadUrl)
                .error(R.drawable.comment_icon)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(imageView);
    }


    /**
     * Uri overload: no empty check, no error image and Glide's default disk strategy.
     */
    public static void loadImageByUrl(Context context, ImageView imageView, Uri uri){
        Glide.with(context)
                .load(uri)
                .into(imageView);
    }

    /**
     * Loads url blurred with radius number (the served Glide 3 blur takes no sampling, so duration
     * is unused). An empty url still shows
     * a blurred bag_default, not a plain one.
     */
    public static void loadImageFast(Context context, ImageView imageView, String url, int number,int duration){
        // The plain placeholder is set at once and then replaced asynchronously by Glide's blurred
        // load, so it may show unblurred briefly.
        if(StringUtils.isEmpty(url)){
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bag_default));
        Glide.with(context)
                .load(R.drawable.bag_default)
                .bitmapTransform(new BlurTransformation(context, Glide.get(context).getBitmapPool(), 100))
                .bitmapTransform(new BlurTransformation(context, Glide.get(context).getBitmapPool(), number))
                .into(imageView);
            return;
        }
        // The blur is applied before caching because RESULT stores the transformed bitmap; for
        // example, number 25 caches a radius-25 copy that is kept apart from unblurred entries for
        // the same URL.
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .error(R.drawable.bag_default)
                .bitmapTransform(new BlurTransformation(context, Glide.get(context).getBitmapPool(), number))
                .into(imageView);
    }

    /**
     * 加载图片
     * @param imageView
     */
    public static void loadImageByUrl(Context context, ImageView imageView,String loadUrl,int loadImage){
        // loadImage must be a valid drawable resource id, because it serves as both the immediate
        // fallback and Glide's error image.
        if(StringUtils.isEmpty(loadUrl)){
            imageView.setImageDrawable(ContextCompat.getDrawable(context, loadImage));
            return;
        }
        Glide.with(context)
                .load(loadUrl)
                .error(loadImage)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(imageView);
    }


    /**
     * 低优先级加载图片
     * @param imageView
     */
    public static void loadImageByUrl(Context context, ImageView imageView,String loadUrl,boolean priority){
        // Priority.LOW lets Glide start other queued requests ahead of this one.
        if(StringUtils.isEmpty(loadUrl)){
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bag_default));
            return;
        }
        Glide.with(context)
                .load(loadUrl)
                .error(R.drawable.bag_default)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .priority(Priority.LOW)
                .into(imageView);
    }

    /**
     * 加载图片，尺寸参数不生效
     * @param imageView
     * @param loadUrl
     */
    public static void loadImageByUrl(Context context, ImageView imageView, String loadUrl,int causeRect,int loadImage){
        // An empty URL falls back to bag_default; without error(), a failed load sets no fallback
        // image.
        if(StringUtils.isEmpty(loadUrl)){
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bag_default));
            return;
        }
        Glide.with(context)
                .load(loadUrl)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(imageView);
    }

    /**
     * 加载图片 给定尺寸
     * @param imageView
     * @param loadUrl
     */
    public static void loadImageBySize(Context context, ImageView imageView, String loadUrl,int causeRect,int loadImage){
        if(StringUtils.isEmpty(loadUrl)){
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bag_default));
            return;
        }
        // override(causeRect, loadImage) takes width then height in pixels instead of the view's
        // measured size; for example, 200 and 100 decode to fit a 200 by 100 target, which RESULT
        // then caches.
        Glide.with(context)
                .load(loadUrl)
                .override(causeRect,loadImage)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(imageView);
    }

    public static void loadImageByDraw(Context context, ImageView imageView,int loadDrawable){
        // Synchronous and bypasses Glide, so no resizing, caching or error fallback applies.
        imageView.setImageDrawable(ContextCompat.getDrawable(context, loadDrawable));
    }

    /**
     * 加载gif
     * @param context
     * @param imageView
     * @param loadDrawable
     */
    public static void loadImageViewGif(Context context, ImageView imageView,int loadDrawable){
        // asGif decodes the resource as an animated GIF; a non-GIF resource fails, and no error
        // image is set.
        Glide.with(context)
                .load(loadDrawable)
                .asGif()
                .into(imageView);

    }

    /**
     * 加载图片，圆角参数不生效
     * @param imageView
     */
    public static void loadImageByUrl(Context context, ImageView imageView,String loadUrl,int loadImage, float leftTop, float leftBottom, float rightTop, float rightBottom){
        if(StringUtils.isEmpty(loadUrl)){
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bag_default));
            return;
        }
        Glide.with(context)
                .load(loadUrl)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(imageView);

    }
}
