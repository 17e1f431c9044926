package hik.common.os.langupdate;

import android.view.View;

import androidx.annotation.NonNull;

import hik.common.os.langupdate.utils.L;

import java.util.HashMap;
import java.util.Set;

/**
 * Base for custom attribute setters. getData maps each attribute name to a setter;
 * SupportAttrWrap.register files this object under every name in that map.
 */
public abstract class AbstractAttrApply<T extends View>{
    /**This class Designed to make it easy to apply the attribute set change.
     * 该类用于方便实现属性设值的更改
     * 构造一个属性改写
     */
    private HashMap<String,IWrapMethod<T>> attrWrapMap;

    public AbstractAttrApply(){
        // Runs inside the base constructor, before subclass fields are initialised, so getData
        // must not read subclass instance fields.
        attrWrapMap = getData();
    }

    public Set<String> getAttrNameSet(){
        return attrWrapMap.keySet();
    }

    /**
     * 若v为T的实例，则调用setT的方法进行设值
     * @param v view
     * @param attrName 字符串属性名，如 “text”,"hint"
     * @param strId 要设置的字符串值
     * @return 当v为T的实例，则返回true
     */
    public boolean wrapString(View v, String attrName, String strId) {
        boolean isSuccess=false;
        try {
            IWrapMethod<T> iWrapMethod = attrWrapMap.get(attrName);
            if(iWrapMethod!=null) {
                // The cast is unchecked. A view that is not a T fails inside invoke with
                // ClassCastException, which returns false silently.
                iWrapMethod.invoke((T) v, strId);
                isSuccess = true;
            }
        }catch (ClassCastException e){
            //do nothing
        }catch (Exception e){
            // Any other setter failure is logged and also returns false.
            L.e("AbstractAttrApply",e.getMessage());
            e.printStackTrace();
        }
        return isSuccess;
    }

    @NonNull
    public abstract HashMap<String,IWrapMethod<T>> getData();

}
