/*
 * Static helpers over shared maps in Constants. getShowConditions lists the conditions held in
 * productConditionMap whose type conditionTypeMap does not flag true. removeCondition drops one
 * condition both from productConditionMap and from the id list kept per type in conditionMap.
 */
package com.lorvonix.store.dto.filterbag;

import com.lorvonix.store.common.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FilterConditionsDto {
    /**
     * Each call also deletes the "-1" entry from the shared map; the result follows the map's
     * iteration order and is empty when the map is.
     */
    public static List<ConditionsType> getShowConditions(){
        ConditionsType conditionsType;
        List<ConditionsType> conditionsTypes=new ArrayList<>();
        if (Constants.productConditionMap.size()>0) {
            Constants.productConditionMap.remove("-1");
            for (Map.Entry<String, ConditionsType> stringConditionsTypeEntry : Constants.productConditionMap.entrySet()) {
                conditionsType=stringConditionsTypeEntry.getValue();
                conditionsType=getCondition(conditionsType);
                if (conditionsType!=null) {
                    conditionsTypes.add(conditionsType);
                }
            }
        }
        return conditionsTypes;
    }

    /**
     * Returns null when conditionTypeMap marks this condition's type as true; a missing type key
     * is treated as false.
     */
    private static ConditionsType getCondition(ConditionsType conditionsType){
        if (Constants.conditionTypeMap.size()>0){
            if (Boolean.TRUE.equals(Constants.conditionTypeMap.get(conditionsType.getType()))){
                return null;
            }else{
                return conditionsType;
            }
        }
        return conditionsType;
    }

    /**
     * Only the first id equal to the condition's id is dropped, and a type with no list gets an
     * empty list stored; e.g. ["3","5","3"] minus "3" becomes ["5","3"].
     */
    public static void removeCondition(ConditionsType conditionsType){
        Constants.productConditionMap.remove(conditionsType.getConditionId());
        int item=-1;
        List<String> strings=Constants.conditionMap.get(conditionsType.getType());
        if (strings==null||strings.size()==0){
            strings =new ArrayList<>();
        }
        for (int i = 0; i <strings.size() ; i++) {
            if (strings.get(i).equals(conditionsType.getConditionId())){
                item=i;
                break;
            }
        }
        List<String> newstring=new ArrayList<>();
        for (int i = 0; i <strings.size() ; i++) {
            if (i!=item){
                newstring.add(strings.get(i));
            }
        }

        // A new list replaces the old one instead of changing it, so any holder of the old list
        // keeps its old contents.
        Constants.conditionMap.put(conditionsType.getType(),newstring);
    }
}
