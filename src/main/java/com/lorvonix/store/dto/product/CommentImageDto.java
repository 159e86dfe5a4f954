/*
 * Builds one ordered list of comment images, with server image URLs first as network entries and
 * locally picked Uris after them as local entries, each wrapped in a CommentSelectImage tagged
 * with its enum type.
 */
package com.lorvonix.store.dto.product;

import android.net.Uri;

import com.lorvonix.store.baselib.enums.CommentImageEnum;

import java.util.ArrayList;
import java.util.List;

public class CommentImageDto {

    /**
     * Null or empty inputs are skipped, so the result is never null; two URLs and one Uri give
     * three items in that order.
     */
    public static List<CommentSelectImage> setList(List<String> images,List<Uri> bag){
        List<CommentSelectImage> list = new ArrayList<>();
        //先添加后台加载的
        if(images!=null&&images.size()!=0){
            for(String image:images){
                CommentSelectImage select = new CommentSelectImage();
                select.setType(CommentImageEnum.Net.type);
                select.setUrl(image);
                list.add(select);
            }
        }
        if(bag!=null&&bag.size()!=0){
            for(Uri image:bag){
                CommentSelectImage select = new CommentSelectImage();
                select.setType(CommentImageEnum.Loacl.type);
                select.setUri(image);
                list.add(select);
            }
        }

        return list;
    }
}
