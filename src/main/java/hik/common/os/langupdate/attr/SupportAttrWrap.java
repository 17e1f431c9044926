/*
 * Rewrites string-valued attributes of a freshly inflated view with values from StringResManager.
 * tryWrap scans the view's AttributeSet, keeps attributes whose name has a handler, resolves
 * "@<id>" references of type string to their entry name and passes that name to wrap. wrap fetches
 * the replacement and checks it with checkValid. It then applies the built-in handler for the
 * attribute, followed by every registered custom handler in registration order. Handlers live in
 * two static maps that register adds to and tryWrap reads.
 */
package hik.common.os.langupdate.attr;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import hik.common.os.langupdate.AbstractAttrApply;
import hik.common.os.langupdate.StringResManager;
import hik.common.os.langupdate.internal.LangManager;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.MissingFormatArgumentException;
import java.util.Set;

public class SupportAttrWrap {
    private final static String ATTR_TYPE_STR = "string";

   /**
    * Built-in handlers for text, hint, autofillHints and contentDescription, filled once in the
    * static block.
    */
   private static Map<String,IAttrApply> mDefaultAttrWrapMap;
   /**
    * Maps an attribute name to custom handlers; a handler covering several names is listed under
    * each, and registering it twice makes it run twice.
    */
   private static Map<String, List<AbstractAttrApply >> mCustomAttrWrapMap;

   static {
        mDefaultAttrWrapMap = new HashMap<>(4);
        {
            mDefaultAttrWrapMap.put("text", new TextAttrApply());
            mDefaultAttrWrapMap.put("hint", new HintAttrApply());
            mDefaultAttrWrapMap.put("autofillHints",new AutoFillHintsAttrApply());
            mDefaultAttrWrapMap.put("contentDescription", new ContentDescriptionAttrApply());
        }

        mCustomAttrWrapMap = new HashMap<>(4);
    }

    /**
     * Accepts a replacement unless it is null or malformed as a format string. Example: "Hello"
     * formats cleanly and "Hello %s" only lacks an argument, so both give true; "100%" ends in a
     * bare percent sign, throws another format exception and gives false, so the view keeps its
     * original value.
     */
    @SuppressWarnings("ConstantConditions")
    private static boolean checkValid(String newValue) {
        if (newValue == null) return false;
        try {
            new Formatter().format(newValue);
        } catch (MissingFormatArgumentException e) {
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static void register(@NonNull AbstractAttrApply abstractAttrApply){
        Set<String> attrNames = abstractAttrApply.getAttrNameSet();
        if(attrNames==null)
            return;
        for(String name :attrNames){
            // Empty names are skipped, since they can never match an attribute.
            if(TextUtils.isEmpty(name))
                continue;
            List<AbstractAttrApply> attrWrappers = mCustomAttrWrapMap.get(name);
            if(attrWrappers==null){
                attrWrappers=new ArrayList<>();
                mCustomAttrWrapMap.put(name, attrWrappers);
            }
            attrWrappers.add(abstractAttrApply);
        }
    }

    /**
     * Precondition: attr is the set used to construct v, so its values still hold the layout's raw
     * references.
     */
    public static void tryWrap(Context context, View v, AttributeSet attr){

        for(int index=0;index<attr.getAttributeCount();index++){
            String attrName = attr.getAttributeName(index);

            //在改写集合中才去对应从资源中取值
            if(!(mDefaultAttrWrapMap.containsKey(attrName)||mCustomAttrWrapMap.containsKey(attrName))){
                continue;
            }

            //取出原始值，仅对@xxxxxx的资源方式支持
            String attrValue = attr.getAttributeValue(index);
            // Compiled layouts report references as "@" plus a decimal id; values without "@" are
            // literals and are left alone.
            if(!attrValue.startsWith("@"))
                continue;

            //取出id resId
            try {
                // A non-numeric remainder throws NumberFormatException, which is printed before
                // moving on to the next attribute.
                int attrId = Integer.parseInt(attrValue.substring(1));
                attrId = LangManager.checkResourceId(attrId);
                // A zero result from checkResourceId skips this attribute.
                if(attrId==0)
                    continue;

                //仅对string资源方式支持
                String type = context.getResources().getResourceTypeName(attrId);
                // Only string resources qualify; a reference to, say, a color is ignored.
                if(TextUtils.equals(ATTR_TYPE_STR,type)){
                    // The entry name, not the numeric id, is the key that StringResManager looks
                    // up.
                    String resName = context.getResources().getResourceEntryName(attrId);
                    wrap(v,attrName,resName);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    private static void wrap(View v, String attrName, String strId){
        String newValue = StringResManager.getInstance().getString(strId);
        // An invalid or missing value leaves every handler unapplied.
        if (checkValid(newValue)){
            // The built-in handler runs first, and its boolean result is ignored.
            IAttrApply iAttrApply = mDefaultAttrWrapMap.get(attrName);
            if(iAttrApply!=null)
                iAttrApply.wrapString(v,attrName,newValue);

            // Custom handlers run afterwards, so when they set the same property, their value is
            // the one that remains.
            List<AbstractAttrApply> customWrapList = mCustomAttrWrapMap.get(attrName);
            if(customWrapList!=null){
                for(AbstractAttrApply i : customWrapList){
                    i.wrapString(v,attrName,newValue);
                }
            }
        }
    }

}
