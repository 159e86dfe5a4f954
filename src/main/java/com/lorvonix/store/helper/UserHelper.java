/*
 * Caches the signed-in user's UserResponse as JSON under the "user" key of PreferenceModel's
 * system properties. HttpClient.getCheckString reads it on every request to take the token for the
 * check code. After removeUserResponse clears the key, requests are signed with an empty user id
 * and token.
 */
package com.lorvonix.store.helper;

import android.util.Log;

import com.lorvonix.store.baselib.PreferenceModel;
import com.lorvonix.store.baselib.enums.TypesEnum;
import com.lorvonix.store.baselib.utils.JsonUtils;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.utils.CheckUtil;
import com.google.gson.Gson;

public class UserHelper {

    private static final String USER="user";

    public  static UserResponse getUserResponse(){
        PreferenceModel model =PreferenceModel.instance();

        String strData = (String)model.getSystemProperties(USER,"", TypesEnum.STRING);
        UserResponse userResponse=null;
        try{
            // An absent key reads back as the empty default, so getUserResponse returns null and
            // skips parsing.
            if(!CheckUtil.isEmpty(strData)){
                PreferenceModel model1 =PreferenceModel.instance();
                String strData1 = (String)model1.getSystemProperties(USER,"", TypesEnum.STRING);
                userResponse= JsonUtils.changeGsonTOOneBean(strData1,UserResponse.class);
            }
        }catch (Exception e){
            Log.e(UserHelper.class.getName(),"解析信息失败: ",e);
        }
        return  userResponse;
    }

    public static void saveUserResponse(UserResponse response){
        Gson gson=new Gson();
        PreferenceModel model=PreferenceModel.instance();
        // Removing before saving leaves the key holding only the newly serialized user.
        model.removeSystemProperties(USER);
        model.saveSystemProperties(USER,gson.toJson(response), TypesEnum.STRING);
    }


    public static void removeUserResponse(){
        PreferenceModel model=PreferenceModel.instance();
        model.removeSystemProperties(USER);
    }
}
