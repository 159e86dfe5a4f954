/*
 * Persists an APPConfigResponse as a JSON string under the "config" key of PreferenceModel's
 * system properties, and restores it. saveConfigResponse serializes with Gson after removing the
 * previous entry. getAppConfigResponse parses the stored text with JsonUtils. removeUserResponse
 * deletes the key, so later reads return null until the next save.
 */
package com.lorvonix.store.helper;

import android.util.Log;

import com.lorvonix.store.baselib.PreferenceModel;
import com.lorvonix.store.baselib.enums.TypesEnum;
import com.lorvonix.store.baselib.utils.JsonUtils;
import com.lorvonix.store.networkapi.response.APPConfigResponse;
import com.lorvonix.store.utils.CheckUtil;
import com.google.gson.Gson;

public class ConfigHelper {

    private static final String CONFIG="config";

    private static String TAG=ConfigHelper.class.getName();

    public static APPConfigResponse getAppConfigResponse(){
        PreferenceModel model =PreferenceModel.instance();

        // The empty-string default stands in for an absent key; the emptiness check below then
        // leaves the result null without attempting a parse.
        String strData = (String)model.getSystemProperties(CONFIG,"", TypesEnum.STRING);
        APPConfigResponse appConfigResponse=null;
        try{
            if(!CheckUtil.isEmpty(strData)){
                PreferenceModel model1 =PreferenceModel.instance();
                String strData1 = (String)model1.getSystemProperties(CONFIG,"",TypesEnum.STRING);
                appConfigResponse= JsonUtils.changeGsonTOOneBean(strData1,APPConfigResponse.class);
            }
        }catch (Exception e){
            Log.e(TAG,"getAppConfigResponse:  解析信息失败",e);
        }
        return  appConfigResponse;
    }

    public static void saveConfigResponse(APPConfigResponse response){
        Gson gson=new Gson();
        PreferenceModel model=PreferenceModel.instance();
        model.removeSystemProperties(CONFIG);
        // The whole object is written as one JSON string, so any field added to APPConfigResponse
        // is stored and restored without changes here.
        model.saveSystemProperties(CONFIG,gson.toJson(response), TypesEnum.STRING);
    }


    public static void removeUserResponse(){
        PreferenceModel model=PreferenceModel.instance();
        model.removeSystemProperties(CONFIG);
    }
}
