/*
 * Stores a String-to-String quota rule map as JSON under the "quotarule" key of PreferenceModel's
 * system properties and reads it back. Saving replaces any earlier entry. Reading returns null
 * when the key is empty or absent, or when parsing throws. removeUserResponse clears the same key.
 */
package com.lorvonix.store.helper;

import android.util.Log;

import com.lorvonix.store.baselib.PreferenceModel;
import com.lorvonix.store.baselib.enums.TypesEnum;
import com.lorvonix.store.baselib.utils.JsonUtils;
import com.lorvonix.store.utils.CheckUtil;
import com.google.gson.Gson;

import java.util.Map;

public class QuotaRuleHelper {

    private static final String QUOTARULE="quotarule";


    public  static Map<String, String> getQuotaRuleResponse(){
        PreferenceModel model =PreferenceModel.instance();

        String strData = (String)model.getSystemProperties(QUOTARULE,"", TypesEnum.STRING);
        Map<String, String> quotaResponse=null;
        try{
            if(!CheckUtil.isEmpty(strData)){
                PreferenceModel model1 =PreferenceModel.instance();
                String strData1 = (String)model1.getSystemProperties(QUOTARULE,"", TypesEnum.STRING);
                // The map is parsed through the raw Map class, so its String-to-String typing is
                // unchecked at runtime. It holds only as long as the stored JSON was written by
                // saveQuotaRuleResponse.
                quotaResponse= JsonUtils.changeGsonTOOneBean(strData1,Map.class);
            }
        }catch (Exception e){
            Log.e(QuotaRuleHelper.class.getName(),"解析信息失败: ",e);
        }
        return  quotaResponse;
    }

    public static void saveQuotaRuleResponse(Map<String, String> quotaResponse){
        Gson gson=new Gson();
        PreferenceModel model=PreferenceModel.instance();
        model.removeSystemProperties(QUOTARULE);
        model.saveSystemProperties(QUOTARULE,gson.toJson(quotaResponse), TypesEnum.STRING);
    }


    public static void removeUserResponse(){
        PreferenceModel model=PreferenceModel.instance();
        model.removeSystemProperties(QUOTARULE);
    }
}
